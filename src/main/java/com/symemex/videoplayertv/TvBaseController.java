/*
 * Shows an on-screen playback bar for a TV video player. The bar attaches itself to the bottom of
 * an anchor ViewGroup and shows the title, elapsed and total time and a progress bar scaled to
 * 0–1000, then hides after a timeout. MsgHandler drives it with four message codes: FADE_OUT hides
 * the bar, SHOW_PROGRESS refreshes it about once a second while it is visible and playing,
 * SHOW_CONTROL attaches it without refreshing, and SEEKTO applies a pending seek offset. ffwd
 * pauses playback, adds 50-second steps to the static seekTime and previews the target, and
 * seekToTime posts SEEKTO 300 ms later to perform the real seek. setAnchorView must be called
 * before show, and setMediaPlayer before the controls can act.
 */
package com.symemex.videoplayertv;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.mediaplayertv.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class TvBaseController extends FrameLayout {
    private static final String TAG = "TvBaseController";
    /**
     * Pending seek offset in milliseconds. ffwd adds to it, and SEEKTO applies it and resets it to
     * 0. It is static, so every instance shares it, and while it is nonzero the SHOW_PROGRESS
     * refresh stops so the preview stays on screen.
     */
    private static long seekTime = 0;
    protected static final String LOG_TAG = TvBaseController.class.getName();
    /**
     * Auto-hide delay in milliseconds used by the show() overloads and by the touch, key and click
     * handlers.
     */
    private static final int DEFTIMEOUT = 5000;
    /**
     * Message codes handled by MsgHandler; FADE_OUT and SHOW_CONTROL are protected, so subclasses
     * can post or remove them.
     */
    protected static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int SEEKTO = 10;
    private static final int ffwdTime = 50;
    protected static final int SHOW_CONTROL = 3;
    /**
     * Container this bar is added to and removed from; while it is null, show, showOnly and hide
     * do nothing.
     */
    protected ViewGroup mAnchorVGroup;
    /**
     * Its max is set to 1000, so its value is the playback position in thousandths of the
     * duration.
     */
    private ProgressBar mProgress;
    private TextView mEndTime, mCurTime, mTitle, jujitvTip;
    private ImageButton mBtnPause, centerPause;// 暂停和播放按钮, 中间暂停图标

    //播放器控制接口的引用
    private MediaPlayerControl mPlayerCtrl;
    /**
     * True while the user drags the seek bar; setProgress then returns 0 without touching the
     * views so it does not fight the thumb.
     */
    private boolean mIsDragging;
    /**
     * True from the moment the bar is added to the anchor until hide; it keeps show and showOnly
     * from adding the bar twice.
     */
    protected boolean mIsShowing;

    private boolean mUseFastForward;
    private boolean mFromXml;
    private boolean mIsListenersSet;
    private View.OnClickListener mPrevListener;
    private View.OnClickListener mNextListener;
    /**
     * mFormatter writes into mStrBuilder, so the two must stay paired; stringForTime clears the
     * builder before each format, and initCtrlView creates both.
     */
    StringBuilder mStrBuilder;
    Formatter mFormatter;
    private OnHideShowCallBack onHideShowCallBack;
    /**
     * Created with the instance; removeHandlerCallback clears its queue and sets it to null.
     */
    protected Handler mHandler = new MsgHandler(this);

    protected Context mContext;
    /**
     * Set by createCtrlView; updatePausePlay returns early while it is null.
     */
    protected View mRootView = null;

    /**
     * 处理控制面板的隐藏、显示、进度刷新和跳转消息
     */
    private static class MsgHandler extends Handler {
        /**
         * Held weakly so delayed messages still in the queue do not keep the controller alive.
         */
        private final WeakReference<TvBaseController> mView;

        MsgHandler(TvBaseController view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            TvBaseController view = mView.get();
            // Messages are dropped once the controller is collected or while no player is
            // attached.
            if (view == null || view.mPlayerCtrl == null) {
                return;
            }
            switch (msg.what) {
                case FADE_OUT:
                    LogUtils.d(TAG, "FADE_OUT()");
                    view.hide();
                    view.mPlayerCtrl.isPlaying();
                    break;
                case SHOW_PROGRESS:
                    LogUtils.d(TAG, "SHOW_PROGRESS()");
                    // While a seek offset is pending, the bar shows the previewed position, and
                    // refreshing from the player would overwrite it; the loop stops here until
                    // show or onStopTrackingTouch posts SHOW_PROGRESS again.
                    if (seekTime != 0) {
                        return;
                    }

                    boolean isPlay1 = view.mPlayerCtrl.isPlaying();
                    if (!isPlay1) {
                        return;
                    }

                    // The next tick is aligned to the next whole second of playback. For example,
                    // pos 12345 gives a delay of 1000 - 345 = 655 ms, so the next tick lands at
                    // 13000. The loop continues only while the bar is visible, not being dragged,
                    // and playing.
                    int pos = view.setProgress();
                    if (!view.mIsDragging && view.mIsShowing
                            && view.mPlayerCtrl.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - pos % 1000);
                    }
                    break;
                case SHOW_CONTROL:
                    LogUtils.d(TAG, "SHOW_CONTROL()");
                    view.showOnly();
                    break;
                case SEEKTO:
                    LogUtils.d(TAG, "SEEKTO");
                    // The target is clamped to the range 0..duration. For example, position 30000
                    // with seekTime -50000 gives -20000, which becomes 0; position 590000 with
                    // +50000 and duration 600000 gives 640000, which becomes 600000.
                    long pos1 = view.mPlayerCtrl.getCurrentPosition();
                    long duration = view.mPlayerCtrl.getDuration();
                    pos1 = pos1 + seekTime;
                    if (pos1 <= 0) {
                        pos1 = 0;
                    } else {
                        if (pos1 >= duration) {
                            pos1 = duration;
                        }
                    }
                    view.mPlayerCtrl.seekTo((int) pos1);
                    // Clearing the offset lets SHOW_PROGRESS refresh from the player again.
                    seekTime = 0;
                    // show(true) skips updatePausePlay, so the icon ffwd set stays. The callback
                    // decides whether to re-show; without a callback, the bar is re-shown only if
                    // it is already visible.
                    if (view.onHideShowCallBack != null) {
                        if (view.onHideShowCallBack.onShow()) {
                            view.show(true);
                        }
                    } else {
                        if (view.isShowing()) {
                            view.show(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public TvBaseController(Context context) {
        // Fast-forward defaults to on.
        this(context, true);
    }

    public TvBaseController(Context context, boolean useFastForward) {
        super(context);
        mContext = context;
        mUseFastForward = useFastForward;
    }

    public TvBaseController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from XML with no root inflated yet, so onFinishInflate binds nothing until
        // createCtrlView runs.
        mRootView = null;
        mContext = context;
        mUseFastForward = true;
        mFromXml = true;
    }

    /**
     * Drops every pending message and nulls the handler.
     */
    public void removeHandlerCallback() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onFinishInflate() {
        // Binds the child views only if a root has already been inflated.
        if (mRootView != null)
            initCtrlView(mRootView);
    }

    /**
     * Attaches the player and syncs the play/pause icon; the icon update is skipped if the layout
     * has not been inflated yet.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayerCtrl = player;
        updatePausePlay();
    }

    /**
     * 将控制面板设置给视频播放面板
     *
     * @param view
     */
    public void setAnchorView(ViewGroup view) {
        // Replaces any earlier children with a fresh inflate that fills this frame; the anchor is
        // not touched until show adds the bar.
        mAnchorVGroup = view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        removeAllViews();
        View v = createCtrlView();
        addView(v, frameParams);
    }


    /**
     * 初始化控制界面
     *
     * @return 控制后视图
     */
    protected View createCtrlView() {
        LayoutInflater inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so its layout params come from addView in setAnchorView.
        mRootView = inflate.inflate(R.layout.media_controller_tv, null);
        initCtrlView(mRootView);
        return mRootView;
    }

    private void initCtrlView(View v) {
        RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.play_contro_rl);
        // For the two variants BoxSharedParamsUtils reports, the start and end padding widen to
        // the qb_px_40 dimension while the vertical padding stays.
        if (BoxSharedParamsUtils.isJcCloud() || BoxSharedParamsUtils.isJcHotel()) {
            int randing = (int) getResources().getDimension(R.dimen.qb_px_40);
            relativeLayout.setPaddingRelative(randing,
                    relativeLayout.getPaddingTop(),
                    randing,
                    relativeLayout.getPaddingBottom());
        }

        mBtnPause = (ImageButton) v.findViewById(R.id.pause);
        centerPause = (ImageButton) v.findViewById(R.id.centerPause);
        mProgress = (ProgressBar) v.findViewById(R.id.mediacontroller_progress);
        if (mProgress != null) {
            // 定制化：下面进度条
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
            }
            mProgress.setMax(1000);
        }

        mEndTime = (TextView) v.findViewById(R.id.time);
        mCurTime = (TextView) v.findViewById(R.id.time_current);
        mStrBuilder = new StringBuilder();
        // Times are formatted with the default locale.
        mFormatter = new Formatter(mStrBuilder, Locale.getDefault());
        mTitle = (TextView) v.findViewById(R.id.play_title);
        jujitvTip = (TextView) v.findViewById(R.id.jujitv);
        id_tip_img1 = (ImageView) v.findViewById(R.id.id_tip_img1);
        id_tip_img2 = (ImageView) v.findViewById(R.id.id_tip_img2);
    }

    /**
     * Kept so show can reapply the title each time, including a title set before the TextView
     * existed.
     */
    String mTitleName;

    public void setmTitle(String mTitle) {
        LogUtils.d("TvBaseController", "setmTitle  mTitle:" + mTitle);
        this.mTitleName = mTitle;
        if (this.mTitle != null) {
            this.mTitle.setText(mTitle);
        }
    }

    private boolean isShowDownTip = false;

    /**
     * Stores the flag for later show calls and applies it now to the tip text and the first tip
     * image.
     */
    public void isShowJujiTv(boolean isShow) {
        LogUtils.d("TvBaseController", "isShowJujiTv:" + isShow + "  jujitvTip:" + jujitvTip);
        isShowDownTip = isShow;

        if (jujitvTip != null) {
            jujitvTip.setVisibility(isShow ? VISIBLE : GONE);
        }
        if (id_tip_img1 != null) {
            id_tip_img1.setVisibility(isShow ? VISIBLE : GONE);
        }

    }

    /**
     * The first show that finds id_tip_img1 displays the tips; every later show hides both images.
     */
    private boolean isFirstShowTip = true;
    private ImageView id_tip_img1, id_tip_img2;

    /**
     * 直接显示, 使用默认超时
     */
    public void show() {
        show(DEFTIMEOUT, false);
    }

    public void show(boolean isPlay) {
        show(DEFTIMEOUT, isPlay);
    }

    /**
     * 如果没有必要, disable按钮
     */
    private void disableUnsupportedButtons() {
        LogUtils.d(TAG, "disableUnsupportedButtons");
        // Without a player there is nothing to ask, so the button states stay as they are.
        if (mPlayerCtrl == null) {
            return;
        }
        try {
            if (mBtnPause != null && !mPlayerCtrl.canPause()) {
                mBtnPause.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't
            // disable the buttons.
        }
    }

    public void show(int timeout) {
        show(timeout, false);
    }

    /**
     * 显示时从timeout毫秒之后隐藏
     *
     * @param timeout 超时停留时间
     */
    public void show(int timeout, boolean ifPlay) {
        LogUtils.d(TAG, "show  timeout:   noUpDate:" + ifPlay);
        LogUtils.d(TAG, "show mIsShowing:" + mIsShowing);

        // The bar attaches only once. Progress and button state are filled in before it is added
        // so its first frame is current.
        if (!mIsShowing && mAnchorVGroup != null) {
            setProgress();
            disableUnsupportedButtons();

            // Full width, wrapped height, pinned to the bottom of the anchor.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            mAnchorVGroup.addView(this, layoutParams);
            LogUtils.d(TAG, "mIsShowing = true");
            mIsShowing = true;
        }

        if (mAnchorVGroup != null) {
            // ifPlay true leaves the pause button icon as the caller set it.
            if (!ifPlay)
                updatePausePlay();
            setmTitle(mTitleName);
            if (jujitvTip != null) {
                jujitvTip.setVisibility(isShowDownTip ? VISIBLE : GONE);
            }
            if (id_tip_img1 != null) {
                if (isFirstShowTip) {
                    isFirstShowTip = false;
                    id_tip_img1.setVisibility(isShowDownTip ? VISIBLE : GONE);
                    id_tip_img2.setVisibility(VISIBLE);
                } else {
                    id_tip_img1.setVisibility(GONE);
                    id_tip_img2.setVisibility(GONE);
                }
            }

            // cause the progress bar to be updated even if mIsShowing was
            // already true.  This happens, for example, if we're paused with the
            // progress bar showing the user hits play.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);

            // A timeout of 0 keeps the bar up with no auto-hide. Otherwise any older FADE_OUT is
            // removed so the timer restarts, and repeated presses keep the bar up until 5 s after
            // the last one.
            if (timeout != 0) {
                mHandler.removeMessages(FADE_OUT);
                Message msg = mHandler.obtainMessage(FADE_OUT);
                mHandler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    /**
     * 显示控制面板，但不初始化任何数据
     */
    public void showOnly() {
        LogUtils.d(TAG, "showOnly");
        // Unlike show, this only attaches the bar and sets the progress once; it does not update
        // the icon, title or tips, start the refresh loop or start a fade timer.
        if (!mIsShowing && mAnchorVGroup != null) {
            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            mAnchorVGroup.addView(this, tlp);
            setProgress();
            mIsShowing = true;
        }

    }

    public boolean isShowing() {
        LogUtils.d(TAG, "isShowing");
        return mIsShowing;
    }

    /**
     * Does nothing without an anchor.
     */
    public void hide() {
        LogUtils.d(TAG, "hide");
        if (mAnchorVGroup == null) {
            return;
        }

        // An IllegalArgumentException from removal is swallowed, so mIsShowing still resets and
        // onHide still runs, even if the bar was already hidden.
        try {
            mAnchorVGroup.removeView(this);
            if (mHandler != null) {
                mHandler.removeMessages(SHOW_PROGRESS);
            }
        } catch (IllegalArgumentException ex) {
        }
        mIsShowing = false;
        if (onHideShowCallBack != null) {
            onHideShowCallBack.onHide();
        }
    }

    public void setOnHideShowCallBack(OnHideShowCallBack onHideShowCallBack) {
        this.onHideShowCallBack = onHideShowCallBack;
    }

    public interface OnHideShowCallBack {
        //  是否可以展示控制布局
        boolean onShow();

        // 控制布局隐藏
        void onHide();

        // 暂停展示的回调
        void centerPause();
    }

    /**
     * 时间格式化工具，格式  00  00  00
     *
     * @param timeMs
     * @return
     */
    private String stringForTime(long timeMs) {
        // Example: 3725000 ms is 3725 s, which formats as 01:02:05. Hours do not wrap, so 100
        // hours or more prints three digits.
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        mStrBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Returns the current position in milliseconds, or 0 when there is no player or a drag is in
     * progress.
     */
    private int setProgress() {
        LogUtils.d(TAG, "setProgress()");
        if (mPlayerCtrl == null || mIsDragging) {
            return 0;
        }

        // 获取视频当前位置的时间长度
        int position = mPlayerCtrl.getCurrentPosition();
        int duration = mPlayerCtrl.getDuration();
        if (mProgress != null) {
            // An unknown or zero duration leaves the bar as it is, but the time labels are still
            // written.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                if (mProgress.getProgress() != pos) {
                    mProgress.setProgress((int) pos);
                }
            }
        }

        if (mEndTime != null)
            mEndTime.setText(stringForTime(duration));
        if (mCurTime != null)
            mCurTime.setText(stringForTime(position));

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d(TAG, "onTouchEvent()");
        // Any touch re-shows the bar and is consumed.
        show(DEFTIMEOUT);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        LogUtils.d(TAG, "onTrackballEvent()");
        show(DEFTIMEOUT);
        // Returns false so the trackball event keeps propagating after the bar is re-shown.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.d(TAG, "dispatchKeyEvent()" + "  getKeyCode:" + event.getKeyCode() + "    getAction:" + event.getAction());
        // Without a player, every key is consumed and nothing happens.
        if (mPlayerCtrl == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press; repeats and ACTION_UP fall into the same
        // cases, are consumed and do nothing.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (uniqueDown) {
                    doPauseResume();
                    show(DEFTIMEOUT);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (uniqueDown && !mPlayerCtrl.isPlaying()) {
                    mPlayerCtrl.start();
                    updatePausePlay();
                    show(DEFTIMEOUT);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (uniqueDown && mPlayerCtrl.isPlaying()) {
                    mPlayerCtrl.pause();
                    updatePausePlay();
                    show(DEFTIMEOUT);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // Volume keys pass through without re-showing the bar.
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Back and Menu hide the bar and are consumed, so they do not propagate further.
                if (uniqueDown) {
                    hide();
                }
                return true;
            default:
                break;
        }
        // Every other key re-shows the bar and is then dispatched normally.
        show(DEFTIMEOUT);
        return super.dispatchKeyEvent(event);
    }

    // 暂停事件处理器
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            show(DEFTIMEOUT);
        }
    };

    // 快退事件处理器
    private View.OnClickListener mRewListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPlayerCtrl == null) {
                return;
            }
            // Rewinds 5000 ms from the current position, then redraws the bar from the player.
            int pos = mPlayerCtrl.getCurrentPosition() - 5000;
            mPlayerCtrl.seekTo(pos);
            setProgress();
            show(DEFTIMEOUT);
        }
    };

    // 快进事件处理器
    private View.OnClickListener mFfwdListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPlayerCtrl == null) {
                return;
            }
            // Skips 10000 ms ahead, then redraws the bar from the player.
            int pos = mPlayerCtrl.getCurrentPosition() + 10000;
            mPlayerCtrl.seekTo(pos);
            setProgress();
            show(DEFTIMEOUT);
        }
    };

    /**
     * 更新暂停--播放 状态
     */
    public void updatePausePlay() {
        LogUtils.d(TAG, "updatePausePlay()");
        // Returns until the layout is inflated, the button is bound and a player is set.
        if (mRootView == null || mBtnPause == null || mPlayerCtrl == null)
            return;
        // The center icon is hidden at once; the player state is read 100 ms later on the UI
        // thread, so the icons match the state at that time rather than at the call.
        centerPause.setVisibility(GONE);
        centerPause.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isPlay = mPlayerCtrl.isPlaying();
                LogUtils.d(TAG, "updatePausePlay isPlay:" + isPlay);
                if (isPlay) {
                    mBtnPause.setBackgroundResource(R.drawable.ic_media_pause);
                    centerPause.setVisibility(GONE);
                } else {
                    mBtnPause.setBackgroundResource(R.mipmap.ic_media_play);
                    centerPause.setVisibility(VISIBLE);
                    if (onHideShowCallBack != null) {
                        onHideShowCallBack.centerPause();
                    }
                }
            }
        }, 100);
    }

    /**
     * Toggles playback from the current state and sets both icons immediately, unlike the delayed
     * updatePausePlay.
     */
    private void doPauseResume() {
        LogUtils.d(TAG, "doPauseResume()");
        if (mPlayerCtrl == null) {
            return;
        }

        boolean isPlay = mPlayerCtrl.isPlaying();
        LogUtils.d(TAG, "doPauseResume() isPlay:" + isPlay);
        if (isPlay) {
            mPlayerCtrl.pause();
            mBtnPause.setBackgroundResource(R.mipmap.ic_media_play);
            centerPause.setVisibility(VISIBLE);
            if (onHideShowCallBack != null) {
                onHideShowCallBack.centerPause();
            }
        } else {
            mPlayerCtrl.start();
            mBtnPause.setBackgroundResource(R.drawable.ic_media_pause);
            centerPause.setVisibility(GONE);
        }
    }

    /**
     * Resumes playback and shows the pause icon; the center icon is left as it is.
     */
    public void seekStart() {
        LogUtils.d(TAG, "seekStart()");
        if (mPlayerCtrl == null) {
            return;
        }
        mPlayerCtrl.start();
        mBtnPause.setBackgroundResource(R.drawable.ic_media_pause);
    }

    /*
     * 进度条滚动
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the bar up during the drag, and SHOW_PROGRESS is cancelled
            // so ticks do not move the thumb.
            show(3600000);
            mIsDragging = true;
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (mPlayerCtrl == null) {
                return;
            }

            // Changes made by setProgress are not from the user and are ignored, so refreshing the
            // bar never triggers a seek.
            if (!fromuser) {
                return;
            }

            // Example: progress 250 with duration 600000 seeks to 150000 ms. A seek happens on
            // every thumb move, not only on release.
            long newposition = ((long) mPlayerCtrl.getDuration() * progress) / 1000L;
            mPlayerCtrl.seekTo((int) newposition);
            if (mCurTime != null)
                mCurTime.setText(stringForTime((int) newposition));
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Clearing the flag first lets setProgress and the SHOW_PROGRESS loop work again.
            mIsDragging = false;
            setProgress();
            updatePausePlay();
            show(DEFTIMEOUT);
            // 停止拖动之后继续更新进度
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * 重写setEnabled 方法
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Enabling still leaves the pause button disabled if the player reports it cannot pause.
        LogUtils.d(TAG, "setEnabled():" + enabled);
        if (mBtnPause != null) {
            mBtnPause.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class name to accessibility services.
        event.setClassName(TvBaseController.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TvBaseController.class.getName());
    }

    /**
     * Pauses playback, then attaches the bar with no fade timer through SHOW_CONTROL, which also
     * cancels the progress refresh. Each call moves the static seekTime by 50000 ms and previews
     * the target; the seek itself happens later, through seekToTime.
     */
    public void ffwd(boolean isff) {
        LogUtils.d(TAG, "ffwd():" + isff);
        if (mPlayerCtrl == null) {
            return;
        }
        mPlayerCtrl.pause();

        showPlayConrol();
        // 获取视频当前位置的时间长度
        long position = mPlayerCtrl.getCurrentPosition();
        long duration = mPlayerCtrl.getDuration();
        if (isff) {
            mBtnPause.setBackgroundResource(R.mipmap.icon_forward);
            centerPause.setVisibility(GONE);
            seekTime = seekTime + 50000;
            // Within the last second of the video, the preview pins to the end. Example: duration
            // 600000, position 560000 and seekTime 50000 give 610000, which is at least 599000, so
            // the preview shows the duration and 1000.
            if (position + seekTime >= duration - 1000) {
                if (mCurTime != null)
                    mCurTime.setText(stringForTime(duration));
                if (mProgress != null)
                    mProgress.setProgress(1000);
            } else {
                if (position + seekTime >= 0) {
                    mCurTime.setText(stringForTime((int) (position + seekTime)));
                    // Example: 100000 + 50000 over a duration of 600000 gives a progress of 250.
                    mProgress.setProgress((int) (1000 * (position + seekTime) / duration));
                }
            }
        } else {
            Log.i(TAG, "back seek to");
            mBtnPause.setBackgroundResource(R.mipmap.icon_backward);
            centerPause.setVisibility(GONE);
            seekTime = seekTime - 50000;
            // At or before the start, the preview pins to zero time and zero progress.
            if (position + seekTime <= 0) {
                if (mCurTime != null)
                    mCurTime.setText("00:00:00");
                if (mProgress != null)
                    mProgress.setProgress(0);
            } else {
                if (position + seekTime < duration) {
                    Log.i(TAG, "back seek to 33333");
                    mCurTime.setText(stringForTime((int) (position + seekTime)));
                    mProgress.setProgress((int) (1000 * (position + seekTime) / duration));
                }
            }
        }
    }

    /**
     * Debounces seeks. Each call removes any pending SEEKTO and posts a new one 300 ms later, so a
     * burst of calls produces one seek 300 ms after the last.
     */
    public void seekToTime() {
        LogUtils.d(TAG, "seekToTime");
        if (mPlayerCtrl == null) {
            return;
        }
        mPlayerCtrl.pause();
        mHandler.removeMessages(SEEKTO);
        mHandler.sendEmptyMessageDelayed(SEEKTO, 300);
    }

    /**
     * Removing FADE_OUT means the bar stays up until a later show with a timeout, or hide;
     * SHOW_PROGRESS is removed so a refresh cannot overwrite a seek preview.
     */
    public void showPlayConrol() {
        LogUtils.d(TAG, "showPlayConrol()");
        if (mHandler != null) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.removeMessages(SHOW_CONTROL);
            mHandler.sendEmptyMessage(SHOW_CONTROL);
        }
    }
}
