/*
 * Sets a TextView's text colour to the order-list focus colour when it has focus and to white50
 * otherwise.
 */
package com.symemex.jiecheng.order;

import android.content.Context;
import android.widget.TextView;

import com.symemex.jiecheng.R;

public class OrderStyleUtils {

    public static void vipSubmitStyleChange(Context context, TextView view, boolean hasFocus) {
        if (hasFocus) {
            view.setTextColor(context.getResources().getColor(R.color.order_list_focus_text_color));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.white50));
        }
    }
}
