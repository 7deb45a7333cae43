/*
 * Listener for a file download: start, integer progress, the finished File, and three failure
 * kinds.
 */
package com.zendarel.libnetwork;

import java.io.File;

public interface HttpRequestFileCallback {

    void onComplete(File result);

    void onRequestNetFail(int phase);

    void onRequestFail(String resultCode, String resultDesc, int phase);

    void onProgress(int progress);

    void onStart();

    void downFail();
}
