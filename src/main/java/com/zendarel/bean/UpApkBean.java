/*
 * Holds a reply made of a retCode string and a RetMsgBean, which carries an int count and a list
 * of ListInfoBean package entries. Each ListInfoBean is a flat set of int and string fields for
 * one package, such as versionName, versionSeq, packageLocation and md5. The classes only store
 * and return values. Nothing here compares versions, checks md5 or confirms that count matches the
 * list size.
 */
package com.zendarel.bean;

import java.util.List;

public class UpApkBean {

    private String retCode;
    private RetMsgBean retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public RetMsgBean getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(RetMsgBean retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Static nested class, so it can be built on its own and attached to an UpApkBean through
     * setRetMsg.
     */
    public static class RetMsgBean {

        /**
         * A separate int that the class never reconciles with listInfo.size(). For example, count
         * may read 2 while listInfo holds one entry or is null.
         */
        private int count;
        private List<ListInfoBean> listInfo;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListInfoBean> getListInfo() {
            return listInfo;
        }

        public void setListInfo(List<ListInfoBean> listInfo) {
            this.listInfo = listInfo;
        }

        public static class ListInfoBean {

            /**
             * type, packageStatus, packageType, urgentStatus and upgradePattern read 0 when unset,
             * so a stored 0 cannot be told apart from a missing value.
             */
            private int type;
            /**
             * upgradeSeq and versionSeq are Strings, so ordering them as numbers needs conversion
             * by the caller; compared as strings, "10" sorts before "9".
             */
            private String upgradeSeq;
            private int packageStatus;
            private String versionName;
            private int packageType;
            private int urgentStatus;
            private String versionSeq;
            private String packageLocation;
            /**
             * Held as a string only; no hashing or comparison happens in this class.
             */
            private String md5;
            private int upgradePattern;

            public int getUpgradePattern() {
                return upgradePattern;
            }

            public void setUpgradePattern(int upgradePattern) {
                this.upgradePattern = upgradePattern;
            }

            public int getPackageType() {
                return packageType;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
            }

            public String getVersionSeq() {
                return versionSeq;
            }

            public void setVersionSeq(String versionSeq) {
                this.versionSeq = versionSeq;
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

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public String getUpgradeSeq() {
                return upgradeSeq;
            }

            public void setUpgradeSeq(String upgradeSeq) {
                this.upgradeSeq = upgradeSeq;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getPackageStatus() {
                return packageStatus;
            }

            public void setPackageStatus(int packageStatus) {
                this.packageStatus = packageStatus;
            }
        }
    }
}
