/*
 * Success hands back an array of spec strings; errors arrive through the inherited onFail.
 */
package com.ralnerex.callback;

public interface JetsenxFreeSeriesCallback extends JetsenxBaseCallback {
    //免费series回调
    void onSuccess(String[] specs);
}
