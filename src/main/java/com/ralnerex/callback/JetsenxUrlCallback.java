/*
 * Delivers a batch of VideoInfo objects as one array, or reports failure through onFail.
 */
package com.ralnerex.callback;

import com.ralnerex.bean.VideoInfo;

public interface JetsenxUrlCallback extends JetsenxBaseCallback {
    /**
     *
     * @param videoInfos 批量获取视频播放的视频格式
     */
    void onVideoUrls(VideoInfo[] videoInfos);

}
