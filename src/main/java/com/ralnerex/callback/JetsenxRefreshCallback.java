/*
 * Refresh outcome with separate success and failure hooks, neither taking arguments; it does not
 * extend JetsenxBaseCallback, so it has no onFail.
 */
package com.ralnerex.callback;

public interface JetsenxRefreshCallback  {
    //刷新回调
    void onRefreshSuccess();
    void onRefreshFail();
}
