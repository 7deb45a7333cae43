package com.symemex.videoplayertv;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.symemex.libcore.utils.LogUtils;
import com.symemex.videoplayertv.exoplayer.PkExoMediaPlayer;

import java.io.IOException;

/**
 * The app's video view: a FrameLayout that holds the picture and, in full screen, the controller.
 * It runs one engine at a time, chosen by the terminal type (0: the platform MediaPlayer, 1:
 * PkExoMediaPlayer), and hands the engine's events on to its listeners, adding info 710 with the
 * buffered percentage while it prepares or buffers.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 * Window modes: 11 full screen, 12 small window.
 */
public class VideoViewTv extends FrameLayout implements MediaPlayerControl {
    private static final String TAG = "VideoViewTv";
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int MODE_FULL_SCREEN = 11;
    private static final int MODE_TINY_WINDOW = 12;
    private static final int TERMINAL_SYSTEM = 0;
    private static final int TERMINAL_EXO = 1;
    /**
     * Milliseconds between two info 710 reports.
     */
    private static final int BUFFERING_PERCENT_INTERVAL = 1000;

    private String mUrl;
    private AbstractMediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    // The state that start() and pause() ask for; it is reached once the engine is prepared.
    private int mTargetState = STATE_IDLE;
    /**
     * Milliseconds to seek to once prepared; 0 means no pending seek.
     */
    private int mSeekWhenPrepared;
    /**
     * A new view uses the ExoPlayer engine until switchTerminal is called.
     */
    private int mTerminalType = TERMINAL_EXO;
    private int mCurrentMode;
    private int mCurrentAspectRatio;
    private int mIsLive;
    private int mVideoWidth;
    private int mVideoHeight;
    private final SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private IMediaController mMediaController;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IOnPauseListener mOnPauseListener;
    private IOnResumeListener mOnResumeListener;

    public interface IOnPauseListener {
        void onPause();
    }

    public interface IOnResumeListener {
        void onResume();
    }

    public VideoViewTv(Context context) {
        this(context, null);
    }

    public VideoViewTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        // The holder is kept, so an engine built before or after the surface exists gets the
        // display.
        mSurfaceView.getHolder().addCallback(mSHCallback);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private final SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            // An engine built before the surface existed gets the display here.
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            // Detaches the display, so the engine does not draw into a surface that is gone.
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    public void setVideoPath(String path) {
        LogUtils.d(TAG, "setVideoPath:" + path);
        mUrl = path;
        // A new path drops any seek still pending for the previous one.
        mSeekWhenPrepared = 0;
        openVideo();
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Builds a new engine of the current terminal type for mUrl and starts preparing it; the
     * previous engine is released first.
     */
    private void openVideo() {
        // Without a URL nothing happens, and the current engine is kept.
        if (mUrl == null) {
            return;
        }
        // The target state is kept, so a start() called before the path was set still plays once
        // the new engine is prepared.
        release(false);
        mMediaPlayer = mTerminalType == TERMINAL_SYSTEM ? new AndroidMediaPlayer() : new PkExoMediaPlayer(getContext());
        // Listeners are attached before setDataSource, so failures while opening or preparing
        // reach this view.
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            // Without a surface yet, surfaceCreated hands the display over later.
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            showBufferingPercent();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            LogUtils.e(TAG, "openVideo " + mUrl + ": " + e);
            // A source that cannot be opened takes the same path as an engine error: state -1, and
            // completion if the listener leaves it unhandled. The engine stays set until the next
            // release.
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Releases the engine. An error state stays until releaseError clears it, so that it can still
     * be read after the release.
     */
    public void release(boolean cleartargetstate) {
        // The percentage reports stop first because they read the engine.
        mHandler.removeCallbacks(mBufferingPercent);
        if (mMediaPlayer != null) {
            // Listeners are dropped before release, so late callbacks of the old engine cannot
            // change the state of this view.
            mMediaPlayer.resetListeners();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Without an engine the states are left as they are.
            if (mCurrentState != STATE_ERROR) {
                mCurrentState = STATE_IDLE;
            }
            // With false, the target survives, so the next engine starts by itself once prepared.
            if (cleartargetstate && mTargetState != STATE_ERROR) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * Clears only the error states, leaving any other state as it is.
     */
    public void releaseError(boolean cleartargetstate) {
        if (mCurrentState == STATE_ERROR) {
            mCurrentState = STATE_IDLE;
        }
        if (cleartargetstate && mTargetState == STATE_ERROR) {
            mTargetState = STATE_IDLE;
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Releases with the target cleared, so a later engine waits for start().
            mMediaPlayer.stop();
        }
        release(true);
    }

    /**
     * Plays url again from the start on the engine of the given terminal type.
     */
    public void switchTerminal(int type, String url) {
        LogUtils.d(TAG, "switchTerminal:" + type);
        mTerminalType = type;
        setVideoPath(url);
        start();
    }

    public int getTerminalType() {
        return mTerminalType;
    }

    /**
     * Prepared, playing, paused or completed, with an engine present.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            // The resume listener hears only of a return from pause, not of a start from prepared
            // or completed.
            boolean resumed = mCurrentState == STATE_PAUSED;
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            if (resumed && mOnResumeListener != null) {
                mOnResumeListener.onResume();
            }
        }
        // The target is set even when the engine is not ready; the prepared listener then calls
        // start().
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            mMediaPlayer.pause();
            // The pause listener hears only of a pause from playing.
            if (mCurrentState == STATE_PLAYING && mOnPauseListener != null) {
                mOnPauseListener.onPause();
            }
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Before the engine is prepared the position is kept and applied once it is.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            // Clears the pending seek, so the prepared listener does not apply it a second time.
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * @param isStart whether playback starts too
     */
    public void seekTo(int msec, boolean isStart) {
        seekTo(msec);
        if (isStart) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public int getCurrentPosition() {
        // 0 while the engine is absent, preparing or in error.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * @return the duration in ms, or -1 while it is not known (not prepared, or a live stream)
     */
    @Override
    public int getDuration() {
        if (!isInPlaybackState()) {
            return -1;
        }
        long duration = mMediaPlayer.getDuration();
        // Narrowed to int: durations up to about 24.8 days fit.
        return duration < 0 ? -1 : (int) duration;
    }

    /**
     * The engine's position whatever the state of the view.
     */
    public long getMediaPlayerCurrentPosition() {
        // Also reads an engine that is still preparing or in error.
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public float getSpeed() {
        // 1.0 without an engine. setSpeed without an engine is dropped, not kept for the next
        // engine.
        return mMediaPlayer == null ? 1.0f : mMediaPlayer.getSpeed();
    }

    public void setSpeed(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    /**
     * @param aspectRatio 0 fits the whole picture in the view with the video's proportions; any
     *                    other value stretches it over the view
     */
    public void setmCurrentAspectRatio(int aspectRatio) {
        mCurrentAspectRatio = aspectRatio;
        fitSurface();
    }

    /**
     * Example with ratio 0: a 1920x1080 video in a 1000x1000 view. 1920*1000 > 1000*1080, so the
     * picture is 1000 wide and 1000*1080/1920 = 562 high, centred. The long products avoid int
     * overflow.
     */
    private void fitSurface() {
        int width = getWidth();
        int height = getHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // If any size is still 0 (before layout, or before the engine reports), the picture fills
        // the view.
        if (mCurrentAspectRatio == 0 && mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                params.width = width;
                params.height = (int) ((long) width * mVideoHeight / mVideoWidth);
            } else {
                params.height = height;
                params.width = (int) ((long) height * mVideoWidth / mVideoHeight);
            }
        }
        mSurfaceView.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted: the picture's size is set after this layout pass, not inside it.
        mHandler.post(this::fitSurface);
    }

    public int getCurrentMode() {
        return mCurrentMode;
    }

    public void setCurrentMode(int mode) {
        mCurrentMode = mode;
    }

    /**
     * Full screen filling the parent.
     */
    public void setModeFullScreen() {
        setModeFullScreen(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setModeFullScreen(int width, int height) {
        setWindow(MODE_FULL_SCREEN, width, height, 0, 0);
    }

    /**
     * The small window: width x height at left, top in the parent.
     */
    public void setModeTinyWindow(int width, int height, int left, int top) {
        setWindow(MODE_TINY_WINDOW, width, height, left, top);
    }

    /**
     * Keeps the current margin params of the parent's type and overwrites only size, left and top;
     * the other margins stay.
     */
    private void setWindow(int mode, int width, int height, int left, int top) {
        mCurrentMode = mode;
        ViewGroup.LayoutParams current = getLayoutParams();
        MarginLayoutParams params = current instanceof MarginLayoutParams
                ? (MarginLayoutParams) current : new LayoutParams(width, height);
        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
    }

    /**
     * The controller shows inside this view; null takes the current one away.
     */
    public void setMediaController(IMediaController controller) {
        // The old controller is hidden before it is replaced.
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            // The controller gets this view both as its player and as its anchor.
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    /**
     * @param isLive 1 for a live stream, which the keys neither seek nor pause; 0 on demand
     */
    public void setIsLive(int isLive) {
        mIsLive = isLive;
    }

    /**
     * With a controller (full screen) and on demand: LEFT and RIGHT move the controller's pending
     * seek by 50 s and apply it once the keys rest, CENTER and ENTER pause or resume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Live streams, a missing controller or an unprepared engine leave the keys to the default
        // handling.
        if (mMediaController == null || mIsLive == 1 || !isInPlaybackState()) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // true moves the pending position forward, false back.
                mMediaController.ffwd(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
                mMediaController.seekToTime();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
                // Shows the controller so the new play or pause state is seen.
                mMediaController.show();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void setmPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setmInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setmErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setmSeekListener(IMediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setmOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setIOnPauseListener(IOnPauseListener listener) {
        mOnPauseListener = listener;
    }

    public void setIOnResumeListener(IOnResumeListener listener) {
        mOnResumeListener = listener;
    }

    /**
     * Drops only the outside listeners; the engine still reports to this view's own listeners,
     * which keep the state up to date.
     */
    public void removeListener() {
        mOnPreparedListener = null;
        mOnInfoListener = null;
        mOnErrorListener = null;
        mOnSeekCompleteListener = null;
        mOnCompletionListener = null;
        mOnPauseListener = null;
        mOnResumeListener = null;
    }

    /**
     * Removed before posting, so only one report chain runs at a time.
     */
    private void showBufferingPercent() {
        mHandler.removeCallbacks(mBufferingPercent);
        mHandler.post(mBufferingPercent);
    }

    /**
     * Info 710 with the buffered percentage, every second until the engine is ready.
     */
    private final Runnable mBufferingPercent = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting once the engine is released.
            if (mMediaPlayer == null) {
                return;
            }
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mMediaPlayer, IMediaPlayer.MEDIA_INFO_BUFFERING_PERCENT,
                        mMediaPlayer.getBufferPercentage());
            }
            // Reposts even without a listener; the chain stops only at prepared, buffering end,
            // rendering start, error, completion or release.
            mHandler.postDelayed(this, BUFFERING_PERCENT_INTERVAL);
        }
    };

    private final IMediaPlayer.OnPreparedListener mPreparedListener = mp -> {
        // Reports stop once prepared.
        mHandler.removeCallbacks(mBufferingPercent);
        mCurrentState = STATE_PREPARED;
        // The listener runs before the pending seek and start, in state prepared, so it may call
        // seekTo or start itself.
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
        // Now in a playback state, so the seek is applied and the pending value is cleared.
        if (mSeekWhenPrepared != 0) {
            seekTo(mSeekWhenPrepared);
        }
        if (mTargetState == STATE_PLAYING) {
            start();
        }
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = (mp, what, extra) -> {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showBufferingPercent();
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == IMediaPlayer.MEDIA_INFO_RENDERING_START) {
            mHandler.removeCallbacks(mBufferingPercent);
        }
        // The outside listener's answer is returned to the engine unchanged.
        return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
    };

    /**
     * The engine's what and extra reach the listener unchanged. An error that the listener leaves
     * unhandled ends playback: the completion listener hears of it in the error state.
     */
    private final IMediaPlayer.OnErrorListener mErrorListener = (mp, what, extra) -> {
        LogUtils.d(TAG, "onError what=" + what + " extra=" + extra);
        mHandler.removeCallbacks(mBufferingPercent);
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        if (mOnErrorListener == null || !mOnErrorListener.onError(mp, what, extra)) {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
        // Always reports the error as handled, so a platform player never raises its own
        // completion as well. Completion comes only from the branch above.
        return true;
    };

    private final IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = mp -> {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(mp);
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = mp -> {
        mHandler.removeCallbacks(mBufferingPercent);
        mCurrentState = STATE_PLAYBACK_COMPLETED;
        // start() still works from this state, and resumes without the resume listener.
        mTargetState = STATE_PLAYBACK_COMPLETED;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mp);
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = (mp, width, height, sarNum, sarDen) -> {
        mVideoWidth = width;
        mVideoHeight = height;
        // Refits at once, with the view's current size.
        fitSurface();
    };
}
