/*
 * Scales a view up when it gains focus and back to normal size when it loses it. Each method takes
 * the view and the new focus state and starts a 100 ms property animation: to a fixed scale on
 * focus, or back to 1.0 otherwise. The methods differ only in their target scale factors, and some
 * scale width and height by different amounts. They keep no state, so they can be called straight
 * from focus-change listeners.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;

public class TopStyleUtils {


    /**
     * 获得焦点时放大，失去焦点时还原
     */
    public static void topStyleChange(final Context context, View v,
                                      boolean hasFocus) {
        if (hasFocus) {
            // The context argument is not read; the focused scale here is 1.1 on both axes.
            v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
        } else {
            v.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(100)
                    .start();
        }
    }

    public static void topImageChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // ViewCompat.animate returns a compat wrapper around the view's property animator, so
            // the effect matches View.animate.
            ViewCompat.animate(v).scaleX(1.05f).scaleY(1.05f).setDuration(100).start();
        } else {
            ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        }

    }


    public static void topImageChangeFilter(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewCompat.animate(v).scaleX(1.02f).scaleY(1.02f).setDuration(100).start();
        } else {
            ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        }

    }


    /**
     * Non-uniform scale: a 200x100 view grows to about 204x105 when focused.
     */
    public static void topImageChange3(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewCompat.animate(v).scaleX(1.02f).scaleY(1.05f).setDuration(100).start();
        } else {
            ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        }

    }

    public static void topImageChange2(View v, boolean hasFocus) {
        if (hasFocus) {
            // Width grows 3% and height 5%, so a 100x100 view reaches 103x105.
            ViewCompat.animate(v).scaleX(1.03f).scaleY(1.05f).setDuration(100).start();
        } else {
            ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        }

    }
    public static void topImageChange4(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewCompat.animate(v).scaleX(1.03f).scaleY(1.03f).setDuration(100).start();
        } else {
            ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        }

    }




}
