/*
 * LinearLayoutManager that lets a HorizontalRecyclerViewTv parent handle bring-into-view scrolling
 * first. It falls back to the standard LinearLayoutManager behaviour when that parent returns
 * false or is of another type. It also reports each intercepted focus search to an optional
 * listener.
 */
package com.symemex.libcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.utils.LogUtils;

public class HorizontalLinearLayoutManagerTv extends LinearLayoutManager {

    public HorizontalLinearLayoutManagerTv(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        //HorizontalRecyclerViewTv 先按自身的规则处理滚动
        if (parent instanceof HorizontalRecyclerViewTv) {
            // When HorizontalRecyclerViewTv scrolls by its own rules, the default handling below
            // is skipped, so it does not replace that scroll.
            if (parent.requestChildRectangleOnScreen(child, rect, immediate)) {
                return true;
            }
        }

        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // 130:向下  33:向上  17:向左  66:向右
        LogUtils.i("direction=" + direction + " focusedView=" + focused);

        // The listener returns nothing, so it can only observe. The result always comes from
        // super, and the listener cannot redirect focus.
        if (focusSearchListener != null) {
            focusSearchListener.onInterceptFocusSearch(focused, direction);
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    private IonFocusSearchListener focusSearchListener;

    /**
     * Receives the currently focused view and the FOCUS_* direction of each search.
     */
    public interface IonFocusSearchListener {
        void onInterceptFocusSearch(View focusView, int direction);
    }

    public void setOnInterceptFocusSearchListener(IonFocusSearchListener listener) {
        this.focusSearchListener = listener;
    }
}
