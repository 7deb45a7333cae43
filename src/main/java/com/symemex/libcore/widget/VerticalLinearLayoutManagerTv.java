/*
 * A vertical linear layout manager that lets a VerticalRecyclerViewTv parent apply its centering
 * scroll for a focused item and then runs the default handling. It passes each intercepted focus
 * search to an optional listener, which can only observe it.
 */
package com.symemex.libcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.utils.LogUtils;

public class VerticalLinearLayoutManagerTv extends LinearLayoutManager {
    private IonFocusSearchListener focusSearchListener;

    public VerticalLinearLayoutManagerTv(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        if (parent instanceof VerticalRecyclerViewTv) {
            // Its return value is dropped; the superclass result below is returned.
            parent.requestChildRectangleOnScreen(child, rect, immediate);
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        LogUtils.i("direction=" + direction + " focusedView=" + focused);
        if (focusSearchListener != null) {
            // The listener cannot redirect focus; the superclass decides the next view.
            focusSearchListener.onInterceptFocusSearch(focused, direction);
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    public void setOnInterceptFocusSearchListener(IonFocusSearchListener listener) {
        this.focusSearchListener = listener;
    }


    public interface IonFocusSearchListener {
        void onInterceptFocusSearch(View focused, int direction);
    }
}
