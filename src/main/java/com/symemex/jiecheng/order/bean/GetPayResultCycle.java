package com.symemex.jiecheng.order.bean;

/**
 * Reply of the pay result poll of one pre-order.
 */
public class GetPayResultCycle {
    /**
     * This is null when the reply lacks retInfo, so check it before reading payStatus.
     */
    private RetInfoBean retInfo;

    public RetInfoBean getRetInfo() {
        return retInfo;
    }

    /**
     * payStatus 0 means paid. A reply without payStatus keeps -1, so only the server's 0 reads as
     * paid.
     */
    public static class RetInfoBean {
        private int payStatus = -1;

        public int getPayStatus() {
            return payStatus;
        }
    }
}
