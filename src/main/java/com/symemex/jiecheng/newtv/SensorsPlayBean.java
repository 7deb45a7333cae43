/*
 * Mutable holder for one playback's cpID, cpName, program set, play id, free flag and play length.
 * Its init method resets every field to empty strings, false or zero so one instance can be reused
 * between plays.
 */
package com.symemex.jiecheng.newtv;

import com.symemex.libcore.utils.LogUtils;

public class SensorsPlayBean {

    private String cpID;
    private String cpName;
    private String programSetID;
    private String programSetName;
    private boolean isFree;
    private String playid;
    private long playLengths;

    /**
     * Leaves every string null, isFree false and playLengths 0.
     */
    public SensorsPlayBean() {
    }

    /**
     * isFree stays false and playLengths stays 0, the Java defaults.
     */
    public SensorsPlayBean(String cpID, String cpName, String programSetID, String programSetName, String playid) {
        this.cpID = cpID;
        this.cpName = cpName;
        this.programSetID = programSetID;
        this.programSetName = programSetName;
        this.playid = playid;
    }

    public SensorsPlayBean(String cpID, String cpName, String programSetID, String programSetName, boolean isFree, String playid) {
        this.cpID = cpID;
        this.cpName = cpName;
        this.programSetID = programSetID;
        this.programSetName = programSetName;
        this.isFree = isFree;
        this.playid = playid;
    }

    /**
     * The only constructor that sets every field.
     */
    public SensorsPlayBean(String cpID, String cpName, String programSetID, String programSetName, boolean isFree, String playid, long playLengths) {
        this.cpID = cpID;
        this.cpName = cpName;
        this.programSetID = programSetID;
        this.programSetName = programSetName;
        this.isFree = isFree;
        this.playid = playid;
        this.playLengths = playLengths;
    }

    public String getCpID() {
        return cpID;
    }

    public void setCpID(String cpID) {
        this.cpID = cpID;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getProgramSetID() {
        return programSetID;
    }

    public void setProgramSetID(String programSetID) {
        this.programSetID = programSetID;
    }

    public String getProgramSetName() {
        return programSetName;
    }

    public void setProgramSetName(String programSetName) {
        this.programSetName = programSetName;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getPlayid() {
        return playid;
    }

    public void setPlayid(String playid) {
        this.playid = playid;
    }

    public long getPlayLengths() {
        return playLengths;
    }

    public void setPlayLengths(long playLengths) {
        this.playLengths = playLengths;
    }

    /**
     * Unlike the no-argument constructor, which leaves strings null, this sets them to empty
     * strings, so readers get "" rather than null after a reset.
     */
    public void init() {
        LogUtils.d("NewTvUtils", "神策清空数据 init()");
        this.cpID = "";
        this.cpName = "";
        this.programSetID = "";
        this.programSetName = "";
        this.isFree = false;
        this.playid = "";
        this.playLengths = 0;
    }
}
