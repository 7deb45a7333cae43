/*
 * Keeps a RecyclerView adapter's backing list in step with paged results and tracks whether
 * another page may be requested. A caller sets the adapter and the callback. nextPage then
 * advances pageIndex and asks the callback to load that page. When the data arrives, notifyData
 * either replaces the list (page 1) or appends to it and tells the adapter which range changed,
 * then recomputes isNextPage from the reported page total. notifyDataFail rolls pageIndex back
 * after a failed load.
 */
package com.symemex.jiecheng.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NextPageManger<T, V extends RecyclerView.Adapter> {
    /**
     * The one list instance is cleared and refilled, never replaced, so the reference returned by
     * getList stays live across pages.
     */
    private final List<T> list = new ArrayList<>();
    private OnUpdateCallBack onUpdateCallBack;
    private int pageIndex = 1;
    private int pageTotal;
    /**
     * Starts false, so calling nextPage before any notifyData reports onNoMoreDate instead of
     * loading.
     */
    private boolean isNextPage;
    private V adapter;

    public interface OnUpdateCallBack {
        void onUpdate();

        void onNoMoreDate();

        void onNoDate();
    }

    public void setOnUpdateCallBack(OnUpdateCallBack onUpdateCallBack) {
        this.onUpdateCallBack = onUpdateCallBack;
    }

    public void setAdapter(V adapter) {
        this.adapter = adapter;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void nextPage() {
        if (onUpdateCallBack == null) {
            return;
        }
        if (isNextPage) {
            // Clearing the flag before onUpdate means a second nextPage before data arrives gets
            // onNoMoreDate rather than a duplicate request.
            isNextPage = false;
            pageIndex++;
            onUpdateCallBack.onUpdate();
        } else {
            onUpdateCallBack.onNoMoreDate();
        }
    }

    /**
     * Undoes nextPage's increment, never below 1, and re-enables paging while pageTotal still
     * exceeds the index. Example: pageTotal 5, page 3 fails, so pageIndex becomes 2 and isNextPage
     * becomes true.
     */
    public void notifyDataFail() {
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        //说明第一页就不是下一页了
        if (pageTotal <= pageIndex) {
            isNextPage = false;
        } else {
            isNextPage = true;
        }
    }

    public void notifyData(int totalPage, List<T> dateList) {
        notifyData(null, totalPage, dateList);
    }

    public void notifyData(RecyclerView recyclerView, int totalPage, List<T> dateList) {
        if (adapter == null) {
            return;
        }
        this.pageTotal = totalPage;
        if (pageIndex == 1) {
            // 情况1：加载第一页
            if (dateList.isEmpty()) {
                onUpdateCallBack.onNoDate();
            }
            this.list.clear();
            this.list.addAll(dateList);
            adapter.notifyDataSetChanged();

        } else {
            // Example: 20 items held and 10 arrive, so the call is notifyItemRangeInserted(20,
            // 10).
            int positionInserted = this.list.size();
            LogUtils.d("needUpData   positionInserted: " + positionInserted);
            LogUtils.d("needUpData   dateList: " + dateList.size());
            this.list.addAll(dateList);
            LogUtils.d("needUpData   list: " + list.size());
            adapter.notifyItemRangeInserted(positionInserted, dateList.size());
        }
        // Example: totalPage 3 with pageIndex 3 gives false, and with pageIndex 2 gives true.
        if (totalPage <= pageIndex) {
            isNextPage = false;
        } else {
            isNextPage = true;
        }
    }

    public List<T> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isNextPage() {
        return isNextPage;
    }
}
