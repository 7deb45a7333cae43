package com.symemex.jiecheng.order.bean;

import java.util.List;

/**
 * Reply of the member's order list query: retCode "00000000" means success; otherwise retMsg is
 * the server's message to show.
 */
public class OrderListBean {
    private String retCode;
    private String retMsg;
    /**
     * retInfo, and rows inside it, may be null when absent, so callers check both levels.
     */
    private RetInfoBean retInfo;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public RetInfoBean getRetInfo() {
        return retInfo;
    }

    public static class RetInfoBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One order. Times are "yyyy-MM-dd HH:mm:ss"; status 1 is active, 2 unsubscribed;
         * policyType 2 is a continuous plan; chargeType1 1 is a single purchase; chargeType2 is
         * 1 day, 2 month, 3 week, 4 quarter, 5 year; payFee is in cents.
         */
        public static class RowsBean {
            private String orderCode;
            private String policyCode;
            private String policyName;
            private String assetName;
            /**
             * Times stay strings as sent and must be parsed with the format given below before
             * comparing.
             */
            private String payTime;
            private String effectTime;
            private String expireTime;
            /**
             * A missing status reads 0, which is neither active (1) nor unsubscribed (2).
             */
            private int status;
            private int policyType;
            private int chargeType1;
            private int chargeType2;
            private int duration;
            /**
             * payFee is in cents, so 2500 means 25.00.
             */
            private int payFee;
            private boolean supportRefund;
            // Not sent by the server: the year card offered as an upgrade of this order, set by
            // the order center before it shows the upgrade price.
            private String yearPolicyName;
            /**
             * This is 0 until the order center sets it together with yearPolicyName.
             */
            private int yearDiscountPrice;

            public String getOrderCode() {
                return orderCode;
            }

            public String getPolicyCode() {
                return policyCode;
            }

            public String getPolicyName() {
                return policyName;
            }

            public String getAssetName() {
                return assetName;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getEffectTime() {
                return effectTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public int getStatus() {
                return status;
            }

            public int getPolicyType() {
                return policyType;
            }

            public int getChargeType1() {
                return chargeType1;
            }

            public int getChargeType2() {
                return chargeType2;
            }

            public int getDuration() {
                return duration;
            }

            public int getPayFee() {
                return payFee;
            }

            public boolean isSupportRefund() {
                return supportRefund;
            }

            public String getYearPolicyName() {
                return yearPolicyName;
            }

            public void setYearPolicyName(String yearPolicyName) {
                this.yearPolicyName = yearPolicyName;
            }

            public int getYearDiscountPrice() {
                return yearDiscountPrice;
            }

            public void setYearDiscountPrice(int yearDiscountPrice) {
                this.yearDiscountPrice = yearDiscountPrice;
            }
        }
    }
}
