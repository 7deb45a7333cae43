/*
 * Keeps one application Context in a static field; getContext returns null until init has been
 * called.
 */
package com.symemex.libcore.utils;

import android.content.Context;

public final class AppContext
{
    private static final String TAG = "AppContext";
    private static Context mContext;
    
    public static void init(Context context) {
        AppContext.mContext = context;
    }
    
    public static Context getContext() {
        return AppContext.mContext;
    }
}
