/*
 * Holds one playback-history report as Strings: account, content and channel identifiers plus
 * watch-time values, on top of whatever ShanghaiBean contributes. Accessors only store and return
 * values; nothing here parses, validates or fills defaults.
 */
package com.zendarel.bean;

public class HistoryReportBean_shanghai  extends ShanghaiBean{
    /**
     * The 64-character limit noted on account is not enforced here; a longer String is kept whole.
     */
    private String account;// "string"// 必填 用户身份标识，最大长度64
    private String chnCode;// "string"// 上报频道Code（咪咕频道code）
    private String contentId;// "string"// 媒资中的全局唯一值
    /**
     * contentTotalTime is text, so comparing it with the watch times needs numeric parsing first;
     * plain String comparison orders "900" after "1000".
     */
    private String contentTotalTime;// "string"// 影视内容总时长，单位毫秒。
    private String cpPrvCode;//cpPrvCode string  cp省份code
    /**
     * Every field starts null, not "0", so where the notes speak of a default of 0 the caller must
     * set that text itself.
     */
    private String endWatchTime;//endWatchTime  string  流结束毫秒值，不写默认为0   必填

    private String intent;//	intent  string  cpi地址
    private String opFlag;//opFlag string  版权枚举值
    /**
     * logType has no stated format; it is stored and returned as given.
     */
    private String logType;

    private String startWatchTime;//startWatchTime  string  流开始毫秒值，不写默认为0  必填
    private String playOrder;//	playOrder string  播放顺序
    private String cpPermission;//cpPermission  string  授权号

    /**
     * playTime is not computed from the watch times; the caller parses both, subtracts and stores
     * the text, e.g. start "1000" and end "61000" give "60000".
     */
    private String playTime;//PlayTime  string  流结束时间-流开始时间  必填(流结束时间-流开始时间)


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChnCode() {
        return chnCode;
    }

    public void setChnCode(String chnCode) {
        this.chnCode = chnCode;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTotalTime() {
        return contentTotalTime;
    }

    public void setContentTotalTime(String contentTotalTime) {
        this.contentTotalTime = contentTotalTime;
    }

    public String getCpPrvCode() {
        return cpPrvCode;
    }

    public void setCpPrvCode(String cpPrvCode) {
        this.cpPrvCode = cpPrvCode;
    }

    public String getEndWatchTime() {
        return endWatchTime;
    }

    public void setEndWatchTime(String endWatchTime) {
        this.endWatchTime = endWatchTime;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getStartWatchTime() {
        return startWatchTime;
    }

    public void setStartWatchTime(String startWatchTime) {
        this.startWatchTime = startWatchTime;
    }

    public String getPlayOrder() {
        return playOrder;
    }

    public void setPlayOrder(String playOrder) {
        this.playOrder = playOrder;
    }

    public String getCpPermission() {
        return cpPermission;
    }

    public void setCpPermission(String cpPermission) {
        this.cpPermission = cpPermission;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }



}
