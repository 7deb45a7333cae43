/*
 * Receives a request's string result, or a network failure, or a coded failure.
 */
package com.zendarel.libnetwork;

public interface HttpRequestCallback {

    void onRequestSuccess(String result, int phase);

    void onRequestNetFail(int phase);

    void onRequestFail(String resultCode, String resultDesc, int phase);

}
