/*
 * Success signal with no payload, paired with the inherited onFail for errors.
 */
package com.ralnerex.callback;

public interface JetsenxGenericCallback extends JetsenxBaseCallback {
    void onSuccess();

}
