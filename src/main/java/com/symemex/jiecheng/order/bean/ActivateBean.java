package com.symemex.jiecheng.order.bean;

/**
 * Reply of a membership card activation; retCode "00000000" means the card was redeemed.
 */
public class ActivateBean {
    private String retCode;
    private RetInfoBean retInfo;

    public String getRetCode() {
        return retCode;
    }

    public RetInfoBean getRetInfo() {
        return retInfo;
    }

    /**
     * The order the card created; price is in cents.
     */
    public static class RetInfoBean {
        private String policyCode;
        private String orderCode;
        /**
         * Price is in cents, so 1990 means 19.90. A missing price reads 0, which cannot be told
         * apart from a free order.
         */
        private int price;

        public String getPolicyCode() {
            return policyCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getPrice() {
            return price;
        }
    }
}
