package com.symemex.videoplayertv;

/**
 * Details of the playing engine and media, as returned by IMediaPlayer.getMediaInfo().
 */
public class MediaInfo {
}
