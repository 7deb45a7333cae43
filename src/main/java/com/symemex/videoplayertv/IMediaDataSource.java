package com.symemex.videoplayertv;

/**
 * A media source that the app feeds itself, for IMediaPlayer.setDataSource(IMediaDataSource).
 */
public interface IMediaDataSource {
}
