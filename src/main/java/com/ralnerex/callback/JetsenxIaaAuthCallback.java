/*
 * Delivers one VideoInfo on success, or an error code and message through onFail.
 */
package com.ralnerex.callback;

import com.ralnerex.bean.VideoInfo;

public interface JetsenxIaaAuthCallback extends JetsenxBaseCallback{

    /**
     *授权视频播放地址回调
     * @param videoInfo 视频信息
     */
    void onVideoUrl(VideoInfo videoInfo);
}
