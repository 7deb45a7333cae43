/*
 * Layout manager for the home navigation list. It lets a HorizontalRecyclerViewTv parent handle
 * scroll-into-view requests first, and on every focus search it toggles the focused item's
 * indicator line by direction. Up or down shows the line and records the item's position in the
 * static NAV_INDEX; left or right hides it.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.libcore.widget.HorizontalRecyclerViewTv;

public class HomeNavLinearLayoutManagerTv extends LinearLayoutManager {

    private static final String TAG = "HomeNavLinearLayoutManagerTv";


    public HomeNavLinearLayoutManagerTv(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }


    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (parent instanceof HorizontalRecyclerViewTv) {
            if (parent.requestChildRectangleOnScreen(child, rect, immediate)) {
                return true;
            }
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }


    /**
     * Shared by all instances and readers; stays -1 until the first up or down search.
     */
    public static Integer NAV_INDEX = -1;

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {

        Log.i(TAG, "direction=" + direction + " focusedView=" + focused);

        if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
            // The focused view must contain an id_iv_nav_line child, since the result of
            // findViewById is used without a check.
            focused.findViewById(R.id.id_iv_nav_line).setVisibility(View.GONE);
        } else {
            focused.findViewById(R.id.id_iv_nav_line).setVisibility(View.VISIBLE);
            NAV_INDEX = getPosition(focused);
            Log.i(TAG, "onInterceptFocusSearch=" + NAV_INDEX);
        }


        return super.onInterceptFocusSearch(focused, direction);
    }
}
