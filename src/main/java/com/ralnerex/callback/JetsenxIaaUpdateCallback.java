package com.ralnerex.callback;

/**
 * Delivers the URL via onVideoUrl, not onSuccess.
 */
public interface JetsenxIaaUpdateCallback extends JetsenxBaseCallback {

    /**
     * 拿到播放地址
     * @param videoUrl 播放地址
     */
    void onVideoUrl(String videoUrl);

}
