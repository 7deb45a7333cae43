/*
 * Carries the fields of a heartbeat reply as Strings. A no-argument constructor allows reflective
 * filling and a five-argument constructor allows direct building. toString renders the fields as
 * JSON-shaped text.
 */
package com.zendarel.bean;

public class HeartBeatEntity {
    private String UserID;
    private String Result;
    private String Description;
    private String expiredTime;//重新下发UserToken的过期时间。
    private String TimeOut;//重新下发UserToken的租期时间。

    public HeartBeatEntity() {
    }

    /**
     * All five parameters are Strings, so swapping two arguments still compiles; only expiredTime
     * needs this. because its parameter shares the field's name.
     */
    public HeartBeatEntity(String userID, String result, String description, String expiredTime, String timeOut) {
        UserID = userID;
        Result = result;
        Description = description;
        this.expiredTime = expiredTime;
        TimeOut = timeOut;
    }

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

    @Override
    public String toString() {
        // Values go between quotes unchanged, so a null field appears as the text null, e.g. a
        // null UserID gives "UserID":"null".
        return "{" +
                "\"UserID\":\"" + UserID + '\"' +
                ",\"Result\":\"" + Result + '\"' +
                ",\"Description\":\"" + Description + '\"' +
                ",\"expiredTime\":\"" + expiredTime + '\"' +
                ",\"TimeOut\":\"" + TimeOut + '\"' +
                '}';
    }
}
