/*
 * Carries a single boolean flag, false until set, through one getter and setter pair.
 */
package com.zendarel.bean;

public class ResumeVideoBean {
    private boolean isResumeVideo;

    public boolean isResumeVideo() {
        return isResumeVideo;
    }

    public void setResumeVideo(boolean resumeVideo) {
        isResumeVideo = resumeVideo;
    }
}
