/*
 * Holds the fields of a playback event report, on top of the JetsenxEvent base that supplies
 * eventId and eventTime. Every field is a String, including progress and duration, so callers turn
 * times into text before setting them. The accessors only store and return values. toString prints
 * all eight own fields plus the two inherited ones, for logging.
 */
package com.symemex.jiecheng.video.bean;

import com.ralnerex.bean.JetsenxEvent;

public class JetsenxEventReportBean extends JetsenxEvent {


    /**
     * These fields identify the content: series and program codes for an episode, a movie code for
     * a film, and the spec code of the stream played.
     */
    private String seriesCode;              // 剧集id
    private String programCode;             // 剧集下节目id
    private String movieCode;               // 电影id
    private String specCode;                // 规格编码id
    private String type;                    // 播放类型
    private String currentTime;             // 当前点播进度或直播当前时间
    private String duration;                // 视频时长
    private String errormsg;


    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' and stays
        // distinguishable from its neighbours.
        return "JetsenxEventReportBean{" +
                "seriesCode='" + seriesCode + '\'' +
                ", programCode='" + programCode + '\'' +
                ", movieCode='" + movieCode + '\'' +
                ", specCode='" + specCode + '\'' +
                ", type='" + type + '\'' +
                ", currentTime='" + currentTime + '\'' +
                ", duration='" + duration + '\'' +
                ", errormsg='" + errormsg + '\'' +
                ", eventId='" + eventId + '\'' +
                ", eventTime='" + eventTime + '\'' +
                '}';
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

}
