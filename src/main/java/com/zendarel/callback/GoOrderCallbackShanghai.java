/*
 * Listener receiving two strings on success, or a bare failure notice.
 */
package com.zendarel.callback;

public interface GoOrderCallbackShanghai {
    void onResponse(String result,String responseStr);
    void onFail();
}
