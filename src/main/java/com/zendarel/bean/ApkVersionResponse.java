/*
 * Models a version-check reply: a result code and description at the top level, plus one nested
 * ResultBean with the version number, file URL, update way and several loosely typed fields. Every
 * member is a plain field with a getter and setter, and nothing is checked or derived. The version
 * details are reached through getResult(), which stays null until setResult is called or a mapper
 * fills the field.
 */
package com.zendarel.bean;

public class ApkVersionResponse {

    /**
     * Stays null until set, so a chained call like getResult().getVersionnumber() needs a null
     * check first.
     */
    private ResultBean result;
    private String resultcode;
    private String resultdesc;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    /**
     * Static nested class, so it can be built on its own without an outer ApkVersionResponse
     * instance.
     */
    public static class ResultBean {

        /**
         * Declared as Object, these fields keep whatever runtime type the filler supplies, so
         * callers must check the type before casting.
         */
        private Object channelApkVersion;
        private Object md5;
        /**
         * Primitive int, so an unset respcode reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int respcode;
        private Object upgradedesc;
        private Object upgradestrategy;
        private String upgradeupdateway;
        private String versionfileurl;
        /**
         * versionnumber is text, so comparing versions means parsing it first; as strings "10"
         * sorts before "9".
         */
        private String versionnumber;

        public Object getChannelApkVersion() {
            return channelApkVersion;
        }

        public void setChannelApkVersion(Object channelApkVersion) {
            this.channelApkVersion = channelApkVersion;
        }

        public Object getMd5() {
            return md5;
        }

        public void setMd5(Object md5) {
            this.md5 = md5;
        }

        public int getRespcode() {
            return respcode;
        }

        public void setRespcode(int respcode) {
            this.respcode = respcode;
        }

        public Object getUpgradedesc() {
            return upgradedesc;
        }

        public void setUpgradedesc(Object upgradedesc) {
            this.upgradedesc = upgradedesc;
        }

        public Object getUpgradestrategy() {
            return upgradestrategy;
        }

        public void setUpgradestrategy(Object upgradestrategy) {
            this.upgradestrategy = upgradestrategy;
        }

        public String getUpgradeupdateway() {
            return upgradeupdateway;
        }

        public void setUpgradeupdateway(String upgradeupdateway) {
            this.upgradeupdateway = upgradeupdateway;
        }

        public String getVersionfileurl() {
            return versionfileurl;
        }

        public void setVersionfileurl(String versionfileurl) {
            this.versionfileurl = versionfileurl;
        }

        public String getVersionnumber() {
            return versionnumber;
        }

        public void setVersionnumber(String versionnumber) {
            this.versionnumber = versionnumber;
        }
    }
}
