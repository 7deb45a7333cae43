/*
 * Tints a view's shape background from a color string: the fill uses the color at 10 percent
 * opacity, and for hex strings with a positive stroke width the border uses it at 50 percent.
 */
package com.symemex.jiecheng.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class ColorUtil {
    private static final String START_STR = "#";
    private static final int ALPHA_MAX = 100;

    public static void setBackgroundShapeColor(View view, String colorStr, int strokeWidth) {
        if (view != null) {
            if (TextUtils.isEmpty(colorStr)) return;
            try {
                GradientDrawable shape = (GradientDrawable) view.getBackground();
                // Alpha 10 maps to round(25.5) = 26 of 255; a background that is not a
                // GradientDrawable, or an unparsable color, ends in the catch with the view left
                // as it was.
                shape.setColor(ColorUtils.setAlphaComponent(Color.parseColor(colorStr), getAlphaValue(10)));//背景颜色
                if (strokeWidth > 0 && colorStr.startsWith(START_STR)) {
                    shape.setStroke(strokeWidth, ColorUtils.setAlphaComponent(Color.parseColor(colorStr), getAlphaValue(50)));//边框颜色
                }
                view.setBackground(shape);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将0~100转为0~255
     */
    public static int getAlphaValue(int alpha) {
        if (alpha < 0 || alpha > ALPHA_MAX) {//0~100
            return 0;
        } else {
            // Scales a percent to 0..255 with rounding, e.g. 50 gives round(127.5) = 128; values
            // outside 0..100 give 0, fully transparent.
            return Math.round(alpha * 255 * 1.0f / ALPHA_MAX);
        }
    }
}
