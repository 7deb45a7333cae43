/*
 * A grid layout manager that lets a ContentRecyclerViewTv parent scroll for a focused item before
 * the default handling runs. It also reports each focus search it intercepts to an optional
 * listener, which only observes and cannot change where focus goes.
 */
package com.symemex.libcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.utils.LogUtils;

public class VerticalGridLayoutManagerTv extends GridLayoutManager {
    /**
     * Optional; while null, focus searches are only logged.
     */
    private IonFocusSearchListener focusSearchListener;

    public VerticalGridLayoutManagerTv(Context context, int spanCount) {
        super(context, spanCount);
    }

    public VerticalGridLayoutManagerTv(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VerticalGridLayoutManagerTv(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // 自定义的parent先自行处理滚动
        if (parent instanceof ContentRecyclerViewTv) {
            // The parent's result is ignored; the default scroll below still runs, and its result
            // is what the caller gets.
            parent.requestChildRectangleOnScreen(child, rect, immediate);
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        LogUtils.i("direction=" + direction + " focusedView=" + focused);
        if (focusSearchListener != null) {
            // The listener cannot redirect focus because its method returns nothing; the
            // superclass result is always returned.
            focusSearchListener.onInterceptFocusSearch(focused, direction);
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    public void setOnInterceptFocusSearchListener(IonFocusSearchListener listener) {
        this.focusSearchListener = listener;
    }


    /**
     * Called with the currently focused view and the direction of the focus search.
     */
    public interface IonFocusSearchListener {
        void onInterceptFocusSearch(View focused, int direction);
    }
}
