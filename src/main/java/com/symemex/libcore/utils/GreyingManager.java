/*
 * Greys out a window by drawing its decor view through a hardware layer whose Paint carries a
 * saturation ColorMatrix filter. themeGrey builds that Paint through getMatrix and installs it.
 * Passing 1 restores normal colours, because saturation 1 is the identity matrix.
 */
package com.symemex.libcore.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;

/**
 * <p>
 * 描述说明：设置界面变灰
 */
public class GreyingManager {

	private static Paint getMatrix(int saturation) {
		Paint paint = new Paint();
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(saturation);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		paint.setColorFilter(filter);
		return paint;
	}

		/**
		 * 主题变灰
		 * @param num 颜色的饱和值，0完全变灰，1正常颜色
		 * @param window 窗口，用以设置主题颜色
		 */
	public static void themeGrey(int num, Window window) {
		Paint paint = getMatrix(num);
		window.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}
}
