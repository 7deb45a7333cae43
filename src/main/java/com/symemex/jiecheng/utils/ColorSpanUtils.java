/*
 * Colors the first occurrence of a substring within a text.
 */
package com.symemex.jiecheng.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * @ Description:文字局部变色
 **/
public class ColorSpanUtils {

    public static SpannableString textColorChanges(String txtStr, String colorStr, int color) {
        // 创建一个SpannableString对象
        SpannableString sp = new SpannableString(txtStr);
        // colorStr must occur in txtStr for a valid range; for "Total 5 items" and "5", characters
        // 6 to 7 are colored.
        sp.setSpan(new ForegroundColorSpan(color), txtStr.indexOf(colorStr), txtStr.indexOf(colorStr) + colorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
