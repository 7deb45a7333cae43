package com.symemex.jiecheng.video.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Null-safe view helpers for the detail page: show or hide a view, and fill a text or an image,
 * either on the view itself or on a child found by id.
 */
public class ViewUtils {

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            // GONE, not INVISIBLE, so the hidden view also gives up its space.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the child with this id exists and is visible.
     */
    public static boolean isShow(View parent, int id) {
        // findViewById also checks the parent itself, so an id equal to the parent's own id
        // returns the parent.
        View view = parent == null ? null : parent.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setViewShow(View parent, int id, boolean isShow) {
        View view = parent == null ? null : parent.findViewById(id);
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public static void bindText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void bindText(View parent, int id, String text) {
        if (parent != null) {
            // If the view with this id is not a TextView, the cast throws ClassCastException; if
            // no view has the id, nothing is set.
            bindText((TextView) parent.findViewById(id), text);
        }
    }

    public static void bindImage(View parent, int id, int resId) {
        // The result is assigned to an ImageView, so a view with this id of another type throws
        // ClassCastException.
        ImageView imageView = parent == null ? null : parent.findViewById(id);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
