/*
 * Runs a TV-style detail and playback page for one piece of content. The page fetches the content
 * by id, fills in the title, score, cast and introduction, and loads the last watched episode and
 * position from the play record. It then asks for stream URLs and plays either in a small window
 * or in a full window. A status manager owns the player; an episode selector on the page and an
 * episode panel in full screen share one selection callback, so picking in either keeps both in
 * step. Two handlers send playback reports: a 10-second heartbeat while playing, and a 1-second
 * poll after a pause that restarts the heartbeat once playback resumes. D-pad and back keys are
 * routed to show the controller, open the episode panel, or raise the retention dialog in full
 * screen.
 */
package com.symemex.jiecheng.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.BrowseFrameLayout;

import com.google.gson.Gson;
import com.zendarel.bean.CollectBean;
import com.zendarel.bean.ContentListBean;
import com.zendarel.bean.PlayHistoryBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.ContentHttpUtils;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.login.LoginActivity;
import com.symemex.jiecheng.monitor.HomeMonitor;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.utils.DataValueUtils;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.NewRecordCollManager;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.jiecheng.video.amber.DetailAmberManager;
import com.symemex.jiecheng.video.bean.ErrInfoBean;
import com.symemex.jiecheng.video.face.DetailInterface;
import com.symemex.jiecheng.video.face.NavigationInterface;
import com.symemex.jiecheng.video.face.PlayTheNextVideoInterface;
import com.symemex.jiecheng.video.face.SelectionsInterface;
import com.symemex.jiecheng.video.fragment.RecommendFragment;
import com.symemex.jiecheng.video.popup.BlackFullDialog;
import com.symemex.jiecheng.video.popup.InfoPopupWindow;
import com.symemex.jiecheng.video.popup.LoadFullDialog;
import com.symemex.jiecheng.video.popup.OnDemandEpisodesView;
import com.symemex.jiecheng.video.popup.RetentionDialog;
import com.symemex.jiecheng.video.utils.ContentDetailUtils;
import com.symemex.jiecheng.video.utils.PlayRecordManager;
import com.symemex.jiecheng.video.utils.SelectedProgramsManager;
import com.symemex.jiecheng.video.utils.VideoActivityStackManager;
import com.symemex.jiecheng.video.utils.VideoDetailStatusManager;
import com.symemex.jiecheng.video.utils.ViewUtils;
import com.symemex.jiecheng.widget.MarqueeTextView;
import com.symemex.jiecheng.widget.MgRecyclerView;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 视频播放和详情页
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener, FrameLayout.OnFocusChangeListener, NavigationInterface {

    /**
     * Popup that shows the larger image, title, type, cast and full introduction; it is filled in
     * updateView and shown from the "more" button.
     */
    InfoPopupWindow infoPopupWindow;
    /**
     * Set only by errBtnBack, which has already saved the record and sent the "end" report before
     * finishing. onStop and the home callback check it so those reports are not sent a second
     * time.
     */
    private boolean isErrFinish;

    /**
     * Throttles repeated D-pad presses, then handles keys only while the status manager exists and
     * otherwise leaves them to the default dispatch. In full screen the first left, right, center
     * or enter press only reveals a hidden controller and is consumed. Back hides a visible
     * controller first. Down swaps the controller for the episode panel. The retention dialog and
     * episode panel block these shortcuts while they are open.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 解决连续点击方向键视频跳动问题
        LogUtils.e("VDA dispatchKeyEvent  event.getAction():" + event.getAction() + "   event.getKeyCode():" + event.getKeyCode());
        // Only key-down events are throttled; key-up events always pass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isDirectionKey(event.getKeyCode())) {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 1000 ms followed by one at 1050 ms is consumed because 50 <
                // 100; a press at 1100 ms passes (100 is not < 100) and becomes the new reference
                // time.
                if (currentTime - lastDirectionKeyTime < DIRECTION_KEY_INTERVAL) {
                    // 消费事件，防止默认处理
                    return true;
                }
                lastDirectionKeyTime = currentTime;
            }
        }
        LogUtils.e("VDA dispatchKeyEvent  go:");
        if (null != videoDetailStatusManager) {
            // Back while full screen with the controller showing only hides the controller.
            // Otherwise the event goes on to the default dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (!retentionDialog.isVisible() && videoDetailStatusManager.isFullWindow()) {
                    if (videoDetailStatusManager.isShowMediaController()) {
                        videoDetailStatusManager.hideMediaController();
                        return true;
                    }
                }
                super.dispatchKeyEvent(event);
            }
            // Left, right and center are grouped here so the first press reveals the progress
            // controller rather than seeking or toggling playback.
            if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                if (!retentionDialog.isVisible()) {
                    // 全屏时展示进度条
                    LogUtils.e("VDA dispatchKeyEvent 2:" + videoDetailStatusManager.isFullWindow());
                    if (videoDetailStatusManager.isFullWindow()) {
                        if (!videoDetailStatusManager.isShowMediaController()) {
                            videoDetailStatusManager.showMediaController();
                            LogUtils.e("VDA dispatchKeyEvent 3:");
                            return true;
                        }
                    }
                }
            }
            // Enter is handled like center, but it is also skipped while the episode panel is
            // open, so enter can select an episode there.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (!(retentionDialog.isVisible() || onDemandEpisodesView.isShowing())) {
                    // 全屏时展示进度条
                    LogUtils.e("VDA dispatchKeyEvent 2:" + videoDetailStatusManager.isFullWindow());
                    if (videoDetailStatusManager.isFullWindow()) {
                        if (!videoDetailStatusManager.isShowMediaController()) {
                            videoDetailStatusManager.showMediaController();
                            LogUtils.e("VDA dispatchKeyEvent 4:");
                            return true;
                        }
                    }
                }
            }
            // Down in full screen opens the episode panel over the full-screen container. The
            // controller is hidden first so the two do not overlap.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                LogUtils.d("showEpisodes()");
                if (videoDetailStatusManager.isFullWindow()) {
                    if (!retentionDialog.isVisible()) {
                        videoDetailStatusManager.hideMediaController();
                        onDemandEpisodesView.showEpisodes(flFullVideo);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Episode and speed panel shown over the full-screen player. Its current speed is reapplied to
     * the player in onPrepared.
     */
    OnDemandEpisodesView onDemandEpisodesView;

    // 选集布局
    SelectedProgramsManager selectedProgramsManager;
    // 底部使用跑马灯需要 决定是否获取焦点
    MarqueeTextView tvTitle;
    LinearLayout llVip, llOrder;
    ImageView ivOrder;
    TextView fsTv, fsTv2;
    FrameLayout flVideo;
    NestedScrollView navNsv;
    BrowseFrameLayout navBfl;
    FrameLayout flRecommend, flStatus;
    /**
     * Created eagerly so that updateView can attach its focus listener and arguments before the
     * fragment is added to the recommend container.
     */
    RecommendFragment recommendFragment = new RecommendFragment();
    PkSimpleDraweeView flImg;
    /**
     * Kept in step with the server by the isCollect query in updateView and by switchCollect. It
     * decides whether the next click adds or removes the favourite.
     */
    private boolean isCollect = false;
    /**
     * True when the current content counts as ordered. playVideo sets it when a paid URL is
     * returned, judgeOrder callbacks set it from the server, and clickOrder uses it to skip
     * opening the order page.
     */
    private boolean isOrder = false;
    TextView tvIntroduction;

    /**
     * Taken from the "isFull" extra. It decides whether playback jumps straight to the full window
     * and whether errors go to the load dialog or the small player.
     */
    private boolean isStarFullVideo = false;
    FrameLayout flFullVideo;
    TextView tvIntroductionMore;
    ImageView ivIntroductionMore;
    LinearLayout llIntroductionMore;
    FrameLayout flIntroduction;
    RetentionDialog retentionDialog;
    LinearLayout llFullScreen;
    MgRecyclerView rvSeriesNum;
    MgRecyclerView rvSeriesPage;
    /**
     * Holds the message text of a ModuleSourceType, not the enum. getIntentData overwrites it with
     * the "moduleSourceType" extra, which the start methods always set.
     */
    private String sourceType = ModuleSourceType.HOME_PAGE.getMessage();
    String contentId, contentType;
    LinearLayout llDramaSeries, llCollect, llFs;
    PlayRecordManager playRecordManager;
    ImageView ivCollect, ivFull;
    ContentListBean.ResultEntity mContentData;
    VideoDetailStatusManager videoDetailStatusManager;
    BlackFullDialog blackFullDialog;
    LoadFullDialog loadFullDialog;
    View iconVip, iconBroadcast;
    /**
     * Main-looper handler for the 10-second heartbeat. headRunnable reposts itself after every
     * run, so the loop only stops through removeCallbacks.
     */
    private final Handler headHandler = new Handler();
    private final Runnable headRunnable = new Runnable() {
        @Override
        public void run() {
            // The heartbeat is sent only while playing, but the runnable reschedules either way,
            // so a paused video keeps the loop alive without reporting.
            if (playRecordManager != null && videoDetailStatusManager != null && videoDetailStatusManager.isPlaying()) {
                playRecordManager.extReport("ing", "");
            }
            headHandler.postDelayed(headRunnable, 10000);
        }
    };

    /**
     * Restarts the heartbeat cycle. Removing any pending run first keeps two loops from running at
     * once when playback starts again.
     */
    private void extReportStart() {
        headHandler.removeCallbacks(headRunnable);
        playRecordManager.extReport("start", "");
        headHandler.postDelayed(headRunnable, 10000);
    }

    /**
     * Poll started after a "pause" report. It checks every second and, once the player is playing
     * again, sends "start" and restarts the heartbeat.
     */
    private final Handler pauseHandler = new Handler();
    private final Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            if (playRecordManager != null && videoDetailStatusManager != null) {
                if (videoDetailStatusManager.isPlaying()) {
                    pauseHandler.removeCallbacks(pauseRunnable);
                    extReportStart();
                } else {
                    // Still paused: check again in one second. If the activity's managers are
                    // null, the poll stops without reposting.
                    pauseHandler.postDelayed(pauseRunnable, 1000);
                }
            }
        }
    };
    /**
     * Catalog ids from the loaded content; getRandomCatalogId only logs them.
     */
    private String catalogIds = "";
    private View vLoadBg;

    /**
     * 打开详情，包含未登录时打开的界面
     */
    public static void start(Context context, String contentId, String contentType, ModuleSourceType sourceType, boolean isFull) {
        // Users who are not logged in go to the login page with the same arguments, so it can open
        // this page afterwards.
        if (!BoxSharedParameters.getInstance().isLogin()) {
            LoginActivity.start(context, contentId, contentType, sourceType, isFull);
            return;
        }
        // The detail is fetched before the activity opens, so content with no result never opens
        // the page and only shows the toast.
        HomeHttpUtils.getcontentlistDetail(contentId, new AijiaCallback.ContentListCallback() {
            @Override
            public void onResponse(ContentListBean bean) {
                // A null or empty result list shows the "审核未通过" toast
                // instead of opening the page.
                if (bean != null && bean.getResult() != null && !bean.getResult().isEmpty()) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("contentType", contentType);
                    // The source type travels as its message text, which getIntentData reads back
                    // into sourceType.
                    intent.putExtra("moduleSourceType", sourceType.getMessage());
                    intent.putExtra("isFull", isFull);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showLongToast("审核未通过");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast("网络异常");
            }
        });
    }

    /**
     * Variant used after login: it takes the source type already as text and does nothing if the
     * user is still not logged in.
     */
    public static void loginStart(Context context, String contentId, String contentType, String sourceType, boolean isFull) {
        if (!BoxSharedParameters.getInstance().isLogin()) {
            return;
        }
        HomeHttpUtils.getcontentlistDetail(contentId, new AijiaCallback.ContentListCallback() {
            @Override
            public void onResponse(ContentListBean bean) {
                if (bean != null && bean.getResult() != null && !bean.getResult().isEmpty()) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("contentType", contentType);
                    intent.putExtra("moduleSourceType", sourceType);
                    intent.putExtra("isFull", isFull);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showLongToast("审核未通过");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showLongToast("网络异常");
            }
        });
    }

    /**
     * 打开详情，包含未登录时打开的界面
     */
    public static void start(Context context, String contentId, String contentType, ModuleSourceType sourceType) {
        start(context, contentId, contentType, sourceType, false);
    }

    /**
     * 打开详情，包含未登录时打开的界面
     */
    public static void start(Context context, String contentId, String contentType) {
        start(context, contentId, contentType, ModuleSourceType.HOME_PAGE, false);
    }

    /**
     * 打开详情，包含未登录时打开的界面
     */
    public static void startFull(Context context, String contentId, String contentType) {
        start(context, contentId, contentType, ModuleSourceType.HOME_PAGE, true);
    }

    /**
     * 打开详情，包含未登录时打开的界面
     */
    public static void startFull(Context context, String contentId, String contentType, ModuleSourceType sourceType) {
        start(context, contentId, contentType, sourceType, true);
    }

    /**
     * getIntentData must run before initView, because the dialogs and the status manager built
     * there read isStarFullVideo. initView must run before getDetailData, whose error paths call
     * the status manager. initNextFocus needs the views that initView has looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoActivityStackManager.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_detail);
        getIntentData();
        initView();
        getDetailData();
        initNextFocus();
    }

    private void initNextFocus() {
        // In the isJcHotel mode, pressing right on the full-screen button keeps focus on that
        // button.
        if (BoxSharedParamsUtils.isJcHotel()) {
            llFullScreen.setNextFocusRightId(llFullScreen.getId());
        }
    }

    private void getIntentData() {
        contentId = getIntent().getStringExtra("contentId");
        contentType = getIntent().getStringExtra("contentType");
        sourceType = getIntent().getStringExtra("moduleSourceType");
        isStarFullVideo = getIntent().getBooleanExtra("isFull", false);
        LogUtils.d("getcontentlistDetail contentId:" + contentId + ",contentType:" + contentType);
        LogUtils.d("getcontentlistDetail sourceType:" + sourceType);
    }

    /**
     * Resets the saved "Definition" preference to 1080 for the next page. Then it releases the
     * player callbacks, the retention dialog, the home listener and both report timers so no
     * posted runnable outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferenceUtils.put("Definition", 1080);
        VideoActivityStackManager.getInstance().removeActivity(this);
        if (videoDetailStatusManager != null) {
            videoDetailStatusManager.removeCallBack();
        }
        if (retentionDialog != null) {
            retentionDialog.dismissRetention();
            retentionDialog = null;
        }
        HomeMonitor.getHomeMonitor().setOnHomeCallBack(null);
        HomeMonitor.clearHomeMonitor(this);
        ToastUtils.cancelToast();
        headHandler.removeCallbacks(headRunnable);
        pauseHandler.removeCallbacks(pauseRunnable);
    }

    /**
     * Looks up all views, wires the home, retention, scroll, click and focus listeners, builds the
     * dialogs, and then creates the player through initVideo. OnDemandEpisodesView is built
     * afterwards because it takes the status manager.
     */
    private void initView() {
        initGamePad();
        ivFull = findViewById(R.id.ivFull);
        vLoadBg = findViewById(R.id.vLoadBg);
        fsTv = findViewById(R.id.fsTv);
        fsTv2 = findViewById(R.id.fsTv2);
        llFs = findViewById(R.id.llFs);
        navBfl = findViewById(R.id.id_nav_bfl);
        navNsv = findViewById(R.id.id_nav_nsv);
        flVideo = findViewById(R.id.id_fl_video);
        tvTitle = findViewById(R.id.id_tv_title);
        tvType = findViewById(R.id.id_tv_type);
        tvActor = findViewById(R.id.id_tv_actor);
        rvSeriesPage = findViewById(R.id.id_rv_series_page);
        rvSeriesNum = findViewById(R.id.id_rv_series_number);
        tvIntroduction = findViewById(R.id.id_tv_introduction);
        llDramaSeries = findViewById(R.id.id_ll_drama_series);
        flRecommend = findViewById(R.id.id_fl_recommend);
        flIntroduction = findViewById(R.id.id_fl_introduction);
        llVip = findViewById(R.id.id_ll_vip);
        ivCollect = findViewById(R.id.id_iv_collect);
        llCollect = findViewById(R.id.id_ll_collect);
        if (BoxSharedParamsUtils.isJcHotel()) {
            llCollect.setVisibility(View.GONE);
        }
        ivOrder = findViewById(R.id.id_iv_order);
        llOrder = findViewById(R.id.id_ll_order);
        llFullScreen = findViewById(R.id.id_ll_fullScreen);
        tvIntroductionMore = findViewById(R.id.id_tv_more);
        ivIntroductionMore = findViewById(R.id.id_iv_more);
        llIntroductionMore = findViewById(R.id.id_ll_more);
        flStatus = findViewById(R.id.id_fl_status);
        flFullVideo = findViewById(R.id.id_full_video);
        iconVip = findViewById(R.id.id_tv_vip);
        iconBroadcast = findViewById(R.id.id_tv_broadcast);
        flImg = findViewById(R.id.flImg);
        // The isJcHotel mode starts with the cover image shown, makes the small video frame
        // unfocusable, and uses a different full-screen icon.
        if (BoxSharedParamsUtils.isJcHotel()) {
            flImg.setVisibility(View.VISIBLE);
            flVideo.setFocusable(false);
            ivFull.setImageResource(R.mipmap.videohotel);
        }
        // Home press: unless errBtnBack already did it, save the play record, stop both timers and
        // send the "end" report.
        HomeMonitor.getHomeMonitor().setOnHomeCallBack(new HomeMonitor.OnHomeCallBack() {
            @Override
            public void homeBack() {
                LogUtils.d("videoDetail homeBack", "homeBack");
                if (!isErrFinish) {
                    playRecordManager.addPlayRecord();
                    headHandler.removeCallbacks(headRunnable);
                    pauseHandler.removeCallbacks(pauseRunnable);
                    playRecordManager.extReport("end", "");
                    pauseHandler.removeCallbacks(pauseRunnable);
                }
            }
        });
        retentionDialog = new RetentionDialog(getSupportFragmentManager(), isStarFullVideo);
        // Retention dialog callbacks. On show, the controller is hidden and the video paused. On
        // hide, focus goes back to the full-screen container or the full-screen button. A finished
        // video returns from the full window to the normal window. Otherwise playback resumes,
        // except that the isJcHotel mode keeps the small window paused.
        retentionDialog.setOnShowHideCallBack(new RetentionDialog.OnShowHideCallBack() {
            @Override
            public void onOnShowHide(boolean isShow, boolean isOverVideo) {
                if (isShow) {
                    videoDetailStatusManager.hideMediaController();
                    videoDetailStatusManager.pauseVideo();
                } else {
                    LogUtils.d("hideRetentionView ："+videoDetailStatusManager.isFullWindow());
                    if (videoDetailStatusManager.isFullWindow()) {
                        flFullVideo.requestFocus();
                        flFullVideo.bringToFront();
                    } else {
                        llFullScreen.requestFocus();
                    }
                    if (isOverVideo) {
                        // 播放完成
                        if (videoDetailStatusManager.isFullWindow()) {
                            videoDetailStatusManager.normalWindowPlay(false);
                        }
                    } else {
                        if (BoxSharedParamsUtils.isJcHotel()) {
                            if (!videoDetailStatusManager.isFullWindow()) {
                                videoDetailStatusManager.pauseVideo();
                            } else {
                                videoDetailStatusManager.reStartVideo();
                            }
                        } else {
                            videoDetailStatusManager.reStartVideo();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                errBtnBack();
            }
        });
        // NSV 的滚动事件监听
        navNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isViewFullyVisible(v, flVideo)) {
                    // 子布局完全可见，执行相应操作
                    flImg.setVisibility(View.GONE);
                    flFullVideo.setVisibility(View.VISIBLE);
                    if (videoDetailStatusManager.getTypeStatus() != 6) {
                        if (BoxSharedParamsUtils.isJcHotel()) {
                            Log.d("Scroll", "子布局完全可见！" + isOrder);
                            if (isOrder) {
                                flImg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            videoDetailStatusManager.reStartVideo();
                        }
                    }
                    Log.d("Scroll", "子布局完全可见！");
                } else {
                    // 子布局不完全可见，执行其他操作
                    flImg.setVisibility(View.VISIBLE);
                    videoDetailStatusManager.pauseVideo();
                    flFullVideo.setVisibility(View.GONE);
                }
            }
        });
        llCollect.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llFullScreen.setOnClickListener(this);
        llVip.setOnClickListener(this);
        flVideo.setOnClickListener(this);
        llIntroductionMore.setOnClickListener(this);
        flVideo.setOnFocusChangeListener(this);
        llIntroductionMore.setOnFocusChangeListener(this);
        llOrder.setOnFocusChangeListener(this);
        llFullScreen.setOnFocusChangeListener(this);
        llCollect.setOnFocusChangeListener(this);
        infoPopupWindow = new InfoPopupWindow(this);
        blackFullDialog = new BlackFullDialog(this);
        // Load dialog shown when the page is opened for full-screen play. Its order action opens
        // the order page, and close removes the dim background.
        loadFullDialog = new LoadFullDialog(this, new LoadFullDialog.OnLoadFullCallBack() {
            @Override
            public void order() {
                clickOrder();
            }

            @Override
            public void close() {
                vLoadBg.setVisibility(View.GONE);
            }
        });
        if (isStarFullVideo) {
            vLoadBg.setVisibility(View.VISIBLE);
            loadFullDialog.show();
        }
        // Must run before OnDemandEpisodesView is constructed, because that view takes
        // videoDetailStatusManager.
        initVideo();
        onDemandEpisodesView = new OnDemandEpisodesView(this, videoDetailStatusManager);
        selectedProgramsManager = new SelectedProgramsManager(findViewById(android.R.id.content));
        // One callback object is shared by both episode views, so a pick in either updates the
        // selected index in both. When isSelect is true only the index moves; otherwise the new
        // URL is fetched and played from the code position, with a fresh end/start report pair and
        // a restarted heartbeat.
        SelectionsInterface interface_ = new SelectionsInterface() {
            @Override
            public void selectProgram(boolean isSelect, int parentIndex, int index, int code, int source) {
                LogUtils.d("select programs=" + isSelect + "  pageIndex:" + parentIndex + "  position:" + index + "  curPos:" + code);
                onDemandEpisodesView.setSelectIndex(parentIndex, index);
                selectedProgramsManager.setSelectIndex(parentIndex, index);
                if (isSelect) {
                    return;
                }
                playVideo(new DetailInterface.OnGetVideUrlCallBack() {
                    @Override
                    public void onSuccessVideoUrl(String url) {
                        videoDetailStatusManager.changeData(url, code);
                        videoDetailStatusManager.setControllerTitle(getControllerTitle());
                        playRecordManager.addPlayRecord(true);
                        headHandler.removeCallbacks(headRunnable);
                        pauseHandler.removeCallbacks(pauseRunnable);
                        playRecordManager.extReport("end", "");
                        playRecordManager.extReport("start", "");
                        headHandler.postDelayed(headRunnable, 10000);
                        // In the isJcHotel mode, picking an episode from the small window also
                        // switches to full-screen play.
                        if (BoxSharedParamsUtils.isJcHotel()) {
                            if (!videoDetailStatusManager.isFullWindow()) {
                                videoDetailStatusManager.fullWindowPlay(getControllerTitle(), true);
                            }
                        }
                    }
                });
                DetailAmberManager.videoPageClick(isStarFullVideo, isOrder, getControllerTitle(), mContentData.getContentcode(), mContentData.getCategoryname(), "选集");
            }

            @Override
            public void switchDefinition(int definition) {
                videoDetailStatusManager.switchDefinition(definition);
            }
        };
        onDemandEpisodesView.setSelectionsInterface(interface_);
        selectedProgramsManager.setSelectionsInterface(interface_);
    }

    /**
     * Fetches the URLs for the episode currently selected in selectedProgramsManager and passes
     * the definition chosen by VideoDetailStatusManager to the callback. The order button is
     * hidden for free content outside the isJcHotel mode. A paid episode whose URLs came back is
     * marked as ordered. Errors are sorted by substrings of the message.
     */
    private void playVideo(DetailInterface.OnGetVideUrlCallBack onGetVideUrlCallBack) {
        RalneRexUtil.getAllVideoUrl(selectedProgramsManager.isFilmType(), selectedProgramsManager.getSelectParentContentType(), selectedProgramsManager.getSelectVideoCode(), new RalneRexUtil.OnGetAllVideoUrlCallback() {
            @Override
            public void onResponse(String SD, String HD, boolean isFree) {
                LogUtils.d("TAG", "videoUrl_1080:" + SD);
                LogUtils.d("TAG", "videoUrl_720:" + HD);
                videoDetailStatusManager.setNewTvId(mContentData.getCode(), selectedProgramsManager.getSelectVideoCode(), mContentData.getName(), selectedProgramsManager.getSelectVideoName(), isFree);
                // Charge type "0" marks free content and "1" paid content. The UI work that
                // follows runs on the main thread, because this callback may arrive elsewhere.
                videoDetailStatusManager.setNewTvChargeTypeResolution(isFree ? "0" : "1", "1");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoDetailStatusManager.setDefinitionUrl(SD, HD);
                        onGetVideUrlCallBack.onSuccessVideoUrl(VideoDetailStatusManager.getDefinitionUrl(SD, HD));
                        if (!BoxSharedParamsUtils.isJcHotel()) {
                            llOrder.setVisibility(isFree ? View.GONE : View.VISIBLE);
                        }
                        if (!isFree) {
                            changeOrderBtn(true);
                        }
                    }
                });
            }

            @Override
            public void onErr(String errCode, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "未订购" (not ordered) stops the reports and offers ordering: through the
                        // load dialog when the page opened in full screen, otherwise through the
                        // trial view and an unordered order button.
                        if (errMsg.contains("未订购")) {
                            headHandler.removeCallbacks(headRunnable);
                            pauseHandler.removeCallbacks(pauseRunnable);
                            if (isStarFullVideo) {
                                loadFullDialog.showOrder();
                            } else {
                                changeOrderBtn(false);
                                videoDetailStatusManager.trySeeOrderMin();
                            }
                        } else if (errMsg.contains("该节目已下线")) {
                            headHandler.removeCallbacks(headRunnable);
                            pauseHandler.removeCallbacks(pauseRunnable);
                            playRecordManager.extReport("error", "该节目已下线");
                            if (isStarFullVideo) {
                                loadFullDialog.showErr(errCode, errMsg);
                            } else {
                                changeOrderBtn(false);
                                videoDetailStatusManager.err(errCode, errMsg);
                            }
                        } else {
                            headHandler.removeCallbacks(headRunnable);
                            pauseHandler.removeCallbacks(pauseRunnable);
                            playRecordManager.extReport("error", errCode + "|" + errMsg);
                            if (isStarFullVideo) {
                                loadFullDialog.show();
                            } else {
                                videoDetailStatusManager.err(errCode, errMsg);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Same URL request as playVideo, used only to learn the order state. The callback gets true
     * with a URL for paid content, and for any content in the isJcHotel mode. It gets false only
     * for the "未订购" error. Free content outside that mode and other errors produce no callback.
     */
    private void judgeOrder(DetailInterface.OnJudgeIsOrderCallBack onJudgeIsOrderCallBack) {
        RalneRexUtil.getAllVideoUrl(selectedProgramsManager.isFilmType(), selectedProgramsManager.getSelectParentContentType(), selectedProgramsManager.getSelectVideoCode(), new RalneRexUtil.OnGetAllVideoUrlCallback() {
            @Override
            public void onResponse(String SD, String HD, boolean isFree) {
                LogUtils.d("TAG judgeOrder", "videoUrl_1080:" + SD);
                LogUtils.d("TAG judgeOrder", "videoUrl_720:" + HD);
                LogUtils.d("TAG judgeOrder", "isFree:" + isFree);
                videoDetailStatusManager.setNewTvId(mContentData.getCode(), selectedProgramsManager.getSelectVideoCode(), mContentData.getName(), selectedProgramsManager.getSelectVideoName(), isFree);
                videoDetailStatusManager.setNewTvChargeTypeResolution(isFree ? "0" : "1", "1");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!(isFree && !BoxSharedParamsUtils.isJcHotel())) {
                            videoDetailStatusManager.setDefinitionUrl(SD, HD);
                            onJudgeIsOrderCallBack.onJudgeIsOrder(true, VideoDetailStatusManager.getDefinitionUrl(SD, HD));
                        }
                    }
                });
            }

            @Override
            public void onErr(String errCode, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("judgeOrder SPM", "judgeOrder=" + errMsg);
                        if (errMsg.contains("未订购")) {
                            onJudgeIsOrderCallBack.onJudgeIsOrder(false, "");
                        }
                    }
                });
            }
        });
    }

    /**
     * Compares the target's top and bottom with the visible window of the scroll view. Example:
     * scrollY 200, height 600, top 250, bottom 700 gives 250 >= 200 and 700 <= 800, so true; a top
     * of 150 gives false.
     */
    public static boolean isViewFullyVisible(NestedScrollView scrollView, View targetView) {
        int scrollY = scrollView.getScrollY();
        int scrollViewHeight = scrollView.getHeight();
        int targetViewTop = targetView.getTop();
        int targetViewBottom = targetView.getBottom();

        return targetViewTop >= scrollY && targetViewBottom <= scrollY + scrollViewHeight;
    }

    /**
     * Builds the status manager over both video containers, the full-screen button, the retention
     * dialog and the scroll view. It registers this activity's callbacks and ties the manager to
     * the lifecycle. The PlayRecordManager is created here, so it exists before any detail data
     * arrives.
     */
    private void initVideo() {
        videoDetailStatusManager = new VideoDetailStatusManager(flVideo, flFullVideo, llFullScreen, retentionDialog, navNsv, isStarFullVideo);
        videoDetailStatusManager.setPlayTheNextVideoInterface(new PlayTheNextVideoCallBack(this));
        if (!BoxSharedParamsUtils.isJcHotel()) {
            // The loading state is shown only outside the isJcHotel mode, which starts on the
            // cover image instead.
            videoDetailStatusManager.loading();
        }
        videoDetailStatusManager.setOnDetailStatusCallBack(new VideoDetailStatusManager.OnDetailStatusCallBack() {
            @Override
            public void onPrepared() {
                LogUtils.d("onPrepared");
                // Applies the speed chosen in the episode panel to each newly prepared stream, so
                // a speed change survives episode switches.
                if (onDemandEpisodesView.getCurSpeed() != videoDetailStatusManager.getSpeed()) {
                    videoDetailStatusManager.setSpeed(onDemandEpisodesView.getCurSpeed());
                }
                loadFullDialog.dismiss();
            }


            @Override
            public void onError(String errMsg) {
                headHandler.removeCallbacks(headRunnable);
                playRecordManager.extReport("error", errMsg);
            }

            @Override
            public void overVideo() {
                LogUtils.d("10002 overVideo:");
                // Both detail types mark the video as ended and, in full screen, raise the
                // retention dialog in its end-of-video form. Then the play record is saved and
                // "endOver" is reported with both timers stopped.
                if (selectedProgramsManager.getVideoDetailType() == 1) {
                    videoDetailStatusManager.overVideoErr();
                    if (videoDetailStatusManager.isFullWindow()) {
                        showRetentionView(true);
                    }
                } else {
                    videoDetailStatusManager.overVideoErr();
                    if (videoDetailStatusManager.isFullWindow()) {
                        showRetentionView(true);
                    }
                }
                if (mContentData.getSubcontents() != null && mContentData.getSubcontents().size() > 0) {
                    if (!TextUtils.isEmpty((mContentData.getSubcontents().get(0)).getContentcode())) {
                        playRecordManager.addPlayRecord(true);
                    } else {
                        playRecordManager.addPlayRecord(true);
                    }
                } else {
                    playRecordManager.addPlayRecord(true);
                }
                headHandler.removeCallbacks(headRunnable);
                playRecordManager.extReport("endOver", "");
                pauseHandler.removeCallbacks(pauseRunnable);
            }


            @Override
            public void nextVideo() {
                playVideo(new DetailInterface.OnGetVideUrlCallBack() {
                    @Override
                    public void onSuccessVideoUrl(String url) {
                        videoDetailStatusManager.changeData(url);
                        videoDetailStatusManager.setControllerTitle(getControllerTitle());
                        playRecordManager.addPlayRecord(true);
                        headHandler.removeCallbacks(headRunnable);
                        pauseHandler.removeCallbacks(pauseRunnable);
                        playRecordManager.extReport("end", "");
                        playRecordManager.extReport("start", "");
                        headHandler.postDelayed(headRunnable, 10000);
                    }
                });
            }

            @Override
            public void reStartVideo(String url, int curPos) {
                LogUtils.d("10002 reStartVideo:");
                if (videoDetailStatusManager != null) {
                    videoDetailStatusManager.changeData(url, curPos, true);
                    videoDetailStatusManager.setControllerTitle(getControllerTitle());
                }
            }

            @Override
            public void onPause() {
                if (!playRecordManager.getUpType().equals("pause")) {
                    pauseHandler.removeCallbacks(pauseRunnable);
                    playRecordManager.extReport("pause", "pause");
                    pauseHandler.postDelayed(pauseRunnable, 1000);
                }
            }
        });
        videoDetailStatusManager.setOnWindowChange(new VideoDetailStatusManager.OnWindowChange() {
            // Leaving full screen closes the current report session with "end". A new "start"
            // session opens unless the type status is 6.
            @Override
            public void windowChange(boolean isFull) {
                LogUtils.d("windowChange:" + isFull);
                pauseHandler.removeCallbacks(pauseRunnable);
                changeVideoViewFront(isFull);
                if (!isFull) {
                    headHandler.removeCallbacks(headRunnable);
                    pauseHandler.removeCallbacks(pauseRunnable);
                    playRecordManager.extReport("end", "");
                    if (videoDetailStatusManager.getTypeStatus() != 6) {
                        playRecordManager.extReport("start", "");
                        headHandler.postDelayed(headRunnable, 10000);
                    }
                }
            }
        });
        videoDetailStatusManager.setOnControllerShowCallBack(new VideoDetailStatusManager.OnControllerShowCallBack() {
            // The controller may appear only when neither the episode panel nor the retention
            // dialog is showing.
            @Override
            public boolean onControllerShow() {
                if (onDemandEpisodesView.isShowing()) {
                    return false;
                } else if (!retentionDialog.isVisible()) {
                    return true;
                }
                return false;
            }
        });
        getLifecycle().addObserver(videoDetailStatusManager);
        playRecordManager = new PlayRecordManager(videoDetailStatusManager);// 初始化
        // Focus starts on the full-screen button.
        llFullScreen.requestFocus();
    }

    /**
     * Full screen puts the full-screen container on top with a black background. Leaving it
     * restores the page layering and hides the episode panel.
     */
    private void changeVideoViewFront(boolean isFull) {
        if (isFull) {
            flFullVideo.bringToFront();
        } else {
            restViewLocation();
            onDemandEpisodesView.hintEpisodes();
        }
        flFullVideo.setBackgroundColor(isFull ? Color.BLACK : Color.TRANSPARENT);
    }

    /**
     * Restores z-order: scroll view, then the status layer, then the gamepad icon, so the error
     * layer and gamepad stay above page content.
     */
    private void restViewLocation() {
        navNsv.bringToFront();
        flStatus.bringToFront();
        if (mIvGamePad != null) {
            mIvGamePad.bringToFront();
        }
    }

    /**
     * Reports the error, fills a fresh error view into the status layer and focuses it. The
     * layer's old children are removed first, so repeated errors do not stack.
     */
    private void showErrView(String code, String msg) {
        headHandler.removeCallbacks(headRunnable);
        playRecordManager.extReport("error", code + "|" + msg);
        ErrInfoBean bean = new ErrInfoBean();
        bean.setTitle(getResources().getString(R.string.err_tips_retry));
        bean.setErrCode(String.format("错误码：%s", code));
        bean.setErrMsg(msg);
        bean.setLeftBtnText(getResources().getString(R.string.err_btn_retry));
        bean.setRightBtnText(getResources().getString(R.string.err_btn_back));
        flStatus.removeAllViews();
        flStatus.addView(getErrView(bean));
        flStatus.setVisibility(View.VISIBLE);
        flStatus.requestFocus();
    }

    private void hideErrView() {
        flStatus.removeAllViews();
        flStatus.setVisibility(View.GONE);
    }

    /**
     * 错误提示
     */
    private View getErrView(ErrInfoBean bean) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_error_prompt, null);
        ImageView ivImage = itemView.findViewById(R.id.id_iv_image);
        TextView tvText = itemView.findViewById(R.id.id_tv_text);
        TextView tvErrCode = itemView.findViewById(R.id.id_tv_err_code);
        TextView tvErrMsg = itemView.findViewById(R.id.id_tv_err_msg);
        TextView leftBtnView = itemView.findViewById(R.id.id_retry);
        leftBtnView.setVisibility(View.VISIBLE);
        TextView rightBtnView = itemView.findViewById(R.id.id_back);
        ViewUtils.bindText(tvText, bean.getTitle());
        ViewUtils.bindText(tvErrCode, bean.getErrCode());
        ViewUtils.bindText(tvErrMsg, bean.getErrMsg());
        ViewUtils.bindText(leftBtnView, bean.getLeftBtnText());
        ViewUtils.bindText(rightBtnView, bean.getRightBtnText());
        leftBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errBtnRetry();
                leftBtnView.setVisibility(View.GONE);
                rightBtnView.requestFocus();
                rightBtnView.setNextFocusLeftId(rightBtnView.getId());
            }
        });
        if (rightBtnView != null) {
            rightBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errBtnBack();
                }
            });
        }
        return itemView;
    }

    /**
     * When the dialog opens for a back press, not for the end of the video, a single "pause"
     * report is sent and the resume poll starts. The dialog is also told whether the error layer
     * is visible.
     */
    private void showRetentionView(boolean isOverVideo) {
        if (!isOverVideo && !playRecordManager.getUpType().equals("pause")) {
            pauseHandler.removeCallbacks(pauseRunnable);
            playRecordManager.extReport("pause", "");
            pauseHandler.postDelayed(pauseRunnable, 1000);
        }
        retentionDialog.showRetention(isOverVideo, flStatus.getVisibility() == View.VISIBLE);
    }

    private void hideRetentionView(boolean isOverVideo) {
        retentionDialog.hideRetention(isOverVideo);
    }

    /**
     * Removes every "xx" from the content id before fetching the detail again.
     */
    private void errBtnRetry() {
        contentId = contentId.replace("xx", "");
        getDetailData();
    }

    /**
     * Marks the page as finished by this path so onStop and the home callback skip their reports,
     * saves the record, sends "end" and closes the page.
     */
    private void errBtnBack() {
        isErrFinish=true;
        playRecordManager.addPlayRecord();
        headHandler.removeCallbacks(headRunnable);
        pauseHandler.removeCallbacks(pauseRunnable);
        playRecordManager.extReport("end", "");
        pauseHandler.removeCallbacks(pauseRunnable);
        VideoDetailActivity.this.finish();// 结束关闭
    }


    TextView tvType, tvActor;

    /**
     * Where the page was opened from. The message text is carried in the intent and passed to the
     * page-enter analytics.
     */
    public enum ModuleSourceType {

        HOME_PAGE("首页"), LIST_PAGE("列表页"), SEARCH_PAGE("搜索页"), HISTORY_PAGE("历史记录"), COLL_PAGE("收藏记录"),
        DETAIL_PAGE("详情页推荐"), RETENTION_PAGE("退出挽留推荐"), ORDER_PAGE("订购页"), VIDEO_PAGE("播放页");

        private final String message;

        ModuleSourceType(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Fills the page from the loaded content and then starts playback. The isJcHotel mode starts
     * at position 0 and only checks the order state. Otherwise the server's play record picks the
     * episode and position. Last, it wires the recommend list and the retention dialog.
     */
    private void updateView(ContentListBean.ResultEntity resultEntity) {

        mContentData = resultEntity;
        tvTitle.setText(resultEntity.getName());
        // Example: first "A|B" and second "C" join to "A|B|C", which becomes "A B C"; with release
        // year 2020 the line reads "2020 | A B C". The " | " is added after the replacement, so it
        // stays.
        String type = (resultEntity.getFirstproject() + "|" + resultEntity.getSecondproject()).replace("|", " ");
        type = resultEntity.getReleaseyear() + " | " + type;
        tvType.setText(type);
        if (!BoxSharedParamsUtils.isJcHotel()) {
            ContentHttpUtils.isCollect(resultEntity.getCode(), new AijiaCallback.StringResponseCallBack() {
                @Override
                public void onResponse(String response) {
                    if (DataValueUtils.getDataValues(response, "resultcode").equals("1")) {
                        isCollect = true;
                    } else {
                        isCollect = false;
                    }
                    changeCollectBtn(isCollect);
                }
            });
        } else {
            llCollect.setVisibility(View.GONE);
        }
        String actorName = resultEntity.getActordisplay();
        // The score line is shown only when both the source id and the score are non-empty.
        if (!(resultEntity.getCpcontentid() == null || TextUtils.isEmpty(resultEntity.getCpcontentid()) || resultEntity.getScore() == null || TextUtils.isEmpty(resultEntity.getScore()))) {
            llFs.setVisibility(View.VISIBLE);
            String fs = resultEntity.getScore() + "分";
            SpannableString ss = new SpannableString(fs);
            // 设置 "分" 或 "." 之后部分的字体大小为原来的 0.7 倍
            int breakPosition;
            if (fs.contains(".")) {
                breakPosition = fs.indexOf(".");
            } else {
                breakPosition = fs.indexOf("分");
            }
            if (breakPosition != -1) {
                ss.setSpan(new RelativeSizeSpan(0.7f), breakPosition, fs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            fsTv.setText(ss);
            fsTv2.setText("来源:" + resultEntity.getCpcontentid());
        } else {
            llFs.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(actorName)) {
            tvActor.setVisibility(View.GONE);
        } else {
            tvActor.setVisibility(View.VISIBLE);
            // The label is "嘉宾：" when the category name contains "综艺", otherwise "演员：". Pipes in
            // the cast become spaces.
            actorName = (resultEntity.getCategoryname().contains("综艺") ? "嘉宾：" : "演员：") + actorName.replace("|", " ");
            tvActor.setText(actorName);
        }
        ContentDetailUtils.setIntroductionText(tvIntroduction, "简介：" + resultEntity.getDescription(), llIntroductionMore);
        selectedProgramsManager.setData(resultEntity);
        onDemandEpisodesView.setData(resultEntity);
        flImg.setImageURI(resultEntity.getThumbimg());
        infoPopupWindow.setData(resultEntity.getMidimg(), resultEntity.getName(), type, actorName, "简介：" + resultEntity.getDescription());
        if (BoxSharedParamsUtils.isJcHotel()) {
            playRecordManager.startPlayRecord(0, mContentData);
            judgeOrder(new DetailInterface.OnJudgeIsOrderCallBack() {
                @Override
                public void onJudgeIsOrder(boolean isOrderB, String url) {
                    LogUtils.d("SPM", "judgeOrder curOrder=" + isOrder);
                    LogUtils.d("SPM", "judgeOrder isOrderB=" + isOrderB);
                    LogUtils.d("SPM", "judgeOrder url=" + url);
                    isOrder = isOrderB;
                    // Not ordered: the cover is hidden so the trial view of the player can show.
                    if (!isOrderB) {
                        flImg.setVisibility(View.GONE);
                        videoDetailStatusManager.trySeeOrderMin();
                    }
                }
            });
        } else {
            ContentHttpUtils.findPlayrecordByseries(mContentData.getCode(), new AijiaCallback.StringResponseCallBack() {
                @Override
                public void onResponse(String response) {
                    // -1 and an empty episode code stand for "no play record". With an empty code
                    // no episode matches, so recordIndex stays at 0.
                    int position = -1;
                    String lastEpisodeId = "";
                    // 解析播放记录
                    PlayHistoryBean findPlayrecordBean = new Gson().fromJson(response, PlayHistoryBean.class);
                    // A failed call delivers "", which Gson reads as null: playback then starts with no record.
                    if (findPlayrecordBean != null && findPlayrecordBean.getData() != null && findPlayrecordBean.getData().size() > 0) {
                        position = findPlayrecordBean.getData().get(0).getPlaylong();
                        lastEpisodeId = findPlayrecordBean.getData().get(0).getContentcode();
                    }
                    LogUtils.d("PlayRecordManager", "addPlayRecord  setData curPos:" + position);
                    LogUtils.d("PlayRecordManager", "addPlayRecord  setData code:" + lastEpisodeId);
                    int recordIndex = 0;
                    if (resultEntity.getSubcontents() != null && resultEntity.getSubcontents().size() > 0) {
                        // The first episode whose code equals the recorded one is chosen. Example:
                        // episodes with codes a, b, c and record code b give recordIndex 1.
                        for (int i1 = 0; i1 < resultEntity.getSubcontents().size(); i1++) {
                            if (resultEntity.getSubcontents().get(i1).getContentcode().equals(lastEpisodeId)) {
                                recordIndex = i1;
                                break;
                            }
                        }
                    }
                    // 上报播放记录播放状态
                    playRecordManager.startPlayRecord(position, mContentData);
                    LogUtils.d("PlayRecordManager", "addPlayRecord  setData recordIndex:" + recordIndex);
                    LogUtils.d("PlayRecordManager", "addPlayRecord getVideoDetailType:" + resultEntity.getCategoryname());
                    // Detail type 3 plays through setData with no episode scrolling. Other types
                    // scroll both episode views to the recorded episode before playing from the
                    // recorded position.
                    if (selectedProgramsManager.getVideoDetailType() != 3) {
                        onDemandEpisodesView.setScrollToIndex(recordIndex);
                        selectedProgramsManager.setScrollToIndex(recordIndex);
                        int finalCurPos2 = position;
                        playVideo(new DetailInterface.OnGetVideUrlCallBack() {
                            @Override
                            public void onSuccessVideoUrl(String url) {
                                videoDetailStatusManager.changeData(url, finalCurPos2);
                                if (isStarFullVideo) {
                                    fullWindowPlay();
                                }
                                // 开始播放后上报播放状态
                                extReportStart();
                            }
                        });
                    } else {
                        try {
                            int finalCurPos = position;
                            playVideo(new DetailInterface.OnGetVideUrlCallBack() {
                                @Override
                                public void onSuccessVideoUrl(String url) {
                                    videoDetailStatusManager.setData(url, finalCurPos, true);
                                    if (isStarFullVideo) {
                                        fullWindowPlay();
                                    }
                                    // 开始播放后上报播放状态
                                    extReportStart();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLongToast("数据错误，播放失败");
                        }
                    }
                }
            });
        }

        DetailAmberManager.videoPageEnter(isStarFullVideo, sourceType, getControllerTitle(), selectedProgramsManager.getSelectVideoCode(), mContentData.getCategoryname());

        catalogIds = resultEntity.getCatalogid();

        // For the first recommend item, up and down focus moves to the episode grid, or to the
        // full-screen button for detail type 3. The matching view points back down to the item.
        recommendFragment.setOnUpDateList(new RecommendFragment.OnUpDateList() {
            @Override
            public void onUpData(View view, int position) {
                LogUtils.d("setOnUpDateList." + position);
                switch (position) {
                    case 0:
                        // 上箭头 处理
                        if (selectedProgramsManager.getVideoDetailType() != 3) {
                            view.setNextFocusUpId(rvSeriesNum.getId());
                            view.setNextFocusDownId(rvSeriesNum.getId());
                            rvSeriesNum.setNextFocusDownId(view.getId());
                        } else {
                            view.setNextFocusUpId(llFullScreen.getId());
                            view.setNextFocusDownId(llFullScreen.getId());
                            llFullScreen.setNextFocusDownId(view.getId());
                        }
                        break;
                }
            }
        });

        addRecommendFragment(getRandomCatalogId(catalogIds), mContentData.getCode());
        retentionDialog.initData(videoDetailStatusManager, selectedProgramsManager, getRandomCatalogId(catalogIds), mContentData);
    }

    /**
     * Picks a fixed catalog id from substrings of the category name, checked in the order shown.
     * The first match wins, so a name containing both "电视剧" and "综艺" gets "486". Every branch
     * returns a non-empty id.
     */
    private String getRandomCatalogId(String catalogIds) {
        LogUtils.d("getRandomCatalogId:" + catalogIds);
        LogUtils.d("getCategoryname:" + mContentData.getCategoryname());
        if (mContentData.getCategoryname().contains("电视剧")) {
            return "486";
        } else if (mContentData.getCategoryname().contains("综艺")) {
            return "487";
        } else if (mContentData.getCategoryname().contains("电影")) {
            return "485";
        } else if (mContentData.getCategoryname().contains("动漫") || mContentData.getCategoryname().contains("儿童") || mContentData.getCategoryname().contains("少儿")) {
            return "488";
        } else {
            return "489";
        }
    }

    /**
     * 修改收藏按钮样式
     */
    private void changeCollectBtn(boolean isCollect) {
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.videocolled);
        } else {
            ivCollect.setImageResource(R.mipmap.videonocoll);
        }
        // Reapplies the focus style, because the icon change alone does not depend on focus.
        changeCollectFocusStyle(llCollect.hasFocus());
    }

    /**
     * 修改订购按钮样式
     */
    private void changeOrderBtn(boolean isOrder) {
        llOrder.setVisibility(View.VISIBLE);
        VideoDetailActivity.this.isOrder = isOrder;
        if (isOrder) {
            ivOrder.setImageResource(R.mipmap.videoordered);
        } else {
            ivOrder.setImageResource(R.mipmap.videoorder);
        }
        if (BoxSharedParamsUtils.isJcHotel()) {
            llOrder.setVisibility(View.GONE);
        }
    }

    /**
     * After returning, for example from the order page, the order state is checked again, but only
     * once data is loaded and the order button is visible. A newly ordered item switches to the
     * full URL; a lost order stops the video and shows the trial view. An unchanged state does
     * nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mContentData != null) {
            DetailAmberManager.videoPageEnter(isStarFullVideo, "其他", getControllerTitle(), selectedProgramsManager.getSelectVideoCode(), mContentData.getCategoryname());
            if (llOrder.getVisibility() == View.VISIBLE) {
                judgeOrder(new DetailInterface.OnJudgeIsOrderCallBack() {
                    @Override
                    public void onJudgeIsOrder(boolean isOrderB, String url) {
                        LogUtils.d("SPM", "judgeOrder curOrder=" + isOrder);
                        LogUtils.d("SPM", "judgeOrder isOrderB=" + isOrderB);
                        LogUtils.d("SPM", "judgeOrder url=" + url);
                        if (isOrder == isOrderB) {
                            // 返回状态与当前状态相同，则不切换状态
                            return;
                        }
                        isOrder = isOrderB;
                        if (isOrderB) {
                            videoDetailStatusManager.changeData(url);
                            videoDetailStatusManager.setControllerTitle(getControllerTitle());
                        } else {
                            videoDetailStatusManager.stopVideo();
                            videoDetailStatusManager.trySeeOrderMin();
                        }
                        changeOrderBtn(isOrder);
                    }
                });
            }
        }
    }

    /**
     * Passes the catalog id and content code to the recommend fragment as arguments and lets it
     * call back for navigation. An empty id skips the fragment.
     */
    private void addRecommendFragment(String catalogid, String code) {
        if (TextUtils.isEmpty(catalogid)) {
            LogUtils.d("Detail Content not recommend list.");
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("catalogid", catalogid);
        args.putString("code", code);
        recommendFragment.setArguments(args);
        recommendFragment.setNavigationInterface(this);
        transaction.add(R.id.id_fl_recommend, recommendFragment);
        transaction.commit();
    }

    /**
     * In the small window, back leaves the page. In full screen it toggles the retention dialog:
     * an end-of-video dialog also returns to the normal window, while closing a back-press dialog
     * resumes playback through the dialog callback.
     */
    @Override
    public void onBackPressed() {
        if (!videoDetailStatusManager.isFullWindow()) {
            errBtnBack();
        } else {
            if (retentionDialog != null && retentionDialog.isVisible()) {
                if (retentionDialog.getIsOverVideo()) {
                    videoDetailStatusManager.normalWindowPlay(false);
                    hideRetentionView(true);
                } else {
                    hideRetentionView(false);
                }
            } else {
                showRetentionView(false);
            }
        }
    }

    /**
     * 请求数据
     */
    private void getDetailData() {
        if (TextUtils.isEmpty(contentId)) {
            videoDetailStatusManager.err("-2", "contentId==null");
            showErrView("-2", "contentId==null");
            return;
        }
        HomeHttpUtils.getcontentlistDetail(contentId, new AijiaCallback.ContentListCallback() {
            @Override
            public void onResponse(ContentListBean bean) {
                if (bean == null) {
                    showErrView("0x0000", "数据错误");
                    return;
                }
                LogUtils.d("getcontentlistDetail onResponse:" + bean.getNowtime());
                if (bean.getResult() == null || bean.getResult().isEmpty()) {
                    videoDetailStatusManager.err("0x0000", "数据错误");
                    showErrView("0x0000", "数据错误");
                } else {
                    hideErrView();
                    ContentListBean.ResultEntity resultEntity = bean.getResult().get(0);
                    if (resultEntity != null) {
                        updateView(resultEntity);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.d("getcontentlistDetail onFail:" + msg);
                videoDetailStatusManager.noNetwork();
                showErrView("0x0000", "网络错误");
            }
        });
    }

    public void showInfoPop() {
        if (infoPopupWindow != null && !infoPopupWindow.isShowing()) {
            infoPopupWindow.showAtLocation(navBfl, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Does nothing until data is loaded. Type status 3 opens the order page instead of playing.
     * The isJcHotel mode fetches the URL and plays it from 0 in the full window. Otherwise, when
     * the manager allows it, a new report session starts and the current video moves to the full
     * window.
     */
    public void fullVideo() {
        LogUtils.d("fullVideo");
        if (mContentData == null) {
            return;
        }
        LogUtils.d("fullVideo1");
        if (videoDetailStatusManager.getTypeStatus() == 3) {
            clickOrder();
            return;
        }
        LogUtils.d("fullVideo2");
        if (BoxSharedParamsUtils.isJcHotel()) {
            LogUtils.d("fullVideo3");
            playVideo(new DetailInterface.OnGetVideUrlCallBack() {
                @Override
                public void onSuccessVideoUrl(String url) {
                    videoDetailStatusManager.setData(url, 0, true);
                    fullWindowPlay();
                }
            });
        } else {
            if (videoDetailStatusManager.isCanGotoFullPlay()) {
                headHandler.removeCallbacks(headRunnable);
                pauseHandler.removeCallbacks(pauseRunnable);
                playRecordManager.extReport("end", "");
                playRecordManager.extReport("start", "");
                headHandler.postDelayed(headRunnable, 10000);
                videoDetailStatusManager.fullWindowPlay(getControllerTitle(), selectedProgramsManager.getVideoDetailType() != 3);
            }

        }
    }

    /**
     * Type 3 uses the trimmed name. Other types add the selected episode number, with " 期" only
     * when the category name is exactly "综艺". Example: name "Foo ", episode 5, category "电视剧"
     * gives "Foo   第 5 集".
     */
    public String getControllerTitle() {
        if (selectedProgramsManager.getVideoDetailType() == 3) {
            return mContentData.getName().trim();
        } else {
            return mContentData.getName().trim() + "   第 " + mContentData.getSubcontents().get(selectedProgramsManager.getSelectIndex()).getEpisodeindex() + (mContentData.getCategoryname().equals("综艺") ? " 期" : " 集");
        }
    }

    /**
     * Skipped when the content is already ordered, and it does nothing in the isJcHotel mode.
     * Otherwise it logs the click and opens the order page, marking whether the request came from
     * the play page or the detail page.
     */
    public void clickOrder() {
        if (isOrder) {
            return;
        }
        if (!BoxSharedParamsUtils.isJcHotel()) {
            DetailAmberManager.videoPageClick(isStarFullVideo, llOrder.getVisibility() == View.GONE, getControllerTitle(), mContentData.getContentcode(), mContentData.getCategoryname(), "订购");
            String contentName = "", mediaClassify = "";
            if (mContentData != null) {
                contentName = mContentData.getName();
                mediaClassify = mContentData.getCategoryname();
            }
            Intent intent = new Intent(mContext, OrderActivity.class);
            intent.putExtra("media_classify", mediaClassify);
            intent.putExtra("content_id", contentId);
            intent.putExtra("content_name", contentName);
            intent.putExtra("refer_page_path", isStarFullVideo ? "播放页" : "详情页");
            startActivity(intent);
        }
    }

    public void clickCollect() {
        if (mContentData == null) {
            return;
        }
        switchCollect();
    }

    public void clickVip() {
        // 点击会员权益
        ToastUtils.showLongToast("点击会员权益");
    }

    /**
     * Returns the episode at the selected index, or null when there is no selection manager or the
     * index does not reach a loaded episode.
     */
    private ContentListBean.ResultEntity.SubcontentsEntity obtainEpisodeContent() {
        if (selectedProgramsManager == null) {
            return null;
        }
        int indexTv = selectedProgramsManager.getSelectIndex();
        ContentListBean.ResultEntity.SubcontentsEntity episodeContent = null;
        try {
            episodeContent = mContentData.getSubcontents().get(indexTv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return episodeContent;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the detail data has loaded, because every branch reads
        // mContentData.
        if (mContentData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_ll_more:
                showInfoPop();
                DetailAmberManager.videoPageClick(isStarFullVideo, llOrder.getVisibility() == View.GONE, getControllerTitle(), mContentData.getContentcode(), mContentData.getCategoryname(), "简介");
                break;
            case R.id.id_fl_video:
                fullVideo();
                DetailAmberManager.videoPageClick(isStarFullVideo, llOrder.getVisibility() == View.GONE, getControllerTitle(), mContentData.getContentcode(), mContentData.getCategoryname(), "小窗");
                break;
            case R.id.id_ll_fullScreen:
                fullVideo();
                DetailAmberManager.videoPageClick(isStarFullVideo, llOrder.getVisibility() == View.GONE, getControllerTitle(), mContentData.getContentcode(), mContentData.getCategoryname(), "全屏");
                // 进入全屏播放页面
                if (mContentData != null && videoDetailStatusManager.getTypeStatus() != 3) {
                    DetailAmberManager.videoPageEnter(true, sourceType, getControllerTitle(), selectedProgramsManager.getSelectVideoCode(), mContentData.getCategoryname());
                }
                break;
            case R.id.id_ll_vip:
                clickVip();
                break;
            case R.id.id_ll_collect:
                clickCollect();
                DetailAmberManager.videoPageClick(isStarFullVideo, llOrder.getVisibility() == View.GONE, getControllerTitle(), mContentData.getContentcode(), mContentData.getCategoryname(), "收藏");
                break;
            case R.id.id_ll_order:
                clickOrder();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.id_fl_video:
                changeVideoFocusStyle(hasFocus);
                break;
            case R.id.id_ll_collect:
                changeCollectFocusStyle(hasFocus);
                break;
            case R.id.id_ll_order:
                changeOrderFocusStyle(hasFocus);
                break;
            case R.id.id_ll_more:
                changeIntroductionFocusStyle(hasFocus);
                break;
        }
    }

    private void changeVideoFocusStyle(boolean hasFocus) {

    }

    private void changeCollectFocusStyle(boolean hasFocus) {

    }

    private void changeOrderFocusStyle(boolean hasFocus) {

    }

    private void changeIntroductionFocusStyle(boolean hasFocus) {
    }

    /**
     * Scrolls to the top and, for film-type content, moves focus up onto the video frame.
     */
    @Override
    public void navigationTop() {
        if (navNsv != null) {
            navNsv.smoothScrollTo(0, 0);
        }
        if (selectedProgramsManager.isFilmType()) {
            flVideo.requestFocus(View.FOCUS_UP);
        }
    }

    @Override
    public void navigationRecommend() {
        if (navNsv != null && flRecommend != null) {
            navNsv.smoothScrollTo(0, flRecommend.getTop());
        }
    }

    /**
     * Toggles the favourite according to isCollect. The local state and icon change only when the
     * server answers resultcode "1"; other answers show the server's description.
     */
    private void switchCollect() {
        //  如果已经收藏，就取消收藏
        if (!isCollect) {
            ContentHttpUtils.addCollect(NewRecordCollManager.getDataJson(mContentData, videoDetailStatusManager.getVideoCode()), new AijiaCallback.CollectResponseCallBack() {
                @Override
                public void onResponse(CollectBean response) {
                    if (response == null) {
                        ToastUtils.showShortToast("response=null");
                        return;
                    }
                    if (StringUtils.equals("1", response.getResultcode())) {
                        isCollect = true;
                        changeCollectBtn(true);
                        ToastUtils.showShortToast("节目收藏成功");
                    } else {
                        ToastUtils.showShortToast(response.getResultdesc());
                    }
                }

                @Override
                public void fail() {
                    ToastUtils.showShortToast("操作失败，请稍后再试");
                }
            });
        } else {
            ContentHttpUtils.delCollect(mContentData.getCode(), new AijiaCallback.CollectResponseCallBack() {
                @Override
                public void onResponse(CollectBean response) {
                    if (response == null) {
                        ToastUtils.showShortToast("response=null");
                        return;
                    }
                    if (StringUtils.equals("1", response.getResultcode())) {
                        isCollect = false;
                        changeCollectBtn(false);
                        ToastUtils.showShortToast("已取消收藏成功");
                    } else {
                        ToastUtils.showShortToast(response.getResultdesc());
                    }
                }

                @Override
                public void fail() {
                    ToastUtils.showShortToast("操作失败，请稍后再试");
                }
            });
        }
    }

    /**
     * Flips the order flag and button locally, without any network call.
     */
    private void switchOrder() {
        if (!isOrder) {
            isOrder = true;
            changeOrderBtn(isOrder);
        } else {
            isOrder = false;
            changeOrderBtn(isOrder);
        }
    }

    /**
     * Builds the controller title and enters full screen, with episode controls unless the detail
     * type is 3. Only type 1 adds the episode number here, with one space before "第".
     */
    public void fullWindowPlay() {
        String controllerTitle;
        if (selectedProgramsManager.getVideoDetailType() == 1) {
            controllerTitle = mContentData.getName().trim() + " 第" + mContentData.getSubcontents().get(selectedProgramsManager.getSelectIndex()).getEpisodeindex() + (mContentData.getCategoryname().equals("综艺") ? " 期" : " 集");
        } else {
            controllerTitle = mContentData.getName().trim();
        }
        videoDetailStatusManager.fullWindowPlay(controllerTitle, selectedProgramsManager.getVideoDetailType() != 3);
    }

    /**
     * Lets the status manager ask about and move to the next episode. The activity is held only
     * weakly, and every call first checks that it still exists and is not finishing or destroyed.
     */
    private static class PlayTheNextVideoCallBack implements PlayTheNextVideoInterface {
        private final WeakReference<VideoDetailActivity> activityRef;

        private PlayTheNextVideoCallBack(VideoDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void nextVideo() {
            VideoDetailActivity activity = activityRef.get();
            if (isActivityValid(activity)) {
                LogUtils.e("http nextVideo");
                LogUtils.d("VideoDetailStatusManager==selectNext");
                if (activity.selectedProgramsManager != null) {
                    activity.selectedProgramsManager.selectNext();
                }
                if (activity.onDemandEpisodesView != null) {
                    activity.onDemandEpisodesView.selectNext();
                }
            }
        }

        @Override
        public boolean hasNext() {
            VideoDetailActivity activity = activityRef.get();
            if (isActivityValid(activity)) {
                // 全屏时以点播选集为准，否则以详情页选集为准
                if (activity.videoDetailStatusManager.isFullWindow()) {
                    if (activity.onDemandEpisodesView != null) {
                        LogUtils.d("VideoDetailStatusManager==" + activity.onDemandEpisodesView.hasNext());
                        return activity.onDemandEpisodesView.hasNext();
                    }
                    return false;
                } else {
                    if (activity.selectedProgramsManager != null) {
                        LogUtils.d("VideoDetailStatusManager==" + activity.selectedProgramsManager.hasNext());
                        return activity.selectedProgramsManager.hasNext();
                    }
                    return false;
                }
            }
            return false;
        }

        @Override
        public String getVideoUrlCode() {
            VideoDetailActivity activity = activityRef.get();
            if (isActivityValid(activity)) {
                LogUtils.d("VideoDetailStatusManager==" + activity.selectedProgramsManager.getSelectVideoCode());
                return activity.selectedProgramsManager.getSelectVideoCode();
            }
            return "";
        }

        @Override
        public boolean isIsTrySee() {
            return false;
        }

        private boolean isActivityValid(VideoDetailActivity activity) {
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    @Override
    protected void onStop() {
        if (!isErrFinish) {
            playRecordManager.addPlayRecord();
            headHandler.removeCallbacks(headRunnable);
            pauseHandler.removeCallbacks(pauseRunnable);
            playRecordManager.extReport("end", "");
            pauseHandler.removeCallbacks(pauseRunnable);
        }
        super.onStop();
    }

    /**
     * Minimum gap in milliseconds between two accepted direction key presses.
     */
    private static final long DIRECTION_KEY_INTERVAL = 100; // 拦截间隔时间
    private long lastDirectionKeyTime = 0;

    /**
     * 判断是否是方向键（上下左右）
     */
    private boolean isDirectionKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

}
