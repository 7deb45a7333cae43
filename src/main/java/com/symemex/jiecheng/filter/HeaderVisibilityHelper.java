/*
 * Reports through a callback whether a header adapter's items inside a ConcatAdapter are on
 * screen, rechecking on every scroll and when scrolling stops. The header's start and end
 * positions in the combined list are computed once in the constructor by summing the item counts
 * of the adapters before it. If the header adapter is not part of the ConcatAdapter, the range
 * stays NO_POSITION and no callback is ever made. The callback fires on every check, not only when
 * visibility changes.
 */
package com.symemex.jiecheng.filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderVisibilityHelper {
    private ConcatAdapter concatAdapter;
    private RecyclerView.Adapter<?> headerAdapter;
    private int headerStartPosition = RecyclerView.NO_POSITION;
    private int headerEndPosition = RecyclerView.NO_POSITION;
    private OnHeaderCallBack onHeaderCallBack;

    public HeaderVisibilityHelper(ConcatAdapter concatAdapter, RecyclerView.Adapter<?> headerAdapter, OnHeaderCallBack onHeaderCallBack) {
        this.concatAdapter = concatAdapter;
        this.headerAdapter = headerAdapter;
        this.onHeaderCallBack = onHeaderCallBack;
        calculateHeaderPosition();
    }

    /**
     * 计算 头部Adapter 在最终列表中的位置范围
     */
    private void calculateHeaderPosition() {
        int currentPosition = 0;
        // Example: with the header first and holding one item, start and end are both 0; a header
        // placed after an adapter of 5 items would get start 5.
        for (int i = 0; i < concatAdapter.getAdapters().size(); i++) {
            RecyclerView.Adapter<?> adapter = concatAdapter.getAdapters().get(i);
            if (adapter == headerAdapter) {
                headerStartPosition = currentPosition;
                headerEndPosition = currentPosition + adapter.getItemCount() - 1;
                break;
            }
            currentPosition += adapter.getItemCount();
        }
    }

    public void setupScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkHeaderVisibility(recyclerView);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkHeaderVisibility(recyclerView);
                }
            }
        });
    }

    private void checkHeaderVisibility(RecyclerView recyclerView) {
        if (headerStartPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The cast works for GridLayoutManager, which extends LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Two ranges overlap when each starts before the other ends; e.g. a header at 0..0 with
        // visible items 3..20 fails 0 >= 3, so it counts as hidden.
        boolean isHeaderVisible = (headerEndPosition >= firstVisiblePosition && headerStartPosition <= lastVisiblePosition);

        if (isHeaderVisible) {
            onHeaderVisible();
        } else {
            onHeaderInvisible();
        }
    }

    private void onHeaderVisible() {
        onHeaderCallBack.onHeaderIsVisible(true);
    }

    private void onHeaderInvisible() {
        onHeaderCallBack.onHeaderIsVisible(false);
    }

    public interface OnHeaderCallBack {
        void onHeaderIsVisible(boolean flag);
    }
}
