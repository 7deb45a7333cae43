/*
 * Layout manager for a linear list that, when a child asks to be scrolled into view, first lets a
 * HorizontalRecyclerViewTv parent handle the request itself. It falls back to the standard
 * LinearLayoutManager scrolling only if that parent reports it did not scroll. Focus searches are
 * just logged with their direction and then resolved by the default behavior, so focus movement
 * itself is unchanged.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.widget.HorizontalRecyclerViewTv;

public class D3NavLinerLayoutManagerTv extends LinearLayoutManager {
    public static final String TAG = "D3NavLinerLayoutManagerTv";

    public D3NavLinerLayoutManagerTv(Context context) {
        super(context);
    }

    public D3NavLinerLayoutManagerTv(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }

    public D3NavLinerLayoutManagerTv(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Only a HorizontalRecyclerViewTv parent gets its own requestChildRectangleOnScreen call
        // first; when it did not scroll, the default handling applies.
        if (parent instanceof HorizontalRecyclerViewTv) {
            if (parent.requestChildRectangleOnScreen(child, rect, immediate)) {
                return true;
            }
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }


    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Logging only; the search result comes entirely from the superclass.
        LogUtils.d("移动到具体内容模块后需要保留"+direction);
        return super.onInterceptFocusSearch(focused, direction);
    }

}
