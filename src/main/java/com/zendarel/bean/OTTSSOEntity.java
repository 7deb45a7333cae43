/*
 * Holds six String fields, including OTTUserToken, expiredTime and TimeOut, filled one by one
 * through setters since only the implicit no-argument constructor exists.
 */
package com.zendarel.bean;

public class OTTSSOEntity {
    /**
     * Capitalized field names differ from the lowercase setter parameters, so those assignments
     * need no this.; setOTTUserToken and setExpiredTime use it because their parameters match the
     * field name.
     */
    private String UserID;
    private String Result;
    private String Description;
    private String OTTUserToken;
    private String expiredTime;
    private String TimeOut;



    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOTTUserToken() {
        return OTTUserToken;
    }

    public void setOTTUserToken(String OTTUserToken) {
        this.OTTUserToken = OTTUserToken;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String timeOut) {
        TimeOut = timeOut;
    }
}
