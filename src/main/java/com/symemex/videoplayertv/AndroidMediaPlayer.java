/*
 * Adapts the platform MediaPlayer to IMediaPlayer. The constructor routes each platform callback
 * to the matching notify method, and most other calls pass straight through to the single internal
 * player. The engine records the last data source as text and the last buffering percentage, and
 * answers speed, aspect-ratio, media-info and track queries with fixed values.
 */
package com.symemex.videoplayertv;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * The engine of terminal type 0: the platform MediaPlayer, which the detail page falls back to
 * when ExoPlayer cannot decode a stream. It has no speed control, so the speed menu is hidden for
 * it.
 */
public class AndroidMediaPlayer extends AbstractMediaPlayer {
    /**
     * Created with this engine and owned by it; after release it cannot be used again.
     */
    private final MediaPlayer mInternalMediaPlayer = new MediaPlayer();
    private String mDataSource;
    /**
     * The last percentage from the buffering-update callback; 0 until the first update.
     */
    private int mBufferPercentage;

    public AndroidMediaPlayer() {
        mInternalMediaPlayer.setOnPreparedListener(mp -> notifyOnPrepared());
        mInternalMediaPlayer.setOnCompletionListener(mp -> notifyOnCompletion());
        mInternalMediaPlayer.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
        mInternalMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) ->
                notifyOnVideoSizeChanged(width, height, 1, 1));
        mInternalMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferPercentage = percent);
        // The listener's answer is returned to the platform. When this returns false, MediaPlayer
        // goes on to call its completion listener as well.
        mInternalMediaPlayer.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        mInternalMediaPlayer.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
    }

    @Override
    public void setSpeed(float speed) {
        // No speed control on this engine: it always plays at normal speed.
    }

    @Override
    public float getSpeed() {
        // Matches setSpeed, which changes nothing.
        return 1.0f;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mInternalMediaPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mInternalMediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        // Kept as text so that getDataSource can return it.
        mDataSource = uri.toString();
        mInternalMediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mDataSource = uri.toString();
        mInternalMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        // A file descriptor has no text form, so mDataSource keeps whatever it held before.
        mInternalMediaPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mDataSource = path;
        mInternalMediaPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        mInternalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mInternalMediaPlayer.start();
    }

    @Override
    public void stop() {
        mInternalMediaPlayer.stop();
    }

    @Override
    public void pause() {
        mInternalMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mInternalMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mInternalMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mInternalMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        // The platform seekTo takes int milliseconds, so the position is narrowed from long.
        mInternalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return mInternalMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mInternalMediaPlayer.getDuration();
    }

    @Override
    public void release() {
        // After release, neither this engine nor its internal player can be used; playing again
        // needs a new engine.
        mInternalMediaPlayer.release();
    }

    @Override
    public void reset() {
        // Cleared together with the reset, so getDataSource returns null until the next
        // setDataSource.
        mDataSource = null;
        mInternalMediaPlayer.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mInternalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return mInternalMediaPlayer.getAudioSessionId();
    }

    @Override
    public MediaInfo getMediaInfo() {
        // This engine offers no media details, so callers receive null.
        return null;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mInternalMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        // No tracks are listed, and callers get an empty array rather than null.
        return new ITrackInfo[0];
    }

    @Override
    public int getBufferPercentage() {
        // Reads the value cached by the buffering-update callback instead of querying the player.
        return mBufferPercentage;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mInternalMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setLooping(boolean looping) {
        mInternalMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mInternalMediaPlayer.isLooping();
    }
}
