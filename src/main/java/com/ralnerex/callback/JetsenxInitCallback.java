package com.ralnerex.callback;

/**
 * Success passes the device id together with a boolean flag.
 */
public interface JetsenxInitCallback extends JetsenxBaseCallback {
    /**
     * JetsenxSDK初始化完成
     *
     * @param deviceId    设备ID
     * @param initHelper  初始化标记
     */
    void onInitSuccess(String deviceId, boolean initHelper);
}
