package com.ralnerex.callback;

/**
 * Success delivers two picture strings and a length.
 */
public interface JetsenxChangeOrderCallback extends JetsenxBaseCallback {
    /**
     * 拿到订单详情
     * @param filePicture 图片
     * @param successPicture 订阅图片
     * @param arrayLength  长度
     */
    void onChangeOrderDetail(String filePicture, String successPicture, int arrayLength);
}
