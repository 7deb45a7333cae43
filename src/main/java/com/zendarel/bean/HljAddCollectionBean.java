/*
 * Holds one flat record of provider, program, series and display values, plus fields named
 * portalcode, sptoken, timeshift and sign. It has no constructor or logic; each field is read and
 * written through a plain getter and setter, so the caller fills every value, sign included.
 */
package com.zendarel.bean;

public class HljAddCollectionBean {




    /**
     * cpPrvName 	cp省份名称 	string 	否
     * cpPrvCode 	cp省份code  	string  	否
     * cpPrvType 	cp省份类型 	Num  	否
     * cpLicense 	cp授权码 	string 	否
     * programSeriesName 	节目系列名称（如电视剧系列剧名） 	string  	否
     * programSeriesId 	节目系列id（采集内容的ID） 	string 	否
     * programId 	节目id(具体的某一集的ID) 	string 否
     * seriesNumber 	节目系列第几集 	Num 是
     * isPaid 	是否付费(1:付费，0:免费) 	buffer 是
     * extension 	扩展字段 	Aray 否
     * score 	评分 	string 否
     * intent 	cpi地址 	string 否
     * imageURL 	节目海报图片 	Strng 否
     */
    private String cpPrvName;
    private String cpPrvCode;
    /**
     * cpPrvType is an int here but a String in HljAddHistoryBean, so copying it between the two
     * needs a conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private int cpPrvType;
    private String cpLicense;
    /**
     * account and the fields from collectionFlag down are outside the table above; they are stored
     * as given with no checks.
     */
    private String account;
    private String programSeriesName;
    private String programSeriesId;
    private String programId;
    /**
     * seriesNumber defaults to 0 when unset, indistinguishable from an explicit 0.
     */
    private int seriesNumber;
    /**
     * isPaid is an int, so any value passes, not just the 1 and 0 the table lists; an unset field
     * reads 0.
     */
    private int isPaid;
    /**
     * score is text; numeric use needs parsing, e.g. Double.parseDouble("8.5") gives 8.5.
     */
    private String score;
    private String intent;
    private String imageURL;
    /**
     * collectionFlag is an int with no listed values; it defaults to 0 and is not checked.
     */
    private int collectionFlag;
    /**
     * extension is one String rather than an array, so list content must be turned into text
     * before setExtension.
     */
    private String extension;
    private String portalcode;
    private String sptoken;
    private String timeshift;
    /**
     * sign is only stored; no signing logic exists in this class, so it carries whatever value the
     * caller computed.
     */
    private String sign;

    public String getCpPrvName() {
        return cpPrvName;
    }

    public void setCpPrvName(String cpPrvName) {
        this.cpPrvName = cpPrvName;
    }

    public String getCpPrvCode() {
        return cpPrvCode;
    }

    public void setCpPrvCode(String cpPrvCode) {
        this.cpPrvCode = cpPrvCode;
    }

    public int getCpPrvType() {
        return cpPrvType;
    }

    public void setCpPrvType(int cpPrvType) {
        this.cpPrvType = cpPrvType;
    }

    public String getCpLicense() {
        return cpLicense;
    }

    public void setCpLicense(String cpLicense) {
        this.cpLicense = cpLicense;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProgramSeriesName() {
        return programSeriesName;
    }

    public void setProgramSeriesName(String programSeriesName) {
        this.programSeriesName = programSeriesName;
    }

    public String getProgramSeriesId() {
        return programSeriesId;
    }

    public void setProgramSeriesId(String programSeriesId) {
        this.programSeriesId = programSeriesId;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
