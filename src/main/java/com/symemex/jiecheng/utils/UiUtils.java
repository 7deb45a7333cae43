/*
 * Turns design numbers into pixels by looking up dimen resources named qb_px_<n>. It then uses
 * those pixels to size a layout to one of two fixed heights, keeping the width-to-height ratio of
 * the given design numbers.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.symemex.jiecheng.R;

import java.math.BigDecimal;

public class UiUtils {

    /**
     * Compared against positionType; the four-argument resetLayoutParams overload passes 0, which
     * selects the non-card height.
     */
    public static int POSITION_TYPE_SPORT_CARD = 1;


    /**
     * 数字 转 dimen值
     *
     * @param i
     * @return dimen 像素值
     */
    public static int numberConvertDimenValue(Context context,
                                              int i) {
        // Resolved by name at runtime. If no qb_px_<i> dimen exists, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        String s = "qb_px_" + i;
        int id = context.getResources().getIdentifier(s, "dimen",
                context.getPackageName());
        return context.getResources().getDimensionPixelSize(id);
    }

    public static void resetLayoutParams(Context context, int width, int height,
                                         ViewGroup.LayoutParams layoutParams) {
        resetLayoutParams(context, width,
                height, 0, layoutParams);
    }

    public static void resetLayoutParams(Context context, int width, int height, int positionType,
                                         ViewGroup.LayoutParams layoutParams) {
        double width1Px = UiUtils.numberConvertDimenValue(context, width);
        double width2Px = UiUtils.numberConvertDimenValue(context, height);
        // The ratio is rounded to two decimals. For example, design numbers 16 and 9 give pixel
        // sizes in about that proportion, so the scale is about 1.78.
        double scale = UiUtils.divNum((int) width1Px, (int) width2Px);
        int defaultHeight = positionType == POSITION_TYPE_SPORT_CARD ? context.getResources()
                .getDimensionPixelSize(R.dimen.qb_px_22) : context
                .getResources().getDimensionPixelSize(R.dimen.qb_px_23);
        // The width is the chosen fixed height times the ratio, truncated. A 100 px height with
        // scale 1.78 gives a width of 178.
        layoutParams.width = (int) (defaultHeight * scale);
        layoutParams.height = defaultHeight;
    }

    public static double divNum(int a, int b) {
        // A zero on either side returns 0 instead of dividing, so a zero width or height gives the
        // layout a width of 0.
        if (a == 0 || b == 0) {
            return 0D;
        }
        try {
            // Division to two places with half-up rounding: 2 / 3 gives 0.67 and 1 / 8 gives 0.13.
            return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0D;
    }

}
