/*
 * Watches for the close-system-dialogs broadcast whose reason is "homekey". When it arrives it
 * runs an optional callback, sends the analytics app-exit event and closes the app through
 * AppManager. One lazily created static instance is both the registered receiver and the holder of
 * the callback. The static registered flag prevents a second registration. clearHomeMonitor
 * unregisters and drops the instance, so the next getHomeMonitor builds a fresh one.
 */
package com.symemex.jiecheng.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.LogUtils;

/**
 * @ClassName: HomeMonitor
 * @Description:home 广播监听
 */
public class HomeMonitor extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";//短按HOME窗口弹出原因
    private static HomeMonitor homeMonitor;
    private static boolean registered;

    /**
     * setOnHomeCallBack must be called on the instance returned here, since this same object is
     * the one registered.
     */
    public static HomeMonitor getHomeMonitor() {
        if (homeMonitor == null) {
            homeMonitor = new HomeMonitor();
        }
        return homeMonitor;
    }

    public static void clearHomeMonitor(Context context) {
        unregisterReceiver(context);
        homeMonitor = null;
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only ACTION_CLOSE_SYSTEM_DIALOGS is in the filter built by registerReceiver; the second
        // action matches only if it reaches this receiver some other way.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) || "android.intent.action.HOME_KEY_PRESSED".equals(action)) {
            String reason = intent.getStringExtra("reason");
            if (reason != null) {
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 短按Home键
                    try {
                        LogUtils.d("监听home按键");
                        if (onHomeCallBack != null) {
                            onHomeCallBack.homeBack();
                        }
                        // Order is callback, then exit event, then appExit; an exception in any
                        // step skips the later ones and is only printed.
                        NewTvUtils.getInstance().newTvLogAppExit();
                        AppManager.getAppManager().appExit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface OnHomeCallBack {
        public void homeBack();
    }

    private OnHomeCallBack onHomeCallBack;

    public static void registerReceiver(Context context) {
        if (!registered) {
            //注册广播接收
            IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // From API 33 (TIRAMISU) a runtime receiver must declare its export flag;
            // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(getHomeMonitor(), homeFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(getHomeMonitor(), homeFilter);
            }
            registered = true;
        }
    }

    /**
     * If the instance was already cleared, getHomeMonitor makes a new unregistered one; the
     * platform then throws, and the catch prints the exception. A null context leaves registered
     * unchanged.
     */
    public static void unregisterReceiver(Context context) {
        try {
            if (context != null) {
                context.unregisterReceiver(getHomeMonitor());
                registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnHomeCallBack(OnHomeCallBack onHomeCallBack) {
        this.onHomeCallBack = onHomeCallBack;
    }
}
