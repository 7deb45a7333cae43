package com.symemex.videoplayertv;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * A playback engine. VideoViewTv drives it and hears from it through the listeners below, which
 * hand the engine back as the first argument.
 */
public interface IMediaPlayer {
    /**
     * An error that the engine could not name, e.g. a data source that could not be opened.
     */
    int MEDIA_ERROR_UNKNOWN = 1;
    /**
     * The first frame is shown; the players' callers take it as "playback has started".
     */
    int MEDIA_INFO_RENDERING_START = 3;
    /**
     * Start and end bracket a stall; VideoViewTv starts and stops its percentage reports on them.
     */
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    /**
     * Sent by VideoViewTv while it prepares or buffers, with the buffered percentage as extra.
     */
    int MEDIA_INFO_BUFFERING_PERCENT = 710;

    /**
     * An engine may ignore the speed; AndroidMediaPlayer always plays at 1.0.
     */
    void setSpeed(float speed);

    float getSpeed();

    void setDisplay(SurfaceHolder sh);

    void setSurface(Surface surface);

    void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * An engine may ignore this source; AndroidMediaPlayer does.
     */
    void setDataSource(IMediaDataSource mediaDataSource);

    String getDataSource();

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    /**
     * Milliseconds; an engine may narrow the value to int.
     */
    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    /**
     * Milliseconds; VideoViewTv reads a negative value as an unknown duration.
     */
    long getDuration();

    void release();

    void reset();

    void setVolume(float leftVolume, float rightVolume);

    int getAudioSessionId();

    /**
     * May be null; AndroidMediaPlayer always returns null.
     */
    MediaInfo getMediaInfo();

    boolean isPlayable();

    void setAudioStreamType(int streamtype);

    void setKeepInBackground(boolean keepInBackground);

    int getVideoSarNum();

    int getVideoSarDen();

    ITrackInfo[] getTrackInfo();

    /**
     * The buffered part of the media in percent, as last reported by the engine.
     */
    int getBufferPercentage();

    void setWakeMode(Context context, int mode);

    void setLooping(boolean looping);

    boolean isLooping();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    /**
     * Returns true when the error was handled. VideoViewTv ends playback through its completion
     * listener otherwise.
     */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /**
     * Returns true when the info was handled.
     */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
