package com.ralnerex.callback;

/**
 * Delivers the QR image and the pay order code together.
 */
public interface JetsenxPayQrcodeCallback extends JetsenxBaseCallback {
    /**
     * 拿到支付二维码
     * @param qrCodeImgUrl 二维码图片
     * @param payOrderCode 支付流水号
     */
    void onPayQrcode(String qrCodeImgUrl, String payOrderCode);
}
