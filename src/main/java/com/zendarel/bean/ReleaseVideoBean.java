/*
 * Carries a single boolean flag, false until set, through one getter and setter pair.
 */
package com.zendarel.bean;

public class ReleaseVideoBean {
    private boolean isReleaseVideo;

    public boolean isReleaseVideo() {
        return isReleaseVideo;
    }

    public void setReleaseVideo(boolean releaseVideo) {
        isReleaseVideo = releaseVideo;
    }
}
