package com.symemex.libcore.utils;

import android.view.View;

/**
 * Screen measures used to scroll a page to its end.
 */
public class ScreenUtil {

    /**
     * Full height of the view's content: the height of its first child, or its own height.
     */
    public static int getDeviceHeight(View view) {
        // Both heights are 0 until the view is laid out. For a scroll container, the first child
        // is the full scrollable content.
        if (view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildCount() > 0) {
            return ((android.view.ViewGroup) view).getChildAt(0).getHeight();
        }
        return view.getHeight();
    }
}
