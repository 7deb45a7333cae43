/*
 * Common failure hook carrying an error code and message as strings, inherited by every callback
 * here except JetsenxRefreshCallback.
 */
package com.ralnerex.callback;

public interface JetsenxBaseCallback {
    //通用错误
    void onFail(String error_code, String error_msg);
}
