/*
 * Holds one flat record of provider, program and series values, watch-time counts and fields named
 * portalcode, sptoken, timeshift and sign. An empty nested ExtensionDTO serves as the extension
 * value. Accessors only store and return values; nothing is derived, so playTime, totalTime and
 * sign hold only what the caller sets.
 */
package com.zendarel.bean;

public class HljAddHistoryBean {

    private String account;
    private String cpLicense;
    private String programSeriesName;
    private String programId;
    /**
     * seriesNumber and isPaid default to 0 when unset, indistinguishable from an explicit 0.
     */
    private int seriesNumber;
    private int isPaid;
    private String programSeriesId;
    /**
     * extension is typed ExtensionDTO, which has no fields, so the only information it can carry
     * is whether it is null.
     */
    private ExtensionDTO extension;
    private String score;
    private String imageURL;
    private String intent;
    private String cpPermission;
    /**
     * cpPermission and categoryName are stored as given, with no checks.
     */
    private String categoryName;
    private String portalcode;
    private String sptoken;
    private String cpPrvName;
    private String cpPrvCode;
    /**
     * cpPrvType is a String here, while HljAddCollectionBean stores it as an int; moving a value
     * between them needs String.valueOf one way and Integer.parseInt the other.
     */
    private String cpPrvType;
    private String logType;
    /**
     * The watch-time values are int, limited to 2,147,483,647; narrowing a larger long with a cast
     * wraps, e.g. (int) 2147483648L becomes -2147483648.
     */
    private int startWatchTime;
    private int endWatchTime;
    /**
     * sign is only stored; the class computes no signature and checks none.
     */
    private String sign;
    private int contentTotalTime;
    /**
     * playTime and totalTime are set directly and neither is derived from startWatchTime,
     * endWatchTime or contentTotalTime. A caller wanting playTime as a difference must compute it,
     * e.g. 61000 minus 1000 gives 60000.
     */
    private int playTime;
    private int totalTime;
    /**
     * timeshift is a String with no checks, as in HljAddCollectionBean.
     */
    private String timeshift;

    public String getCpPrvName() {
        return cpPrvName;
    }

    public void setCpPrvName(String cpPrvName) {
        this.cpPrvName = cpPrvName;
    }

    public String getCpPrvType() {
        return cpPrvType;
    }

    public void setCpPrvType(String cpPrvType) {
        this.cpPrvType = cpPrvType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCpPrvCode() {
        return cpPrvCode;
    }

    public void setCpPrvCode(String cpPrvCode) {
        this.cpPrvCode = cpPrvCode;
    }

    public String getCpLicense() {
        return cpLicense;
    }

    public void setCpLicense(String cpLicense) {
        this.cpLicense = cpLicense;
    }

    public String getProgramSeriesName() {
        return programSeriesName;
    }

    public void setProgramSeriesName(String programSeriesName) {
        this.programSeriesName = programSeriesName;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getSeriesNumber() {
        return seriesNumber;
    }

    public void setSeriesNumber(int seriesNumber) {
        this.seriesNumber = seriesNumber;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public String getProgramSeriesId() {
        return programSeriesId;
    }

    public void setProgramSeriesId(String programSeriesId) {
        this.programSeriesId = programSeriesId;
    }

    public ExtensionDTO getExtension() {
        return extension;
    }

    public void setExtension(ExtensionDTO extension) {
        this.extension = extension;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getCpPermission() {
        return cpPermission;
    }

    public void setCpPermission(String cpPermission) {
        this.cpPermission = cpPermission;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPortalcode() {
        return portalcode;
    }

    public void setPortalcode(String portalcode) {
        this.portalcode = portalcode;
    }

    public String getSptoken() {
        return sptoken;
    }

    public void setSptoken(String sptoken) {
        this.sptoken = sptoken;
    }

    public String getTimeshift() {
        return timeshift;
    }

    public void setTimeshift(String timeshift) {
        this.timeshift = timeshift;
    }

    public int getContentTotalTime() {
        return contentTotalTime;
    }

    public void setContentTotalTime(int contentTotalTime) {
        this.contentTotalTime = contentTotalTime;
    }

    public int getStartWatchTime() {
        return startWatchTime;
    }

    public void setStartWatchTime(int startWatchTime) {
        this.startWatchTime = startWatchTime;
    }

    public int getEndWatchTime() {
        return endWatchTime;
    }

    public void setEndWatchTime(int endWatchTime) {
        this.endWatchTime = endWatchTime;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * ExtensionDTO declares no members, so every instance is equal in content; if serialized by
     * Gson it becomes an empty object {}.
     */
    public static class ExtensionDTO {
    }
}
