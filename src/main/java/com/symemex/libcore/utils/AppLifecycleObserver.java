/*
 * On start of the observed owner, exiting is re-enabled. On stop, appExit runs, which finishes all
 * tracked activities and, unless keep is set, kills the process a second later.
 */
package com.symemex.libcore.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AppLifecycleObserver implements DefaultLifecycleObserver
{
    @Override
    public void onStart(LifecycleOwner owner) {
        LogUtils.d("AppState","App in foreground");
        AppManager.getAppManager().setNeedExit(true);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LogUtils.d("AppState","App in background");
        AppManager.getAppManager().appExit();
    }
}
