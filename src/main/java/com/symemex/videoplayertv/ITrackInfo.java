package com.symemex.videoplayertv;

/**
 * One track of the media, as listed by IMediaPlayer.getTrackInfo().
 */
public interface ITrackInfo {
}
