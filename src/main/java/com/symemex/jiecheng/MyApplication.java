/*
 * Installs multidex, sets up Fresco, and runs the app-wide setup only in the main process. The
 * process name must contain PROCESS_NAME_MAIN and have no ":" suffix. Only then does it set up the
 * context holder, OkHttp low-platform support, the crash handler and the activity monitor.
 */
package com.symemex.jiecheng;

import android.app.Application;
import android.content.Context;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zendarel.httputils.LowPlatformUtils;
import com.symemex.jiecheng.utils.ActivityMonitor;
import com.symemex.jiecheng.utils.CrashHandler;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.ProcessUtil;

/**
 * 自定义的Application
 */
public class MyApplication extends Application {
    private static final String PROCESS_NAME_MAIN = "tv.huashi.jetsenx.jetsenfilx.jsttv";
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate: application.onCreate:");
        String appProcessName = ProcessUtil.getCurrentProcessName(this);
        LogUtils.d("appStart --- application.onCreate:start "+appProcessName);
        if (appProcessName != null && appProcessName.contains(PROCESS_NAME_MAIN)) {
            // 仅在主进程中初始化
            if (!appProcessName.contains(":")) {
                ContextUtils.init(this);
                LogUtils.d("onCreate: application.1:");
                LowPlatformUtils.okhttp3InLowPlatform();
                //初始化崩溃日志处理
                CrashHandler crashHandler = CrashHandler.getInstance();
                LogUtils.d("onCreate: application.4:");
                crashHandler.init(this);
                LogUtils.d("onCreate: application.5:");

                //Activity监测
                ActivityMonitor.init(this);
            }
        }
        // Outside both checks, so Fresco initializes in every process, including ones whose name
        // is null.
        Fresco.initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // onCreate code loads classes from them.
        BoostMultiDex.install(this);
    }
}
