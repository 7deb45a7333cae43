/*
 * Drives the episode picker of a video detail screen: one horizontal list of episode cells and,
 * under it, a list of page tabs such as "01-10", plus the focus routes between them and the
 * surrounding buttons. The constructor only finds the views and adds the spacing decorations;
 * setData must be called with non-null data before any getter or selection method, because that is
 * the step that fills the episode list and builds both adapters. Content judged to be a film hides
 * the picker and sends focus straight to the recommend list instead. Page tabs and episode cells
 * stay in step through pagerSmoothScroll, which scrolls the episode list to the first episode of a
 * page. subContentList is shared with the episode adapter, and curPos carries a value from
 * simulateItemClick to the next click callback.
 */
package com.symemex.jiecheng.video.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.symemex.jiecheng.video.other.MgDividerItemDecoration;
import com.symemex.jiecheng.video.other.SpacesItemDecoration;
import com.symemex.jiecheng.widget.MgRecyclerView;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 剧集管理类
 */
public class SelectedProgramsManager {

    /** 类型—连续剧 */
    public static final int PROGRAM_TYPE_TV_PLAY = 1;
    /** 类型-电影 */
    public static final int PROGRAM_TYPE_FILM = 3;
    /**
     * Both page sizes are 10, so getTabPageSize gives 10 for every content type and index /
     * TV_PLAY_SHOW_ITEM_COUNT yields the same page as the page-tab code.
     */
    private static final int TV_PLAY_SHOW_ITEM_COUNT = 10;
    private static final int VARIETY_SHOW_ITEM_COUNT = 10;
    TextView tvSeriesTitle;
    MgRecyclerView rvSeriesNumber;
    MgRecyclerView rvSeriesPage;
    ProgramTableAdapter programTableAdapter;
    ProgramTablePageAdapter programTablePageAdapter;
    private ViewGroup rootView;
    /**
     * Set only by setData; the getters dereference it, so calling them before setData would throw.
     */
    private ContentListBean.ResultEntity mData;
    private int programType = PROGRAM_TYPE_TV_PLAY;
    /**
     * The episode adapter is built on this same list instance, so updateSeriesNumberView refills
     * it in place and then only notifies the adapter.
     */
    private List<ContentListBean.ResultEntity.SubcontentsEntity> subContentList =
            new ArrayList<>();
    /**
     * Page the episode list was last scrolled to. It starts at 0, so a first request for page 0
     * does not scroll, since the list already begins there.
     */
    private int lastProgramTablePage = 0;
    private SelectionsInterface mSelectionsInterface = null;

    /**
     * -1 means none. simulateItemClick stores a value here and the next episode click passes it to
     * selectProgram and resets it.
     */
    private int curPos = -1;

    /**
     * Only layout managers and decorations are set here; the two adapters are created later, on
     * the series path of setData.
     */
    public SelectedProgramsManager(ViewGroup rootView) {
        this.rootView = rootView;
        initView();
        initSeriesNumber();
    }

    public void setSelectionsInterface(SelectionsInterface mSelectionsInterface) {
        this.mSelectionsInterface = mSelectionsInterface;
    }

    private void initView() {
        tvSeriesTitle = rootView.findViewById(R.id.id_tv_series_title);
        rvSeriesNumber = rootView.findViewById(R.id.id_rv_series_number);
        rvSeriesPage = rootView.findViewById(R.id.id_rv_series_page);
    }

    private void initSeriesNumber() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeriesNumber.setLayoutManager(linearLayoutManager);
        // The first-item offset (qb_px_60) is also given to the page row below and added by the
        // smooth scroller, so that both rows start at the same left edge.
        int seriesNumberSpace = getContext().getResources()
                .getDimensionPixelSize(R.dimen.qb_px_6);
        int seriesNumberFirstSpace = getContext().getResources()
                .getDimensionPixelSize(R.dimen.qb_px_60);
        SpacesItemDecoration seriesNumberSpacesItemDecoration = new SpacesItemDecoration(
                seriesNumberSpace, 0);
        seriesNumberSpacesItemDecoration.setFirstSpace(seriesNumberFirstSpace);
        rvSeriesNumber.addItemDecoration(seriesNumberSpacesItemDecoration);

        LinearLayoutManager pageLinearLayoutManager = new LinearLayoutManager(getContext());
        pageLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeriesPage.setLayoutManager(pageLinearLayoutManager);
        int pageSpace = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        int pageDivierWidth = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_1);
        int pageDivierHeight = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_13);

        // Page tabs are spaced by qb_px_12 with a divider drawn between them, and use the same
        // first offset as the episode row.
        MgDividerItemDecoration pageDividerItemDecoration = new MgDividerItemDecoration(
                getContext(), RecyclerView.HORIZONTAL);
        pageDividerItemDecoration.setSpace(pageSpace);
        pageDividerItemDecoration.setFirstSpace(seriesNumberFirstSpace);
        Drawable drawable = ContextCompat.getDrawable(getContext(),
                R.drawable.detail_program_page_divider);
        // If the drawable resource cannot be loaded, no drawable is passed to the decoration and
        // only the spacing settings apply.
        if (drawable != null) {
            drawable.setBounds(0, 0, pageDivierWidth, pageDivierHeight);
            pageDividerItemDecoration.setDrawable(drawable);
        }
        rvSeriesPage.addItemDecoration(pageDividerItemDecoration);
    }

    private Context getContext() {
        return rootView.getContext();
    }

    /**
     * Each call replaces the data and rebuilds the picker, reusing the episode adapter but
     * creating a new page adapter.
     */
    public void setData(ContentListBean.ResultEntity data) {
        mData = data;
        updateView();
    }

    private void updateView() {
        // Film path: the picker layout is hidden and down-focus from the order, collect, vip and
        // video views goes straight to the recommend list, with up-focus from that list going back
        // to the video view.
        if (getVideoDetailType() == PROGRAM_TYPE_FILM) {
            View tvSeriesView = rootView.findViewById(R.id.id_ll_drama_series);
            if (tvSeriesView != null) {
                tvSeriesView.setVisibility(View.GONE);
            }
            //电影不不需要显示选集
            ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_ll_order,
                    R.id.id_rvt_recommend_list, View.FOCUS_DOWN);
            //收藏
            ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_ll_collect,
                    R.id.id_rvt_recommend_list, View.FOCUS_DOWN);
            //vip
            ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_ll_vip,
                    R.id.id_rvt_recommend_list, View.FOCUS_DOWN);
            //播放
            ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_fl_video,
                    R.id.id_rvt_recommend_list, View.FOCUS_DOWN);
            //推荐
            ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_rvt_recommend_list,
                    R.id.id_fl_video, View.FOCUS_UP);
            // Right focus of the recommend list points at itself.
            ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_rvt_recommend_list,
                    R.id.id_rvt_recommend_list, View.FOCUS_RIGHT);
            return;
        }

        // Series path: down-focus from the top buttons lands on the page tabs, and up-focus from
        // the recommend list goes to the episode cells.
        ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_ll_order,
                R.id.id_rv_series_page, View.FOCUS_DOWN);
        //收藏
        ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_ll_collect,
                R.id.id_rv_series_page, View.FOCUS_DOWN);
        //vip
        ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_ll_vip,
                R.id.id_rv_series_page, View.FOCUS_DOWN);
        //播放
        ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_fl_video,
                R.id.id_rv_series_page, View.FOCUS_DOWN);
        //推荐
        ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_rvt_recommend_list,
                R.id.id_rv_series_number, View.FOCUS_UP);
        ContentDetailUtils.bindNextFocusViewId(rootView, R.id.id_rvt_recommend_list,
                R.id.id_rvt_recommend_list, View.FOCUS_RIGHT);
        rootView.setVisibility(View.VISIBLE);
        int programCount = 0;
        if (mData.getSubcontents() != null) {
            programCount = mData.getSubcontents().size();
        }
        // The title text is built from the total episode count and the current episode index in
        // the data.
        String newProgramInformation =
                ContentDetailUtils.getDetailProgramInformation(mData.getEpisodecount(),
                        mData.getEpisodeindex());
        tvSeriesTitle.setText(newProgramInformation);
        // The episode list must be filled before the page tabs are built, because getTablePageBean
        // reads the padded size of subContentList.
        updateSeriesNumberView(mData.getSubcontents());
        updateTabSeriesPage(programCount, mData.getSubcontents());
    }

    /**
     * Counts only the real episodes, not the null padding added to subContentList.
     */
    public int getSeriesCount() {
        if (mData.getSubcontents() != null) {
            return mData.getSubcontents().size();
        }
        return 0;
    }

    /**
     * 获取详情布局类型
     */
    public int getVideoDetailType() {
        if (mData == null) {
            return PROGRAM_TYPE_TV_PLAY;
        }
        LogUtils.d("SPM", "getVideoDetailType code=" + mData.getCode());
        LogUtils.d("SPM", "getVideoDetailType=" + mData.getSubcontents());
        // A category name containing "电影" is a film no matter how many subcontents there are.
        if (!StringUtils.isEmpty(mData.getCategoryname()) && mData.getCategoryname().contains(
                "电影")) {
            return PROGRAM_TYPE_FILM;
        }
        // With no category match, empty or missing subcontents, or a first subcontent with no
        // content code, also make it a film; for example, one episode that has a code gives the
        // series type.
        if (mData.getSubcontents() == null || mData.getSubcontents()
                .size() <= 0 || TextUtils.isEmpty(
                mData.getSubcontents().get(0).getContentcode())) {
            return PROGRAM_TYPE_FILM;
        }
        return PROGRAM_TYPE_TV_PLAY;
    }

    /**
     * Films return the parent item's code; for a series the selected index is compared against the
     * subcontent count and that subcontent is returned, or "" when the index is past the end.
     */
    public String getSelectVideoCode() {
        if (isFilmType()) {
            return mData.getContentcode();
        }
        int index = getSelectIndex();
        LogUtils.d("SPM", "getSelectVideoUrl index=" + index);
        // getSelectIndex and programTableAdapter.getSelectIndex() are the same value, so the bound
        // check covers the index used on the next line.
        if (mData.getSubcontents() != null && mData.getSubcontents().size() > index) {
            return mData.getSubcontents()
                    .get(programTableAdapter.getSelectIndex())
                    .getContentcode();
        }
        return "";
    }

    public String getSelectParentContentType() {
        if (isFilmType()) {
            return mData.getParentContentType();
        }
        int index = getSelectIndex();
        LogUtils.d("SPM", "getSelectVideoUrl index=" + index);
        if (mData.getSubcontents() != null && mData.getSubcontents().size() > index) {
            return mData.getSubcontents()
                    .get(programTableAdapter.getSelectIndex())
                    .getParentContentType();
        }
        return "";
    }

    public String getSelectVideoName() {
        if (isFilmType()) {
            return mData.getName();
        }
        int index = getSelectIndex();
        LogUtils.d("SPM", "getSelectVideoUrl index=" + index);

        if (mData.getSubcontents() != null && mData.getSubcontents().size() > index) {
            return mData.getSubcontents()
                    .get(programTableAdapter.getSelectIndex())
                    .getName();
        }
        return "";
    }

    /**
     * 模拟点击事件
     */
    public void simulateItemClick(int position, int curPos) {
        LogUtils.d("PlayRecordManager",
                "simulateItemClick position:" + position + "   curPos:" + curPos);
        if (rvSeriesNumber == null) {
            return;
        }
        this.curPos = curPos;
        // Posting runs the block after pending layout passes, so the adapters set by setData have
        // had a chance to bind view holders.
        rvSeriesNumber.post(() -> {

            // The page adapter maps the episode position to its page (the flag marks variety
            // content), and that page is then made the page row's focus position and scrolled into
            // view.
            int selectPos = programTablePageAdapter.setSelectPosition(position,
                    getProgramAdapterType() == 2);
            rvSeriesPage.setLastFocusPosition(selectPos);
            pagerSmoothScroll(selectPos);
            RecyclerView.ViewHolder selectHolder = rvSeriesNumber.findViewHolderForAdapterPosition(
                    position);
            // If the cell is not laid out yet, the list jumps to it and after 300 ms tries once
            // more; if it is still missing, no click happens and curPos keeps its value.
            if (selectHolder == null) {
                rvSeriesNumber.scrollToPosition(position);
                rvSeriesNumber.postDelayed(() -> {
                    RecyclerView.ViewHolder selectHolder1 =
                            rvSeriesNumber.findViewHolderForAdapterPosition(position);
                    if (selectHolder1 != null) {
                        // performClick goes through the episode adapter's click listener, which
                        // reports the selection together with curPos.
                        selectHolder1.itemView.performClick();
                    }
                }, 300);

            } else {
                selectHolder.itemView.performClick();
            }
        });

    }

    private boolean is4K(String resolution) {
        if (StringUtils.equals(resolution, "0")) {
            return false;
        }
        return true;
    }

    public boolean isFilmType() {
        return getVideoDetailType() == PROGRAM_TYPE_FILM;
    }

    /**
     * 综艺返回2，其他返回连续剧类型
     */
    private int getProgramAdapterType() {
        // A null or empty category name is treated as the series type, as in getVideoDetailType.
        if (!StringUtils.isEmpty(mData.getCategoryname()) && mData.getCategoryname().contains(
                "综艺")) {
            return 2;
        }
        return PROGRAM_TYPE_TV_PLAY;
    }

    private void updateTabSeriesPage(int count,
            List<ContentListBean.ResultEntity.SubcontentsEntity> list) {
        int pageSize = getTabPageSize();
        if (list == null) {
            return;
        }

        // Ceiling division: 23 episodes with 10 per page gives (23 + 9) / 10 = 3 pages.
        int totalPage = (count + pageSize - 1) / pageSize;
        List<TablePageBean> pageList = new ArrayList<>();
        int curPage = 1;
        int listSize = list.size();
        // Pages 1 to totalPage are built in order, and a page flagged as last stops the loop
        // early.
        while (curPage <= totalPage) {
            TablePageBean tablePageBean = getTablePageBean(curPage, false, listSize);
            pageList.add(tablePageBean);
            if (tablePageBean.isLast()) {
                break;
            }
            curPage++;
        }

        // A new page adapter is made on every update, so selection state from an earlier setData
        // is not kept.
        programTablePageAdapter = new ProgramTablePageAdapter(pageList, rvSeriesPage);
        programTablePageAdapter.setHasStableIds(true);
        rvSeriesPage.setAdapter(programTablePageAdapter);
        programTablePageAdapter.setOnItemClickListener(
                new BaseOnItemClickListener<TablePageBean>() {
                    @Override
                    public void onItemClick(View view, int position, TablePageBean itemData) {
                        // Clicking a tab selects it and scrolls the episode list to that page's
                        // first episode, for example tab 2 to episode index 20.
                        programTablePageAdapter.setSelectIndex(position);
                        pagerSmoothScroll(position);
                    }
                });
    }

    /**
     * Caller gives page and episode index separately; each adapter is updated only when its
     * selection differs, so repeated calls do not trigger a scroll again.
     */
    public void setSelectIndex(int pageIndex, int index) {
        if (programTablePageAdapter.getSelectIndex() != pageIndex) {
            programTablePageAdapter.setSelectIndex(pageIndex);
            pagerSmoothScroll(pageIndex);
        }
        if (programTableAdapter.getSelectIndex() != index) {
            programTableAdapter.setSelectIndex(index);
        }
    }

    public void setSelectIndex(int index) {
        // Page derived from the episode index: index 23 gives page 2.
        int pageIndex = index / TV_PLAY_SHOW_ITEM_COUNT;
        if (programTablePageAdapter.getSelectIndex() != pageIndex) {
            programTablePageAdapter.setSelectIndex(pageIndex);
            pagerSmoothScroll(pageIndex);
        }
        if (programTableAdapter.getSelectIndex() != index) {
            programTableAdapter.setSelectIndex(index);
        }
    }

    /**
     * 选集界面滚动到指定位置
     */
    public void setScrollToIndex(int index) {
        // Unlike setSelectIndex, this jumps without animation and also records the new positions
        // as each list's last-focus position.
        int pageIndex = index / TV_PLAY_SHOW_ITEM_COUNT;
        LogUtils.d("setScrollToIndex  pageIndex:" + pageIndex);
        LogUtils.d("setScrollToIndex  position:" + index);
        // lastProgramTablePage is left unchanged here, so a later pagerSmoothScroll to this page
        // still runs instead of being skipped.
        if (programTablePageAdapter.getSelectIndex() != pageIndex) {
            programTablePageAdapter.setSelectIndex(pageIndex);
            rvSeriesPage.scrollToPosition(pageIndex);
            rvSeriesPage.setLastFocusPosition(pageIndex);
        }

        if (programTableAdapter.getSelectIndex() != index) {
            programTableAdapter.setSelectIndex(index);
            rvSeriesNumber.scrollToPosition(index);
            rvSeriesNumber.setLastFocusPosition(index);
        }
    }

    /**
     * 重定向编号过渡
     */
    private void pagerSmoothScroll(int index) {
        // Skipping an unchanged page keeps focus moves inside one page from scrolling the list
        // again.
        if (lastProgramTablePage == index) {
            return;
        }
        // First episode of the page: page 2 with 10 per page gives position 20.
        int position = index * getTabPageSize();
        int marginLeft = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_60);
        RecyclerView.LayoutManager layoutManager = rvSeriesNumber.getLayoutManager();
        if (layoutManager != null) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(rootView.getContext()) {
                        @Override
                        public int calculateDxToMakeVisible(View view, int snapPreference) {
                            return super.calculateDxToMakeVisible(view, snapPreference)
                                    + marginLeft;
                        }

                        @Override
                        protected int getHorizontalSnapPreference() {
                            return SNAP_TO_START;
                        }
                    };
            linearSmoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(linearSmoothScroller);
            LogUtils.d("SPM", "lastIndex =" + position);
            //保存位置
            rvSeriesNumber.setLastFocusPosition(position);
        }
        // Recorded even when the layout manager is missing, so that page is treated as current
        // afterwards.
        lastProgramTablePage = index;
    }

    /**
     * 获取选集每页大小，综艺10个 电视剧10
     */
    private int getTabPageSize() {
        // Variety content (type 2) and all other content both get 10 per page, since the two
        // constants are equal.
        if (getProgramAdapterType() == 2) {
            return TV_PLAY_SHOW_ITEM_COUNT;
        }
        return VARIETY_SHOW_ITEM_COUNT;
    }

    /**
     * Builds the range label of one page tab, numbered from 1. Its only caller passes false, so
     * start = (page - 1) * size + 1 and end = page * size, then clamped.
     */
    private TablePageBean getTablePageBean(int curPage, boolean isHuizhi, int listSize) {
        TablePageBean tablePageBean = new TablePageBean();
        int pageSize = getTabPageSize();
        int startIndex, endIndex;
        if (isHuizhi) {
            startIndex = curPage * pageSize;
            endIndex = (curPage - 1) * pageSize + 1;
        } else {
            startIndex = (curPage - 1) * pageSize + 1;
            endIndex = curPage * pageSize;
        }
        // subContentList carries size - 1 null entries of padding, so this is true only when the
        // page reaches into the padding; one episode gives size 10, and end 10 >= 10 marks page 1
        // as last.
        if (endIndex >= subContentList.size()) {
            if (isHuizhi) {
                endIndex = 1;
            } else {
                endIndex = subContentList.size() - 1;
            }
            tablePageBean.setLast(true);
        }
        if (isHuizhi) {
            endIndex = (curPage - 1) * getTabPageSize() + 1;
        }
        if (isHuizhi) {
            if (startIndex > subContentList.size()) {
                startIndex = subContentList.size();
                tablePageBean.setFirst(true);
            }
        } else {
            // The first page always starts at 1 and is flagged as first.
            if (curPage == 1) {
                startIndex = 1;
                tablePageBean.setFirst(true);
            }
        }
        //如果是最后一页，修改最后页数。
        if (!isHuizhi && endIndex > listSize) {
            // Clamps to the real episode count: with 23 episodes page 3 becomes 21 to 23 instead
            // of 21 to 30.
            endIndex = listSize;
        }

        tablePageBean.setPageSize(pageSize);
        tablePageBean.setStartIndex(startIndex);
        tablePageBean.setEndIndex(endIndex);
        // Numbers below 10 get a leading zero, so the labels read "01-10" and "21-23".
        String startString = tablePageBean.getStartIndex() >= 10
                ? String.valueOf(tablePageBean.getStartIndex())
                : ("0" + tablePageBean.getStartIndex());
        String endString = tablePageBean.getEndIndex() >= 10
                ? String.valueOf(tablePageBean.getEndIndex())
                : ("0" + tablePageBean.getEndIndex());
        tablePageBean.setIndexText(
                String.format(Locale.getDefault(), "%s-%s", startString, endString));
        return tablePageBean;
    }

    private void updateSeriesNumberView(List<ContentListBean.ResultEntity.SubcontentsEntity> list) {
        // The list is cleared and refilled in place because the episode adapter holds this
        // instance.
        subContentList.clear();
        if (list != null) {
            subContentList.addAll(list);
            // After the real episodes, page size - 1 null entries are added; 23 episodes become 32
            // entries. A null list leaves it empty with no padding.
            int num = getTabPageSize() - 1;
            for (int i = 0; i < num; i++) {
                subContentList.add(null);
            }
        }

        // The adapter is built once, so the variety-or-series type it gets is the one from the
        // first setData.
        if (programTableAdapter == null) {
            createProgramTableAdapter();
        } else {
            programTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves only the episode selection by one; the page tab, the scroll position and the selection
     * callback are left untouched.
     */
    public void selectNext() {
        if (hasNext()) {
            int index = getSelectIndex();
            index += 1;
            programTableAdapter.setSelectIndex(index);
        }
    }

    private void createProgramTableAdapter() {
        // The adapter type (2 for variety, 1 otherwise) is passed here.
        programTableAdapter = new ProgramTableAdapter(subContentList, getProgramAdapterType());
        programTableAdapter.setHasStableIds(true);
        rvSeriesNumber.setAdapter(programTableAdapter);

        programTableAdapter.setOnItemClickListener(
                new BaseOnItemClickListener<ContentListBean.ResultEntity.SubcontentsEntity>() {
                    @Override
                    public void onItemClick(View view, int position,
                            ContentListBean.ResultEntity.SubcontentsEntity itemData) {
                        boolean isChange =
                                programTableAdapter.setSelectIndex(position);
                        // In hotel mode the change flag is always reported as false.
                        isChange = BoxSharedParamsUtils.isJcHotel() ? false : isChange;
                        ContentListBean.ResultEntity.SubcontentsEntity entity = itemData;
                        // Padding cells have null item data, so clicks on them report nothing.
                        if (entity != null) {
                            entity.getEpisodeindex();
                            if (mSelectionsInterface != null) {
                                mSelectionsInterface.selectProgram(isChange,
                                        programTablePageAdapter.getSelectIndex(),
                                        programTableAdapter.getSelectIndex(), curPos, 0);
                                // curPos is reset only after it has been passed on; without a
                                // listener it stays set for the next click.
                                curPos = -1;
                            }

                        }

                    }
                });

        programTableAdapter.setOnItemFocusChangeListener(
                new BaseOnItemFocusChangeListener<ContentListBean.ResultEntity.SubcontentsEntity>() {
                    @Override
                    public void onItemFocusChange(View view, boolean hasFocus, int position,
                            ContentListBean.ResultEntity.SubcontentsEntity itemData) {
                        if (programTablePageAdapter != null) {
                            if (hasFocus) {
                                // When an episode cell gains focus, its page is selected, becomes
                                // the page row's focus position and is scrolled to;
                                // pagerSmoothScroll does nothing while focus stays on the same
                                // page.
                                int newPosition = programTablePageAdapter.setSelectPosition(
                                        position,
                                        getProgramAdapterType() == 2);
                                rvSeriesPage.setLastFocusPosition(newPosition);
                                pagerSmoothScroll(newPosition);
                            }
                        }
                    }
                });
    }

    /**
     * Valid only after a series has been loaded; for a film the episode adapter is never created.
     */
    public int getSelectIndex() {
        return programTableAdapter.getSelectIndex();
    }

    public boolean hasNext() {
        // Before an episode adapter exists, the call throws a NullPointerException, which is
        // caught here so the method returns false.
        try {
            LogUtils.d("isLastIndex:" + programTableAdapter.isLastIndex());
            return !programTableAdapter.isLastIndex();
        } catch (Exception e) {
            return false;
        }
    }
}
