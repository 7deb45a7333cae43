/*
 * Toggles a list item's focus look. On focus the root view scales to 1.05 over 100 ms and the text
 * turns bold, takes the focus colour and scrolls as a marquee; on losing focus all of it reverts.
 */
package com.symemex.jiecheng.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.symemex.jiecheng.R;

/**
 * 列表页样式变化工具类
 *
 */
public class ListStyleUtils {

	/**
	 * 根据焦点状态切换列表项样式
	 * @param context  上下文
	 * @param rootView 缩放的根布局
	 * @param textView 变化样式的文字
	 * @param hasFocus 是否获得焦点
	 */
	public static void listStyleChange(final Context context, View rootView, TextView textView, boolean hasFocus) {
		if (hasFocus) {
			rootView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(100L).start();
			textView.setTextColor(context.getResources().getColor(R.color.list_focus_text_color));
			textView.getPaint().setFakeBoldText(true);
			// A marquee TextView scrolls only while selected or focused, hence setSelected
			// alongside the ellipsize switch.
			textView.setSelected(true);
			textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		} else {
			rootView.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
			textView.setTextColor(context.getResources().getColor(R.color.white7));
			textView.getPaint().setFakeBoldText(false);
			textView.setSelected(false);
			textView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}
}
