package com.symemex.jiecheng.history;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.widget.HorizontalRecyclerViewTv;

/**
 * HorizontalRecyclerViewTv 中子view的显示请求交由其自身处理
 */
public class CenterLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "CenterLinearLayoutManager";
    /**
     * Public mutable static shared by all instances. It is not used in this class.
     */
    public static Integer NAV_INDEX = -1;

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Gives a HorizontalRecyclerViewTv parent the first chance to position the child; when the
     * parent did not scroll, the default scrolling applies and its result is returned.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (parent instanceof HorizontalRecyclerViewTv) {
            if (parent.requestChildRectangleOnScreen(child, rect, immediate)) {
                return true;
            }
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }
}
