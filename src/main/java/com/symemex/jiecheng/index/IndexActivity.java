/*
 * Runs the home screen of a TV app: a top bar, a horizontal row of first-level nav items that can
 * hold their own sub-nav rows, and a content area that switches between ContentFragment,
 * FilterFragment, MyFragment or HotelMyFragment, and ShortVideoFragment. Nav data comes in through
 * IndexViewModel.topNavLiveData and is filtered by box type and build flavor. It then goes to
 * IndexNavAdapter, whose nav callback picks a fragment by navType and schedules a data refresh.
 * The focus-search listener, the back-key chain and the move helpers read NavViewModel's
 * resideIndex, defaultFocusIndex and myIndex to put D-pad focus back on the right nav item.
 * MyHandler runs on the main looper: it retries focus requests every 100 ms until the target views
 * are laid out, and drops older pending refreshes so only the latest one runs.
 */
package com.symemex.jiecheng.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetLayoutNavBean;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.downapk.DownApkDialog;
import com.symemex.jiecheng.filter.FilterFragment;
import com.symemex.jiecheng.index.adapter.IndexNavAdapter;
import com.symemex.jiecheng.index.bean.DefaultNavFocusBean;
import com.symemex.jiecheng.index.bean.NavFocusBean;
import com.symemex.jiecheng.index.bean.NavResideBean;
import com.symemex.jiecheng.index.dialog.BackImgDialog;
import com.symemex.jiecheng.index.dialog.FullimgDialog;
import com.symemex.jiecheng.index.fragment.ContentFragment;
import com.symemex.jiecheng.index.fragment.HotelMyFragment;
import com.symemex.jiecheng.index.fragment.MyFragment;
import com.symemex.jiecheng.index.fragment.ShortVideoFragment;
import com.symemex.jiecheng.index.viewmodel.IndexViewModel;
import com.symemex.jiecheng.index.viewmodel.NavViewModel;
import com.symemex.jiecheng.index.viewmodel.TopViewModel;
import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;
import com.symemex.jiecheng.newtv.NewTvListner;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.ChannelManger;
import com.symemex.jiecheng.utils.CloudKeyCodeUtils;
import com.symemex.jiecheng.utils.IsLoginTimerUtil;
import com.symemex.jiecheng.utils.VideoContainerHelper;
import com.symemex.jiecheng.widget.HomeNavLinearLayoutManagerTv;
import com.symemex.jiecheng.widget.TopView;
import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.ListUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.HorizontalRecyclerViewTv;
import com.symemex.videoplayertv.VideoViewTv;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Playback follows the activity lifecycle: onPause releases the players, onResume restarts
 * playback depending on box type and isGoSettingActivity, and onDestroy empties the handler queue
 * before releasing the shared helpers.
 */
public class IndexActivity extends BaseActivity {
    private static final String TAG = "IndexActivity";
    /**
     * Message codes read by MyHandler.handleMessage. RV_NAV_ITEM_GET_FOCUS retries the first focus
     * request, SCROLL_TO_POSITION finishes moveToPosition after a scroll, and the two MSG_UPDATA
     * codes are delayed data refreshes that replace each other.
     */
    private static final int RV_NAV_ITEM_GET_FOCUS = 1000;
    private static final int SCROLL_TO_POSITION = 2000;
    private static final int MSG_UPDATA_CONTENT = 3000;
    private static final int MSG_UPDATA_SHORT_VIDEO = 4000;
    private BackImgDialog backImgDialog;
    private ImageView mIvVideoViewMark;

    private TopView mTopView;
    private HorizontalRecyclerViewTv mRvNav;
    private IndexNavAdapter mIndexNavAdapter;
    private VideoViewTv mVideoViewTv;
    private TopViewModel topViewModel;
    private IndexViewModel indexViewModel;
    private NavViewModel mNavViewModel;
    private IsLoginViewModel mIsLoginViewModel;
    private ContentFragment mContentFragment;
    private DownApkDialog downApkDialog;
    private FilterFragment filterFragment;
    private MyFragment mMyFragment;
    private HotelMyFragment mHotelMyFragment;
    private ShortVideoFragment mShortVideoFragment;
    private Fragment currentFragment;
    /**
     * Starts at -1 and initView sets it to 1. It is read only in dealOnlyOneTabUi and is never
     * reset in this class, so that extra focus request happens on every data delivery after
     * initView.
     */
    private int isFirstLoad = -1;
    /**
     * Starts as the "media_id" intent extra and is overwritten with the nav id on each nav switch.
     * requestFocus passes it to getFistFocusIndex to choose which nav item gets focus first.
     */
    private String mediaId;
    private BrowseFrameLayout mBrowseFrameLayout;
    /**
     * True until the first short-press switch to a content nav. That switch loads data at once
     * instead of waiting 50 ms, so the first page shows without delay.
     */
    private boolean isFirstUpData = true;
    /**
     * One handler shared by all delayed focus and refresh work. onDestroy removes every queued
     * message, so none of them touches views after the activity is gone.
     */
    final MyHandler myHandler = new MyHandler(this);
    /**
     * Written by the nav-switch callback in initTopNavAdapter. Fragments can read the current nav
     * id through the getter below.
     */
    private String mCurrentNavId;
    public String getCurrentNavId() {
        return mCurrentNavId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The view models must exist before initView, which writes default
        // beans into NavViewModel. initView must run before topFocusSearchListener, which needs
        // mBrowseFrameLayout. initTopNavAdapter must run before getTopNavData, because the nav
        // observer writes into mIndexNavAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        LogUtils.d("IndexActivity onCreate");
        topViewModel = BaseVM.getSafeViewModel(this, TopViewModel.class);
        indexViewModel = BaseVM.getSafeViewModel(this, IndexViewModel.class);
        mNavViewModel = BaseVM.getSafeViewModel(this, NavViewModel.class);
        mIsLoginViewModel = BaseVM.getSafeViewModel(this, IsLoginViewModel.class);
        initView();
        getIntentParam();
        registerObserver();

        topFocusSearchListener();
        initTopNavAdapter();
        indexViewModel.getTopNavData();

        //注册监听器，回调暂停和恢复播放
        toSetNewTvListener();

        // A new FullimgDialog is built and showAd is called each time onCreate runs, so a
        // recreated activity shows it again.
        FullimgDialog fullimgDialog =new FullimgDialog(this);
        fullimgDialog.showAd();
    }

    private void getIntentParam() {
        //获取传过来的media_id,用于定位到相应的nav上
        Intent intent = getIntent();
        if (intent != null) {
            mediaId = intent.getStringExtra("media_id");
            LogUtils.d("media_id" + mediaId);
        }
        // Loading the top buttons is chained here, so it runs after mTopView has been looked up in
        // initView.
        getTopButtonData();

    }

    private void getTopButtonData() {
        // The observer is attached before the request goes out, so the response binds to mTopView
        // even if it arrives at once. The null check only guards against data arriving with no
        // view.
        topViewModel.topButtonData.observe(this, bean -> {
            if (mTopView != null) {
                mTopView.bindData(bean);
            }
        });
        topViewModel.getTopButtonData();
    }

    private void registerObserver() {
        // With no IndexViewModel, the download dialog and the login observer are skipped as well
        // as the nav observer. Nothing in that case ever creates downApkDialog.
        if (indexViewModel == null) {
            return;
        }
        registerBoxInfoObserver();
        registerTopNavDataObserver();
        registerIsLoginObserver();
    }

    private void registerIsLoginObserver() {
        if (mIsLoginViewModel == null) {
            return;
        }
        // Only the exact string "success" counts as logged in. Even then, only MyFragment reloads
        // its collection and history data, and only while it is the visible fragment.
        // HotelMyFragment is never refreshed here.
        mIsLoginViewModel.getIsLoginData().observe(this, isLogin -> {
            LogUtils.d("IsLoginViewModel  isLogin==" + isLogin);
            if ("success".equals(isLogin)) {
                if (currentFragment == mMyFragment) {
                    LogUtils.d("currentFragment is myFragment");
                    if (mMyFragment != null) {
                        mMyFragment.getCollectAndRecordData();
                    }
                }
            }
        });

    }

    private void registerBoxInfoObserver() {
        // downApkDialog must exist before any back press, because showBackDialog calls isShowing
        // on it to avoid stacking the exit dialog over an update dialog.
        downApkDialog = new DownApkDialog(this);
        downApkDialog.initDown();
    }

    /**
     * The top bar and the nav row are hidden together. isFullMode and the back-key handling test
     * only mTopView, so the two views must stay in step.
     */
    public void hideTopLayout() {
        if (mTopView.getVisibility() == View.VISIBLE) {
            mTopView.setVisibility(View.GONE);
            mRvNav.setVisibility(View.GONE);
        }
    }

    /**
     * True when mTopView exists and is GONE or INVISIBLE. A missing top view counts as not full
     * mode.
     */
    public boolean isFullMode() {
        return mTopView != null && mTopView.getVisibility() != View.VISIBLE;
    }

    /**
     * Shows both views without checking their current state, so it can be called when they are
     * already visible.
     */
    public void showTopLayout() {
        mTopView.setVisibility(View.VISIBLE);
        mRvNav.setVisibility(View.VISIBLE);
    }

    /**
     * 设置暂停和恢复播放的回调
     */
    private void toSetNewTvListener(){
        // Pause does not keep the position: it releases the shared player outright. Play then
        // starts playback again through the same VideoContainerHelper singleton.
        setNewTvListner(new NewTvListner() {
            @Override
            public void playerPause() {
                VideoContainerHelper.getInstance().release();
            }

            @Override
            public void playerPlay() {
                VideoContainerHelper.getInstance().startPlay();
            }
        });
    }

    private void registerTopNavDataObserver() {
        // Null beans and empty lists are ignored, so the adapter keeps whatever it showed before.
        // The three loops below remove entries in place from the same list that is then handed to
        // the adapter.
        indexViewModel.topNavLiveData.observe(this, bean -> {
            if (bean == null) {
                return;
            }
            List<GetLayoutNavBean.DataBean> mNavList = bean.getData();
            if (ListUtils.isEmpty(mNavList)) {
                //数据异常
                return;
            }
            LogUtils.d("mNavList.size() == " + mNavList.size());

            //酒店版本去掉短视频页面的入口
            if (BoxSharedParamsUtils.isJcHotel()) {
                // Removes each entry whose first sub-nav has type 5. Decrementing i re-checks the
                // element that shifts into the freed slot. For types [1,5,5,3]: at i=1 the 5 is
                // removed, i goes back to 1, the next 5 is removed, leaving [1,3]. Entries with a
                // null or empty sub-nav list are kept.
                for (int i = 0; i < mNavList.size(); i++) {
                    GetLayoutNavBean.DataBean dataBean = mNavList.get(i);
                    if (dataBean != null && dataBean.getNavList() != null&&!dataBean.getNavList().isEmpty()&&dataBean.getNavList().get(0)!=null
                            &&dataBean.getNavList().get(0).getType()==5){
                       mNavList.remove(i);
                       i--;
                    }
                }
                LogUtils.d("酒店版本去掉短视频页面 mNavList.size() 22 == " + mNavList.size());
            }
            // Runs only when ChannelManger.isNeedMy() is false and the build flavor contains
            // "aishi". It removes entries whose first sub-nav has type 2, using the same in-place
            // loop. The flavor test inside the loop repeats the outer check.
            if(!ChannelManger.isNeedMy()&&BuildConfig.FLAVOR.contains("aishi")){
                //不需要“我的”页面时，将我的页面的入口去掉
                for (int i = 0; i < mNavList.size(); i++) {
                    GetLayoutNavBean.DataBean dataBean = mNavList.get(i);
                    if (dataBean != null && dataBean.getNavList() != null&&!dataBean.getNavList().isEmpty()&&dataBean.getNavList().get(0)!=null
                            &&dataBean.getNavList().get(0).getType()==2&&BuildConfig.FLAVOR.contains("aishi")){
                        mNavList.remove(i);
                        i--;
                    }
                }
                LogUtils.d("爱视酒店版本去掉短视频页面 mNavList.size() 33 == " + mNavList.size());
            }

            //非安柠主机版，游戏导航将被去掉
            if(!BoxSharedParamsUtils.isJcCloud()){
                for (int i = 0; i < mNavList.size(); i++) {
                    GetLayoutNavBean.DataBean dataBean = mNavList.get(i);
                    if (dataBean != null && dataBean.getNavList() != null&&!dataBean.getNavList().isEmpty()&&dataBean.getNavList().get(0)!=null
                            &&dataBean.getNavList().get(0).getType()==7){
                        mNavList.remove(i);
                        i--;
                    }
                }
                LogUtils.d("非安柠主机版（游戏版本）去掉游戏短视频导航 mNavList.size() 33 == " + mNavList.size());
            }

            // The adapter gets the filtered list, so adapter positions match the indexes that the
            // focus code below looks up with findViewByPosition.
            mIndexNavAdapter.setLayoutNavList(mNavList);
            //如果只有一级nav，并且第一个一级nav也只有一个二级nav
            if (mNavList.size() == 1 && mNavList.get(0).getNavList().size() == 1) {
                //一级nav 二级nav都隐藏
                dealOnlyOneTabUi(mNavList);
            } else {
                mRvNav.setVisibility(View.VISIBLE);
            }
            // Focus is requested 100 ms after binding so the RecyclerView can lay out its
            // children. If they are still missing, requestFocus keeps re-queuing itself.
            myHandler.sendEmptyMessageDelayed(RV_NAV_ITEM_GET_FOCUS, 100);
        });
    }

    /**
     * With the nav row gone, the nav callback never fires. This method therefore sets the content
     * fragment's nav id itself and calls upData before anything is focused.
     */
    private void dealOnlyOneTabUi(List<GetLayoutNavBean.DataBean> navList) {
        //一级nav 二级nav都隐藏
        mRvNav.setVisibility(View.GONE);
        // Reads the id of the only sub-nav of the only top entry. The caller has already checked
        // that both sizes are 1.
        String navId = navList.get(0).getNavList().get(0).getNavid();
        mContentFragment.setNavId(navId);
        mContentFragment.upData();
        //首次加载时请求第一个焦点
        if (isFirstLoad == 1) {
            // This queues another focus request on top of the one the observer sends afterwards.
            // requestFocus removes pending duplicates before it runs, so only one runs at a time.
            // With mRvNav GONE, it takes the content-list branch.
            myHandler.sendEmptyMessageDelayed(RV_NAV_ITEM_GET_FOCUS, 100);
        }

    }

    /**
     * The flag is cleared here as well as in onRestart, so a fresh activity never starts in the
     * after-settings replay mode.
     */
    private void initView() {
        isGoSettingActivity = false;
        // Empty beans are set up front so that the getValue() checks in the focus code find
        // non-null values before the adapter has reported any positions.
        mNavViewModel.defaultFocusIndex.setValue(new DefaultNavFocusBean());
        mNavViewModel.resideIndex.setValue(new NavResideBean());
        isFirstLoad = 1;
        mVideoViewTv = findViewById(R.id.id_videoView);
        mIvVideoViewMark = findViewById(R.id.id_video_mark);
        mTopView = findViewById(R.id.id_cl_top);
        LogUtils.d("mTopView:" + mTopView);
        mTopView.setPageType(getString(R.string.play_type_index));
        mRvNav = findViewById(R.id.id_rv_nav);
        mRvNav.setHorizontalCenter();
        mRvNav.setRightIntercept();
        mRvNav.setLeftIntercept();
        backImgDialog = new BackImgDialog(this);
        // onFinish releases the shared player and reports the exit before AppManager closes the
        // app, so playback is not left running during shutdown.
        backImgDialog.setOnDialogCallBack(new BackImgDialog.OnDialogCallBack() {
            @Override
            public void onFinish() {

                VideoContainerHelper.getInstance().release();

                //通知已退出app
                NewTvUtils.getInstance().newTvLogAppExit();

                AppManager.getAppManager().appExit();
            }

            @Override
            public void onImgClick() {

            }
        });
        // Only ContentFragment is added now. The other fragments are created here but only
        // attached on their first switchFragment. currentFragment must point at the added
        // fragment, because switchFragment hides it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mContentFragment = ContentFragment.newInstance();
        transaction.replace(R.id.contentFragment, mContentFragment);
        transaction.commit();
        //其他fragment
        filterFragment = FilterFragment.newInstance(true);
        currentFragment = mContentFragment;
        //区分 是酒店版“我的中心”还是非酒店版“我的中心”
        if (BoxSharedParamsUtils.isJcHotel()) {
            mHotelMyFragment = HotelMyFragment.newInstance();
        } else {
            mMyFragment = MyFragment.newInstance();
        }

        mShortVideoFragment = ShortVideoFragment.newInstance();

        mBrowseFrameLayout = findViewById(R.id.id_nav_bfl);
        // Only logs focus moves inside the nav frame. It has no effect on behaviour.
        mBrowseFrameLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(
                (oldFocus, newFocus) ->
                        LogUtils.d("oldFocus:" + oldFocus + " newFocus:" + newFocus));
        initGamePad();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Set to true by onKeyDown when key code 103 arrives on an isJcCloud or isJcHotel box.
     * onResume consumes it, and onRestart clears it.
     */
    private boolean isGoSettingActivity = false;

    /**
     * Boxes that are neither isJcCloud nor isJcHotel restart the visible player on every resume.
     * The other boxes restart short-video playback only after the settings key. Example: on an
     * isJcHotel box, settings is pressed on the short-video page, the flag is true at resume,
     * playback restarts and the flag is cleared.
     */
    @Override
    protected void onResume() {
        LogUtils.d("onResume() isGoSettingActivity=" + isGoSettingActivity);
        if(!BoxSharedParamsUtils.isJcCloud()&&!BoxSharedParamsUtils.isJcHotel()){
            if (currentFragment == mShortVideoFragment) {
                LogUtils.d("currentFragment is mShortVideoFragment");
                mShortVideoFragment.goToPlay(mShortVideoFragment.getCurrentPlayUrl());
            }
            if (currentFragment == mContentFragment) {
                LogUtils.d("currentFragment is mContentFragment");
                mContentFragment.goToPlay();
            }
        }else{
            if (isGoSettingActivity) {
                //按设置键不会走onRestart()方法，须在此处处理再次进入应用播放的逻辑
                if (currentFragment == mShortVideoFragment) {
                    LogUtils.d("酒店和游戏版本，按设置键不会触发onRestart,因此在OnResume中启动播放");
                    mShortVideoFragment.goToPlay(mShortVideoFragment.getCurrentPlayUrl());
                }
                isGoSettingActivity = false;
            }
        }

        super.onResume();
    }

    /**
     * Login polling stops and every player is released. The short-video fragment also destroys its
     * own player. Its release(true) call is made only when it is the visible fragment.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("onPause");
        IsLoginTimerUtil.getInstance().stopTimer();
        VideoContainerHelper.getInstance().release();
        if (currentFragment == mShortVideoFragment) {
            LogUtils.d("currentFragment is mShortVideoFragment ,销毁短视频的播放器");
            mShortVideoFragment.release(true);
        }
    }

    /**
     * onRestart runs before onResume. Clearing the flag here means the replay branch in onResume
     * only fires on returns that skip onRestart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("onRestart");
        isGoSettingActivity = false;
        //埋点页面曝光
        IndexAmberManager.pageExposure(IndexAmberManager.navName);
        VideoContainerHelper.getInstance().release();
        if (currentFragment == mMyFragment) {
            LogUtils.d("currentFragment is myFragment");
            if (mMyFragment != null) {
                mMyFragment.getCollectAndRecordData();
            }
        }
        // When the user comes back to the content page, the shared helper is told the small video
        // has no focus, so its poster shows instead.
        if (currentFragment == mContentFragment) {
            LogUtils.d("从详情页返回，小视频设置为没有获取焦点,展示海报");
            VideoContainerHelper.getInstance().setVideoGetFocus(false);
        }
        // Polling starts again only when the user is not logged in and IsLoginTimerUtil reports
        // isStartTimer. onPause stopped it, so this is the only place it resumes.
        if (!BoxSharedParameters.getInstance().isLogin()) {
            if (IsLoginTimerUtil.getInstance().isStartTimer()) {
                LogUtils.d("没有登录，且跳转到登录页面,开启轮询");
                IsLoginTimerUtil.getInstance().startTimer(mIsLoginViewModel);
            }
        }

    }

    /**
     * The adapter is created with the activity context and a horizontal
     * HomeNavLinearLayoutManagerTv. It must be in place before the nav observer delivers data.
     */
    private void initTopNavAdapter() {
        LogUtils.d("wcg, bindNavList");
        mIndexNavAdapter = new IndexNavAdapter(mContext);
        HomeNavLinearLayoutManagerTv topLinearLayoutManger = new HomeNavLinearLayoutManagerTv(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvNav.setLayoutManager(topLinearLayoutManger);
        mRvNav.setAdapter(mIndexNavAdapter);

        // Each nav change first cancels both pending refreshes. Example: holding right across four
        // items, each step removes the previous 200 ms message, so only the item where the user
        // stops fetches data.
        mIndexNavAdapter.setOnNavidListener((mNavId, navName, navType, datereports, pageCode) -> {
            //切换fragment内容
            mCurrentNavId = mNavId;
            LogUtils.d("switch to fragment, navName=" + navName + " ||" + "navid=" + mCurrentNavId + " ||" + "navType=" + navType);
            if (myHandler.hasMessages(MSG_UPDATA_CONTENT)) {
                myHandler.removeMessages(MSG_UPDATA_CONTENT);
            }
            if (myHandler.hasMessages(MSG_UPDATA_SHORT_VIDEO)) {
                myHandler.removeMessages(MSG_UPDATA_SHORT_VIDEO);
            }

            // A held key skips the exposure report and uses a 200 ms delay instead of 50 ms. This
            // stops rapid scrolling through the nav from firing a report and a request for every
            // item passed.
            boolean islongKey = mRvNav.isLongKey();
            LogUtils.d("isLongKey = " + islongKey);
            if (!islongKey) {
                LogUtils.d("switch to fragment 短按，上报栏目数据");
                IndexAmberManager.navName = navName;
                IndexAmberManager.pageExposure(navName);
            }
            mIvVideoViewMark.setVisibility(View.GONE);
            // Keeps mediaId equal to the current nav, so a later first-focus retry lands on the
            // item the user last chose rather than on the intent's target.
            mediaId = mCurrentNavId;
            // navType picks the page: 2 opens a "my" page, 6 the filter page, 5 and 7 the
            // short-video page, and any other value the content page. In the non-isJcHotel case, a
            // null mMyFragment leaves the current page in place.
            if (navType == 2) {
                if (BoxSharedParamsUtils.isJcHotel()) {
                    //切换到酒店“我的”页面
                    switchFragment(mHotelMyFragment);
                } else {
                    if (mMyFragment != null) {
                        mMyFragment.navId = mCurrentNavId;
                        switchFragment(mMyFragment);
                    }
                }

            } else if (navType == 6) {
                // initPos is called after the switch, so the filter fragment is already attached
                // when its position is reset.
                switchFragment(filterFragment);
                filterFragment.initPos();
            } else if (navType == 5) {
                LogUtils.d("pageCode=" + pageCode);
                //切换到短视频页面
                mShortVideoFragment.navType = navType;
                mShortVideoFragment.pageCode = pageCode;
                switchFragment(mShortVideoFragment);
                mIvVideoViewMark.setVisibility(View.VISIBLE);
                //短视频页面短按，延迟50毫秒更新数据
                if (!islongKey) {
                    LogUtils.d("switch to fragment 短按，延迟50更新短视频页面数据");
                    myHandler.sendEmptyMessageDelayed(MSG_UPDATA_SHORT_VIDEO, 50L);
                } else {
                    //长按
                    LogUtils.d("switch to fragment 长按，延迟200毫秒更新数据");
                    myHandler.sendEmptyMessageDelayed(MSG_UPDATA_SHORT_VIDEO, 200L);
                }
            } else if (navType == 7) {
                LogUtils.d("pageCode=" + pageCode);
                LogUtils.d("game page navType=" + navType);
                //切换到短视频页面
                mShortVideoFragment.navType = navType;
                mShortVideoFragment.pageCode = pageCode;
                switchFragment(mShortVideoFragment);
                mIvVideoViewMark.setVisibility(View.VISIBLE);
                //短视频页面短按，延迟50毫秒更新数据
                if (!islongKey) {
                    LogUtils.d("switch to fragment 短按，延迟50更新短视频页面数据");
                    myHandler.sendEmptyMessageDelayed(MSG_UPDATA_SHORT_VIDEO, 50L);
                } else {
                    //长按
                    LogUtils.d("switch to fragment 长按，延迟200毫秒更新数据");
                    myHandler.sendEmptyMessageDelayed(MSG_UPDATA_SHORT_VIDEO, 200L);
                }
            } else {

                // The nav id is set before any refresh, so both the immediate and the delayed
                // upData load the new nav.
                mContentFragment.setNavId(mCurrentNavId);

                //内容页面短按，延迟50毫秒更新数据
                if (!islongKey) {
                    // The first short press, or an empty nav id, loads at once. Later short
                    // presses wait 50 ms. Example: at startup isFirstUpData is true, so upData
                    // runs now and the flag drops to false. The next short press queues
                    // MSG_UPDATA_CONTENT.
                    if (!TextUtils.isEmpty(mContentFragment.getNavId()) && !isFirstUpData) {
                        LogUtils.d("switch to fragment 短按，延迟50更新内容页面数据");
                        myHandler.sendEmptyMessageDelayed(MSG_UPDATA_CONTENT, 50L);
                    } else {
                        mContentFragment.upData();
                        isFirstUpData = false;
                    }

                } else {
                    //长按
                    LogUtils.d("switch to fragment 长按，延迟200更新内容页面数据");
                    // With an empty nav id, a long press queues no refresh at all, and the
                    // fragment keeps its previous data.
                    if (!TextUtils.isEmpty(mContentFragment.getNavId())) {
                        myHandler.sendEmptyMessageDelayed(MSG_UPDATA_CONTENT, 200L);
                    }
                }
                // The switch comes after the refresh is scheduled. switchFragment also releases
                // the shared player, so the old page's video stops.
                switchFragment(mContentFragment);
            }
        });
        // The adapter gets the same NavViewModel instance whose resideIndex, defaultFocusIndex and
        // myIndex the focus code in this activity reads.
        mIndexNavAdapter.setNavViewModel(mNavViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
        // Passing null removes every callback and message, including focus retries that would
        // otherwise keep re-queuing themselves.
        myHandler.removeCallbacksAndMessages(null);
        HomeHttpUtils.release();
        VideoContainerHelper.getInstance().releaseLayout();
    }

    /**
     * The class is static and holds the activity weakly, so queued delayed messages do not keep a
     * destroyed activity in memory. A cleared reference makes every message a no-op.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IndexActivity> weakReference;

        public MyHandler(IndexActivity activity) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference == null) {
                LogUtils.d("weakrefer为空 indexAct");
                return;
            }
            IndexActivity indexActivity = weakReference.get();
            if (indexActivity != null) {
                if (msg.what == RV_NAV_ITEM_GET_FOCUS) {
                    //置第一个焦点
                    LogUtils.d("request first focus!");
                    requestFocus(indexActivity);
                } else if (msg.what == SCROLL_TO_POSITION) {
                    // This finishes moveToPosition after its scroll. It focuses the item at the
                    // default index, or the default sub-item when that item has a sub-nav list.
                    // Nothing happens if the item is still not laid out.
                    if (indexActivity.mRvNav.getLayoutManager() == null || indexActivity.mNavViewModel.defaultFocusIndex.getValue() == null) {
                        return;
                    }
                    View itemView = indexActivity.mRvNav.getLayoutManager().findViewByPosition(indexActivity.mNavViewModel.defaultFocusIndex.getValue().getDefaultIndex());
                    if (itemView != null) {
                        RecyclerView rvSubNav = itemView.findViewById(R.id.id_rv_sub_nav);
                        if (rvSubNav != null && rvSubNav.getLayoutManager() != null) {
                            View subChild = rvSubNav.getLayoutManager().findViewByPosition(indexActivity.mNavViewModel.defaultFocusIndex.getValue().getDefaultIndexSub());
                            if (subChild != null) {
                                subChild.requestFocus();
                            }
                        } else {
                            itemView.requestFocus();
                        }
                    }
                    // Undoes the temporary focusability that moveToPosition gave the logo to hold
                    // focus during the scroll.
                    indexActivity.mTopView.mIvLogo.setFocusable(false);

                } else if (msg.what == MSG_UPDATA_CONTENT) {
                    // Both pending codes are cleared before the update runs, so a duplicate queued
                    // during the delay cannot trigger a second load.
                    if (indexActivity.myHandler.hasMessages(MSG_UPDATA_CONTENT)) {
                        indexActivity.myHandler.removeMessages(MSG_UPDATA_CONTENT);
                    }
                    if (indexActivity.myHandler.hasMessages(MSG_UPDATA_SHORT_VIDEO)) {
                        indexActivity.myHandler.removeMessages(MSG_UPDATA_SHORT_VIDEO);
                    }
                    if (indexActivity.mContentFragment != null) {
                        indexActivity.mContentFragment.upData();
                    }
                } else if (msg.what == MSG_UPDATA_SHORT_VIDEO) {
                    if (indexActivity.myHandler.hasMessages(MSG_UPDATA_CONTENT)) {
                        indexActivity.myHandler.removeMessages(MSG_UPDATA_CONTENT);
                    }
                    if (indexActivity.myHandler.hasMessages(MSG_UPDATA_SHORT_VIDEO)) {
                        indexActivity.myHandler.removeMessages(MSG_UPDATA_SHORT_VIDEO);
                    }
                    if (indexActivity.mShortVideoFragment != null) {
                        // Requests short-video data with the pageCode that the nav callback stored
                        // on the fragment.
                        indexActivity.mShortVideoFragment.getShortVideData(indexActivity.mShortVideoFragment.pageCode, "1", "10", true);
                    }
                }
            }

        }

        /**
         * Pending duplicates are removed first, so retries never pile up. Each failed attempt
         * queues exactly one new try 100 ms later.
         */
        private void requestFocus(IndexActivity indexActivity) {
            if (indexActivity.myHandler.hasMessages(RV_NAV_ITEM_GET_FOCUS)) {
                indexActivity.myHandler.removeMessages(RV_NAV_ITEM_GET_FOCUS);
            }

            if (indexActivity.mRvNav.getVisibility() == View.VISIBLE && indexActivity.mNavViewModel.defaultFocusIndex.getValue() != null) {
                //找到相应的nav视图置为焦点
                if (indexActivity.mRvNav.getChildCount() >= 1 && indexActivity.mRvNav.getLayoutManager() != null) {
                    NavFocusBean navFocusBean = indexActivity.mIndexNavAdapter.getFistFocusIndex(indexActivity.mediaId);
                    View itemView = indexActivity.mRvNav.getLayoutManager().findViewByPosition(navFocusBean.getIndex());
                    if (itemView != null) {
                        RecyclerView rvSubNav = itemView.findViewById(R.id.id_rv_sub_nav);
                        if (rvSubNav != null && rvSubNav.getLayoutManager() != null) {
                            View subChild = rvSubNav.getLayoutManager().findViewByPosition(navFocusBean.getIndexSub());
                            if (subChild != null) {
                                subChild.requestFocus();
                            }
                        } else {
                            itemView.requestFocus();
                        }
                        // Once focus has landed, the logo stops taking focus, so later focus
                        // searches skip it.
                        indexActivity.mTopView.mIvLogo.setFocusable(false);
                        LogUtils.d("request first focus success!");
                    } else {
                        indexActivity.mRvNav.getLayoutManager().scrollToPosition(navFocusBean.getIndex());
                        sendEmptyMessageDelayed(RV_NAV_ITEM_GET_FOCUS, 100);
                    }
                } else {
                    sendEmptyMessageDelayed(RV_NAV_ITEM_GET_FOCUS, 100);
                }
            } else {
                // With the nav row hidden, as in single-tab mode, the first child of the content
                // list gets focus. At least two children must exist, otherwise the request is
                // retried.
                if (indexActivity.mContentFragment.getRvContent().getChildCount() > 1 && indexActivity.mContentFragment.getRvContent().getLayoutManager() != null) {
                    View child = indexActivity.mContentFragment.getRvContent().getLayoutManager().getChildAt(0);
                    if (child != null) {
                        child.requestFocus();
                        indexActivity.mTopView.mIvLogo.setFocusable(false);
                        LogUtils.d("request first focus success!");
                    } else {
                        sendEmptyMessageDelayed(RV_NAV_ITEM_GET_FOCUS, 100);
                    }
                } else {
                    sendEmptyMessageDelayed(RV_NAV_ITEM_GET_FOCUS, 100);
                }
            }

        }
    }

    /**
     * Returning a view overrides the frame's focus search, and returning null keeps the default
     * search. The rules cover moving down out of the top buttons and moving up from content into
     * the nav.
     */
    private void topFocusSearchListener() {
        mBrowseFrameLayout.setOnFocusSearchListener((focused, direction) -> {
            Log.i("wxf", "focused=" + focused + " direction=" + direction);
            if (direction == View.FOCUS_DOWN) {
                //搜索、收藏、观看历史、订单、客服、设置、帮助
                if (focused.getId() == R.id.id_iv_search || focused.getId() == R.id.id_iv_history
                        || focused.getId() == R.id.id_iv_order || focused.getId() == R.id.id_iv_help
                        || focused.getId() == R.id.id_iv_service || focused.getId() == R.id.id_iv_setting
                        || focused.getId() == R.id.id_iv_collect
                ) {
                    if (mRvNav.getVisibility() == View.VISIBLE && mRvNav.getLayoutManager() != null
                            && mNavViewModel.resideIndex.getValue() != null) {
                        // A sub index of -1 means no sub-nav item is remembered, so the top-level
                        // item at the resided index is used instead.
                        if (mNavViewModel.resideIndex.getValue().getResideIndexSub() != -1) {
                            View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());
                            if (itemView != null) {
                                //子view
                                RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                                if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null) {
                                    //根据nav的index和子模块的id设置焦点
                                    int index = mNavViewModel.resideIndex.getValue().getResideIndexSub();
                                    return subRecyclerView.getLayoutManager().findViewByPosition(index);
                                }

                            }
                        }
                        //如果当前选中导航下无二级导航信息，则定位到一级导航
                        return mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());
                    } else {
                        // With the nav row hidden, moving down from the top buttons goes to the
                        // first child of the content list. If no child exists, the method falls
                        // through to null.
                        if (mContentFragment.getRvContent().getLayoutManager() != null) {
                            View child = mContentFragment.getRvContent().getLayoutManager().getChildAt(0);
                            if (child != null) {
                                return child;
                            }
                        }

                    }
                }
            } else if (direction == View.FOCUS_UP) {
                LogUtils.d("wcg, topFocusSearchListener");
                // Moving up while the top bar is hidden shows it and the nav row again before the
                // focus target is chosen.
                if (mTopView.getVisibility() == View.GONE) {
                    LogUtils.d("显示头部");
                    mTopView.setVisibility(View.VISIBLE);
                    mRvNav.setVisibility(View.VISIBLE);
                    if (currentFragment == mShortVideoFragment) {
                        mShortVideoFragment.setAdapterDirection(4);
                    }
                }
                // Applies only when content has focus and the nav row does not, so focus moves to
                // the remembered nav item instead of some nearby view.
                if (mContentFragment.getRvContent().getFocusedChild() != null
                        && mRvNav.getFocusedChild() == null
                        && mRvNav.getLayoutManager() != null && mNavViewModel.resideIndex.getValue() != null) {
                    //定位到二级导航信息
                    if (mNavViewModel.resideIndex.getValue().getResideIndexSub() != -1) {
                        View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());
                        if (itemView != null) {
                            //子view
                            RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                            if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null) {
                                //根据nav的index和子模块的id设置焦点
                                int index = mNavViewModel.resideIndex.getValue().getResideIndexSub();
                                return subRecyclerView.getLayoutManager().findViewByPosition(index);
                            }

                        }
                    }
                    //如果当前选中导航下无二级导航信息，则定位到一级导航
                    return mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());
                } else if ((mNavViewModel.resideIndex.getValue() != null
                        && mNavViewModel.myIndex.getValue() != null && (mNavViewModel.resideIndex.getValue().getResideIndex() == mNavViewModel.myIndex.getValue().getMyIndex()
                        || mNavViewModel.resideIndex.getValue().getResideIndex() == mNavViewModel.myIndex.getValue().getMyIndexSub()
                        || mNavViewModel.resideIndex.getValue().getResideIndexSub() == mNavViewModel.myIndex.getValue().getMyIndexSub()
                        || mNavViewModel.resideIndex.getValue().getResideIndexSub() == mNavViewModel.myIndex.getValue().getMyIndex())) && mRvNav.getFocusedChild() == null && mRvNav.getLayoutManager() != null) {
                    //定位到“我的” 返回的对应的焦点
                    if (mNavViewModel.resideIndex.getValue().getResideIndexSub() != -1) {
                        View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());
                        if (itemView != null) {
                            //子view
                            RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                            if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null) {
                                //根据nav的index和子模块的id设置焦点
                                int index = mNavViewModel.resideIndex.getValue().getResideIndexSub();
                                return subRecyclerView.getLayoutManager().findViewByPosition(index);
                            }

                        }
                    }
                    //如果当前选中导航下无二级导航信息，则定位到一级导航
                    return mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());
                }
            }
            return null;
        });
    }

    private void topFloorVideo() {
    }


    /**
     * The shared player is released first, even when the same fragment is asked for again. A new
     * fragment is added, while an attached one is shown and the current one hidden. Hiding instead
     * of replacing keeps each fragment's state. currentFragment changes only after a commit.
     */
    public void switchFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        releasePlayer();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.contentFragment, fragment).commit();
        } else {
            if (fragment.equals(currentFragment)) {
                return;
            }
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    /**
     * The method is static because it only calls the VideoContainerHelper singleton. It is called
     * on every switchFragment.
     */
    private static void releasePlayer() {

        //fragment切换的时候，如果有播放器则销毁播放器
        LogUtils.d("switch fragment,so release player");
        VideoContainerHelper.getInstance().release();

    }

    /**
     * Incoming codes go through CloudKeyCodeUtils.changeToKeyCode before any check. super receives
     * the converted code, so other key mappings never reach the default handling.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        LogUtils.d("back onKeyDown keyCode=" + keyCode);
        if(BoxSharedParamsUtils.isJcCloud()||BoxSharedParamsUtils.isJcHotel()){
            //设置键
            if (keyCode == 103) {
                isGoSettingActivity=true;
                LogUtils.d("跳转到设置页面 isGoSettingActivity=true");

            }

        }
        // Before conversion, the raw code is checked only for the settings key. Every branch below
        // uses covertKeyCode.
        int covertKeyCode = CloudKeyCodeUtils.changeToKeyCode(keyCode);
        LogUtils.d("back onKeyDown changeToKeyCode=" + covertKeyCode);
        if (covertKeyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d("返回测试wxf activity key back");
            // The filter fragment is asked first on every back press, whether or not it is the
            // visible page. A false result means it handled the key, and the activity stops here.
            if (filterFragment != null) {
                if (!filterFragment.onBackPressed()) {
                    return true;
                }
            }
            LogUtils.d("返回测试wxf activity key back222");


            // Leaving full screen always consumes the key. The line indicator under the resided
            // sub-item is shown again, or under the top-level item when there is no sub-nav list.
            if (VideoContainerHelper.getInstance().isFullScreen()) {
                //退出全屏
                VideoContainerHelper.getInstance().exitFullScreen();

                if (mRvNav.getVisibility() == View.VISIBLE && mRvNav.getVisibility() == View.VISIBLE) {

                    if (mRvNav.getLayoutManager() != null && mNavViewModel.resideIndex.getValue() != null) {

                        if (mNavViewModel.resideIndex.getValue().getResideIndexSub() != -1) {
                            View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());
                            if (itemView != null) {

                                //子view
                                RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                                if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null) {
                                    //根据nav的index和子模块的id设置焦点
                                    int index = mNavViewModel.resideIndex.getValue().getResideIndexSub();
                                    View subItemView = subRecyclerView.getLayoutManager().findViewByPosition(index);
                                    if (subItemView != null) {
                                        //显示横线
                                        View ivLine = subItemView.findViewById(R.id.id_iv_nav_line);
                                        if (ivLine != null) {
                                            ivLine.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    return true;
                                }
                            }

                        }

                        View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());

                        if (itemView != null) {
                            View ivLine = itemView.findViewById(R.id.id_iv_nav_line);
                            if (ivLine != null) {
                                ivLine.setVisibility(View.VISIBLE);
                            }
                        }


                    }
                }


                return true;
            }


            //topView是否处于隐藏状态，通过返回键处理显示
            if (mTopView.getVisibility() == View.GONE) {
                if (currentFragment == mShortVideoFragment) {
                    //短视频页面，处于全面屏
                    LogUtils.d("短视频页面，按了返回按键");

                    //看下当前节目单是否打开
                    boolean isShow = mShortVideoFragment.getRvTvVisibility();
                    //返回键触发，此时初始化未操作的计数
                    mShortVideoFragment.initNotMovPlayNum(true);
                    if (!isShow) {
                        //未打开打开节目单
                        LogUtils.d("短视频页面，显示节目单");
                        setVideoMarkVisibility(View.VISIBLE);
                        return true;
                    }
                }

                //topView处于隐藏状态
                showTopLayout();
                mShortVideoFragment.setAdapterDirection(4);
                if (mRvNav.getVisibility() == View.VISIBLE && mRvNav.getLayoutManager() != null
                        && mNavViewModel.resideIndex.getValue() != null) {
                    View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue()
                            .getResideIndex());
                    if (itemView != null) {
                        //子view
                        RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                        if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null) {
                            //根据nav的index和子模块的id设置焦点
                            int index = mNavViewModel.resideIndex.getValue().getResideIndexSub();
                            View subItemView = subRecyclerView.getLayoutManager().findViewByPosition(index);
                            if (subItemView != null) {
                                subItemView.requestFocus();
                            }
                        } else {
                            itemView.requestFocus();
                        }

                    }

                }

            } else {
                //topView处于显示状态
                backNavFocus();

            }

            // Back is always consumed and never reaches super, so the activity never finishes
            // through the default back handling. Leaving goes through the exit dialog instead.
            return true;

        } else if (covertKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // With the nav row hidden on the content page, moving up from the top of the list,
            // with no focusable view above, jumps focus to the top bar.
            if (mRvNav.getVisibility() != View.VISIBLE) {
                if (currentFragment == mContentFragment) {
                    RecyclerView recyclerView = mContentFragment.getRvContent();
                    if (recyclerView.getFocusedChild() != null) {
                        boolean isTop = !recyclerView.canScrollVertically(-1);
                        View view = FocusFinder.getInstance().findNextFocus(recyclerView, recyclerView.findFocus(), View.FOCUS_UP);
                        if (isTop && view == null) {
                            mTopView.requestFocus();
                            return true;
                        }
                    }
                }

            }
        } else if (covertKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Moving down from the nav onto the filter page focuses its first item, then passes
            // the key on to the default handling.
            if (mRvNav.getVisibility() == View.VISIBLE && mRvNav.hasFocus()) {
                LogUtils.d("back  ，KEYCODE_DPAD_DOWN");
                if (currentFragment == filterFragment) {
                    //筛选页面请求第一个焦点
                    filterFragment.requestFocusFirst();
                    return super.onKeyDown(covertKeyCode, event);
                }
            }
        }


        // OK on the short-video page opens the detail page. The key still falls through to the
        // idle reset below and to super.
        if (covertKeyCode == KeyEvent.KEYCODE_ENTER || covertKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            LogUtils.d("按OK按键   keyCode=" + covertKeyCode);
            if (currentFragment == mShortVideoFragment) {
                //短视频页面按ok键
                LogUtils.d("按OK按键，跳转到详情页");
                mShortVideoFragment.goToDetail(true);
            }
        }
        // Any key that reaches here on the short-video page resets its idle counter. Down moves to
        // program 1 and up to program 0. Back never gets here, because it returned earlier.
        if (currentFragment == mShortVideoFragment) {
            LogUtils.d("短视频 按键响应则X清0");
            //初始化未操作的计数
            mShortVideoFragment.initNotMovPlayNum(false);
            //上下键切换节目
            if (covertKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                mShortVideoFragment.changeProgram(1);
            } else if (covertKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                mShortVideoFragment.changeProgram(0);
            }

        }
        return super.onKeyDown(covertKeyCode, event);
    }

    /**
     * nav根据逻辑获取焦点
     */
    public void backNavFocus() {
        //获取返回键后的焦点
        RecyclerView recyclerView = mContentFragment.getRvContent();
        // Content has focus, so back returns to the top of the list and the remembered nav item.
        if (recyclerView.getFocusedChild() != null && mRvNav.getFocusedChild() == null) {
            moveToTop();
        } else if (recyclerView.getFocusedChild() == null && mRvNav.getFocusedChild() != null) {
            //nav获取焦点
            performImmediatelyExit();
        } else if (recyclerView.getFocusedChild() == null && mRvNav.getFocusedChild() == null && mNavViewModel.resideIndex.getValue() != null && mNavViewModel.myIndex.getValue() != null) {
            // Neither list has focus and both indexes are known, which is the "my" page case. A
            // match with myIndex scrolls that page up, and any other case goes through moveToTop.
            if ((mNavViewModel.resideIndex.getValue().getResideIndex() == mNavViewModel.myIndex.getValue().getMyIndex()
                    || mNavViewModel.resideIndex.getValue().getResideIndex() == mNavViewModel.myIndex.getValue().getMyIndexSub()
                    || mNavViewModel.resideIndex.getValue().getResideIndexSub() == mNavViewModel.myIndex.getValue().getMyIndex())) {
                scrollToTop();
            } else {
                moveToTop();
            }
        } else if (recyclerView.getFocusedChild() == null && mRvNav.getFocusedChild() == null && mNavViewModel.resideIndex.getValue() != null) {
            if (currentFragment == filterFragment) {
                moveToTop();
            } else {
                performImmediatelyExit();
            }
        } else {
            LogUtils.d("backNavFocus:7");
            performImmediatelyExit();
        }
    }

    /**
     * 显示下载apk 和 更新apk 的dialog
     * 退出提示语
     */
    private void showBackDialog() {
        //退出之前展示是否更新，如果已经出了更新，就不再展示exitDialog
        if (downApkDialog.isShowing()) {
            return;
        }
        // The Handler binds to the calling thread's looper, so the dialog is shown on the next
        // pass of that loop rather than in the middle of key handling.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                backImgDialog.show();

            }
        });

    }

    /**
     * 判断是否以第一次进入时定位tab
     */
    @SuppressLint("WrongConstant")
    private void change2DefaultFocusTab() {
        // Either bean being null leaves focus unchanged. Example: reside (2,-1) and default (2,-1)
        // shows the exit dialog, while reside (3,1) and default (2,-1) calls moveToPosition(2,-1).
        if (mNavViewModel.resideIndex.getValue() == null
                || mNavViewModel.defaultFocusIndex.getValue() == null) {
            return;
        }
        LogUtils.d("wcg, change2DefaultFocusTab" + " resideIndex: "
                + mNavViewModel.resideIndex.getValue().getResideIndex() + " resideIndexSub: "
                + mNavViewModel.resideIndex.getValue().getResideIndexSub());
        boolean isSelectDefaultTab = (mNavViewModel.resideIndex.getValue().getResideIndexSub() == -1
                && mNavViewModel.defaultFocusIndex.getValue().getDefaultIndexSub() == -1
                && mNavViewModel.resideIndex.getValue().getResideIndex() == mNavViewModel.defaultFocusIndex
                .getValue().getDefaultIndex());

        //判断定位的内容是否在第一次进入到定位的内容
        boolean isSelectDefaltPostion = mNavViewModel.resideIndex.getValue().getResideIndex() == mNavViewModel
                .defaultFocusIndex.getValue().getDefaultIndex()
                && mNavViewModel.resideIndex.getValue().getResideIndexSub() == mNavViewModel.defaultFocusIndex.getValue().getDefaultIndexSub();
        if (isSelectDefaultTab || isSelectDefaltPostion) {
            //退出app
            performImmediatelyExit();
        } else {
            moveToPosition(mNavViewModel.defaultFocusIndex.getValue().getDefaultIndex(), mNavViewModel.defaultFocusIndex.getValue().getDefaultIndexSub());

        }

    }

    /**
     * 退出activity的逻辑
     */
    private void performImmediatelyExit() {
        LogUtils.d("performImmediatelyExit");
        // Exiting only shows the dialog. The app closes in BackImgDialog's onFinish callback.
        showBackDialog();
    }


    /**
     * 定位到指定的栏目
     *
     * @param position 指定的栏目
     * @param positionSub 指定的栏目里的子栏目
     */
    @SuppressLint("WrongConstant")
    public void moveToPosition(int position, int positionSub) {
        // A position of -1 is replaced by the default index when defaultFocusIndex holds a value.
        // A positionSub of -1 focuses the top-level item instead of a sub-item.
        if (position == -1 && mNavViewModel.defaultFocusIndex.getValue() != null) {
            position = mNavViewModel.defaultFocusIndex.getValue().getDefaultIndex();
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRvNav.getLayoutManager();
        if (manager == null) {
            return;
        }
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Example: items 0 to 4 are visible and position is 7. The logo is made focusable to hold
        // focus, the row scrolls to 7, and SCROLL_TO_POSITION focuses the default item 200 ms
        // later.
        if (position >= firstItem && position <= lastItem) {
            View itemView = mRvNav.getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
                //子view
                RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null && positionSub != -1) {
                    View subItemView = subRecyclerView.getLayoutManager().findViewByPosition(positionSub);
                    if (subItemView != null) {
                        subItemView.requestFocus();
                    }
                } else {
                    itemView.requestFocus();
                }
            }
        } else {
            mTopView.mIvLogo.setFocusable(true);
            mTopView.mIvLogo.requestFocus();
            mRvNav.scrollToPosition(position);
            myHandler.sendEmptyMessageDelayed(SCROLL_TO_POSITION, 200);
        }
    }

    public void moveToTop() {
        // Resets the content fragment's saved position before scrolling to item 0, so the list and
        // the fragment agree on where it is.
        RecyclerView recyclerView1 = mContentFragment.getRvContent();
        if (recyclerView1.getLayoutManager() == null) {
            return;
        }
        //初始化当前滑动到的位置
        mContentFragment.initCurrentPosition();
        recyclerView1.scrollToPosition(0);
        if (mRvNav.getVisibility() == View.VISIBLE && mRvNav.getLayoutManager() != null
                && mNavViewModel.resideIndex.getValue() != null) {
            //定位到当前停留的导航
            View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.resideIndex.getValue().getResideIndex());

            if (itemView != null) {

                //子view
                RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null) {
                    //根据nav的index和子模块的id设置焦点
                    int index = mNavViewModel.resideIndex.getValue().getResideIndexSub();
                    View subItemView = subRecyclerView.getLayoutManager().findViewByPosition(index);
                    if (subItemView != null) {
                        subItemView.requestFocus();

                        // topFloorVideo is posted after the focus request, so it runs on the next
                        // loop pass, once the focus change has been handled.
                        subItemView.post(this::topFloorVideo);
                    }
                } else {
                    itemView.requestFocus();

                    itemView.post(this::topFloorVideo);
                }
            }
        } else {

            // With the nav row hidden, the logo holds focus while RV_NAV_ITEM_GET_FOCUS retries
            // the first-focus logic in 100 ms.
            mTopView.mIvLogo.setFocusable(true);
            mTopView.mIvLogo.requestFocus();
            Message message = new Message();
            message.what = RV_NAV_ITEM_GET_FOCUS;
            myHandler.sendMessageDelayed(message, 100);

            recyclerView1.post(this::topFloorVideo);
        }

    }


    /**
     * When isJcHotel is false, the MyFragment ScrollView scrolls smoothly to the top. Focus then
     * goes to the "my" nav item and sub-item stored in myIndex, not to resideIndex.
     */
    public void scrollToTop() {
        LogUtils.d("scrollToTop() 22");
        if (!BoxSharedParamsUtils.isJcHotel())
        {
            if (mMyFragment != null) {
                ScrollView scrollView = mMyFragment.getScrollView();
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        }

        if (mRvNav.getLayoutManager() != null && mNavViewModel.myIndex.getValue() != null) {

            View itemView = mRvNav.getLayoutManager().findViewByPosition(mNavViewModel.myIndex.getValue().getMyIndex());
            if (itemView != null) {
                //子view
                RecyclerView subRecyclerView = itemView.findViewById(R.id.id_rv_sub_nav);
                if (subRecyclerView != null && subRecyclerView.getLayoutManager() != null) {
                    //根据nav的index和子模块的id设置焦点
                    int index = mNavViewModel.myIndex.getValue().getMyIndexSub();
                    View subItemView = subRecyclerView.getLayoutManager().findViewByPosition(index);
                    if (subItemView != null) {
                        subItemView.requestFocus();
                    }
                } else {
                    itemView.requestFocus();
                }


            }

        }

    }

    public TopView getTopView() {
        return mTopView;
    }

    public VideoViewTv getVideoViewTv() {
        return mVideoViewTv;
    }

    /**
     * Null-safe, so it can be called before initView has found the mark view. The back key uses it
     * to show the mark on the short-video page.
     */
    public void setVideoMarkVisibility(int visibility) {
        if (mIvVideoViewMark != null) {
            mIvVideoViewMark.setVisibility(visibility);
        }
    }
}
