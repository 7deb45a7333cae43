/*
 * Process-wide uncaught exception handler backed by a single eagerly created instance. init stores
 * the application context and installs itself in front of whatever default handler existed. On
 * each crash it logs the stack trace, writes it to a timestamped file under files/crash and then
 * passes the exception on to the earlier handler.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.util.Log;

import com.symemex.libcore.utils.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志处理：未捕获的异常写入日志和 files/crash 目录下的文件，再交给系统默认的处理（结束进程）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is stored so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
        // 重复初始化时不把自己当成默认处理
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String trace = Log.getStackTraceString(ex);
        LogUtils.e(TAG, "uncaughtException in " + thread.getName() + ":\n" + trace);
        // The file is written before delegating, because the default handler may end the process.
        saveCrashFile(trace);
        // Null when no handler existed before init; then nothing follows the logging and file
        // write.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashFile(String trace) {
        try {
            File dir = new File(mContext.getFilesDir(), "crash");
            // If the folder cannot be created, the crash is only logged.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // Locale.CHINA fixes the digits and the format regardless of the device locale.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
            // try-with-resources closes the writer even when write throws.
            try (FileWriter writer = new FileWriter(new File(dir, "crash-" + time + ".log"))) {
                writer.write(trace);
            }
        } catch (Exception e) {
            // Swallowed so a write failure never stops delegation to the default handler.
            e.printStackTrace();
        }
    }
}
