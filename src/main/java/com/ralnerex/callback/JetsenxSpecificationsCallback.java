/*
 * Delivers an array of MovieFormatInfo objects on success; errors go through the inherited onFail.
 */
package com.ralnerex.callback;

import com.ralnerex.bean.MovieFormatInfo;

public interface JetsenxSpecificationsCallback extends JetsenxBaseCallback {
    /**
     *
     * @param movieFormatInfo 获取所有可播放的视频格式
     */
    void onMovieSpecifications(MovieFormatInfo[] movieFormatInfo);

}
