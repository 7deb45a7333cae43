/*
 * Holds a play status, a play URL and two time values as strings with plain accessors; the times
 * are not parsed here.
 */
package com.zendarel.bean;

public class GetGamePlayurlAndPlayStatusBean {

    /**
     * playStatus is text, so callers compare it as a string rather than as a number.
     */
    private String playStatus;

    private Object errorCode;
    private String playUrl;
    private String downTime;
    private String shikanTime;

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDownTime() {
        return downTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public String getShikanTime() {
        return shikanTime;
    }

    public void setShikanTime(String shikanTime) {
        this.shikanTime = shikanTime;
    }
}
