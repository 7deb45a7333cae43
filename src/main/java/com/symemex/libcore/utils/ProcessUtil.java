package com.symemex.libcore.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Name of the process this code runs in, used to run the app set-up in the main process only.
 */
public class ProcessUtil {

    public static String getCurrentProcessName(Context context) {
        // From API 28 the platform names the process directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            // Before API 28, looks for this pid in the list of running processes.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // When the pid is not listed, this is the application's default process name, which is the
        // main process's name.
        return context.getApplicationInfo().processName;
    }
}
