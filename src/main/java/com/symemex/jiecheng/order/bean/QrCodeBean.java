/*
 * Pairs a QR code URL with the order code it belongs to; both are set together in the only
 * constructor, can be replaced later through setters, and toString prints both quoted for logging.
 */
package com.symemex.jiecheng.order.bean;

public class QrCodeBean {

    private String qrcodeUrl;
    private String orderCode;

    public QrCodeBean(String qrcodeUrl, String orderCode) {
        this.qrcodeUrl = qrcodeUrl;
        this.orderCode = orderCode;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public String toString() {
        return "QrCodeBean{" +
                "qrcodeUrl='" + qrcodeUrl + '\'' +
                ", orderCode='" + orderCode + '\'' +
                '}';
    }
}
