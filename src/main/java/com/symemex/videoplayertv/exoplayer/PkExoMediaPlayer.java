/*
 * Adapts an ExoPlayer instance to the AbstractMediaPlayer interface. Control calls such as
 * setDataSource, prepareAsync, start and seekTo become ExoPlayer calls, and ExoPlayer listener
 * callbacks become the notifyOn... callbacks with MediaPlayer-style info codes. The constructor
 * and most control methods pass their work to main.async, and each of those blocks returns early
 * if mInternalPlayer is still null when it runs. The expected order is: a data source call builds
 * a MediaSource through ExoMediaSourceHelper, prepareAsync hands it to the player paused, and
 * start sets playWhenReady. The flags mIsPreparing and isSeek decide how state changes are
 * reported, and volatile fields cache duration, position, size and playing state for callers off
 * the main thread.
 */
package com.symemex.videoplayertv.exoplayer;

import static com.symemex.libcore.threading.DispatchQueue.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.videoplayertv.AbstractMediaPlayer;
import com.symemex.videoplayertv.IMediaDataSource;
import com.symemex.videoplayertv.ITrackInfo;
import com.symemex.videoplayertv.MediaInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Registers itself as the Player.Listener of the internal player, so ExoPlayer callbacks arrive on
 * the overridden listener methods below.
 */
public final class PkExoMediaPlayer extends AbstractMediaPlayer implements Player.Listener {

    private static final String TAG = "PkExoMediaPlayer";
    private static final String TAG2 = "PkExoMediaPlayer|播放流程";
    /**
     * Info codes sent through notifyOnInfo by onPlaybackStateChanged when buffering starts or ends
     * and when rendering starts.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_RENDERING_START = 3;
    protected Context mAppContext;
    protected ExoPlayer mInternalPlayer;
    protected MediaSource mMediaSource;
    protected ExoMediaSourceHelper mMediaSourceHelper;
    /**
     * True from prepareAsync until the first STATE_READY, and cleared by reset and release; while
     * true, a ready state is reported as prepared rather than as buffering info.
     */
    private boolean mIsPreparing;
    //是否是播放中的seek状态
    private boolean isSeek = false;
    /**
     * Caches written by the main-thread getters, onVideoSizeChanged and initSeekTime, and read by
     * callers on other threads; volatile so those reads see the latest write.
     */
    private volatile long duration = 0;
    private volatile long currentPosition = 0;
    private volatile int videoWidth = 0;
    private volatile int videoHeight = 0;
    private volatile boolean isPlaying = false;

    //是否第一次使用 buffering_start
    private boolean isFirst_BUFFERING_START = true;

    /**
     * Last URL or path given to a data source method; empty after construction and reset.
     */
    private String playUrl;
    //倍速设置可不关注对android player的限制
    private PlaybackParameters mSpeedPlaybackParameters;
    /**
     * Kept after the first initPlayer call so later builds reuse the same renderers factory and
     * track selector instead of creating new ones.
     */
    private RenderersFactory mRenderersFactory;
    private TrackSelector mTrackSelector;
    //试探性方案
    private boolean isVideoFrameMetadata = false;
    //主线程方法调用的handler
    private final Handler mainHandler;

    /**
     * Only mainHandler is set synchronously, because release posts through it; everything else
     * runs later in main.async, and any queued call that runs before then sees a null player and
     * returns.
     */
    public PkExoMediaPlayer(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        LogUtils.d(TAG, "播放器版本:" + BuildConfig.VERSION_NAME);
        LogUtils.d(TAG2, "创建播放器");
        main.async(() -> {
            LogUtils.d(TAG, "starting:3");
            playUrl = "";
            isFirst_BUFFERING_START = true;
            mAppContext = context.getApplicationContext();
            //初始化 多媒体播放地址转ExoPlayer 支持的多媒体地址 类
            mMediaSourceHelper = ExoMediaSourceHelper.getInstance(context);

            // Must follow the mAppContext assignment, because initPlayer builds every component
            // from mAppContext.
            mInternalPlayer = initPlayer();
            // 设置唤醒模式
            mInternalPlayer.setWakeMode(C.WAKE_MODE_LOCAL);
            // Runs after the player exists so setPlayWhenReady(false) reaches it, then requests
            // audio focus.
            setOptions();
            // Without this registration none of the state, error, seek or size callbacks below
            // would fire.
            initMediaListener();
        });
    }

    /**
     * Builds the ExoPlayer from a custom load control, a cached renderers factory and track
     * selector, the shared bandwidth meter and a fresh analytics collector, then attaches a
     * frame-metadata listener and an EventLogger.
     */
    public ExoPlayer initPlayer() {
        // Arguments are minBufferMs, maxBufferMs, bufferForPlaybackMs and
        // bufferForPlaybackAfterRebufferMs: with min and max both 50000 the player aims to keep
        // about 50 s loaded, begins playback once 1.5 s is buffered, and resumes after a stall
        // once 2 s is buffered.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        50000,
                        50000,
                        1500,
                        2000)
                .build();
        Context context;
        context = mAppContext;

        RenderersFactory renderersFactory;
        // EXTENSION_RENDERER_MODE_PREFER puts extension decoders ahead of the platform decoders
        // when both can handle a format.
        if (mRenderersFactory == null) {
            renderersFactory = new DefaultRenderersFactory(mAppContext).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            mRenderersFactory = renderersFactory;
        } else {
            renderersFactory = mRenderersFactory;
        }
        // Given to the builder, but playback here goes through the MediaSource that
        // ExoMediaSourceHelper builds and prepareAsync sets directly.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(mAppContext);
        TrackSelector trackSelector;
        if (mTrackSelector == null) {
            trackSelector = new DefaultTrackSelector(mAppContext);
            mTrackSelector = trackSelector;
        } else {
            trackSelector = mTrackSelector;
        }

        // Shared singleton meter, so bandwidth estimates carry over between player instances in
        // the same process.
        DefaultBandwidthMeter mBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(mAppContext);
        DefaultAnalyticsCollector mAnalyticsCollector = new DefaultAnalyticsCollector(Clock.DEFAULT);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(context,
                renderersFactory,
                mediaSourceFactory,
                trackSelector,
                loadControl,
                mBandwidthMeter,
                mAnalyticsCollector);
        ExoPlayer exoPlayer = builder.build();
        //试探性方案
        exoPlayer.setVideoFrameMetadataListener(new VideoFrameMetadataListener() {
            @Override
            public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
                // isVideoFrameMetadata is armed by each non-preparing STATE_READY; the next frame
                // about to be rendered logs once and disarms it, so later frames stay silent until
                // the next ready state.
                if (isVideoFrameMetadata){
                    isVideoFrameMetadata = false;
                    LogUtils.d("播放帧","实际播放第二帧");
                }
            }
        });
        //监听器
        exoPlayer.addAnalyticsListener(new EventLogger());

        // The caller stores the result in mInternalPlayer; the listener on this instance is added
        // separately by initMediaListener.
        return exoPlayer;
    }

    /**
     * 设置参数
     */
    public void setOptions() {
        // Keeps the player from starting on its own, then requests full audio focus on the music
        // stream.
        LogUtils.d(TAG, "setOptions");
        if (mInternalPlayer != null) {
            mInternalPlayer.setPlayWhenReady(false);
        }
        LogUtils.d(TAG, "AudioManager init");
        // Depends on mAppContext having been set, which the constructor does before calling this.
        AudioManager mAudioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        // 音频焦点获取
        AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Focus changes are only logged; none of the cases pauses, ducks or resumes the
                // player.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS:
                        //失去焦点并且预计不会很快恢复
                        LogUtils.d(TAG, "AudioManager AUDIOFOCUS_LOSS");
                        break;

                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        //焦点暂时丧失，但预计很快就会恢复
                        break;

                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;

                    case AudioManager.AUDIOFOCUS_GAIN:
                        LogUtils.d(TAG, "AudioManager AUDIOFOCUS_GAIN");
                        break;


                }
            }
        };
        LogUtils.d(TAG, "AudioManager requestAudioFocus()");
        int result;
        result = mAudioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // The request result is only logged; playback proceeds whether or not focus was granted.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtils.d(TAG, "AudioManager get focus success");
        } else {
            LogUtils.d(TAG, "AudioManager luss focus");
        }
    }

    /**
     * 设置播放倍速
     *
     * @param speed
     */
    @Override
    public void setSpeed(float speed) {
        // Stores the parameters so prepareAsync can apply them again to a new source; for example,
        // setSpeed(1.5f) followed by a new data source and prepareAsync still plays at 1.5x. If
        // the player is null when the block runs, nothing is stored.
        LogUtils.d(TAG, "setSpeed: " + speed);
        main.async(() -> {
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "ExoPlayer" + " == null");
                return;
            }
            mSpeedPlaybackParameters = new PlaybackParameters(speed);
            //切换
            if (mInternalPlayer != null) mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);

        });
    }

    /**
     * 获取播放倍速
     *
     * @return
     */
    @Override
    public float getSpeed() {
        // Reads the player directly without queuing, and returns 1.0 when there is no player.
        if (mInternalPlayer == null) return 1.0f;
        return mInternalPlayer.getPlaybackParameters().speed;
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        // A null holder detaches the surface; otherwise its Surface is forwarded to setSurface,
        // which queues a second block of its own.
        LogUtils.d(TAG, "setDisplay");
        main.async(() -> {
            LogUtils.d(TAG, "statue setDisplay:" + surfaceHolder);
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            if (surfaceHolder == null) {
                setSurface(null);
            } else {
                setSurface(surfaceHolder.getSurface());
            }
        });

    }

    @Override
    public void setSurface(final Surface surface) {
        // Passing null to setVideoSurface clears the current output surface.
        LogUtils.d(TAG, "setSurface");
        main.async(() -> {
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "iMediaPlayer" + " == null");
                return;
            }
            LogUtils.d(TAG, "statue setSurface()");
            if (mInternalPlayer != null) {
                mInternalPlayer.setVideoSurface(surface);
            }
        });
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Resets cached state first, then builds and stores a MediaSource with no headers; the
        // player does not receive it until prepareAsync.
        LogUtils.d(TAG, "setDataSource 2:" + uri.getPath());
        LogUtils.d(TAG2, "设置播放地址:" + uri.getPath());
        main.async(() -> {
            LogUtils.d(TAG, "setDataSource Uri:" + uri);
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "ExoPlayer" + " == null");
                return;
            }
            initSeekTime();

            if (uri != null) {
                this.playUrl = uri.toString();
                mMediaSource = mMediaSourceHelper.getMediaSource(playUrl, null);
                LogUtils.d("setDataSource ()" + " statue starting analysis" + " playUrl:" + playUrl);

            }
        });


    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> map) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        LogUtils.d(TAG, "setDataSource 3:" + uri.toString());
        LogUtils.d(TAG2, "设置播放地址:" + uri.toString());
        main.async(() -> {

            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            initSeekTime();

            if (uri != null) {
                this.playUrl = uri.toString();
                mMediaSource = mMediaSourceHelper.getMediaSource(playUrl, map);
                LogUtils.d("setDataSource ()" + " statue starting analysis" + " play");
            }
        });
    }

    /**
     * Only logs, leaving mMediaSource and playUrl as they were, so a following prepareAsync uses
     * whatever source was set before, or returns early if none was.
     */
    @Override
    public void setDataSource(FileDescriptor fileDescriptor) throws IOException, IllegalArgumentException, IllegalStateException {
        LogUtils.d(TAG, "setDataSource 4");
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        LogUtils.d(TAG, "setDataSource 5:" + path);
        LogUtils.d(TAG2, "设置播放地址:" + path);
        main.async(() -> {
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            initSeekTime();
            this.playUrl = path;
            mMediaSource = mMediaSourceHelper.getMediaSource(path, null);
            LogUtils.d("statue setDataSource()" + " starting analysis" + " playUrl:" + playUrl);

        });
    }

    @Override
    public String getDataSource() {
        LogUtils.d(TAG, "getDataSource");
        if (mInternalPlayer == null) {
            LogUtils.d(TAG, "mInternalPlayer" + " == null");
            return null;
        }
        return playUrl;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // Returns silently when no source has been built. Otherwise it reapplies any stored speed,
        // raises mIsPreparing before prepare so the first ready state is reported as prepared, and
        // keeps playWhenReady false so playback waits for start().
        LogUtils.d(TAG, "prepareAsync");
        LogUtils.d(TAG2, "开始解码准备播放");
        main.async(() -> {
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            if (mInternalPlayer == null) return;
            if (mMediaSource == null) return;
            if (mSpeedPlaybackParameters != null) {
                mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
            }
            mIsPreparing = true;
            mInternalPlayer.setMediaSource(mMediaSource);
            mInternalPlayer.setPlayWhenReady(false);
            mInternalPlayer.prepare();
        });


    }

    @Override
    public void start() throws IllegalStateException {
        LogUtils.d(TAG, "start");
        LogUtils.d(TAG2, "开始缓冲");
        main.async(() -> {
            LogUtils.d(TAG, "statue starting analysis" + " start()");
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            mInternalPlayer.setPlayWhenReady(true);
        });
    }

    @Override
    public void stop() throws IllegalStateException {
        LogUtils.d(TAG, "stop");
        LogUtils.d(TAG2, "停止播放");
        main.async(() -> {
            LogUtils.d(TAG, "statue stop:");
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            mInternalPlayer.stop();
        });

    }

    @Override
    public void pause() throws IllegalStateException {
        LogUtils.d(TAG, "pause");
        LogUtils.d(TAG2, "暂停播放");
        main.async(() -> {
            LogUtils.d(TAG, "statue pause:");
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            mInternalPlayer.setPlayWhenReady(false);
        });
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        LogUtils.d(TAG, "setScreenOnWhilePlaying");
    }

    @Override
    public int getVideoWidth() {
        LogUtils.d(TAG, "getVideoWidth");
        if (videoWidth == 0) {
            videoWidth = 1920;
        }
        LogUtils.d(TAG, "getVideoWidth" + " videoWidth:" + videoWidth);
        return videoWidth;

    }

    @Override
    public int getVideoHeight() {
        LogUtils.d(TAG, "getVideoHeight");
        if (videoHeight == 0) {
            videoHeight = 1080;
        }
        LogUtils.d(TAG, "getVideoHeight" + " videoHeight:" + videoHeight);
        return videoHeight;
    }

    @Override
    public boolean isPlaying() {

        LogUtils.d(TAG, "isPlaying");
        if (isMainThread()) {
            if (mInternalPlayer == null) return false;
            if (mInternalPlayer.getPlaybackState() == Player.STATE_BUFFERING && isSeek) {
                LogUtils.d(TAG, "isPlaying" + " seekTo: main thread" + " isPlaying():=" + "isSeek" + isSeek);
                return true;
            }
            isPlaying = mInternalPlayer.isPlaying();
            LogUtils.d(TAG, "isPlaying" + " main thread" + " isPlaying():==" + isPlaying);
            return mInternalPlayer.isPlaying();
        } else {
            main.async(() -> {
                if (mInternalPlayer == null) {
                    LogUtils.d(TAG, "isPlaying" + " mInternalPlayer" + " == null");
                    isPlaying = false;
                } else {
                    isPlaying = mInternalPlayer.isPlaying();
                    LogUtils.d(TAG, "isPlaying" + " isPlaying:" + "33 " + " :" + isPlaying);
                }

            });
            //非主线调用 这里 加等待
            try {
                Thread.sleep(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.d(TAG, "isPlaying" + "  " + "4" + ":" + isPlaying);
            return isPlaying;
        }
    }

    @Override
    public void seekTo(final long msec) throws IllegalStateException {
        LogUtils.d(TAG, "seekTo:" + msec);
        LogUtils.d(TAG2, "seekTo播放：" + msec);
        isSeek = true;
        main.async(() -> {
            LogUtils.d(TAG, "seekTo" + " statue starting analysis" + " seekTo:" + msec);

            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "iMediaPlayer == null");
                return;
            }
            if (msec < 0) {
                LogUtils.d(TAG, "seekTo" + " value ="+msec);
                return;
            }
            mInternalPlayer.seekTo(msec);


        });
    }

    @Override
    public long getCurrentPosition() {
        LogUtils.d(TAG, "getCurrentPosition");
        if (isMainThread()) {
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "iMediaPlayer == null");
                currentPosition = 0L;
                return 0L;
            }
            currentPosition = mInternalPlayer.getCurrentPosition();
            LogUtils.d(TAG, "getCurrentPosition" + ":" + mInternalPlayer.getCurrentPosition());
            return (currentPosition);
        } else {
            return currentPosition;
        }
    }

    @Override
    public long getDuration() {
        LogUtils.d(TAG, "getDuration");
        if (isMainThread()) {
            if (mInternalPlayer != null) {
                duration = mInternalPlayer.getDuration();
                LogUtils.d(TAG, "main Thread" + " getDuration:11 " + " :" + duration);
                return (duration);
            } else {
                LogUtils.d(TAG, "mInternalPlayer == null");
                duration = 0L;
            }
        }
        return duration;

    }

    /**
     * Compares loopers, so any thread other than the main one, including one with its own Looper,
     * counts as not main.
     */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void setVolume(float v, float v1) {
        LogUtils.d(TAG, "setVolume:" + v + "  " + v1);
        main.async(() -> {
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            LogUtils.d(TAG, "setVolume" + " leftVolume:" + v + "|| rightVolume:" + v1);
            if (mInternalPlayer != null) mInternalPlayer.setVolume((v + v1) / 2);
        });
    }

    @Override
    public int getAudioSessionId() {
        LogUtils.d(TAG, "getAudioSessionId");
        if (mInternalPlayer == null) {
            LogUtils.d(TAG, "iMediaPlayer == null");
            return 0;
        }
        return mInternalPlayer.getAudioSessionId();
    }


    @Override
    public MediaInfo getMediaInfo() {
        return null;

    }


    @Override
    public boolean isPlayable() {
        LogUtils.d(TAG, "isPlayable");
        return true;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {

        LogUtils.d(TAG, "onPlaybackStateChanged");
        LogUtils.d(TAG, "onPlaybackStateChanged" + " infoListener.onInfo" + " mIsPreparing:" + mIsPreparing + "   isSeek:" + isSeek);
        LogUtils.d(TAG, "onPlaybackStateChanged" + " infoListener.onInfo:" + playbackState);
        if (mIsPreparing) {
            if (playbackState == Player.STATE_READY) {
                //准备就绪 开始通知
                LogUtils.d(TAG, "onPlaybackStateChanged" + " starting analysis" + " exoPlayer" + " statue:" + " onPrepared");
                notifyOnPrepared();
                if (!isSeek) {
                    notifyOnInfo(MEDIA_INFO_RENDERING_START, 0);
                }
                //停止提醒
                mIsPreparing = false;
                LogUtils.d(TAG2, "缓冲完毕开始展示播放画面1:" + isSeek);
            } else if (playbackState == Player.STATE_BUFFERING) {
                LogUtils.d(TAG2, "解码完毕准备缓冲");

            } else if (playbackState == Player.STATE_ENDED) {
                LogUtils.d(TAG2, "播放器缓冲结束");
            }
        } else {
            if (playbackState == Player.STATE_BUFFERING) {
                //缓存中
                LogUtils.d(TAG2, "正在缓冲");
                LogUtils.d(TAG, "onPlaybackStateChanged" + " starting analysis" + " infoListener.onInfo:" + MEDIA_INFO_BUFFERING_START + " percentage:" + getBufferPercentage());
                notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);

            } else if (playbackState == Player.STATE_READY) {
                // 第一次使用 直接 通知 MEDIA_INFO_BUFFERING_START 0
                if (isFirst_BUFFERING_START) {
                    // The flag is set true only in the constructor and never cleared, so every
                    // ready state outside preparation sends BUFFERING_START before BUFFERING_END.
                    notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);
                }
                notifyOnInfo(MEDIA_INFO_BUFFERING_END, 0);
                isVideoFrameMetadata = true;
                notifyOnInfo(MEDIA_INFO_RENDERING_START,0);
                LogUtils.d(TAG2, "缓冲完毕开始展示播放画面2:" + isSeek);
                LogUtils.d(TAG, "onPlaybackStateChanged" + " starting analysis" + " infoListener.onInfo: " + MEDIA_INFO_BUFFERING_END);
            } else if (playbackState == Player.STATE_ENDED) {
                LogUtils.d(TAG2, "播放器缓冲结束");
                //播放结束
                notifyOnCompletion();
                LogUtils.d(TAG2, "播放器准备完毕");
                LogUtils.d(TAG, "onPlaybackStateChanged" + " completionListener.onCompletion:");
                initSeekTime();
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException e) {
        LogUtils.d(TAG, "onPlayerError");
        String exceptionStr = "code:" + e.errorCode + " ||message:" + e.getMessage();
        LogUtils.d(TAG2, "播放器报错 " + exceptionStr);
        initSeekTime();
        notifyOnError(e.errorCode, exceptionStr.contains("Format") ? 264 : 9999);
    }

    @Override
    public void onRenderedFirstFrame() {
        LogUtils.d(TAG, "onRenderedFirstFrame");
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        LogUtils.d(TAG, "onPositionDiscontinuity");
        isSeek = false;
        main.async(()->{
            LogUtils.d(TAG, "onPositionDiscontinuity" + " seekCompleteListener()" + " oldPosition:" + oldPosition.positionMs + " newPosition:" + newPosition.positionMs);
            notifyOnSeekComplete();
        });
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        LogUtils.d(TAG, "onVideoSizeChanged");
        this.videoWidth = videoSize.width;
        this.videoHeight = videoSize.height;
        LogUtils.d(TAG, "onVideoSizeChanged" + "  videoWidth:" + videoWidth + " videoHeight:" + videoHeight);
        notifyOnVideoSizeChanged(videoSize.width, videoSize.height, 0, 0);
    }


    @Override
    public void setAudioStreamType(int type) {
        LogUtils.d(TAG, "setAudioStreamType");
        if (mInternalPlayer == null) {
            LogUtils.d(TAG, "mInternalPlayer" + " == null");
            return;
        }

    }


    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        LogUtils.d(TAG, "setKeepInBackground");
        if (mInternalPlayer == null) {
            LogUtils.d(TAG, "mInternalPlayer" + " == null");
            return;
        }

    }


    @Override
    public int getVideoSarNum() {
        LogUtils.d(TAG, "getVideoSarNum");
        if (mInternalPlayer == null) {
            LogUtils.d(TAG, "mInternalPlayer" + " == null");
            return 0;
        }
        return 0;
    }


    @Override
    public int getVideoSarDen() {
        LogUtils.d(TAG, "getVideoSarDen");
        if (mInternalPlayer == null) {
            LogUtils.d(TAG, "mInternalPlayer" + " == null");
            return 0;
        }
        return 0;
    }


    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];

    }

    @Override
    public int getBufferPercentage() {
        LogUtils.d(TAG, "getBufferPercentage:" + (mInternalPlayer == null ? 0 : mInternalPlayer.getBufferedPercentage()));
        if (mInternalPlayer == null) return 0;
        return mInternalPlayer.getBufferedPercentage();
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        //唤醒模式设置
        LogUtils.d(TAG, "setWakeMode");
        main.async(() -> {
            //  设置是否唤醒
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            mInternalPlayer.setWakeMode(mode);
        });


    }

    @Override
    public void setLooping(boolean isLooping) {
        LogUtils.d(TAG, "setLooping:" + isLooping);
        main.async(() -> {
            //设置是否循环播放
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            if (mInternalPlayer != null) mInternalPlayer.setRepeatMode(isLooping ? ExoPlayer.REPEAT_MODE_ALL : ExoPlayer.REPEAT_MODE_OFF);

        });

    }

    @Override
    public boolean isLooping() {
        LogUtils.d(TAG, "isLooping");
        if (mInternalPlayer == null) {
            LogUtils.d(TAG, "iMediaPlayer == null");
            return false;
        }
        return mInternalPlayer.getRepeatMode() == ExoPlayer.REPEAT_MODE_ALL;
    }

    @Override
    public void resetListeners() {
        LogUtils.d(TAG, "resetListeners");
        super.resetListeners();
    }

    @Override
    public void release() {
        LogUtils.d(TAG, "release:");
        LogUtils.d(TAG2, "释放播放器资源");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "statue" + " release");
                if (mInternalPlayer == null) {
                    LogUtils.d(TAG, "mInternalPlayer" + " == null");
                    return;
                }
                initSeekTime();
                if (mInternalPlayer != null) {
                    mInternalPlayer.removeListener(PkExoMediaPlayer.this);

                    mInternalPlayer.release();
                    mInternalPlayer = null;
                }
                mIsPreparing = false;
                mSpeedPlaybackParameters = null;
            }
        });
    }

    @Override
    public void reset() {
        LogUtils.d(TAG, "reset");
        LogUtils.d(TAG2, "重置播放器资源:");
        main.async(() -> {
            LogUtils.d(TAG, "reset" + " start");
            if (mInternalPlayer == null) {
                LogUtils.d(TAG, "mInternalPlayer" + " == null");
                return;
            }
            initSeekTime();
            if (mInternalPlayer != null) {
                mInternalPlayer.stop();
                mInternalPlayer.clearMediaItems();
                mIsPreparing = false;
                playUrl = "";
            }
            LogUtils.d(TAG, "reset" + " end");
        });

    }

    /**
     * Must run after initPlayer has assigned mInternalPlayer, which the constructor ensures.
     */
    private void initMediaListener() {
        LogUtils.d(TAG, "initMediaListener");
        mInternalPlayer.addListener(this);
    }

    /**
     * Queued, so the reset of isSeek, duration, position and size happens when the block runs, not
     * when this is called; it is used on new sources, completion, errors, reset and release.
     */
    private void initSeekTime() {
        LogUtils.d(TAG, "initSeekTime");
        main.async(() -> {
            isSeek = false;
            duration = 0;
            currentPosition = 0;
            videoWidth = 0;
            videoHeight = 0;
        });

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        LogUtils.d(TAG, "onTimelineChanged");
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void setDataSource(IMediaDataSource source) {}
}
