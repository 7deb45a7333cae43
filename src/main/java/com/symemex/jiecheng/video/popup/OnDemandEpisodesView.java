/*
 * Shows a bottom-anchored popup with three tabs: an episode picker, a resolution list and a
 * playback speed list. setData stores the content entry, works out the program type from its
 * category name, and builds two horizontal lists: episodes padded with null placeholders, and
 * page-range labels that group them by getTabPageSize(). showEpisodes shows the window and opens
 * the episode tab, or the resolution tab when no episode list exists; selectBottomType switches
 * the underlines, lists and managers between tabs. A shared Handler dismisses the popup five
 * seconds after the last focus change, and clicks are forwarded to SelectionsInterface or
 * VideoDetailStatusManager. The selection methods dereference adapters that updateView creates
 * only for non-film content, so setData must come first.
 */
package com.symemex.jiecheng.video.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseOnItemClickListener;
import com.symemex.jiecheng.base.BaseOnItemFocusChangeListener;
import com.symemex.jiecheng.video.adapter.ProgramTableAdapter;
import com.symemex.jiecheng.video.adapter.ProgramTablePageAdapter;
import com.symemex.jiecheng.video.bean.TablePageBean;
import com.symemex.jiecheng.video.face.SelectionsInterface;
import com.symemex.jiecheng.video.manger.ResolutionManger;
import com.symemex.jiecheng.video.manger.SpeedManger;
import com.symemex.jiecheng.video.other.MgDividerItemDecoration;
import com.symemex.jiecheng.video.other.SpacesItemDecoration;
import com.symemex.jiecheng.video.utils.VideoDetailStatusManager;
import com.symemex.jiecheng.widget.MgRecyclerView;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnDemandEpisodesView extends PopupWindow implements View.OnFocusChangeListener {

    /**
     * Program types returned by getVideoDetailType; any unrecognised category falls back to
     * PROGRAM_TYPE_TV_PLAY.
     */
    public static final int PROGRAM_TYPE_TV_PLAY = 1;
    public static final int PROGRAM_TYPE_VARIETY = 2;
    public static final int PROGRAM_TYPE_FILM = 3;
    /**
     * Episodes per page for each adapter type; both are 10, so getTabPageSize returns 10 whichever
     * branch it takes.
     */
    private static final int TV_PLAY_SHOW_ITEM_COUNT = 10;
    private static final int VARIETY_SHOW_ITEM_COUNT = 10;
    View rootView;
    MgRecyclerView mRvEpisodePage;
    MgRecyclerView mRvEpisode;
    TextView mTvEpisode;
    TextView mTvResolution;
    TextView mTvAspectRatio;
    View mViewEpisode;
    View mViewResolution;
    View mViewAspectRatio;
    ConstraintLayout mRlEpisode;
    ConstraintLayout mRlResolution;
    ConstraintLayout mRlAspectRatio;
    ProgramTableAdapter programTableAdapter;
    ProgramTablePageAdapter programTablePageAdapter;
    Context mContext;
    private int programType = PROGRAM_TYPE_TV_PLAY;
    /**
     * The page or index most recently passed to pagerSmoothScroll; a repeated non-forced scroll to
     * the same page returns early.
     */
    private int lastProgramTablePage = 0;
    /**
     * Backing list handed to ProgramTableAdapter by reference; updateSeriesNumberView clears and
     * refills it in place, then calls notifyDataSetChanged, so the adapter must keep this same
     * instance.
     */
    private List<ContentListBean.ResultEntity.SubcontentsEntity> subContentList = new ArrayList<>();
    private SelectionsInterface mSelectionsInterface = null;
    /**
     * 0 = episodes, 1 = resolution, 2 = speed; written by selectBottomType and read by
     * hasFocusChange to pick which tab gets the selector color.
     */
    private int bottomType = 0;
    private VideoDetailStatusManager videoDetailStatusManager;
    private ContentListBean.ResultEntity mData;
    private SpeedManger speedManger;
    private ResolutionManger resolutionManger;
    private boolean isHaveJUJI = true;
    /**
     * Created with the constructing thread's Looper, so the auto-dismiss runnable runs on that
     * thread; isShowing is checked because the window may already be closed.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) dismiss();
        }
    };

    /**
     * initView must run first, because initSeriesNumber and initListener use the views and the two
     * managers it creates.
     */
    public OnDemandEpisodesView(Context context, final VideoDetailStatusManager videoDetailStatusManager) {
        super(context);
        this.videoDetailStatusManager = videoDetailStatusManager;
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_detail_ondemandepisodes_popupwindow, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight((int) mContext.getResources().getDimension(R.dimen.qb_px_420));
        setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x000000000);
        setBackgroundDrawable(cd);
        // Any key event that reaches the root view dismisses the popup; returning false lets the
        // event keep propagating.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                dismiss();
                return false;
            }
        });
        initSeriesNumber();
        initListener();
    }

    public void setSelectionsInterface(SelectionsInterface mSelectionsInterface) {
        this.mSelectionsInterface = mSelectionsInterface;
    }

    /**
     * All three tab TextViews share this class as focus listener. Clicking a tab switches to it,
     * and the resolution and speed tabs also reinitialise their manager so its list reflects the
     * current state. Focus moves inside either manager restart the dismiss timer.
     */
    private void initListener() {
        mTvEpisode.setOnFocusChangeListener(this);
        mTvAspectRatio.setOnFocusChangeListener(this);
        mTvResolution.setOnFocusChangeListener(this);
        mTvEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottomType(0);
            }
        });
        mTvResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottomType(1);
                resolutionManger.initResolution();
            }
        });
        mTvAspectRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottomType(2);
                speedManger.initSpeed();
            }
        });
        resolutionManger.setOnItemClickListener(new ResolutionManger.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // mSelectionsInterface must be set with setSelectionsInterface before a resolution
                // item is clicked, because this call has no null check.
                mSelectionsInterface.switchDefinition(position);
            }

            @Override
            public void onFocusChange() {
                itemFocusChange();
            }
        });
        speedManger.setOnItemClickListener(new SpeedManger.OnItemClickListener() {
            @Override
            public void onItemClick(float position) {
                // The speed value chosen in SpeedManger goes straight to the status manager; this
                // popup keeps no copy, and getCurSpeed asks the manager.
                videoDetailStatusManager.setSpeed(position);
            }

            @Override
            public void onFocusChange() {
                itemFocusChange();
            }
        });
    }

    /**
     * The cast holds because only the three tab TextViews are registered for this listener;
     * gaining focus also restarts the five-second dismiss timer.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFocusChange(hasFocus, (TextView) v);
        if (hasFocus) itemFocusChange();
    }

    private void initView(View convertView) {
        mViewEpisode = convertView.findViewById(R.id.id_v_episode);
        mViewResolution = convertView.findViewById(R.id.id_v_resolution);
        mViewAspectRatio = convertView.findViewById(R.id.id_v_aspect_speed);
        mTvEpisode = convertView.findViewById(R.id.id_tv_episode);
        mTvResolution = convertView.findViewById(R.id.id_tv_resolution);
        mTvAspectRatio = convertView.findViewById(R.id.id_tv_aspect_speed);
        mRvEpisodePage = convertView.findViewById(R.id.id_rv_series_page);
        mRvEpisode = convertView.findViewById(R.id.id_rv_series_number);
        mRlEpisode = convertView.findViewById(R.id.id_rl_episode);
        mRlResolution = convertView.findViewById(R.id.id_rl_resolution);
        mRlAspectRatio = convertView.findViewById(R.id.id_rl_aspect_speed);
        speedManger = new SpeedManger(convertView, mContext, videoDetailStatusManager, mRlAspectRatio);
        resolutionManger = new ResolutionManger(convertView, mContext, videoDetailStatusManager);
    }

    /**
     * On focus gain the focused tab turns white. On focus loss the tab matching bottomType, not
     * necessarily v, gets the selector color. For example, with bottomType 1 the resolution tab is
     * recolored whichever tab lost focus.
     */
    private void hasFocusChange(boolean hasFocus, TextView textView) {
        if (hasFocus) {
            textView.setTextColor(Color.WHITE);
        } else {
            switch (bottomType) {
                case 0:
                    mTvEpisode.setTextColor(mContext.getResources().getColor(R.color.btn_selector_textColor));
                    break;
                case 1:
                    mTvResolution.setTextColor(mContext.getResources().getColor(R.color.btn_selector_textColor));
                    break;
                case 2:
                    mTvAspectRatio.setTextColor(mContext.getResources().getColor(R.color.btn_selector_textColor));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * First resets every tab to white and hides all underlines, both episode lists and both
     * managers, then shows only the chosen tab. Case 0 needs both adapters to exist.
     */
    private void selectBottomType(int type) {
        bottomType = type;
        mTvEpisode.setTextColor(Color.WHITE);
        mTvResolution.setTextColor(Color.WHITE);
        mTvAspectRatio.setTextColor(Color.WHITE);
        mViewEpisode.setVisibility(View.GONE);
        mViewResolution.setVisibility(View.GONE);
        mViewAspectRatio.setVisibility(View.GONE);
        mRvEpisodePage.setVisibility(View.GONE);
        mRvEpisode.setVisibility(View.GONE);
        resolutionManger.hint();
        speedManger.hint();
        switch (type) {
            case 0:
                mViewEpisode.setVisibility(View.VISIBLE);
                mRvEpisodePage.setVisibility(View.VISIBLE);
                mRvEpisode.setVisibility(View.VISIBLE);
                mTvEpisode.requestFocus();
                // Page of the current episode: with index 23 and page size 10, 23 / 10 gives page
                // 2.
                programTablePageAdapter.setSelectIndex(getSelectIndex() / getTabPageSize());
                // Passing true makes pagerSmoothScroll treat 23 as the episode index itself and
                // always scroll, even if the page has not changed.
                pagerSmoothScroll(getSelectIndex(), true);
                break;
            case 1:
                mViewResolution.setVisibility(View.VISIBLE);
                resolutionManger.show();
                mTvResolution.requestFocus();
                break;
            case 2:
                mViewAspectRatio.setVisibility(View.VISIBLE);
                speedManger.show();
                mTvAspectRatio.requestFocus();
                break;
        }
    }

    /**
     * Shows the popup at the bottom of view's window, arms auto-dismiss and opens the proper tab.
     * The episode branch reads programTablePageAdapter, which the isHaveJUJI check above
     * guarantees is non-null.
     */
    public void showEpisodes(View view) {
        LogUtils.d("showEpisodes  isHaveJUJI==" + isHaveJUJI);
        // Films, and titles without sub-contents (no page list was built), have no episode list.
        // For them the episode tab is hidden and the resolution tab opens instead.
        isHaveJUJI = getVideoDetailType() != PROGRAM_TYPE_FILM && programTablePageAdapter != null;

        ColorDrawable cd1 = new ColorDrawable(Color.parseColor("#00000000"));
        this.setBackgroundDrawable(cd1);
        setFocusable(true);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.setFocusableInTouchMode(true);
        // Any earlier pending dismiss is removed first, so only one timer, five seconds from now,
        // is pending.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
        // Both managers are rebuilt on every show so their selection matches the current playback
        // status.
        resolutionManger.initResolution();
        speedManger.initSpeed();
        if (isHaveJUJI) {
            LogUtils.d("showEpisodes ==" + programTablePageAdapter.getSelectIndex() + " last:" + lastProgramTablePage);
            mRlEpisode.setVisibility(View.VISIBLE);
            selectBottomType(0);
        } else {
            selectBottomType(1);
            mRlEpisode.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the pending auto-dismiss before closing, so no runnable stays queued after a manual
     * close.
     */
    public void hintEpisodes() {
        handler.removeCallbacks(runnable);
        dismiss();
    }

    /**
     * Configures both horizontal lists once. The episode list gets a 6-unit gap and a 60-unit
     * leading space. The page list gets a 12-unit gap, the same leading space and a 1×13 divider,
     * but only if the drawable resolves. The same 60-unit value is added to the snap offset in
     * pagerSmoothScroll.
     */
    private void initSeriesNumber() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvEpisode.setLayoutManager(layoutManager);
        int spaces = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_6);
        int firstSpaces = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_60);
        SpacesItemDecoration decoration = new SpacesItemDecoration(spaces, 0);
        decoration.setFirstSpace(firstSpaces);
        mRvEpisode.addItemDecoration(decoration);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvEpisodePage.setLayoutManager(layoutManager1);
        int spaces1 = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        int dividerW = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_1);
        int dividerH = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_13);

        MgDividerItemDecoration decoration1 = new MgDividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
        decoration1.setSpace(spaces1);
        decoration1.setFirstSpace(firstSpaces);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.detail_program_page_divider);
        if (drawable != null) {
            drawable.setBounds(0, 0, dividerW, dividerH);
            decoration1.setDrawable(drawable);
        }
        mRvEpisodePage.addItemDecoration(decoration1);
    }

    /**
     * Replaces the content entry and rebuilds the lists; call it before showEpisodes or any
     * selection method.
     */
    public void setData(ContentListBean.ResultEntity data) {
        this.mData = data;
        updateView();
    }

    /**
     * Moves the episode highlight forward by one when a next item exists; only the adapter
     * changes, and no SelectionsInterface callback is made.
     */
    public void selectNext() {
        if (hasNext()) {
            int index = getSelectIndex();
            index++;
            programTableAdapter.setSelectIndex(index);
        }
    }

    /**
     * Any exception, including the NullPointerException thrown when no adapter has been built yet,
     * is reported as no next episode.
     */
    public boolean hasNext() {
        try {
            return !programTableAdapter.isLastIndex();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns 1 when the manager is missing, otherwise the manager's current speed.
     */
    public float getCurSpeed() {
        if (null == speedManger) return 1;
        return speedManger.getSpeedType();
    }

    public int getSelectIndex() {
        return programTableAdapter.getSelectIndex();
    }

    /**
     * For films, both lists are hidden and the method returns before any adapter is built, so
     * showEpisodes later finds programTablePageAdapter null on a first load. With null
     * sub-contents, an empty episode adapter is still created, but updateTabSeriesPage returns
     * early and no page adapter is built.
     */
    private void updateView() {
        int type = getVideoDetailType();
        LogUtils.d("type ==" + type);
        if (type == PROGRAM_TYPE_FILM) {
            if (null != mRvEpisodePage) {
                mRvEpisodePage.setVisibility(View.GONE);
            }
            if (null != mRvEpisode) {
                mRvEpisode.setVisibility(View.GONE);
            }
            return;
        } else {
            if (null != mRvEpisodePage) {
                mRvEpisodePage.setVisibility(View.VISIBLE);
            }
            if (null != mRvEpisode) {
                mRvEpisode.setVisibility(View.VISIBLE);
            }
        }
        int total = 0;
        if (mData.getSubcontents() != null) {
            total = mData.getSubcontents().size();
        }
        updateSeriesNumberView(mData.getSubcontents());
        updateTabSeriesPage(total, mData.getSubcontents());
    }

    /**
     * Matches the category name against three literals. Null data and unknown names both give
     * PROGRAM_TYPE_TV_PLAY, so the episode UI is the default.
     */
    public int getVideoDetailType() {
        if (null == mData) return PROGRAM_TYPE_TV_PLAY;
        if (StringUtils.equals(mData.getCategoryname(), "电视剧")) return PROGRAM_TYPE_TV_PLAY;
        else if (StringUtils.equals(mData.getCategoryname(), "综艺")) return PROGRAM_TYPE_VARIETY;
        else if (StringUtils.equals(mData.getCategoryname(), "电影")) return PROGRAM_TYPE_FILM;
        return PROGRAM_TYPE_TV_PLAY;
    }

    // 更新选集UI
    private void updateSeriesNumberView(List<ContentListBean.ResultEntity.SubcontentsEntity> subcontents) {
        // With 23 sub-contents and page size 10, the list becomes 32 entries with indices 23–31
        // null. No padding is added when subcontents is null. Clicks on the null entries never
        // reach SelectionsInterface.
        subContentList.clear();
        // 末尾追加 getTabPageSize() - 1 个空占位
        if (subcontents != null) {
            subContentList.addAll(subcontents);
            int n = getTabPageSize() - 1;
            for (int i = 0; i < n; i++) {
                subContentList.add(null);
            }
        }

        if (programTableAdapter == null) {
            createProgramTableAdapter();
        } else {
            programTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the page highlight and scrolls only when the page differs, then updates the episode
     * highlight only when it differs; the scroll targets page × page size.
     */
    public void setSelectIndex(int pageSelectIndex, int selectIndex) {
        if (programTablePageAdapter.getSelectIndex() != pageSelectIndex) {
            programTablePageAdapter.setSelectIndex(pageSelectIndex);
            pagerSmoothScroll(pageSelectIndex);
        }
        if (programTableAdapter.getSelectIndex() != selectIndex) {
            programTableAdapter.setSelectIndex(selectIndex);
        }
    }

    public void setSelectIndex(int selectIndex) {
        // Page is derived by integer division; index 14 with page size 10 gives page 1.
        int pageSelectIndex = selectIndex / getTabPageSize();
        if (programTablePageAdapter.getSelectIndex() != pageSelectIndex) {
            programTablePageAdapter.setSelectIndex(pageSelectIndex);
            pagerSmoothScroll(pageSelectIndex);
        }
        if (programTableAdapter.getSelectIndex() != selectIndex) {
            programTableAdapter.setSelectIndex(selectIndex);
        }
    }

    /**
     * Same selection as setSelectIndex, but it jumps without animation and records each list's
     * last focus position, so focus returning to a list lands on the selected item.
     */
    public void setScrollToIndex(int selectIndex) {
        int pageSelectIndex = selectIndex / getTabPageSize();
        LogUtils.d("setScrollToIndex  pageIndex:" + pageSelectIndex);
        LogUtils.d("setScrollToIndex  position:" + selectIndex);
        if (programTablePageAdapter.getSelectIndex() != pageSelectIndex) {
            programTablePageAdapter.setSelectIndex(pageSelectIndex);
            mRvEpisodePage.scrollToPosition(pageSelectIndex);
            mRvEpisodePage.setLastFocusPosition(pageSelectIndex);
        }
        if (programTableAdapter.getSelectIndex() != selectIndex) {
            programTableAdapter.setSelectIndex(selectIndex);
            mRvEpisode.scrollToPosition(selectIndex);
            mRvEpisode.setLastFocusPosition(selectIndex);
        }
    }

    /**
     * With withSelectIndex false, page is a page number and the target is page × size, e.g. page 2
     * gives index 20. With it true, page is used directly as the episode index. The custom
     * scroller snaps the target to the list start, then shifts it by firstSpaces pixels to match
     * the leading space of the item decoration.
     */
    private void pagerSmoothScroll(int page, boolean withSelectIndex) {
        LogUtils.d("pagerSmoothScroll  page:" + page + "   qzMove:" + withSelectIndex);
        if (lastProgramTablePage == page && !withSelectIndex) {
            return;
        }
        int lastIndex = withSelectIndex ? page : page * getTabPageSize();
        final int firstSpaces = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_60);
        RecyclerView.LayoutManager layoutManager = mRvEpisode.getLayoutManager();
        if (layoutManager != null) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(rootView.getContext()) {
                @Override
                public int calculateDxToMakeVisible(View view, int snapPreference) {
                    int dtx = super.calculateDxToMakeVisible(view, snapPreference);
                    return dtx + firstSpaces;
                }

                @Override
                protected int getHorizontalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            linearSmoothScroller.setTargetPosition(lastIndex);
            layoutManager.startSmoothScroll(linearSmoothScroller);
            LogUtils.d("SPM", "lastIndex =" + lastIndex);
            mRvEpisode.setLastFocusPosition(lastIndex);
        }
        // Recorded even when the layout manager is null, so a later identical non-forced call is
        // skipped.
        lastProgramTablePage = page;
    }

    private void pagerSmoothScroll(int page) {
        pagerSmoothScroll(page, false);
    }

    private int getTabPageSize() {
        int adapterType = getProgramAdapterType();
        return adapterType == 1 ? TV_PLAY_SHOW_ITEM_COUNT : VARIETY_SHOW_ITEM_COUNT;
    }

    /**
     * 2 for variety content and 1 otherwise; ProgramTableAdapter and getTabPageSize both use this
     * value.
     */
    private int getProgramAdapterType() {
        return getVideoDetailType() == PROGRAM_TYPE_VARIETY ? 2 : 1;
    }

    private void createProgramTableAdapter() {
        // Shares subContentList, so the null padding entries are part of the adapter's data.
        programTableAdapter = new ProgramTableAdapter(subContentList, getProgramAdapterType());
        programTableAdapter.setHasStableIds(true);
        mRvEpisode.setAdapter(programTableAdapter);
        programTableAdapter.setOnItemClickListener(new BaseOnItemClickListener<ContentListBean.ResultEntity.SubcontentsEntity>() {
            @Override
            public void onItemClick(View view, int position, ContentListBean.ResultEntity.SubcontentsEntity item) {
                // setSelectIndex's boolean result is forwarded as updateIndex, together with the
                // current page and episode indices and the fixed values -1 and 1.
                boolean updateIndex = programTableAdapter.setSelectIndex(position);
                if (null != item) {
                    item.getEpisodeindex();
                    if (null != mSelectionsInterface)
                        mSelectionsInterface.selectProgram(updateIndex, programTablePageAdapter.getSelectIndex(),
                                programTableAdapter.getSelectIndex(), -1, 1);
                }

            }
        });

        programTableAdapter.setOnItemFocusChangeListener(new BaseOnItemFocusChangeListener<ContentListBean.ResultEntity.SubcontentsEntity>() {
            @Override
            public void onItemFocusChange(View view, boolean hasFocus, int position, ContentListBean.ResultEntity.SubcontentsEntity item) {
                if (null == programTablePageAdapter) {
                    return;
                }
                if (hasFocus) {
                    // The page adapter maps the focused episode position to its page, with a flag
                    // for variety layout. That page becomes the page list's last focus position,
                    // so moving focus up lands on the matching page label.
                    int focusPage = programTablePageAdapter.setSelectPosition(position, getProgramAdapterType() == 2);
                    LogUtils.d("onItemFocusChange:" + focusPage);
                    mRvEpisodePage.setLastFocusPosition(focusPage);
                    itemFocusChange();
                }
            }
        });
    }

    /**
     * Restarts the five-second auto-dismiss countdown; every focus move in the popup calls it, so
     * the popup closes only after five idle seconds.
     */
    private void itemFocusChange() {
        LogUtils.d("itemFocusChange:");
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Page count is total / size rounded up; 23 episodes with size 10 give 3 pages. The parameter
     * hides the field of the same name: endSize is the unpadded list size, while getTablePageBean
     * reads the padded field. A new page adapter replaces the old one on every call.
     */
    private void updateTabSeriesPage(int total, List<ContentListBean.ResultEntity.SubcontentsEntity> subContentList) {
        List<TablePageBean> tablePageBeans = new ArrayList<>();
        int size = getTabPageSize();
        if (subContentList == null) return;
        int n = total % size;
        int n1 = n != 0 ? 1 : 0;
        int tabPageSize = total / size + n1;
        int endSize = subContentList.size();
        LogUtils.d("SPM", "subContentList.size =" + endSize);
        for (int i = 1; i <= tabPageSize; i++) {
            TablePageBean tablePageBean = getTablePageBean(i, false, endSize);
            tablePageBeans.add(tablePageBean);
            if (tablePageBean.isLast()) {
                break;
            }
        }
        programTablePageAdapter = new ProgramTablePageAdapter(tablePageBeans, mRvEpisodePage);
        programTablePageAdapter.setHasStableIds(true);
        mRvEpisodePage.setAdapter(programTablePageAdapter);
        programTablePageAdapter.setOnItemClickListener(new BaseOnItemClickListener<TablePageBean>() {
            @Override
            public void onItemClick(View view, int position, TablePageBean item) {
            }
        });
        // Focusing a page label scrolls the episode list to that page's first episode and restarts
        // the dismiss timer.
        programTablePageAdapter.setOnItemFocusChangeListener(new BaseOnItemFocusChangeListener<TablePageBean>() {
            @Override
            public void onItemFocusChange(View view, boolean hasFocus, int position, TablePageBean item) {
                pagerSmoothScroll(position);
                itemFocusChange();
            }
        });
    }

    /**
     * The shown code always passes isReverse false. For 23 episodes, the field's size is 32 and
     * max is 23. Page 1 gives 1–10. Page 3 gives 21–30, which is cut to max as 21–23. The last
     * flag is set only when endIndex reaches the padded size, in which case endIndex becomes size
     * - 1 before the max clamp.
     */
    private TablePageBean getTablePageBean(int page, boolean isReverse, int max) {
        TablePageBean tablePageBean = new TablePageBean();
        int pageSize = getTabPageSize();
        int startIndex = isReverse ? page * pageSize : (page - 1) * pageSize + 1;
        int endIndex = isReverse ? (page - 1) * pageSize + 1 : page * pageSize;
        if (endIndex >= subContentList.size()) {
            endIndex = isReverse ? 1 : subContentList.size() - 1;
            tablePageBean.setLast(true);
        }
        if (isReverse) {
            endIndex = (page - 1) * getTabPageSize() + 1;
        }
        if (isReverse) {
            if (startIndex > subContentList.size()) {
                startIndex = subContentList.size();
                tablePageBean.setFirst(true);
            }
        } else {
            if (page == 1) {
                startIndex = 1;
                tablePageBean.setFirst(true);
            }
        }
        if (!isReverse && endIndex > max) {
            endIndex = max;
        }

        tablePageBean.setPageSize(pageSize);
        tablePageBean.setStartIndex(startIndex);
        tablePageBean.setEndIndex(endIndex);
        // Numbers below 10 get a leading zero, so the labels read "01-10", "11-20", "21-23".
        String startStr = tablePageBean.getStartIndex() >= 10 ? String.valueOf(tablePageBean.getStartIndex()) :
                "0" + tablePageBean.getStartIndex();
        String endStr = tablePageBean.getEndIndex() >= 10 ? String.valueOf(tablePageBean.getEndIndex()) :
                "0" + tablePageBean.getEndIndex();
        String taLindex = String.format(Locale.getDefault(), "%s-%s", startStr, endStr);
        LogUtils.d("SPM", "getTablePageBean size=" + pageSize + " start:" + startIndex + "  end:" + endIndex);
        tablePageBean.setIndexText(taLindex);
        return tablePageBean;
    }
}
