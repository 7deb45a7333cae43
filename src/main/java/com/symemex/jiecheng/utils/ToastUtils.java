/*
 * Every public call ends in show(): it returns early when the application context is null or the
 * text is null or empty, cancels the toast in mToast and shows a new one in its place. The Safe
 * variants post that call to DispatchQueue.main, while the plain ones run it on the calling
 * thread.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.ContextUtils;

/**
 * 全局Toast：使用Application的Context，不需要传Context；同一时间只显示一条，新的替换旧的。
 * Safe方法可以在任意线程调用，会切到主线程显示。
 */
public class ToastUtils {

    /**
     * Latest toast shown; show() replaces it and cancelToast() sets it back to null.
     */
    private static Toast mToast;

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToastSafe(String msg) {
        DispatchQueue.main.async(() -> show(msg, Toast.LENGTH_LONG));
    }

    public static void showShortToastSafe(String msg) {
        DispatchQueue.main.async(() -> show(msg, Toast.LENGTH_SHORT));
    }

    /**
     * 取消正在显示的Toast
     */
    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    private static void show(String msg, int duration) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        cancelToast();
        mToast = Toast.makeText(context, msg, duration);
        mToast.show();
    }
}
