/*
 * Holds four request values, a versionCode string, urgentStatus and packageStatus ints and a
 * packageLocation string, set and read through plain accessors with no checks.
 */
package com.zendarel.bean;

public class UpApkRequestBean {

    /**
     * A String, unlike the int status fields, so no numeric conversion or range check happens
     * here.
     */
    private String versionCode;
    private int urgentStatus;
    private String packageLocation;
    private int packageStatus;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getUrgentStatus() {
        return urgentStatus;
    }

    public void setUrgentStatus(int urgentStatus) {
        this.urgentStatus = urgentStatus;
    }

    public String getPackageLocation() {
        return packageLocation;
    }

    public void setPackageLocation(String packageLocation) {
        this.packageLocation = packageLocation;
    }

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }
}
