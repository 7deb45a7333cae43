/*
 * Static helpers that read app resources (strings, dimensions, colors, drawables, arrays,
 * booleans) and convert between dp, sp and px. Most lookups use AppContext's resources and turn
 * Resources.NotFoundException into a neutral value such as null, 0, false or an empty array, so
 * callers must treat those values as missing. Overloads that take a Context go through
 * getResources(Context), which falls back to AppContext when the context or its resources are
 * null. getResources(), getDisplayMetrics, getConfiguration, getDimensionPixelOffset and
 * isDirectionLTR read through ContextUtils instead. Dimension pixel sizes are memoized in a static
 * map.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.symemex.libcore.utils.AppContext;
import com.symemex.libcore.utils.ContextUtils;

/**
 * 应用资源获取工具类
 */
public final class ResUtil {
    
    private static final String TAG = "ResUtil";
    
    /**
     * Only static members; the private constructor prevents instances.
     */
    private ResUtil() {
    }

    public static Resources getResources() {
        // Unlike most helpers here, this reads from ContextUtils rather than AppContext and
        // catches nothing.
        return ContextUtils.getContext().getResources();
    }

    public static Resources getResources(Context context) {
        // Uses the caller's context when it can supply resources, otherwise the application-wide
        // ones.
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources;
            }
        }
        return AppContext.getContext().getResources();
    }

    public static String getString(int resId) {
        try {
            // A missing id yields null instead of an exception, so callers must null-check.
            return AppContext.getContext().getString(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static String getString(int resId, Object... formatArgs) {
        try {
            return AppContext.getContext().getString(resId, formatArgs);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        try {
            // quantity selects the plural form by the current locale's rules, and formatArgs then
            // fill its placeholders.
            return AppContext.getContext().getResources().getQuantityString(resId, quantity, formatArgs);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }


    /**
     * Maps resId to pixel size. It is filled lazily and never cleared, so the first value read for
     * an id is returned for the rest of the process.
     */
    private static ArrayMap<Integer, Integer> dimensionPixelSizeMap = new ArrayMap<>();

    public static int getDimensionPixelSize(int resId) {
        try {
            // Example: the first call for an id reads Resources and stores, say, 24, and later
            // calls return 24 without touching Resources. A missing id throws before put, so
            // nothing is cached and each call returns 0.
            Integer result = dimensionPixelSizeMap.get(resId);
            if (result == null) {
                result = AppContext.getContext().getResources().getDimensionPixelSize(resId);
                dimensionPixelSizeMap.put(resId, result);
            }
            return result;
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }


    /**
     * 一般不用
     *
     * @return 0 没找到
     */
    public static int getIdentifier(String name, String defType, String defPackageId) {
        try {
            // Resources.getIdentifier returns 0 for an unknown name rather than throwing, so 0 is
            // the usual miss value.
            return AppContext.getContext().getResources().getIdentifier(name, defType, defPackageId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static float getDimension(int resId) {
        try {
            // Returns the unrounded float, whereas getDimensionPixelSize converts to whole pixels.
            return AppContext.getContext().getResources().getDimension(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }


    public static float getFloat(final int resId) {
        try {
            TypedValue value = new TypedValue();
            // Passing true resolves references down to the final value before it is read as a
            // float.
            AppContext.getContext().getResources().getValue(resId, value, true);
            return value.getFloat();
        } catch (Resources.NotFoundException e) {
            return 0f;
        }

    }

    public static int getColor(int resId) {
        try {
            return AppContext.getContext().getResources().getColor(resId);
        } catch (Resources.NotFoundException e) {
            // 0 is fully transparent as an ARGB color, which is also a possible real value.
            return 0;
        }
    }

    public static int getInt(int resId) {
        try {
            return AppContext.getContext().getResources().getInteger(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static Drawable getDrawable(int resId) {
        try {
            // The empty catch falls through to the null below.
            return AppContext.getContext().getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
        }
        return null;
    }

    public static String[] getStringArray(int resId) {
        try {
            return AppContext.getContext().getResources().getStringArray(resId);
        } catch (Resources.NotFoundException e) {
        }
        // A missing id yields a fresh empty array, so callers can iterate without a null check.
        return new String[0];
    }


    public static int[] getIntegerArray(int resId) {
        try {
            return AppContext.getContext().getResources().getIntArray(resId);
        } catch (Resources.NotFoundException e) {
        }
        return new int[0];
    }

    /**
     * 获取一个colorStateList
     */

    public static ColorStateList getColorStateList(int resId) {
        try {
            return AppContext.getContext().getResources().getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static boolean getBoolean(int resId) {
        try {
            return AppContext.getContext().getResources().getBoolean(resId);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /**
     * Added before the int cast so positive results round half up instead of truncating.
     */
    private static final float ROUNDING = 0.5f;

    public static int dp2Px(float dpValue) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Example: density 2.75 and 10dp gives 27.5 + 0.5 = 28.0, which becomes 28px.
        return (int) (dpValue * scale + ROUNDING);
    }

    public static int sp2Px(float spValue) {
        final float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font-size setting changes the result.
        return (int) (spValue * fontScale + ROUNDING);
    }

    public static int px2Dp(float pxValue) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Example: 100px at density 2.75 gives 36.36 + 0.5, which truncates to 36dp.
        return (int) ((pxValue / scale) + ROUNDING);
    }


    public static boolean isDirectionLTR() {
        int direction = getResources().getConfiguration().getLayoutDirection();
        return direction == View.LAYOUT_DIRECTION_LTR;
    }


    public static int getIdentifier(Context context, String name, String defType, String defPackage) {
        try {
            return getResources(context).getIdentifier(name, defType, defPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }

    }

    public static int getColor(Context context, int resId) {
        try {
            return getResources(context).getColor(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }


    public static Drawable getDrawable(Context context, int resId) {
        try {
            return getResources(context).getDrawable(resId);
        } catch (Resources.NotFoundException e) {
        }
        return null;
    }


    public static String[] getStringArray(Context context, int resId) {
        try {
            return getResources(context).getStringArray(resId);
        } catch (Resources.NotFoundException e) {
        }
        return new String[0];
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        try {
            return getResources(context).getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static boolean getBoolean(Context context, int resId) {
        try {
            return getResources(context).getBoolean(resId);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }


    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static Configuration getConfiguration() {
        return getResources().getConfiguration();
    }

    public static int getDimensionPixelOffset(int resId) {
        try {
            return getResources().getDimensionPixelOffset(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * 从Context中查找FragmentActivity（判断非空）
     */
    public static FragmentActivity scanForActivity(Context cont) {
        // Unwraps ContextWrapper base contexts recursively until a FragmentActivity appears. A
        // chain that ends in any other non-wrapper context yields null. Example: a
        // ContextThemeWrapper whose base is a FragmentActivity returns that activity.
        if (cont == null) {
            return null;
        } else if (cont instanceof FragmentActivity) {
            return (FragmentActivity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }

        return null;
    }

    public static int getColor(String defaultBgColor) {
        int color = 0;
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". Any exception
            // leaves color at 0.
            color = Color.parseColor(defaultBgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

}
