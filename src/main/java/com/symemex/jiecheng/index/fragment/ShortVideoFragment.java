/*
 * Shows a vertical list of short videos on a TV screen and plays the focused item in a player
 * borrowed from the hosting IndexActivity. onViewCreated gets the view model and requests the
 * first page, then registers LiveData observers that fill the adapter, start playback from
 * play-info strings and append further pages requested by the scroll listener. Playback chains
 * itself: each completion moves focus to the next item until a configured count of unattended
 * plays shows a presence-check panel. A Handler loop sends an "ing" report every ten seconds while
 * playing, with "start" and "end" reports around each item.
 */
package com.symemex.jiecheng.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetShortVideoBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.SystemConfigManager;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.adapter.ShortVideoAdapter;
import com.symemex.jiecheng.index.viewmodel.ShortVideoViewModel;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.utils.PageNumberUtil;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.jiecheng.video.utils.PlayRecordShortManager;
import com.symemex.jiecheng.widget.SpaceItemDecoration;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.VerticalLinearLayoutManagerTv;
import com.symemex.libcore.widget.VerticalRecyclerViewTv;
import com.symemex.videoplayertv.IMediaPlayer;
import com.symemex.videoplayertv.VideoViewTv;

import java.util.List;

public class ShortVideoFragment extends Fragment {

    private VerticalRecyclerViewTv mRvTv;
    private ShortVideoAdapter mShortVideoAdapter;
    private ShortVideoViewModel mShortVideoViewModel;
    private VerticalLinearLayoutManagerTv mLayoutManager;
    private ImageView mIvUpTip;
    private ImageView mTvOkTip;
    private ConstraintLayout mClCheckPlay;
    private VideoViewTv mVideoViewTv;
    /**
     * Mirrors the last onHiddenChanged value; goToPlay does nothing while it is true.
     */
    private boolean hidden;

    private Context mContext;
    /**
     * Last URL handed to the player by goToPlay; release does not clear it.
     */
    private String mCurrentPlayUrl;
    /**
     * Set from outside; getShortVideData overwrites it with whatever code it requests.
     */
    public String pageCode;
    PlayRecordShortManager playRecordManager;


    /**
     * One-shot flag that makes the next getShortVideData call return at once.
     * getShortVideDataFirst sends its request while the flag is still false and sets it
     * afterwards, so the following external call is swallowed and the flag is cleared.
     */
    private boolean isShortVideData;
    /**
     * When true, the next list result starts playing its first item; it is cleared as soon as that
     * URL lookup starts.
     */
    private boolean needGotoPlay;
    /**
     * Value 7 switches paging, first-page requests, the OK tip images and item clicks to the game
     * variants.
     */
    public int navType;


    private int sizeTotal;


    //分页管理
    private final int PAGE_SIZE = 10;
    /**
     * Zero until the first list result arrives, so loadNextPage does nothing before then (page 2
     * is greater than 0).
     */
    private int TOTAL_PAGES = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Starts at 2 because page 1 is always fetched through getShortVideData rather than through
     * loadNextPage.
     */
    private int currentPage = 2;

    /**
     * Index into the adapter data that goToDetail opens; item clicks and focus changes update it.
     */
    private int itemCurrentPosition = 0;
    /**
     * Reset by every user action handled here, and raised by one on each completion; compared with
     * getShortParseNum.
     */
    private int notMovPlayNum = 0;  //不操作切换节目的播放次数
    private boolean isNeedHidePlayList = true;
    /**
     * Last direction given to changeProgram; when a play fails, the code auto-advances only if
     * this is true.
     */
    private boolean isNextPlay = true;

    public ShortVideoFragment() {
    }

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_short_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d("onViewCreated()");
        mContext = getActivity();

        notMovPlayNum = 0;

        // The view model must exist before the first request, because getShortVideData skips the
        // request when it is null.
        mShortVideoViewModel = BaseVM.getSafeViewModel(this, ShortVideoViewModel.class);
        initView(view);
        //请求短视频推荐数据
        getShortVideDataFirst(pageCode, "1", "10", true);

        // The first request goes out before the observers are registered. LiveData hands its
        // latest value to an observer when it becomes active, so that result still reaches
        // registerObserver.
        initVideoView();

        registerObserver();
        // bindData creates mLayoutManager, and initListener dereferences it, so bindData must run
        // first.
        bindData();
        initListener();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        LogUtils.d("onHiddenChanged() hidden=" + hidden);
        // Stored before either branch so that goToPlay, and the callbacks that reach it, see the
        // new state.
        this.hidden = hidden;
        if (!hidden) {
            //进入短视频页面
            LogUtils.d("进入ShortVideoFragment");
            notMovPlayNum = 0;

            isNeedHidePlayList = true;
            mRvTv.initLastFocusPosition();
            initOkUi();
            mTvOkTip.setVisibility(View.VISIBLE);

            // A new adapter is built on each show, so initAdapterListener must attach the click
            // and focus listeners again below. Later list and page results are written into
            // whichever adapter is current.
            mShortVideoAdapter = new ShortVideoAdapter(mContext, mShortVideoViewModel);
            mShortVideoAdapter.initShowTipFlag();
            mRvTv.setAdapter(mShortVideoAdapter);
            mRvTv.setVisibility(View.VISIBLE);

            initAdapterListener();

        } else {
            //离开短视频页面,隐藏播放器
            LogUtils.d("退出ShortVideoFragment");
            // The adapter stays null until the fragment is shown again; setAdapterDirection checks
            // for this.
            mShortVideoAdapter = null;
            mRvTv.setAdapter(null);

            if (mVideoViewTv != null) {
                // The played length reported on leaving is the player's current position at that
                // moment.
                NewTvUtils.sensorsPlayBean.setPlayLengths(mVideoViewTv.getCurrentPosition());
                NewTvUtils.stop(NewTvUtils.sensorsPlayBean.getCpID(), NewTvUtils.sensorsPlayBean.getCpName(), "", "", true, NewTvUtils.sensorsPlayBean.getPlayid(), NewTvUtils.sensorsPlayBean.getPlayLengths());
            }
            // Passing true drops the player reference, and goToPlay later fetches it again from
            // the activity through initVideoView.
            release(true);

        }
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy()");
        // Stops the ten-second report loop, which would otherwise keep posting itself.
        headHandler.removeCallbacks(headRunnable);

    }

    private void initView(View view) {
        mRvTv = view.findViewById(R.id.id_rv_short_vod);
        //垂直定位
        mRvTv.setVerticalCenter();
        //[焦点移动限频]
        mRvTv.setFocusMoveSpeedLimit();
        mIvUpTip = view.findViewById(R.id.id_iv_up_tip);
        mTvOkTip = view.findViewById(R.id.id_iv_ok_tip);
        mClCheckPlay = view.findViewById(R.id.id_cl_check_play);

    }

    private void initListener() {
        // Whatever direction is searched, the adapter is told the move is DPAD_DOWN.
        mLayoutManager.setOnInterceptFocusSearchListener(new VerticalLinearLayoutManagerTv.IonFocusSearchListener() {
            @Override
            public void onInterceptFocusSearch(View focused, int direction) {
                LogUtils.d("focused=" + focused + " direction=" + direction);
                mShortVideoAdapter.setDirection(KeyEvent.KEYCODE_DPAD_DOWN);
            }
        });

        mRvTv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils.d("pageManage visibleItemCount=" + visibleItemCount +
                        " totalItemCount=" + totalItemCount + " firstVisibleItemPosition=" + firstVisibleItemPosition);
                LogUtils.d("pageManage isLoading=" + isLoading + " isLastPage=" + isLastPage);

                // For example, with 10 items loaded and 4 visible from position 6, 4 + 6 = 10 >=
                // 10, so the next page loads. The PAGE_SIZE check keeps a short first page from
                // paging, and firstVisibleItemPosition >= 0 rules out the -1 returned when nothing
                // is laid out.
                if (!isLoading && !isLastPage) {

                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= PAGE_SIZE) {

                        loadNextPage();
                    }
                }
            }
        });

        initAdapterListener();

    }

    //分页加载数据
    private void loadNextPage() {

        LogUtils.d("pageManage loadNextPage() currentPage=" + currentPage);

        // With TOTAL_PAGES of 4, for example, pages 2, 3 and 4 are fetched one at a time, and then
        // the page observer sets isLastPage.
        if (currentPage <= TOTAL_PAGES && !isLoading) {

            // Set before the request so that further scroll callbacks send no second request; the
            // contentListPageData observer clears it.
            isLoading = true;

            //停止滑动
            mRvTv.setIsPageLoading(true);

            if (navType == 7) {
                //游戏视频分类下拉
                mShortVideoViewModel.getContentListGamePage(pageCode, currentPage + "", PAGE_SIZE + "");
            } else {
                mShortVideoViewModel.getContentListPage(pageCode, currentPage + "", PAGE_SIZE + "");

            }

        }
    }
    /**
     * Must run after each new adapter is set, since the listeners are held by the adapter
     * instance.
     */
    private void initAdapterListener() {
        //设置点击事件
        mShortVideoAdapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Passes false to goToDetail, so the cloud and hotel OK-key early return never
                // applies to adapter clicks.
                itemCurrentPosition = position;
                LogUtils.d("按ok键 itemCurrentPosition==" + itemCurrentPosition);

                notMovPlayNum = 0;

                goToDetail(false);
            }
        });

        //回调当前节目单位置
        mShortVideoAdapter.setOnFocusChangeListener(new ShortVideoAdapter.OnItemFocusChangeListener() {
            @Override
            public void onItemFocusChange(int position) {
                LogUtils.d("切换节目单更新 itemCurrentPosition==" + position);

                itemCurrentPosition = position;
            }
        });
    }

    //获取移动手势设置给recyclview
    public void setAdapterDirection(int direction) {

        if (mShortVideoAdapter != null) {
            mShortVideoAdapter.setDirection(direction);
        }

    }

    private void initPageManage() {
        // The list request itself fetches the first page, so paging resumes at 2.
        currentPage = 2;
        isLoading = false;
        isLastPage = false;

    }

    /**
     * Ignores its pageNo, pageSize and gotoPlay arguments and always requests page "1" of size
     * "10" with playback. The request is sent before the flag is set, so this call itself goes
     * through.
     */
    public void getShortVideDataFirst(String code, String pageNo, String pageSize, boolean gotoPlay) {

        getShortVideData(code, "1", "10", true);
        isShortVideData = true;
    }
    //再次获取短视频数据
    public void getShortVideData(String code, String pageNo, String pageSize, boolean gotoPlay) {
        LogUtils.d("getShortVideData()====111 pageCode=" + code);

        if (isShortVideData) {
            isShortVideData = false;
            return;
        }

        // This reset comes after the flag check, so a swallowed call leaves the position and
        // counter untouched. It also happens when the view model is null.
        needGotoPlay = gotoPlay;
        itemCurrentPosition = 0;
        notMovPlayNum = 0;

        if (mShortVideoViewModel != null) {
            LogUtils.d("getShortVideData()====222");
            pageCode = code;

            // TOTAL_PAGES keeps its old value until the new list result recomputes it.
            initPageManage();

            if (navType == 7) {
                //游戏视频分类下拉
                LogUtils.d("getShortVideData()====navType = 7,游戏视频数据获取");
                mShortVideoViewModel.getGameChannel(code, pageNo, pageSize);
            } else {
                mShortVideoViewModel.getShortVideo(code, pageNo, pageSize);

            }
        }
    }

    private void bindData() {

        //垂直定位
        mLayoutManager = new VerticalLinearLayoutManagerTv(mContext, RecyclerView.VERTICAL, false);
        // Kept in a field because initListener attaches the focus-search interceptor to it.
        mRvTv.setLayoutManager(mLayoutManager);

        //设置垂直间距
        int space = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        mRvTv.addItemDecoration(new SpaceItemDecoration(space, 5));

        mShortVideoAdapter = new ShortVideoAdapter(mContext, mShortVideoViewModel);
        // 设置适配器
        mShortVideoAdapter.setDirection(-1);
        mRvTv.setAdapter(mShortVideoAdapter);
    }

    private void registerObserver() {

        if (mShortVideoViewModel == null) {
            return;
        }

        //显示提示上切换框的提示位置
        mShortVideoViewModel.showTipData.observe(getViewLifecycleOwner(), (showFlag) -> {
            if (showFlag) {
                //显示上切换的提示
                mIvUpTip.setVisibility(View.VISIBLE);
            } else {
                mIvUpTip.setVisibility(View.GONE);
            }

            // The OK tip is hidden on every tip update, whether the up tip is shown or not.
            mTvOkTip.setVisibility(View.GONE);
        });


        //跳转到播放页面
        mShortVideoViewModel.gotoPlayData.observe(getViewLifecycleOwner(), (playInfo) -> {


            //contentCode+播放地址
            //如果是 1001  代表权限不通过
            String[] splitArr = playInfo.split("@@@");
            // playInfo is "contentCode@@@playUrl". Without the separator, playUrl stays empty and
            // is handled as a failed play.
            String playUrl = "";
            String contentCode = splitArr[0];

            if (splitArr.length > 1) {
                playUrl = splitArr[1];
            }

            LogUtils.d("playUrl=" + playUrl);

            // By operator precedence this reads (non-empty and "1001") or empty, so it is true
            // exactly when the URL is "1001" or empty.
            if (!StringUtils.isEmpty(playUrl) && playUrl.equals("1001") || StringUtils.isEmpty(playUrl)) {
                LogUtils.d("未来鉴权不通过 或者没有获取到播放地址，销毁播放器,自动跳转下一个");
                if (mVideoViewTv != null) {
                    mVideoViewTv.release(true);
                    mVideoViewTv.releaseError(true);
                }
                //延时后自动播放下一个
                DispatchQueue.main.after(500, () -> {

                    // Runs 500 ms later and only in full mode. After a downward move it skips on
                    // to the next item. After an upward move focus stays on the failed item, which
                    // keeps repeated up presses from being bounced back down.
                    if (mRvTv != null) {

                        IndexActivity activity = ((IndexActivity) mContext);
                        if (activity != null && activity.isFullMode()) {
                            if (isNextPlay) {
                                LogUtils.d("自动跳转到下一个 isNextPlay=" + isNextPlay);
                                if (mShortVideoAdapter != null) {
                                    mShortVideoAdapter.setDirection(KeyEvent.KEYCODE_DPAD_DOWN);
                                }
                                mRvTv.requestNextPositionFocus();
                            } else {
                                LogUtils.d("向上节目不播，焦点停在这个不播的节目上=" + isNextPlay);

                            }
                        }

                    }
                });
            } else {
                // The content code travels with the URL, so the play reports name the right item.
                goToPlay(playUrl, contentCode);
            }

        });

        //弹出对话框 节目单切换
        mShortVideoViewModel.selectItemData.observe(getViewLifecycleOwner(), (select) -> {
            // The stop report is sent only when the player has both a duration and a position,
            // meaning something actually played. The player is released whether or not it did.
            if (!StringUtils.isEmpty(select) && select.equals("2001")) {
                if (mVideoViewTv != null) {

                    if (mVideoViewTv.getDuration() > 0 && mVideoViewTv.getCurrentPosition() > 0) {
                        LogUtils.d("左侧节目单切换，销毁播放器，未来播控，用户操作结束，播放上报");
                        NewTvUtils.sensorsPlayBean.setPlayLengths(mVideoViewTv.getCurrentPosition());

                        NewTvUtils.stop(NewTvUtils.sensorsPlayBean.getCpID(), NewTvUtils.sensorsPlayBean.getCpName(), "", "", true, NewTvUtils.sensorsPlayBean.getPlayid(), NewTvUtils.sensorsPlayBean.getPlayLengths());
                    }

                    mVideoViewTv.release(true);
                    mVideoViewTv.releaseError(true);
                }

            }
        });

        //监听短视频推荐列表数据
        mShortVideoViewModel.getShortVideoBeanData.observe(getViewLifecycleOwner(), (shortData) -> {

            // Two independent steps: play the first item when needGotoPlay is set, then always
            // update the paging totals and the adapter contents.
            if (shortData != null) {
                if (needGotoPlay) {
                    try {
                        String contentCode = shortData.getResult().get(0).getContentCode();
                        RalneRexUtil.newtvCheckQuery(contentCode, shortData.getResult().get(0).getContentName(), new RalneRexUtil.GetVideoUrlCallback() {
                            @Override
                            public void onResponse(String playUrl) {
                                LogUtils.d("进入短视频页面，获取第一项播放地址");
                                if (mShortVideoAdapter != null) {
                                    mShortVideoAdapter.setDirection(-1);
                                }

                                // An empty URL stops the report loop, sends an error report and
                                // shows a toast. It then still reaches goToPlay in the else
                                // branch, which releases the player because the URL is empty.
                                if (TextUtils.isEmpty(playUrl)) {
                                    headHandler.removeCallbacks(headRunnable);
                                    playRecordManager.setContentcode(contentCode);
                                    playRecordManager.extReport("error", "获取播放地址失败");
                                    ToastUtils.showShortToastSafe("获取播放地址失败");
                                }

                                if (!StringUtils.isEmpty(playUrl) && playUrl.equals("1001")) {
                                    LogUtils.d("未来鉴权不通过,首个节目不播放");
                                    headHandler.removeCallbacks(headRunnable);
                                } else {
                                    goToPlay(playUrl, contentCode);

                                }
                            }
                        });
                        // Cleared right after the lookup starts, before its callback arrives.
                        needGotoPlay = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                try {

                    // Recomputed from each list result. The adapter update shares this try, so if
                    // the page calculation throws, the adapter keeps its old contents.
                    TOTAL_PAGES = PageNumberUtil.calculateTotalPages(shortData.getSizetotal(), PAGE_SIZE);
                    sizeTotal = shortData.getSizetotal();
                    LogUtils.d("pageManage TOTAL_PAGES=" + TOTAL_PAGES + " sizeTotal=" + sizeTotal);

                    mShortVideoAdapter.setLayoutContentList(shortData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //监听分页数据
        mShortVideoViewModel.contentListPageData.observe(getViewLifecycleOwner(), (listPageData) -> {
            LogUtils.d("pageManage 获取分页数据成功 currentPage=" + currentPage);
            // A null page re-enables scrolling at once, while a successful page waits 200 ms.
            if (listPageData == null) {
                isLoading = false;
                mRvTv.setIsPageLoading(false);
                return;
            }
            try {

                isLoading = false;
                // currentPage advances only when a non-null page arrives. A null result clears
                // the loading state so the same page can be requested again.
                ++currentPage;
                // New items are appended to the current adapter's data.
                mShortVideoAdapter.addAll(listPageData.getResult());

                //延时开启recyclerview，防止停下过快导致卡顿
                DispatchQueue.main.after(200, () -> {
                    LogUtils.d("pageManage 页面加载完成，允许滑动 isPageLoading");
                    mRvTv.setIsPageLoading(false);
                });

                //页数超过总页数即为最后一页
                if (currentPage > TOTAL_PAGES) {
                    // With TOTAL_PAGES of 3, after page 3 arrives currentPage becomes 4, which is
                    // greater than 3, so the scroll listener stops requesting.
                    isLastPage = true;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * The player belongs to the activity. Each call creates a new report manager and sets both
     * listeners again; goToPlay calls this again after release(true) has dropped the reference.
     */
    private void initVideoView() {

        //播放窗口
        mVideoViewTv = ((IndexActivity) mContext).getVideoViewTv();
        //播放上报
        playRecordManager = new PlayRecordShortManager(mVideoViewTv);


        //播放结束
        mVideoViewTv.setmOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                LogUtils.d("onCompletion====");

                LogUtils.d("mVideoViewTv.getDuration()=" + mVideoViewTv.getDuration());
                // The length reported is whatever setPlayLengths last stored, which onInfo sets to
                // the duration when playback starts.
                NewTvUtils.stop(NewTvUtils.sensorsPlayBean.getCpID(), NewTvUtils.sensorsPlayBean.getCpName(), "", "", true, NewTvUtils.sensorsPlayBean.getPlayid(), NewTvUtils.sensorsPlayBean.getPlayLengths());


                mTvOkTip.setVisibility(View.GONE);

                notMovPlayNum = notMovPlayNum + 1;

                LogUtils.d("播放结束，播放下一个节目 notMovPlayNum=" + notMovPlayNum + " shortParseNum=" + SystemConfigManager.getInstance().getShortParseNum());
                // With a getShortParseNum of 3, the first two completions in a row advance
                // automatically and the third shows the presence-check panel. Any user action
                // handled here resets the count.
                if (notMovPlayNum < SystemConfigManager.getInstance().getShortParseNum()) {
                    mShortVideoAdapter.setDirection(KeyEvent.KEYCODE_DPAD_DOWN);
                    mRvTv.requestNextPositionFocus();
                } else {
                    //弹框 您是否还在屏幕前弹窗
                    LogUtils.d("弹出 您是否还在屏幕前弹窗");
                    // Nothing plays again until goToDetail or closeCheckPlayDialog handles the
                    // panel.
                    mClCheckPlay.setVisibility(View.VISIBLE);
                    headHandler.removeCallbacks(headRunnable);

                    playRecordManager.extReport("end", "");

                }

            }
        });
        mVideoViewTv.setmInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                switch (i) {
                    // Info code 3 is handled here as playback start, as the comment inside this
                    // case says.
                    case 3:

                        //视频起播后，3秒后自动隐藏顶部导航条
                        LogUtils.d("视频起播后，3秒后自动隐藏顶部导航 isNeedHidePlayList=" + isNeedHidePlayList);
                        isNeedHidePlayList = true;
                        // Removing first keeps only one hide pending, so a new start within 3 s
                        // pushes the hide back.
                        DispatchQueue.main.remove(goHidePlayListRunnable);
                        DispatchQueue.main.after(3000, goHidePlayListRunnable);


                        //视频起播上报
                        NewTvUtils.sensorsPlayBean.setPlayid(NewTvUtils.getPlayId());
                        if (mVideoViewTv != null) {
                            NewTvUtils.sensorsPlayBean.setPlayLengths(mVideoViewTv.getDuration());
                        }
                        NewTvUtils.play(NewTvUtils.sensorsPlayBean.getCpID(), NewTvUtils.sensorsPlayBean.getCpName(), "", "", true, NewTvUtils.sensorsPlayBean.getPlayid());
                        break;
                }
                // Returning false leaves the info event to the player's other handling.
                return false;
            }
        });
    }

    public void goToPlay(String playUrl) {
        // Without a content code the report manager receives null.
        goToPlay(playUrl,null);
    }
    public void goToPlay(String playUrl, String contentcode) {

        LogUtils.d("playUrl==" + playUrl);
        LogUtils.d("hidden==" + hidden);

        if (hidden) {
            LogUtils.d("已经离开短视频页面，不在播放");
            return;
        }

        //播放器销毁状态，重新实例化
        if (mVideoViewTv == null) {
            // Needed after release(true), which nulls the player reference.
            initVideoView();
        }

        //设置播放数据
        if (mVideoViewTv != null && !StringUtils.isEmpty(playUrl)) {
            mCurrentPlayUrl = playUrl;
            mVideoViewTv.setmCurrentAspectRatio(0);
            mVideoViewTv.setVisibility(View.VISIBLE);
            // The previous stream is released before the new path is set, so two streams never
            // play at once.
            mVideoViewTv.release(true);
            mVideoViewTv.releaseError(true);

            mVideoViewTv.setVideoPath(playUrl);
            mVideoViewTv.start();

            //播放上报
            headHandler.removeCallbacks(headRunnable);
            // When getUpType is non-empty, an "end" report goes out before the new content code
            // and its "start" report.
            if (!TextUtils.isEmpty(playRecordManager.getUpType())) {
                playRecordManager.extReport("end", "");
            }
            playRecordManager.setContentcode(contentcode);
            playRecordManager.extReport("start", "");
            //播放上报每隔10秒上报一次
            headHandler.postDelayed(headRunnable, 10000);
        }

        // An empty URL releases the player but leaves it visible and keeps the reference.
        if (StringUtils.isEmpty(playUrl)) {
            if (mVideoViewTv != null) {
                mVideoViewTv.release(true);
                mVideoViewTv.releaseError(true);
            }
        }

    }

    //清除播放
    public void release(boolean isClearPlayer) {

        // true drops the player reference; false keeps the hidden player for reuse.
        if (mVideoViewTv != null) {

            headHandler.removeCallbacks(headRunnable);
            // "end" is reported on every release while a player is present, whether or not it was
            // playing.
            playRecordManager.extReport("end", "");

            LogUtils.d("release  =b=" + isClearPlayer);
            mVideoViewTv.setVisibility(View.INVISIBLE);
            mVideoViewTv.release(true);
            mVideoViewTv.releaseError(true);

            if (isClearPlayer) {
                mVideoViewTv = null;
            }
        }
    }

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that builds the
     * fragment.
     */
    private final Handler headHandler = new Handler();
    /**
     * Reposts itself every 10 s for as long as it runs, and only removeCallbacks stops it. "ing"
     * is sent only on ticks where the player is playing.
     */
    private final Runnable headRunnable = new Runnable() {
        public void run() {

            if (playRecordManager != null && mVideoViewTv != null && mVideoViewTv.isPlaying()) {
                //视频播放报告
                playRecordManager.extReport("ing", "");
            }

            headHandler.postDelayed(headRunnable, 10000);
        }
    };

    /**
     * Either confirms presence when the check panel is showing, or opens the current item as a
     * game or a detail page.
     */
    public void goToDetail(boolean isOkKeyClick) {


        // Confirming presence resets the unattended count and moves on to the next item instead of
        // resuming the current one.
        if (mClCheckPlay.getVisibility() == View.VISIBLE) {
            headHandler.removeCallbacks(headRunnable);
            playRecordManager.extReport("end", "");

            LogUtils.d("用户在屏幕前，关闭对话框，继续播放");
            mShortVideoAdapter.setZaiPingMuQian(true);
            notMovPlayNum = 0;
            mShortVideoAdapter.setDirection(KeyEvent.KEYCODE_DPAD_DOWN);
            mRvTv.requestNextPositionFocus();

            mClCheckPlay.setVisibility(View.GONE);
        } else {

            // On cloud or hotel boxes, an OK key from outside is ignored while the list is
            // visible, so the adapter's own click does the navigation.
            if (isOkKeyClick && (BoxSharedParamsUtils.isJcCloud() || BoxSharedParamsUtils.isJcHotel())) {
                if (mRvTv.getVisibility() == View.VISIBLE) {
                    LogUtils.d("节目单存在，在游戏场景下，不执行跳转,让adapter的click跳转，防止错位");
                    return;
                }
            }

            LogUtils.d("itemCurrentPosition=" + itemCurrentPosition);
            //执行点击的点播跳转页面
            List<GetShortVideoBean.ResultDTO> datas = mShortVideoAdapter.getData();
            // Does nothing on an empty list; itemCurrentPosition is expected to lie inside the
            // data.
            if (datas.size() > 0) {

                if (navType == 7) {

                    // In game mode the item's package and class are launched with the parameters
                    // MgRoute builds from the item's param.
                    String appParams = MgRoute.getGameParam(datas.get(itemCurrentPosition).getParam());
                    String packageName = datas.get(itemCurrentPosition).getPackageName();
                    String className = datas.get(itemCurrentPosition).getClassName();
                    LogUtils.d("appParams=" + appParams);

                    MgRoute.startActivityByClass(mContext, packageName, className, appParams);
                } else {
                    //非游戏视频模式页面跳转
                    String code = datas.get(itemCurrentPosition).getDetailContentCode();
                    LogUtils.d("code=" + code);
                    MgRoute.go2DetailActivity(mContext, code);


                    //当点击跳转的时候当播放停下时，取消播放上报（执行play上，摧毁player上报）
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            // 500 ms after the detail page opens, a player that has stopped gets
                            // its report loop stopped and an "end" report.
                            if (mVideoViewTv != null && !mVideoViewTv.isPlaying()) {
                                headHandler.removeCallbacks(headRunnable);

                                playRecordManager.extReport("end", "");


                            }

                        }
                    }, 500);

                }

            }


        }
    }

    //关闭是否在屏幕前对话框
    public void closeCheckPlayDialog() {

        // Null before onViewCreated has run initView.
        if (mClCheckPlay == null) {
            return;
        }

        // Only an open panel triggers the stop and the "end" report, so repeated calls are
        // harmless.
        if (mClCheckPlay.getVisibility() == View.VISIBLE) {
            LogUtils.d("用户上下滑动焦点，关闭是否在屏幕前对话框");
            mClCheckPlay.setVisibility(View.GONE);
            headHandler.removeCallbacks(headRunnable);

            playRecordManager.extReport("end", "");
        }

    }


    public String getCurrentPlayUrl() {
        return mCurrentPlayUrl;
    }


    /**
     * Queued 3 s after each playback start. It hides the list, the up tip and the activity's video
     * mark; initNotMovPlayNum cancels it on key input.
     */
    private final Runnable goHidePlayListRunnable = () -> {
        LogUtils.d("goHidePlayListRunnable ---- 3000");
        mRvTv.requestLastItemFocus();
        //隐藏顶部提示视频资源导航
        mIvUpTip.setVisibility(View.GONE);
        mRvTv.setVisibility(View.GONE);

        if (mContext != null) {
            IndexActivity activity = ((IndexActivity) mContext);
            if (activity != null) {
                activity.setVideoMarkVisibility(View.GONE);
            }
        }


    };



    /**
     * Called on key input. It resets the unattended count, cancels the pending list hide and
     * closes the check panel. Back with the list hidden brings the list back and sets needRePlay;
     * back with the list visible, or any other key, clears it.
     */
    public void initNotMovPlayNum(boolean isBack) {
        LogUtils.d("按键响应 initNotMovPlayNum backKey=" + isBack);
        notMovPlayNum = 0;
        isNeedHidePlayList = false;
        DispatchQueue.main.remove(goHidePlayListRunnable);

        closeCheckPlayDialog();

        if (isBack) {

            if (mRvTv != null) {
                if (mRvTv.getVisibility() != View.VISIBLE) {
                    LogUtils.d("按返回键，显示节目单");
                    mShortVideoAdapter.setNeedRePlay(true);
                    LogUtils.d("按返回键，显示节目单,不需要重新播放");
                    mRvTv.setVisibility(View.VISIBLE);
                    mIvUpTip.setVisibility(View.GONE);
                } else {
                    LogUtils.d("按返回键，没显示节目单场景,正常流程");

                    //回退后执行播放操作，不用显示重新播放的控件
                    mShortVideoAdapter.setNeedRePlay(false);
                }
            }

        } else {
            LogUtils.d("按非返回键，播放下一个节目，不影响流程");
            if (mShortVideoAdapter != null) {
                mShortVideoAdapter.setNeedRePlay(false);
            }
        }

    }


    public boolean getRvTvVisibility() {
        return mRvTv != null && mRvTv.getVisibility() == View.VISIBLE;
    }

    /**
     * Action 1 moves down and any other value moves up. Either way the move happens only while the
     * list is hidden, and the adapter direction is set to DPAD_DOWN even for upward moves.
     * isNextPlay is recorded in both cases for the failed-play handler.
     */
    public void changeProgram(int action) {
        //1下，其他为上
        if (action == 1) {
            isNextPlay = true;
            if (getRvTvVisibility()) {
            } else {
                //不显示节目单，遥控器上下切换节目可以做这个操作
                LogUtils.d("按下键，播放下一个节目");
                notMovPlayNum = 0;
                mShortVideoAdapter.setDirection(KeyEvent.KEYCODE_DPAD_DOWN);
                mRvTv.requestNextPositionFocus();
            }
        } else {
            isNextPlay = false;

            if (getRvTvVisibility()) {
            } else {
                //不显示节目单，遥控器上下切换节目可以做这个操作
                LogUtils.d("按上键，播放上一个节目");
                notMovPlayNum = 0;
                mShortVideoAdapter.setDirection(KeyEvent.KEYCODE_DPAD_DOWN);
                mRvTv.requestPrePositionFocus();
            }
        }


    }

    /**
     * Game mode uses the wider qb_px_220 OK tip and the game images; every other mode uses
     * qb_px_200 and the standard images.
     */
    public void initOkUi() {

        if (navType == 7) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvOkTip.getLayoutParams();
            layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_220);
            mTvOkTip.setLayoutParams(layoutParams);
            mTvOkTip.setImageResource(R.drawable.short_ok_game_tip);

            //游戏上提示
            mIvUpTip.setImageResource(R.drawable.short_up_game_tip);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvOkTip.getLayoutParams();
            layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_200);
            mTvOkTip.setLayoutParams(layoutParams);
            mTvOkTip.setImageResource(R.drawable.short_ok_tip);

            //上切换提示
            mIvUpTip.setImageResource(R.drawable.short_up_tip);

        }
    }

}
