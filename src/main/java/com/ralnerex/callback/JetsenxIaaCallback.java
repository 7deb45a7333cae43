package com.ralnerex.callback;

/**
 * Success delivers only the play URL string.
 */
public interface JetsenxIaaCallback extends JetsenxBaseCallback {
    /**
     * 拿到播放地址
     * @param videoUrl 播放地址
     */
    void onSuccess(String videoUrl);

}
