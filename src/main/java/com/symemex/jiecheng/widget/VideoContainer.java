/*
 * Hosts a VideoViewTv player in a small window on a page and can move that same player into the
 * Activity's content frame for full screen and back again. On attach it finds the content frame
 * and binds its poster, progress and error child views, and window visibility changes create the
 * player at index 0 when shown and release and remove it when hidden. startPlay needs a URL from
 * setWindowUrl and focus from setVideoGetFocus before it sets the path and starts. While full
 * screen, mVideoViewTv holds the moved player, and the control methods act on it instead of
 * looking the player up by id in this container. IPlayerListener and OnPlayerListener-style
 * callbacks (IPlayerListener, OnPlayVideListener) receive start, end, pause, resume, play, release
 * and error events.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.VideoContainerHelper;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.videoplayertv.TvMediaController;
import com.symemex.videoplayertv.VideoViewTv;

/**
 * 视频播放容器
 */
public class VideoContainer extends FrameLayout {

    /**
     * Ancestor with id android.R.id.content, found by findParent, into which the player is moved
     * for full screen; width and height read from it size the full-screen player.
     */
    private ViewGroup androidParent;
    //保存要全屏播放视频的播放器在父控件的索引
    private int childIndex = 0;
    /**
     * Layout params the player had inside this container, saved by enterFullScreen and handed back
     * to addView in exitFullScreen so the player returns with its old size.
     */
    private ViewGroup.LayoutParams originLayoutParams;
    /**
     * Set only by enterFullScreen; it stays set after exitFullScreen, pointing at the same player
     * now back in this container, until release clears it.
     */
    private VideoViewTv mVideoViewTv;
    private boolean isFullScreen;
    public RelativeLayout mRlVideo;
    public PkSimpleDraweeView mBgVideo;//海报图
    private String mImageUrl;
    private String mTitle;
    public TextView mProgressTv;
    public ImageView mProgressIv;
    public TextView mTvErrorInfo;
    public TextView mTvErrorCode;
    public ConstraintLayout mClPlayError;
    /**
     * OnPlayerListener gets the player before its path is set in startPlay, OnStart and OnEnd come
     * from startPlay and release, and onPause and onResume are wired only while full screen.
     */
    public interface IPlayerListener {
        void OnStart();
        void OnEnd();
        void OnPlayerListener(VideoViewTv v);
        void onPause();
        void onResume();
    }
    public ImageView mLogoIv;
    public IPlayerListener mListener;
    private boolean mCanPlay;
    private String playType;//影片类型，为 "5" 时按直播模式播放

    private String mErrorMsg;

    private Context mContext;
    /**
     * Play URL; showErrorCode sets it to null, so startPlay does nothing after an error until a
     * new URL is set.
     */
    private String mWindowUrl;

    /**
     * startPlay refuses to play while this is false, and onVisibilityChange keeps the player
     * running while it is true.
     */
    private boolean isVideoGetFocus=false;//视频窗是否获取焦点

    public VideoContainer(Context context) {
        super(context);
        init(context);
    }

    public VideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Kept for the color lookup in onWindowVisibilityChanged and for inflating the try-see
        // view in showTrySee.
        this.mContext = context;
    }

    @Override
    protected void onAttachedToWindow () {
        super.onAttachedToWindow();
        if (null == androidParent) {
            findParent();// 找到Activity根布局
        }

        // Child views are looked up on every attach; the fields stay null until the first attach,
        // so setters called earlier only store values.
        mRlVideo = findViewById(R.id.id_rl_video);
        mBgVideo = findViewById(R.id.bg_video);
        mProgressTv = findViewById(R.id.progressText);
        mProgressIv = findViewById(R.id.player_progress);
        mClPlayError = findViewById(R.id.id_rl_video_error);
        mTvErrorInfo = findViewById(R.id.id_tv_player_error);
        mTvErrorCode = findViewById(R.id.id_tv_player_errorCode);
        // Applies a poster URL given by setImageUrl before attach, when mBgVideo was still null
        // and the image could not be set there.
        if(!StringUtils.isEmpty(mImageUrl)&&mBgVideo!=null)
            mBgVideo.setImageURI(mImageUrl);
        if(!StringUtils.isEmpty(mErrorMsg)){
            showErrorCode(mErrorMsg);
            mErrorMsg=null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        LogUtils.d("onWindowVisibilityChanged visibility:"+visibility);
        super.onWindowVisibilityChanged(visibility);

        // Searches only inside this container; in full screen the player sits in the content
        // frame, so this returns null.
        VideoViewTv videoView = findViewById(R.id.video_view);

        if (visibility == VISIBLE) {
            // In full screen the player lies in the content frame, so no second one is made here.
            if (null == videoView && !isFullScreen) {
                videoView = new VideoViewTv(ContextUtils.getContext());
                videoView.setBackgroundColor(ContextCompat.getColor(mContext , R.color.black));
                // Index 0 puts the player behind the poster, progress and error views, because a
                // FrameLayout draws later children on top.
                addView(videoView,0);
                // Every later findViewById(R.id.video_view) in this class depends on this id.
                videoView.setId(R.id.video_view);

                // Posted so the helper runs on the UI thread after the current pass, once the new
                // player has been added.
                this.post(() -> VideoContainerHelper.getInstance().calculateVideoVisible());
            }

        } else {
            if(videoView != null) {
                int state = videoView.getCurrentState();

                // 0 为空闲状态
                if (state != 0) {
                    int duration = getDuration();
                    if (duration >= 0) {
                        int currentPosition = getCurrentPosition();
                        float percent = (float)currentPosition / duration ;
                        String percents = String.format("%.1f", percent);
                    }
                }

                // When the window is hidden the player is released and removed, so the next
                // VISIBLE call builds a fresh one.
                release();
                removeView(videoView);
            }
        }
    }

    public void onVisibilityChange(boolean visibility) {
        // A true value means the page is being left; the player is released unless the video
        // window holds focus.
        if (visibility) {
            LogUtils.d("onVisibilityChange go to other page ,so release mImageUrl="+mImageUrl+" isVideoGetFocus:"+isVideoGetFocus);
            if(isVideoGetFocus){
                return;
            }
            release();
        }
    }

    public void setWindowUrl(String url) {
        mWindowUrl = url;
    }
    public void setImageUrl(String url) {
        mImageUrl = url;
        LogUtils.d("mImageUrl:"+mImageUrl);
        if(mBgVideo!=null) {
            mBgVideo.setImageURI(mImageUrl);
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        LogUtils.d("startPlay mWindowUrl:"+mWindowUrl);
        if(mWindowUrl==null){
            return;
        }
        if(!isVideoGetFocus){
            LogUtils.d("\u5c0f\u89c6\u9891\u7a97(C7)\u5931\u53bb\u7126\u70b9\uff0c\u5219\u4e0d\u64ad\u653e");
            return;
        }
        VideoViewTv videoView = findViewById(R.id.video_view);
        // In full screen the player is a child of the content frame, so it is fetched there and
        // its live mode is set from playType.
        if(isFullScreen) {
            if (androidParent!=null) {
                videoView =  androidParent.findViewById(R.id.video_view);
            }
            setMediaController(videoView);
        }
        LogUtils.d("videoView:"+videoView);
        if (videoView == null) {
            return;
        }

        if (mListener != null) {
            mListener.OnPlayerListener(videoView);
        }


        mCanPlay = true;
        LogUtils.d("startPlay mCanPlay:"+mCanPlay);
        // In the small window the player is kept unfocusable so key focus stays with the page.
        if(!isFullScreen)
            videoView.setFocusable(false);
        if (mCanPlay) {
            videoView.setVideoPath(mWindowUrl);
            videoView.getCurrentState();
            // 3 为正在播放状态
            if(videoView.getCurrentState()!=3){
                if(mListener!=null){
                    mListener.OnStart();
                }
            }
            videoView.start();
            if(onPlayVideListener!=null){
                onPlayVideListener.play(mWindowUrl);
            }

        }
    }

    /**
     * 销毁播放器
     */
    public void release() {
        // In full screen release only pauses, keeping the moved player and the full-screen state.
        if(isFullScreen&&mVideoViewTv!=null){
            mVideoViewTv.pause();
            return;
        }
        VideoViewTv videoView = findViewById(R.id.video_view);
       if(videoView!=null){
           if(mListener!=null)
                mListener.OnEnd();

           // A play report is sent only when both duration and position are positive; the position
           // is stored as the play length and then passed to NewTvUtils.stop with the bean's ids.
           if(videoView.getDuration()>0&&videoView.getCurrentPosition()>0) {
               LogUtils.d("\u9500\u6bc1\u64ad\u653e\u5668\uff0c\u672a\u6765\u64ad\u63a7\uff0c\u7528\u6237\u64cd\u4f5c\u7ed3\u675f\uff0c\u64ad\u653e\u4e0a\u62a5");
               NewTvUtils.sensorsPlayBean.setPlayLengths(videoView.getCurrentPosition());
               NewTvUtils.stop(NewTvUtils.sensorsPlayBean.getCpID(), NewTvUtils.sensorsPlayBean.getCpName(), "", "",
                       true, NewTvUtils.sensorsPlayBean.getPlayid(), NewTvUtils.sensorsPlayBean.getPlayLengths());
                if(onPlayVideListener!=null){
                    onPlayVideListener.release();
                }
               LogUtils.d("\u9500\u6bc1\u5c0f\u89c6\u9891\u7a97\u64ad\u653e\u5668\uff0c\u663e\u793a\u6d77\u62a5");
                                    //解决加载海报
               if(!StringUtils.isEmpty(mImageUrl)&&mBgVideo!=null) {
                   LogUtils.d("\u9500\u6bc1\u5c0f\u89c6\u9891\u7a97\u64ad\u653e\u5668\uff0c\u663e\u793a\u6d77\u62a5 mImageUrl="+mImageUrl);
                   mBgVideo.setImageURI(mImageUrl);
                   mBgVideo.setVisibility(VISIBLE);
                   mRlVideo.setVisibility(VISIBLE);
               }

           }
           videoView.release(true);
           videoView.releaseError(true);
           if(mProgressTv!=null)
            mProgressTv.setText("");
           mProgressIv.setVisibility(GONE);
           // With mVideoViewTv cleared, getVideoViewTv falls back to looking up the player by id.
           mVideoViewTv=null;
           isFullScreen=false;
       }
       //退到播放存在试看结束界面
       View view = findViewById(R.id.trysee_end_view);
       if(view!=null){
           removeView(view);
       }

    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setModeFullScreen(int type) {
        LogUtils.d("setModeFullScreen");
        // Full screen is allowed only while neither the progress/poster layer nor the error layer
        // is visible.
        if(mRlVideo.getVisibility()==VISIBLE||mClPlayError.getVisibility()==VISIBLE)
            return;
        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView == null) {
            return;
        }

        enterFullScreen(videoView);
        
        TvMediaController mediaCont = new TvMediaController(ContextUtils.getContext(), true);
        mediaCont.setmTitle(mTitle);

        // Width and height stay 0 when the content frame was not found.
        int width = 0;
        int height = 0;
        if (androidParent != null) {
            width = androidParent.getWidth();
            height = androidParent.getHeight();
        }
        videoView.setModeFullScreen(width, height);
        // Type 1 gets no media controller and is passed to setIsLive as is.
        if(type!=1)
            videoView.setMediaController(mediaCont);

        videoView.setVisibility(View.VISIBLE);
        videoView.setIsLive(type);
        videoView.setFocusable(true);
        videoView.requestFocus();
        if(type!=1)
            mediaCont.show();

    }

    /**
     * Despite its name, only sets live mode: playType "5" gives setIsLive(1), while null, empty or
     * any other value gives 0.
     */
    public void setMediaController(VideoViewTv videoView){
        if(videoView==null){
            return;
        }
        LogUtils.d("playType:"+playType);
        if(!StringUtils.isEmpty(playType)&&playType.equals("5")){
            videoView.setIsLive(1);
        }else{
            videoView.setIsLive(0);
        }
    }
    /**
     * 进入全屏
     */
    private void enterFullScreen(VideoViewTv videoView) {
        mVideoViewTv = videoView;
        //保存视频在父控件的索引
        childIndex = this.indexOfChild(videoView);
        originLayoutParams = videoView.getLayoutParams();
        // detachVideoContainer uses mVideoViewTv, so the assignment above must come first.
        detachVideoContainer();
        //将video从容器中移动到内容区域
        if (androidParent != null) {
            androidParent.addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        isFullScreen = true;
        // Pause and resume from the full-screen player are forwarded to mListener; exitFullScreen
        // removes the pause callback.
        mVideoViewTv.setIOnPauseListener(() -> {
        LogUtils.d("wcg, enterFullScreen setIOnPauseListener");
            if(mListener!=null) {
                mListener.onPause();
            }
        });
        mVideoViewTv.setIOnResumeListener(() -> {
            LogUtils.d("wcg, enterFullScreen setIOnPauseListener");
            if(mListener!=null) {
                mListener.onResume();
            }
        });
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        LogUtils.d("exitFullScreen");
        // Nothing to do unless enterFullScreen has run and release has not cleared the player
        // since.
        if(mVideoViewTv==null){
            return;
        }
        int width = 0;
        int height = 0;
        // Focus goes to this container's parent, and the parent's size is passed to
        // setModeTinyWindow.
        View parentView = (View)this.getParent();
        if (parentView != null) {
            parentView.requestFocus();
            width = parentView.getWidth();
            height = parentView.getHeight();
        }
        mVideoViewTv.setFocusable(false);
        this.setFocusable(false);
        // When the box model string matches, the player is released and given the path again
        // before start.
        if (BoxSharedParamsUtils.getInstance().getModel().equals("NL-5101")) {
            mVideoViewTv.release(true);
            mVideoViewTv.releaseError(true);
            mVideoViewTv.setVideoPath(mWindowUrl);
        }
        mVideoViewTv.start();

        isFullScreen = false;
        // The player is taken out of the content frame and re-added at its saved index with its
        // saved params, keeping it behind the overlay views.
        detachVideoContainer();
        addView(mVideoViewTv, childIndex, originLayoutParams);
        mVideoViewTv.setModeTinyWindow(width, height, 0, 0);
        mVideoViewTv.setIOnPauseListener(null);
    }

    /**
     * 解除原有父容器中的video
     */
    private void detachVideoContainer() {
        if (mVideoViewTv.getParent() != null) {
            ViewGroup parent = (ViewGroup) mVideoViewTv.getParent();
            parent.removeView(mVideoViewTv);
        }
    }

    /**
     * 查找到内容区域
     */
    private void findParent() {
        ViewGroup parent;
        if (this.getParent() != null) {
            parent = (ViewGroup) this.getParent();
            // The loop climbs until it meets the content frame, so this container must sit inside
            // the Activity's content view.
            while (parent.getId() != android.R.id.content) {
                parent = (ViewGroup) parent.getParent();
            }

            androidParent = parent;
        }
    }

    public void showErrorCode(String msg){
        // Clearing the URL after notifying stops startPlay; the progress layer is then hidden and
        // shown again with the poster when a poster URL exists.
        if(onPlayVideListener!=null){
            onPlayVideListener.error(msg);
        }
        LogUtils.d("showErrorCode:"+msg+"      mWindowUrl:"+mWindowUrl);
        mWindowUrl=null;
        hideProgress();
        //解决加载海报
        if(!StringUtils.isEmpty(mImageUrl)&&mBgVideo!=null) {
            LogUtils.d("onVisibilityChange go to other page or back  ,so release mImageUrl="+mImageUrl);
            mBgVideo.setImageURI(mImageUrl);
            mBgVideo.setVisibility(VISIBLE);
            mRlVideo.setVisibility(VISIBLE);
            if(mProgressTv!=null)
                mProgressTv.setText("");
            mProgressIv.setVisibility(GONE);

        }

    }

    /**
     * Hides the progress layer and resets its text to the starting value ending in 0%, ready for
     * the next showProgress.
     */
    public void hideProgress() {
      LogUtils.d("hideProgress");
        if(mRlVideo!=null) {
            mRlVideo.setVisibility(GONE);
            if (mProgressTv != null) {
                mProgressTv.setText("\u52aa\u529b\u7f13\u51b2\u4e2d...0%");
            }
        }
    }

    /**
     * Hides the error layer and resets its texts to their defaults, with error code 1.
     */
    public void hideClError() {
        LogUtils.d("hideClError");
        if(mClPlayError!=null) {
            mClPlayError.setVisibility(GONE);
            if (mTvErrorInfo != null) {
                mTvErrorInfo.setText("\u672a\u77e5\u9519\u8bef");
            }
            if (mTvErrorCode != null) {
                mTvErrorCode.setText("\u9519\u8bef\u7801:" + 1);
            }
        }
    }
    /**
     * s is the buffered percent, for example 45 gives text ending in "45%"; -1 hides the text and
     * icon while still showing the layer.
     */
    public void showProgress(int s) {

        LogUtils.d("showProgress");
        if(mRlVideo!=null) {
            mRlVideo.setVisibility(VISIBLE);

            LogUtils.d("progress:"+s);
            if (s == -1) {
                mProgressTv.setVisibility(GONE);
                mProgressIv.setVisibility(GONE);
            } else {
                mProgressTv.setVisibility(VISIBLE);
                mProgressIv.setVisibility(VISIBLE);
            }

            if (mProgressTv != null) {
                String newText="\u52aa\u529b\u7f13\u51b2\u4e2d..."+s+"%";
                mProgressTv.setText(newText);
            }
        }
    }

    /**
     * Both getters return 0 when no player is a child here, which includes full screen.
     */
    public int getDuration() {
        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView == null) {
            return 0;
        }
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView == null) {
            return 0;
        }
        return videoView.getCurrentPosition();

    }

    /**
     * Pauses the player and adds the try-see end view only once, since its id is set after adding
     * and found on later calls; focus then moves to the parent.
     */
    public void showTrySee() {
        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView == null) {
            return;
        }
        videoView.pause();
        View view = findViewById(R.id.trysee_end_view);
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.index_floor_player_order,this,false);
            this.addView(view);
            view.setId(R.id.trysee_end_view);
        }
        ((View) VideoContainer.this.getParent()).requestFocus();
    }

    public static interface OnPlayVideListener{
        void play(String url);
        void release();
        void error(String msg);
    }
    public OnPlayVideListener onPlayVideListener;
    /**
     * play and resume act the same way: the full-screen player if there is one, otherwise the
     * player in this container.
     */
    public void play() {
        if(isFullScreen&&mVideoViewTv!=null){
            mVideoViewTv.start();
            return;
        }
        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView != null) {
            videoView.start();
        }
    }
    public void resume() {
        if(isFullScreen&&mVideoViewTv!=null){
            mVideoViewTv.start();
            return;
        }
        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Seeks to 0 before start, so playback begins from the start.
     */
    public void restart(){
        if(isFullScreen&&mVideoViewTv!=null){
            mVideoViewTv.seekTo(0);
            mVideoViewTv.start();
            return;
        }

        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView != null) {
            videoView.seekTo(0);
            videoView.start();
        }
    }


    public void pause() {
        if(isFullScreen&&mVideoViewTv!=null){
            mVideoViewTv.pause();
            return;
        }
        VideoViewTv videoView = findViewById(R.id.video_view);
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Works only in full screen; seconds are turned into milliseconds and clamped to the duration,
     * for example position 50000, duration 60000 and 15 seconds give 65000, clamped to 60000.
     */
    public void forward(int seconds){
        if(isFullScreen&&mVideoViewTv!=null){
            int currentPosition = mVideoViewTv.getCurrentPosition();
            int duration = mVideoViewTv.getDuration();
            LogUtils.d("currentPosition:"+currentPosition+" duration:"+duration);
            if(currentPosition<0||duration<=0)
                return;
            int seekPosition = currentPosition + (seconds * 1000);
            seekPosition = seekPosition<=duration?seekPosition:duration;
            LogUtils.d("seekPosition:"+seekPosition);
            mVideoViewTv.seekTo(seekPosition);
        }
    }

    /**
     * Clamped at zero, for example position 8000 and 10 seconds give -2000, which becomes 0.
     */
    public void backward(int seconds){
        if(isFullScreen&&mVideoViewTv!=null){
            int currentPosition = mVideoViewTv.getCurrentPosition();
            int duration = mVideoViewTv.getDuration();
            LogUtils.d("currentPosition:"+currentPosition+" duration:"+duration);
            if(currentPosition<0||duration<=0)
                return;
            int seekPosition = currentPosition - (seconds * 1000);
            seekPosition = seekPosition>0?seekPosition:0;
            LogUtils.d("seekPosition:"+seekPosition);
            mVideoViewTv.seekTo(seekPosition);
        }
    }

    /**
     * time is passed straight to seekTo, and only in full screen.
     */
    public void seek(int time){
        if(isFullScreen&&mVideoViewTv!=null){
            mVideoViewTv.seekTo(time);
        }
    }

    public VideoViewTv getVideoViewTv() {
        // Returns the tracked full-screen player when set, otherwise the player found in this
        // container, which may be null.
        return mVideoViewTv==null?findViewById(R.id.video_view):mVideoViewTv;
    }


    public void setPlayerListener(IPlayerListener listener) {
        mListener=listener;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
    public void setVideoGetFocus(boolean isVideoGetFocus) {
        LogUtils.d("\u89c6\u9891\u7a97\u662f\u5426\u83b7\u53d6\u7126\u70b9="+isVideoGetFocus);
        this.isVideoGetFocus=isVideoGetFocus;
    }

    public void setOnPlayVideListener(OnPlayVideListener listener){
        this.onPlayVideListener=listener;
    }

}
