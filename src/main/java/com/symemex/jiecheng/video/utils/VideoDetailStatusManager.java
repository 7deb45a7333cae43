/*
 * Runs one TV video player on a detail screen. The player is created once, added to fullRootView,
 * and switched between a small embedded window (mode 12) and full screen (mode 11). Status
 * overlays for loading, trial viewing, the order prompt, errors and end of playback are rebuilt
 * inside rootView from the shared typeStatus. The player's listeners drive the flow: the ready
 * event clears or shows the trial overlay and reports play analytics, the prepared event applies a
 * deferred seek, completion moves to the next episode or the order prompt, and errors retry before
 * an error view is shown. Lifecycle events from the owner resume, pause and finally release the
 * player, while lastPosition, seekTime and isPrepare carry playback position between these paths.
 */
package com.symemex.jiecheng.video.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.jiecheng.video.face.PlayTheNextVideoInterface;
import com.symemex.jiecheng.video.popup.RetentionDialog;
import com.symemex.jiecheng.video.popup.TipsDialog;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.videoplayertv.IMediaPlayer;
import com.symemex.videoplayertv.TvBaseController;
import com.symemex.videoplayertv.TvMediaController;
import com.symemex.videoplayertv.VideoViewTv;

public class VideoDetailStatusManager implements LifecycleEventObserver {
    /**
     * Tags set on the key-prompt view added to fullRootView; the first one marks a freshly
     * inflated prompt.
     */
    private static final String KEY_PROMPT_1 = "KEY_PROMPT_1";
    private static final String KEY_PROMPT_2 = "KEY_PROMPT_2";
    private static final String KEY_PROMPT_3 = "KEY_PROMPT_3";
    private static final String KEY_PROMPT_4 = "KEY_PROMPT_4";
    /**
     * Overlay states held in typeStatus. Each public show method rebuilds the overlay only when
     * the state actually changes, so repeated calls in the same state leave the current view
     * untouched.
     */
    private final int TYPE_LOADING = 1;
    private final int TYPE_TRY_SEE = 2;
    private final int TYPE_TRY_SEE_ORDER = 3;
    private final int TYPE_ERR = 4;
    private final int TYPE_NET_ERR = 5;
    private final int TYPE_OVER_ERR = 6;

    /**
     * Key-prompt state; dispatchKeyEvent forwards remote keys to the player only while this state
     * is set.
     */
    private final int TYPE_FULL_WINDOW_TIPS = 10;
    /**
     * -1 means no state; updateStatusView treats it like loading and inflates the spinner layout,
     * and the completion listener resets to it so the next state change always rebuilds.
     */
    private int typeStatus = -1;
    private int tipsOldStatus = -1;
    private VideoViewTv mVideoView;
    /**
     * Created anew on every fullWindowPlay and null before the first one, so every use is
     * null-checked.
     */
    private TvMediaController fullWindowMediaController;
    private View playTipsView;
    private ViewGroup rootView;
    private ViewGroup focusView;
    private ViewGroup fullRootView;
    /**
     * Kept so updateStatusView can rebuild the TYPE_ERR overlay from the last values passed to
     * err.
     */
    private String errCode = "";
    private String errMsg = "";
    /**
     * Chooses trial behaviour at two points: the ready event shows the trial overlay and starts
     * the countdown, and completion shows the order prompt instead of moving to the next episode.
     */
    private boolean isTrySeeVideo = false;

    private NestedScrollView navNsv;
    public OnWindowChange onWindowChange;//播放器窗口切换回调
    public OnControllerShowCallBack onControllerShowCallBack;//控制器显示回调--判断播放器是否可用
    public OnDetailStatusCallBack onDetailStatusCallBack;
    public OnPlayStateCallBack onPlayStateCallBack;

    /**
     * Milliseconds saved by pauseVideo. setData, changeData and nextVideo reset it to 0, and the
     * error listener uses the value 1 as a marker that a restart has already been requested.
     */
    private long lastPosition = 0;

    private PlayTheNextVideoInterface mPlayTheNextVideoInterface = null;

    private RetentionDialog retentionDialog;
    private boolean isStarFullVideo;//是否是直接从全屏进入的页面，优先生效
    /**
     * Starts true in the constructor and is set false only by normalWindowPlay; in hotel mode
     * isCanPlayVideo refuses playback while it is false.
     */
    private boolean curIsFull;//当前是不是全屏

    /**
     * Set on ON_PAUSE and cleared by the first reStartVideo afterwards, so the stream is reopened
     * only once after coming back from another page.
     */
    private boolean isIntentOtherPage;//是否跳转到其他页面
    /**
     * Copied into the analytics bean when the player reports ready; isFree is also sent with the
     * stop report in videoViewRelease.
     */
    private String seriesID, programID, seriesName, programName, chargeType, resolution;
    private boolean isFree;
    private String videoUrl_1080 = "";
    private String videoUrl_720 = "";



    /**
     * Sets curIsFull before initVideoView so that, when isStarFullVideo is true and
     * normalWindowPlay returns early, the page stays in the full-screen state. Otherwise the
     * player starts in the small window.
     */
    public VideoDetailStatusManager(ViewGroup rootView, ViewGroup fullRootView, ViewGroup focusView, RetentionDialog retentionDialog, NestedScrollView nestedScrollView, boolean isStarFullVideo) {
        this.rootView = rootView;
        this.focusView = focusView;
        this.fullRootView = fullRootView;
        this.retentionDialog = retentionDialog;
        this.navNsv = nestedScrollView;
        this.isStarFullVideo = isStarFullVideo;
        curIsFull = true;
        initVideoView(false);
    }
    /**
     * These values are only read when playback analytics are reported, so they should be set
     * before the ready event of the video they describe.
     */
    public void setNewTvId(String seriesID, String programID, String seriesName,String programName,boolean isFree) {
        this.seriesID = seriesID;
        this.programID = programID;
        this.seriesName = seriesName;
        this.programName = programName;
        this.isFree = isFree;
    }

    public void setNewTvChargeTypeResolution(String chargeType, String resolution) {
        this.chargeType = chargeType;
        this.resolution = resolution;
    }

    /**
     * 多清晰度url
     */
    public void setDefinitionUrl(String url1080, String url720) {
        LogUtils.d("setDefinitionUrl videoUrl_1080:" + url1080);
        LogUtils.d("setDefinitionUrl videoUrl_720:" + url720);
        this.videoUrl_1080 = url1080;
        this.videoUrl_720 = url720;
    }
    /**
     * 切换清晰度
     */
    public void switchDefinition(int dp) {
        // Saves the choice under "Definition", the key getDefinitionUrl reads, and captures the
        // position before pausing so the new stream resumes there. For example, dp=720 at 90000 ms
        // loads the 720 URL (or the 1080 one if 720 is empty) and seeks to 90000 once it is
        // prepared. The player stays invisible until the ready event makes it visible again, which
        // happens only when onDetailStatusCallBack is set.
        SharedPreferenceUtils.put("Definition", dp);
        int seek = mVideoView.getCurrentPosition();
        pauseVideo();
        mVideoView.setVisibility(View.INVISIBLE);
        this.changeData(getDefinitionUrl(videoUrl_1080,videoUrl_720),seek,true);
        Toast.makeText(getContext(), "已成功切换为"+dp+"P", Toast.LENGTH_SHORT).show();
    }
    /**
     * @description 是否有1080P的节目
     */
    public boolean isHave1080(){
        return !TextUtils.isEmpty(videoUrl_1080);
    }
    /**
     * @description 是否有720P的节目
     */
    public boolean isHave720(){
        return !TextUtils.isEmpty(videoUrl_720);
    }

    /**
     * Compares the player's current URL with the stored ones, checking 720 first, so the result is
     * 720 when both strings are equal and 0 when neither matches.
     */
    public int getCurResolutionUrl(){
        if(videoUrl_720.equals(mVideoView.getUrl())){
            return 720;
        }else if(videoUrl_1080.equals(mVideoView.getUrl())){
            return 1080;
        }else {
            return 0;
        }
    }

    public float getSpeed(){
        return mVideoView.getSpeed();
    }


    /**
     * Trial length is 10% of the duration, clamped to between one and five minutes. For example,
     * 1,200,000 ms gives 120,000; 5,400,000 gives 540,000 and is capped at 300,000; 300,000 gives
     * 30,000 and is raised to 60,000. A duration of 0 also gives 60,000.
     */
    private int getTrySeeTime() {
        double duration = mVideoView.getDuration();
        double res = duration * 0.1;
        if (res > 300000) {
            return 300000;
        } else if (res < 60000) {
            return 60000;
        } else {
            return (int) res;
        }
    }

    //设置剧集信息
    public void setSeriesInfo(ContentListBean.ResultEntity seriesInfo) {
        mSeriesInfo = seriesInfo;
    }

    private ContentListBean.ResultEntity mSeriesInfo;//多剧集中的正集信息

    public void setPlayTheNextVideoInterface(PlayTheNextVideoInterface playTheNextVideoInterface) {
        mPlayTheNextVideoInterface = playTheNextVideoInterface;
    }

    private Context getContext() {
        return rootView.getContext();
    }

    /**
     * Passing true only sets the flag, which takes effect on the next ready event. Passing false
     * removes all overlays and starts playback at once.
     */
    public void trySeeVideo(boolean _isTrySeeVideo) {
        this.isTrySeeVideo = _isTrySeeVideo;
        if (!_isTrySeeVideo) {
            cleanView();
            mVideoView.start();
        }
    }
    /**
     * Saving the position before pausing lets reStartVideo seek back after a reopen and lets the
     * error listener hand the position to the caller's restart.
     */
    public void pauseVideo() {
        if (mVideoView != null) {
            lastPosition = mVideoView.getCurrentPosition();
            LogUtils.d("VDSM","pauseVideo lastPosition:"+lastPosition);
            mVideoView.pause();
        }
    }
    /**
     * On the three listed box models, the first resume after leaving the page reopens the stream
     * through switchTerminal with the current terminal type and the preferred definition URL, then
     * seeks to the saved position. Every other resume simply calls start.
     */
    public void reStartVideo() {
        if (mVideoView != null) {

            LogUtils.d("VDSM","modle lastPosition:"+ BoxSharedParamsUtils.getInstance().getModel());
            LogUtils.d("VDSM","reStartVideo lastPosition:"+lastPosition);
            LogUtils.d("VDSM","isIntentOtherPage lastPosition:"+isIntentOtherPage);
            LogUtils.d("VDSM","switchTerminal lastPosition:"+mVideoView.getTerminalType());
            if ((BoxSharedParamsUtils.getInstance().getModel().equals("HS905PLUS3")
                        || BoxSharedParamsUtils.getInstance().getModel().equals("HS905PLUS3-2")
                    || BoxSharedParamsUtils.getInstance().getModel().equals("C2")
            ) &&isIntentOtherPage){
                isIntentOtherPage = false;
                mVideoView.switchTerminal(mVideoView.getTerminalType(),getDefinitionUrl(videoUrl_1080,videoUrl_720));
                mVideoView.seekTo((int)lastPosition,false);
            }else {
                mVideoView.start();
            }
        }
    }


    public void setSpeed(float speed) {
        if (mVideoView != null){
            mVideoView.setSpeed(speed);
        }
    }

    public void setData(String videoUrl,boolean isStart) {
        setData(videoUrl,0,isStart);
    }

    /**
     * Unlike changeData, this neither releases the previous stream nor shows the loading overlay.
     * isPrepare has just been cleared, so a positive seekTo is normally stored in seekTime for the
     * prepared listener; it is applied immediately only if the player became prepared during
     * setVideoPath or start. A seekTo of 0 or less means no seek.
     */
    public void setData(String videoUrl,int seekTo,boolean isStart) {
        LogUtils.d("VDSM","setData  videoUrl:"+videoUrl+"    seekTo"+seekTo);
        lastPosition = 0;
        if (mVideoView != null) {
            isPrepare = false;
            mVideoView.setVideoPath(videoUrl);
            if (isStart){
                mVideoView.start();
                if (seekTo > 0) {
                    if (!isPrepare) {
                        this.seekTime = seekTo;
                    } else {
                        mVideoView.seekTo(seekTo);
                    }
                }
            }
        }
    }
    /**
     * Passes -1 so that no seek is applied.
     */
    public void changeData(String videoUrl) {
        changeData(videoUrl, -1, true);
    }

    public void changeData(String videoUrl, boolean isStart) {
        changeData(videoUrl, -1, isStart);
    }

    public void changeData(String videoUrl, int seekTo) {
        changeData(videoUrl, seekTo, true);
    }
    /**
     * Reports the stop to analytics and releases the current stream before loading the new URL,
     * then clears the player's error and shows the loading overlay. In hotel mode, start is
     * skipped when isCanPlayVideo refuses, and that check can itself show loading and schedule a
     * pause. Seek handling is the same as in setData.
     */
    public void changeData(String videoUrl,int seekTo,boolean isStart) {
        LogUtils.d("VDSM","changeData videoUrl:"+videoUrl);
        lastPosition = 0;
        if (mVideoView != null) {
            LogUtils.d("VDSM","change data111:"+isStart);
            videoViewRelease();

            mVideoView.releaseError(true);
            loading();
            isPrepare = false;
            mVideoView.setVideoPath(videoUrl);
            if (isStart){
                if (BoxSharedParamsUtils.isJcHotel()) {
                    if (!isCanPlayVideo()) {
                        return;
                    }
                }
                mVideoView.start();
                if (seekTo > 0) {
                    if (!isPrepare) {
                        this.seekTime = seekTo;
                    } else {
                        mVideoView.seekTo(seekTo);
                    }
                }
                LogUtils.d("VDSM","change data222");
            }

        }
    }

    /**
     * seekTime holds a seek requested before the stream is prepared; isPrepare is set by the
     * prepared listener and cleared by setData, changeData and stopVideo.
     */
    private int seekTime;
    private boolean isPrepare;

    /**
     * @description 针对多清晰度
     */
    public static String getDefinitionUrl(String videoUrl_1080,String videoUrl_720){
        int dp = SharedPreferenceUtils.getInt("Definition", 1080);
        if(dp == 1080){
            return TextUtils.isEmpty(videoUrl_1080) ? videoUrl_720 : videoUrl_1080;
        }else {
            return TextUtils.isEmpty(videoUrl_720) ? videoUrl_1080 : videoUrl_720;
        }
    }

    /**
     * The player and its listeners are created only once. Passing false places it in the small
     * window, and the player is then added to fullRootView.
     */
    private void initVideoView(boolean isPlaying) {
        if (mVideoView == null) {
            mVideoView = new VideoViewTv(ContextUtils.getContext());
            initVideoListener();
        }
        if (!isPlaying) {
            normalWindowPlay();
        }
        ViewUtils.showView(fullRootView);
        addVideoView();
    }

    //初始化视频播放监听
    private void initVideoListener() {
        //视频播放监听
        mVideoView.setmInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer cur, int what, int extra) {

                // Only the ready code 3 changes state; buffering codes are just logged.
                if (what == 701) {
                    //what=701缓冲开始,702缓冲结束,3准备好了,需要开始播放
                    LogUtils.d("VDSM","onInfo what=" + what + ",extra=" + extra);
                } else if (what == 3) {
                    LogUtils.d("VDSM","onInfo what=" + what + ",extra=" + extra);
                    // In trial mode, any earlier countdown is removed before a new one is posted,
                    // so only one once-per-second chain runs. Otherwise overlays are cleared, and
                    // the player is paused again if playback is not allowed right now.
                    if (isTrySeeVideo) {
                        trySee();
                        positionHandler.removeCallbacks(positionRunnable);
                        positionHandler.post(positionRunnable);
                    } else {
                        cleanView();
                        LogUtils.d("VDSM","isCanPlayVideo="+isCanPlayVideo());
                        if (!isCanPlayVideo()) {
                            pauseVideo();
                        }
                    }
                    ViewUtils.showView(mVideoView);
                    if (onDetailStatusCallBack != null) {
                        onDetailStatusCallBack.onPrepared();
                        mVideoView.setVisibility(View.VISIBLE);
                    }
                    // Resets the shared analytics bean on every ready event and fills it with this
                    // video's ids and duration before reporting the start. videoViewRelease later
                    // reports the stop from the same bean.
                    NewTvUtils.sensorsPlayBean.init();
                    NewTvUtils.sensorsPlayBean.setCpID(programID);
                    NewTvUtils.sensorsPlayBean.setCpName(programName);
                    NewTvUtils.sensorsPlayBean.setProgramSetID(seriesID);
                    NewTvUtils.sensorsPlayBean.setProgramSetName(seriesName);
                    NewTvUtils.sensorsPlayBean.setPlayid(NewTvUtils.getPlayId());
                    NewTvUtils.sensorsPlayBean.setPlayLengths(mVideoView.getDuration());
                    NewTvUtils.play(NewTvUtils.sensorsPlayBean.getCpID(),NewTvUtils.sensorsPlayBean.getCpName(),
                            seriesID,seriesName,isFree,NewTvUtils.sensorsPlayBean.getPlayid());
                }
                return false;
            }
        });
        //监听SeekTo状态（快进）
        mVideoView.setmSeekListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                LogUtils.d("VDSM","onSeekComplete="+iMediaPlayer.getCurrentPosition());
                // Guards against the player reference having been cleared by removeCallBack.
                if( mVideoView==null){
                    LogUtils.d("mVideoView 已经为空了");
                    return;
                }
                // Playback resumes after a seek only if it had stopped and is currently allowed;
                // the controller is then told the seek has finished.
                if (!mVideoView.isPlaying()) {
                    if (isCanPlayVideo()) {
                        mVideoView.start();
                        if (fullWindowMediaController != null) {
                            fullWindowMediaController.seekStart();
                        }
                    }
                }
            }
        });

        mVideoView.setmPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Applies a deferred seek once and resets it, so later prepares of the same player
                // do not seek again.
                isPrepare = true;
                if (seekTime > 0) {
                    mVideoView.seekTo(seekTime);
                    seekTime = 0;
                }
            }
        });

        //播放完成或取消
        mVideoView.setmOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                LogUtils.d("VDSM","onCompletion="+iMediaPlayer);
                // The state is reset before the early return, so the next overlay request always
                // rebuilds its view.
                typeStatus = -1;
                if (mVideoView.getCurrentState() == -1) {
                    return;
                }
                ViewUtils.hideView(mVideoView);
                if (isTrySeeVideo) {
                    trySeeOrder();
                } else {
                    nextVideo();
                }
            }
        });
        //播放被停止或取消错误时
        mVideoView.setmErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                LogUtils.d("VDSM","onError what=" + what + ",extra=" + extra);
                // For these two codes, the first failure retries on terminal type 0 with the
                // preferred definition URL. Only when already on type 0 is the failure reported as
                // "code|message" and the error overlay shown.
                if (what == 4001 || what ==4003) {
                    if (mVideoView.getTerminalType() != 0) {
                        mVideoView.switchTerminal(0,getDefinitionUrl(videoUrl_1080,videoUrl_720));
                    } else {
                        if (onDetailStatusCallBack != null) {
                            onDetailStatusCallBack.onError(what+"|解码失败");
                        }
                        err(String.valueOf(what), "解码失败，请选择其他节目");
                    }
                    return true;
                }
                // Any other error with a known URL first asks the caller to restart at the saved
                // position, then marks lastPosition as 1 so that a repeat error shows the error
                // overlay instead. Loading new data or pausing overwrites the marker, which allows
                // another restart.
                if (onDetailStatusCallBack != null
                        && !TextUtils.isEmpty(mVideoView.getUrl())
                        && lastPosition!=1
                ) {
                    onDetailStatusCallBack.reStartVideo(mVideoView.getUrl(),(int)lastPosition);
                    lastPosition = 1;
                } else {
                    if (onDetailStatusCallBack != null) {
                        onDetailStatusCallBack.onError(what+"|节目加载异常");
                    }
                    err(String.valueOf(what), "节目加载异常，请稍后再试");
                }
                return true;
            }
        });
    }

    public void setOnDetailStatusCallBack(OnDetailStatusCallBack onDetailStatusCallBack) {
        this.onDetailStatusCallBack = onDetailStatusCallBack;
    }

    /**
     * Detaches the player's listeners and drops the references to views, callbacks, player and
     * dialog. The player itself is released only on ON_DESTROY. Afterwards the methods that
     * null-check mVideoView or rootView do nothing.
     */
    public void removeCallBack() {

        LogUtils.d("set onControllerShowCallBack == null");
        onControllerShowCallBack = null;
        onDetailStatusCallBack = null;
        fullRootView = null;
        if (mVideoView != null) {
            mVideoView.removeListener();
        }
        mVideoView = null;
        rootView = null;
        focusView = null;
        navNsv = null;
        onWindowChange = null;
        if (retentionDialog != null) {
            retentionDialog.dismissRetention();
            retentionDialog = null;
        }
    }

    /**
     * Each getter below returns 0 once the player has been cleared.
     */
    public long getCurrentPosition() {
        if (mVideoView != null) {
            return mVideoView.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (mVideoView != null) {
            return mVideoView.getDuration();
        }
        return 0;
    }

    public int getTerminalType() {
        if (mVideoView != null) {
            return mVideoView.getTerminalType();
        }
        return 0;
    }

    private void addVideoView() {
        if (mVideoView != null) {
            fullRootView.addView(mVideoView);
        }
    }

    //尝试播放下一集
    private void nextVideo() {
        lastPosition = 0;
        if (mPlayTheNextVideoInterface == null) {
            return;
        }
        if (!mPlayTheNextVideoInterface.hasNext()) {
            LogUtils.d("VDSM","lastOver->");
            if (onDetailStatusCallBack != null) {
                onDetailStatusCallBack.overVideo();
            }
        } else {
            LogUtils.d("VDSM","nextVideo->");
            mPlayTheNextVideoInterface.nextVideo();
            loading();
            if (onDetailStatusCallBack != null) {
                onDetailStatusCallBack.nextVideo();
            }
        }

    }

    /**
     * Requires setPlayTheNextVideoInterface to have been called first.
     */
    public String getVideoCode() {
        return mPlayTheNextVideoInterface.getVideoUrlCode();
    }

    //记录当前播放位置
    private void videoLastPosition() {
        try {
            lastPosition = mVideoView.getMediaPlayerCurrentPosition() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("VDSM","lastPosition->" + lastPosition);
    }

    /**
     * Refused while the order prompt or the end-of-playback overlay is showing. Each call builds a
     * new controller: hiding it returns focus to fullRootView, showing it asks the caller whether
     * the player can be used (true when no callback is set), and a center pause is forwarded as
     * onPause. Focus then moves to the player so remote keys reach the controller.
     */
    public void fullWindowPlay(String title, boolean isJujiTv) {
        LogUtils.d("go to fullWindowPlay");
        if (typeStatus == TYPE_TRY_SEE_ORDER) {
            return;
        }
        if (typeStatus == TYPE_OVER_ERR) {
            return;
        }
        curIsFull = true;
        if (onWindowChange != null) {
            onWindowChange.windowChange(true);
        }
        ViewUtils.showView(fullRootView);
        fullWindowMediaController = new TvMediaController(ContextUtils.getContext(), true);
        fullWindowMediaController.setmTitle(title);
        fullWindowMediaController.isShowJujiTv(isJujiTv);
        fullWindowMediaController.setOnHideShowCallBack(new TvBaseController.OnHideShowCallBack() {
            @Override
            public void onHide() {
                if (fullRootView != null) {
                    fullRootView.requestFocus();
                }
            }

            @Override
            public boolean onShow() {
                if (onControllerShowCallBack != null) {
                    return onControllerShowCallBack.onControllerShow();
                }
                return true;
            }

            @Override
            public void centerPause() {
                if (onDetailStatusCallBack != null) {
                    onDetailStatusCallBack.onPause();
                }
            }
        });
        mVideoView.setModeFullScreen();
        mVideoView.setMediaController(fullWindowMediaController);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setFocusable(true);
        mVideoView.requestFocus();
        LogUtils.d("go to fullWindowPlay 222");
    }

    public void normalWindowPlay() {
        normalWindowPlay(true);
    }

    /**
     * Does nothing when the page was entered full screen. Otherwise it sizes the small window from
     * dimension resources, removes the controller and makes the player unfocusable. It then either
     * stops playback or starts it if it is not already playing.
     */
    public void normalWindowPlay(boolean isPlay) {
        if (isStarFullVideo) {
            return;
        }
        curIsFull = false;
        if (onWindowChange != null) {
            onWindowChange.windowChange(false);
        }
        int height = (int) getContext().getResources().getDimension(R.dimen.qb_px_315);
        int width = (int) getContext().getResources().getDimension(R.dimen.qb_px_563);
        int left = (int) getContext().getResources().getDimension(R.dimen.qb_px_57);
        int top = (int) getContext().getResources().getDimension(R.dimen.qb_px_58);
        LogUtils.d("normalWindowPlay left=" + left + "  top=" + top +"  isPlay:"+isPlay);
        mVideoView.setCurrentMode(12);
        mVideoView.setModeTinyWindow(width, height, left, top);
        mVideoView.setMediaController(null);
        mVideoView.setFocusable(false);
        if(!isPlay){
            mVideoView.stopPlayback();
        }else {
            if(!mVideoView.isPlaying()){
                mVideoView.start();
            }
        }
    }

    public void stopVideo() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        // Clearing isPrepare makes the next seek wait for the prepared listener.
        isPrepare = false;
    }

    public void setOnWindowChange(OnWindowChange onWindowChange) {
        this.onWindowChange = onWindowChange;
    }

    public void setOnControllerShowCallBack(OnControllerShowCallBack onControllerShowCallBack) {
        this.onControllerShowCallBack = onControllerShowCallBack;
    }

    public void setOnPlayStateCallBack(OnPlayStateCallBack onPlayStateCallBack) {
        this.onPlayStateCallBack = onPlayStateCallBack;
    }
    public boolean isFullWindow() {
        // Mode 11 is the value setFullWindow(true) sets; normalWindowPlay uses 12.
        return mVideoView.getCurrentMode() == 11;
    }
    public boolean isPlaying(){
        if(mVideoView==null){
            return false;
        }
        return mVideoView.isPlaying();
    }
    public void setFullWindow(boolean isFullWindow) {
        if (isFullWindow) {
            mVideoView.setCurrentMode(11);
        } else {
            mVideoView.setCurrentMode(12);
        }
    }

    private boolean isShowKeyPrompt() {
        return isFullWindow();
    }

    /**
     * Returns true when back was consumed by leaving full screen. With isStarFullVideo set,
     * normalWindowPlay returns immediately, but this still returns true.
     */
    public boolean isBack() {
        LogUtils.d("11111");
        if (isFullWindow()) {
            LogUtils.d("2222");
            normalWindowPlay();
            return true;
        }
        LogUtils.d("3333");
        return false;
    }

    /**
     * Every second, while a trial is playing, computes the remaining trial time in ms. At zero or
     * below it shows the order prompt and stops rescheduling. For example, a limit of 120,000 and
     * a position of 115,500 leave 4,500, shown as 4 seconds. In any other state it keeps
     * rescheduling until removed on ON_DESTROY or before the next trial start.
     */
    private Runnable positionRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null && mVideoView.isPlaying() && typeStatus == TYPE_TRY_SEE) {
                int res = getTrySeeTime() - mVideoView.getCurrentPosition();
                if (res <= 0) {
                    trySeeOrder();
                    return;
                } else {
                    LogUtils.d("VDSM","positionHandler:" + res);
                    setTrySeeText(res / 1000);
                }
            }
            positionHandler.postDelayed(positionRunnable, positionTime);
        }
    };

    private static final int positionTime = 1000;

    /**
     * A Handler built with no looper binds to the constructing thread's looper, so this object
     * must be created on a thread that has one, such as the main thread.
     */
    private final Handler positionHandler = new Handler();

    /**
     * Unlike the show methods, this always rebuilds the overlay, even when the state has not
     * changed.
     */
    public void setTypeStatus(int type) {
        this.typeStatus = type;
        updateStatusView();
    }

    public int getTypeStatus() {
        return typeStatus;
    }

    public void setControllerTitle(String title) {
        if (fullWindowMediaController != null) {
            fullWindowMediaController.setmTitle(title);
        }
    }

    /**
     * Removes every child of rootView except the player, so only one status overlay is shown at a
     * time.
     */
    private void cleanView() {
        LogUtils.d("VDSM","cleanView");
        if (rootView == null) {
            return;
        }
        int count = rootView.getChildCount();
        // 倒序删除，避免删除后下标错位
        for (int i = count - 1; i >= 0; i--) {
            if (!(rootView.getChildAt(i) instanceof VideoViewTv)) {
                rootView.removeViewAt(i);
            }
        }
    }

    private void addStatusView(View view) {
        if (rootView == null) {
            return;
        }
        LogUtils.d("VDSM","addStatusView" + view);
        rootView.addView(view);
    }

    /**
     * Spinner overlay used for loading and for any state without its own layout.
     */
    private View defLayoutInit() {
        View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_detail_video_status_loading, rootView, false);
        ImageView imageView = view.findViewById(R.id.id_iv_loading);
        // 加载旋转动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.rotate_anim);
        // 为ImageView设置动画
        imageView.startAnimation(rotateAnimation);
        return view;
    }

    private View trySeeLayoutInit() {
        View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_detail_video_status_try_see, rootView, false);
        // Draws the 【订购】 part of the hint in the blue color resource.
        ContentDetailUtils.setHighlightTextView(view.findViewById(R.id.id_tv_tips), "正在试看，按【订购】付费看全片", "【订购】", ContextCompat.getColor(rootView.getContext(), R.color.blue));
        return view;
    }

    /**
     * Returns null once rootView is cleared, so updateStatusView leaves the overlays as they are.
     * Hotel mode stops playback and shows a hint with the device MAC address; otherwise the
     * trial-end layout is used, with its bottom text shown only when judgeTongYong is true.
     */
    private View trySeeOrderLayoutInit() {
        View view;
        if(rootView == null || rootView.getContext() == null){
            return null;
        }

        if (BoxSharedParamsUtils.isJcHotel()) {
            stopVideo();
            //宾馆流程 未订购，显示宾馆提示
            view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_detail_video_status_noorder_host, rootView, false);
            TextView tvMac = view.findViewById(R.id.tvMac);
            tvMac.setText("mac: " + MacUtils.getMac(rootView.getContext()));
        } else {
            view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_detail_video_status_try_see_end, rootView, false);
            TextView tvBottom = view.findViewById(R.id.tv_bottom);
            if (BoxSharedParamsUtils.judgeTongYong()) {
                tvBottom.setVisibility(View.VISIBLE);
            } else {
                tvBottom.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Three variants: network error with no code, end of playback when msg is "overVideo", and a
     * general error showing the code and message. msg must not be null when isNetErr is false.
     */
    private View errLayoutInit(boolean isNetErr, String code, String msg) {
        if(rootView == null || rootView.getContext() == null){
            LogUtils.d("rootView 在销毁的时候， 置空，导致空指针异常");
            return null;
        }
        View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_detail_video_status_err, rootView, false);
        TextView errCode = view.findViewById(R.id.id_tv_err_code);
        TextView errMsg = view.findViewById(R.id.id_tv_err_msg);
        ImageView iv = view.findViewById(R.id.id_iv_image);
        TextView tv = view.findViewById(R.id.id_tv_text);
        if (isNetErr) {
            errCode.setVisibility(View.GONE);
            errMsg.setVisibility(View.GONE);
            tv.setText(R.string.detail_video_net_err);
            iv.setImageResource(R.mipmap.icon_nonetwork);
        } else if (msg.equals("overVideo")) {
            errCode.setVisibility(View.GONE);
            errMsg.setVisibility(View.GONE);
            tv.setText("播放结束，为您推荐更多精彩内容");
            iv.setImageResource(R.mipmap.icon_nonetwork);
        } else {
            errCode.setVisibility(View.VISIBLE);
            errMsg.setVisibility(View.VISIBLE);
            errCode.setText(String.format("错误码：%s", code));
            tv.setText(R.string.detail_video_err);
            iv.setImageResource(R.mipmap.icon_player_error);
            errMsg.setText(msg);
        }

        return view;
    }

    private View keyPromptLayout(boolean isPlay, String key, String tips) {
        // Tagged with the first prompt key so the prompt sequence starts from the beginning.
        View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_video_play_key_prompt_tips, rootView, false);
        view.setTag(KEY_PROMPT_1);
        return view;
    }

    private boolean nextKeyPromptTips() {
        if (typeStatus != TYPE_FULL_WINDOW_TIPS) {
            return false;
        }
        if (!isFullWindow()) {
            return false;
        }
        if (fullRootView.getChildCount() > 1) {
            View view = fullRootView.getChildAt(1);
            if(!ViewUtils.isShow(view, R.id.cl_bottom_layout)){
                return false;
            }
            String tag = String.valueOf(view.getTag());
            boolean changed = true;
            switch (tag) {
                case KEY_PROMPT_1:
                    tag = KEY_PROMPT_2;
                    break;
                case KEY_PROMPT_2:
                    tag = KEY_PROMPT_3;
                    break;
                case KEY_PROMPT_3:
                    tag = KEY_PROMPT_4;
                    break;
                case KEY_PROMPT_4:
                    tag = "";
                    break;
                default:
                    changed = false;
                    break;
            }
            //内容
            String key;
            String tips;
            int streName;
            switch (tag) {
                case KEY_PROMPT_2:
                    key = getContext().getString(R.string.video_play_key_prompt_key2);
                    tips = getContext().getString(R.string.video_play_key_prompt_tips2);
                    streName = R.mipmap.ic_key_prompt_2;
                    break;
                case KEY_PROMPT_3:
                    key = getContext().getString(R.string.video_play_key_prompt_key3);
                    tips = getContext().getString(R.string.video_play_key_prompt_tips3);
                    streName = R.mipmap.ic_key_prompt_3;
                    break;
                case KEY_PROMPT_4:
                    key = getContext().getString(R.string.video_play_key_prompt_key4);
                    tips = getContext().getString(R.string.video_play_key_prompt_tips4);
                    streName = R.mipmap.ic_key_prompt_4;
                    break;
                default:
                    key = "";
                    tips = "";
                    streName = -1;
                    break;
            }
            ViewUtils.bindText(view, R.id.id_tv_key, key);
            ViewUtils.bindText(view, R.id.id_tv_tips_detail, tips);
            if(streName > 0){
                ViewUtils.bindImage(view, R.id.id_tips_image, streName);
            }
            ViewUtils.setViewShow(view, R.id.cl_bottom_layout, !StringUtils.isEmpty(key));
            if (changed) {
                view.setTag(tag);
            }
            return changed;
        }
        return false;
    }

    /**
     * Rebuilds only when entering the loading state. In hotel mode the state is recorded but no
     * spinner is shown.
     */
    public void loading() {
        boolean isUp = typeStatus != TYPE_LOADING;
        typeStatus = TYPE_LOADING;
        if (isUp && !BoxSharedParamsUtils.isJcHotel()) {
            updateStatusView();
        }
    }

    /**
     * Playback stops first. A second call while already in TYPE_ERR stores the new code and
     * message but does not rebuild, so the visible text stays the first error until the state
     * changes.
     */
    public void err(String code, String msg) {
        stopVideo();
        errCode = code;
        errMsg = msg;
        boolean isUp = typeStatus != TYPE_ERR;
        typeStatus = TYPE_ERR;
        if (isUp) {
            updateStatusView();
        }

    }

    public void noNetwork() {
        boolean isUp = typeStatus != TYPE_NET_ERR;
        typeStatus = TYPE_NET_ERR;
        if (isUp) {
            updateStatusView();
        }
    }

    public void overVideoErr() {
        boolean isUp = typeStatus != TYPE_OVER_ERR;
        typeStatus = TYPE_OVER_ERR;
        if (isUp) {
            updateStatusView();
        }
    }

    public void trySee() {
        boolean isUp = typeStatus != TYPE_TRY_SEE;
        typeStatus = TYPE_TRY_SEE;
        if (isUp) {
            updateStatusView();
        }
    }

    /**
     * On first entry it rebuilds the overlay, pauses and shows a dialog: the left button shows a
     * toast, and the right button returns to the small window and resumes. The cast requires
     * rootView's context to be an Activity.
     */
    public void trySeeOrder() {
        boolean isUp = typeStatus != TYPE_TRY_SEE_ORDER;
        typeStatus = TYPE_TRY_SEE_ORDER;
        if (isUp) {
            updateStatusView();
            if (mVideoView != null) {
                pauseVideo();
                //提示弹窗
                TipsDialog tipsDialog = new TipsDialog((Activity) getContext(), new TipsDialog.OnTipsCallBack() {
                    @Override
                    public void onLeft() {
                        Toast.makeText(getContext(), "去订购", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRight() {
                        //去观看
                        normalWindowPlay();
                    }
                });
                tipsDialog.show();
            }
        }
    }

    /**
     * Same state change without pausing or showing the dialog.
     */
    public void trySeeOrderMin() {
        boolean isUp = typeStatus != TYPE_TRY_SEE_ORDER;
        typeStatus = TYPE_TRY_SEE_ORDER;
        if (isUp) {
            updateStatusView();
        }
    }

    /**
     * 播放提示弹窗
     */
    public void showPlayTips() {
        // The state becomes the tips state even when not full screen; in that case no prompt view
        // is added. The controller must already exist from fullWindowPlay, because hide is called
        // on it without a null check.
        tipsOldStatus = typeStatus;
        boolean isUp = typeStatus != TYPE_FULL_WINDOW_TIPS;
        typeStatus = TYPE_FULL_WINDOW_TIPS;
        if (isUp) {
            if (!isFullWindow()) {
                return;
            }
            playTipsView = keyPromptLayout(false, "", "");
            fullRootView.addView(playTipsView);
            fullWindowMediaController.hide();
            SharedPreferenceUtils.put("showPlayTips", 1);
        }
    }

    /**
     * 隐藏控制器菜单
     */
    public void hideMediaController() {
        if (fullWindowMediaController != null) {
            fullWindowMediaController.hide();
        }
    }

    /**
     * 显示控制器菜单
     */
    public void showMediaController() {
        if (fullWindowMediaController != null) {
            // The player takes focus before the controller is shown so remote keys reach it.
            mVideoView.setFocusable(true);
            mVideoView.requestFocus();
            fullWindowMediaController.show();
        }
    }

    public boolean isShowMediaController() {
        if (fullWindowMediaController != null) {
            return fullWindowMediaController.isShowing();
        }
        return false;
    }

    //设置缓冲进度
    private void setLoadingText(int progress) {
        if (typeStatus != TYPE_LOADING) {
            return;
        }
        if(rootView == null || rootView.getChildCount() <= 1){
            return;
        }

        View view = rootView.getChildAt(1);
        TextView textView = view.findViewById(R.id.id_tv_text);
        ViewUtils.bindText(textView, "努力缓冲中…" + progress + "%");
    }

    private void setTrySeeText(int time) {
        if (typeStatus != TYPE_TRY_SEE) {
            return;
        }
        LogUtils.d("VDSM","setTrySeeText getChildCount:"+rootView.getChildCount());
    }

    /**
     * Chooses a builder by typeStatus; loading, -1 and the tips state fall to the spinner. A null
     * view means rootView is gone, and the current overlays are kept.
     */
    public void updateStatusView() {
        View view;
        switch (typeStatus) {
            case TYPE_TRY_SEE:
                view = trySeeLayoutInit();
                break;
            case TYPE_ERR:
                view = errLayoutInit(false, errCode, errMsg);
                break;
            case TYPE_TRY_SEE_ORDER:
                view = trySeeOrderLayoutInit();
                break;
            case TYPE_NET_ERR:
                view = errLayoutInit(true, "", "");
                break;
            case TYPE_OVER_ERR:
                view = errLayoutInit(false, "overVideo", "overVideo");
                break;
            default:
                view = defLayoutInit();
                break;
        }

        if (view != null) {
            cleanView();
            LogUtils.d("VDSM","updateStatusView:" + typeStatus);
            addStatusView(view);
        }
    }

    /**
     * 遥控器事件监听
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events in the tips state and in full screen are forwarded to the player;
        // everything else is left to the caller.
        if (typeStatus != TYPE_FULL_WINDOW_TIPS) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        if (isFullWindow()) {
            return mVideoView.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Checks run in order: end-of-playback state, full visibility of the player area inside the
     * scroll view, hotel mode while not full screen, then the retention dialog. The last two also
     * call restSetVideo, so a refusal can show loading and schedule a pause. retentionDialog must
     * be non-null here.
     */
    private boolean isCanPlayVideo() {
        if (typeStatus == TYPE_OVER_ERR) {
            return false;
        }
        if(!VideoDetailActivity.isViewFullyVisible(navNsv,rootView)){
            //播放区域不是完全可见的，就不播放
            return false;
        }
        if (BoxSharedParamsUtils.isJcHotel()) {
            if (!curIsFull) {
                LogUtils.d("isCanPlayVideo:false");
                restSetVideo();
                return false;
            }
        }
        if (retentionDialog.isVisible()) {
            restSetVideo();
            return false;
        }
        LogUtils.d("isCanPlayVideo:true");
        return true;
    }

    /**
     * Shows loading now and pauses 500 ms later through the player's own queue, checking again
     * because the player reference may have been cleared in the meantime.
     */
    public void restSetVideo(){
        if (mVideoView != null) {
            loading();
            mVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                }
            },500);
        }
    }

    /**
     * 是否可以跳轉到全屏
     */
    public boolean isCanGotoFullPlay() {
        boolean isPlaying = false;
        //如果播放器已经创建并且也已经播放了
        if (mVideoView != null
                && mVideoView.getCurrentPosition()> 0){
            isPlaying = true;
        }
        LogUtils.d("是否可以去全屏 isPlaying="+isPlaying);
        return isPlaying;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        LogUtils.d("VDSM","onStateChanged" + event);
        if (event == Lifecycle.Event.ON_START) {
            if (mVideoView != null && !mVideoView.isPlaying()) {
                if (isCanPlayVideo()) {
                    mVideoView.start();
                }
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (mVideoView != null) {
                isIntentOtherPage = true;
                pauseVideo();
            }
        } else if(event == Lifecycle.Event.ON_DESTROY) {
            if(mVideoView != null){
                pauseVideo();
                positionHandler.removeCallbacks(positionRunnable);
                videoViewRelease();
            }
        }
    }

    /**
     * Reports the current position as the play length before releasing, so each release closes the
     * analytics record opened at the last ready event.
     */
    private void videoViewRelease() {
        if (mVideoView != null) {
            NewTvUtils.sensorsPlayBean.setPlayLengths(mVideoView.getCurrentPosition());
            NewTvUtils.stop(NewTvUtils.sensorsPlayBean.getCpID(),NewTvUtils.sensorsPlayBean.getCpName(),NewTvUtils.sensorsPlayBean.getProgramSetID(),
                    NewTvUtils.sensorsPlayBean.getProgramSetName(),isFree,NewTvUtils.sensorsPlayBean.getPlayid(),NewTvUtils.sensorsPlayBean.getPlayLengths());
            mVideoView.release(true);
        }
    }


    public interface OnWindowChange {
        void windowChange(boolean isFullWindow);
    }

    //播放器显示回调事件，用于确定视频是否可播放
    public interface OnControllerShowCallBack {
        boolean onControllerShow();
    }

    /**
     * onError receives text in the form "code|message"; reStartVideo receives the failing URL and
     * the position in ms.
     */
    public interface OnDetailStatusCallBack {
        void nextVideo();

        void overVideo();

        void onPrepared();

        void onPause();

        void onError(String errMsg);

        void reStartVideo(String url,int pos);
    }

    public interface OnPlayStateCallBack {
        void onStartVideo();
    }
}
