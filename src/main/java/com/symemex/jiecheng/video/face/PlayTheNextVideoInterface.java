/*
 * Lets a player check for a next video, advance to it, and read its URL code and trial-viewing
 * flag.
 */
package com.symemex.jiecheng.video.face;

public interface PlayTheNextVideoInterface {
    boolean hasNext();

    void nextVideo();

    String getVideoUrlCode();

    /**
     * 是否是试看
     */
    boolean isIsTrySee();
}
