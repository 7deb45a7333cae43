package com.symemex.videoplayertv;

/**
 * What a controller needs of the player it drives; VideoViewTv implements it.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    /**
     * Milliseconds; VideoViewTv returns -1 while the duration is unknown.
     */
    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    boolean canPause();
}
