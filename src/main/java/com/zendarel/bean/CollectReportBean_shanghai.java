/*
 * Carries a collection report for content: provider code, content id, flag, account, permission,
 * time, intent and channel code, added to what ShanghaiBean supplies. Every field is a String with
 * a plain getter and setter, and nothing here validates or formats the values.
 */
package com.zendarel.bean;

public class CollectReportBean_shanghai extends ShanghaiBean {
    /**
     * All fields start null, and the flags and collectionTime are kept as text, so their format is
     * whatever the caller writes.
     */
    private String cpPrvCode;
    private String contentId;
    private String collectionFlag;
    private String account;
    private String cpPermission;
    private String collectionTime;
    private String intent;
    private String chnCode;

    public String getCpPrvCode() {
        return cpPrvCode;
    }

    public void setCpPrvCode(String cpPrvCode) {
        this.cpPrvCode = cpPrvCode;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(String collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCpPermission() {
        return cpPermission;
    }

    public void setCpPermission(String cpPermission) {
        this.cpPermission = cpPermission;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getChnCode() {
        return chnCode;
    }

    public void setChnCode(String chnCode) {
        this.chnCode = chnCode;
    }
}
