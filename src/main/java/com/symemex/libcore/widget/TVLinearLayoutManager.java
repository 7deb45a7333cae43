/*
 * A linear layout manager that hands the on-screen scrolling of a focused item to the owning list,
 * and lets a layout pass end quietly on an index error.
 */
package com.symemex.libcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TVLinearLayoutManager extends LinearLayoutManager {

    public TVLinearLayoutManager(Context context) {
        super(context);
    }

    public TVLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TVLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException during layout is printed and swallowed, so that pass ends
        // without the error reaching the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // The parent's three-argument method decides the scroll and its result is returned; the
        // default scroll is not run, so with HorizontalRecyclerViewTv as parent only its centering
        // logic moves the list.
        return parent.requestChildRectangleOnScreen(child, rect, immediate);
    }
}
