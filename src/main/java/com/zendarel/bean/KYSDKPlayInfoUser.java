/*
 * Holds one playback report: a start-or-end status, two pairs of start and end time texts, content
 * identity and price, and three second counts. It only stores and returns values, checking neither
 * the pairing of status values nor the time formats.
 */
package com.zendarel.bean;

public class KYSDKPlayInfoUser {
    /**
     * playStatus is a String, so "1" and "0" are compared as text; pairing starts with ends is
     * left to the caller, since this bean keeps one status at a time.
     */
    private String playStatus; // 播放状态，两个值：1_开始播放；0_结束播放（开始播放，结束播放必须成对出现。）
    /**
     * The four time Strings are not parsed or checked; a value in the noted pattern is 14
     * characters long, as produced by new SimpleDateFormat("yyyyMMddHHmmss").
     */
    private String videoStartTimeCP; // 视频开始播放时间，格式：yyyyMMddHHmmss
    private String videoStartTimeKY; //咪咕获取到视频开始播放的时间，格式：yyyyMMddHHmmss
    private String videoEndTimeCP; //视频播放结束时间，格式：yyyyMMddHHmmss
    private String videoEndTimeKY; //咪咕获取到视频播放结束的时间，格式：yyyyMMddHHmmss
    private String videoID; //内容ID Programid
    private String videoName; //内容名称
    private String videoType; //内容类型（专辑： album 单视频： single）
    private String videoPayType; //内容计费类型（单点：point 包月：month）
    /**
     * videoPrice is text, so "0.0" and "0" are different Strings even though both are zero.
     */
    private String videoPrice; //播放完成后,需填写所播放的内容价格，免费内容 videoPrice 填 0.0
    /**
     * The three long counts default to 0, so an unset videoLength reads the same as the 0 the note
     * prescribes for unknown length or live video.
     */
    private long videoProgress; //开发者自己统计的最新播放进度。单位：秒。
    private long videoLength; //开发者自己统计的视频总时长,单位：秒。如果未知,可以填 0 如果是直播视 频，也需要填 0
    /**
     * videoPlayTimeCP is stored apart from videoProgress and videoLength; nothing here derives one
     * from another.
     */
    private long videoPlayTimeCP; //开发者自己统计的视频播放时长，单位：秒。



    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public String getVideoStartTimeCP() {
        return videoStartTimeCP;
    }

    public void setVideoStartTimeCP(String videoStartTimeCP) {
        this.videoStartTimeCP = videoStartTimeCP;
    }

    public String getVideoStartTimeKY() {
        return videoStartTimeKY;
    }

    public void setVideoStartTimeKY(String videoStartTimeKY) {
        this.videoStartTimeKY = videoStartTimeKY;
    }

    public String getVideoEndTimeCP() {
        return videoEndTimeCP;
    }

    public void setVideoEndTimeCP(String videoEndTimeCP) {
        this.videoEndTimeCP = videoEndTimeCP;
    }

    public String getVideoEndTimeKY() {
        return videoEndTimeKY;
    }

    public void setVideoEndTimeKY(String videoEndTimeKY) {
        this.videoEndTimeKY = videoEndTimeKY;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoPayType() {
        return videoPayType;
    }

    public void setVideoPayType(String videoPayType) {
        this.videoPayType = videoPayType;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public long getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(long videoProgress) {
        this.videoProgress = videoProgress;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public long getVideoPlayTimeCP() {
        return videoPlayTimeCP;
    }

    public void setVideoPlayTimeCP(long videoPlayTimeCP) {
        this.videoPlayTimeCP = videoPlayTimeCP;
    }
}
