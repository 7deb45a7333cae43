/*
 * Tracks the application's live activities by registering itself for lifecycle callbacks in init,
 * which must run before getInstance returns anything but null. Each created activity is appended
 * to two ordered stacks and removed from both when destroyed, so the last element is the newest
 * living activity and the one below it is the previous screen. The other callbacks only log.
 */
package com.symemex.jiecheng.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.symemex.libcore.utils.LogUtils;

import java.util.Stack;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityManager";
    /**
     * 默认多少条activity详情
     */
    private static final int MAX_ACTIVITY_DETAIL_NUM = 2;
    /**
     * Set only by init; it stays null until then, and later init calls keep the first instance.
     */
    public static ActivityMonitor mAppStatusManager;
    private final Application application;
    /**
     * 存在堆栈中的activity,有序的
     */
    private static Stack<Activity> activityStack;
    private static Stack<Activity> playBseStack;
    /**
     * Filled and emptied in step with activityStack, and read by getPreAct.
     */
    private static Stack<Activity> saveStack;
    private int activeCount;
    //应用是否退后台标志
    private boolean isForground;

    private ActivityMonitor(Application application) {
        this.application = application;
        activityStack = new Stack<>();
        playBseStack = new Stack<>();
        saveStack = new Stack<>();
        application.registerActivityLifecycleCallbacks(this);
    }

    public static void init(Application application) {
        if (mAppStatusManager == null) {
            mAppStatusManager = new ActivityMonitor(application);
        }
    }


    public static ActivityMonitor getInstance() {
        return mAppStatusManager;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.d("onActivityCreated -- activity : " + activity);
        activityStack.add(activity);
        LogUtils.d("onActivityCreated -- activityStack : " + activityStack);
        saveStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.d("onActivityStarted -- activity : " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.d("onActivityResumed -- activity : " + activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.d("onActivityPaused -- activity : " + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.d("onActivityStopped -- activity : " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.d("onActivityDestroyed -- activity : " + activity);
        // remove drops the first matching entry, so a destroyed activity leaves both stacks.
        activityStack.remove(activity);
        LogUtils.d("onActivityDestroyed -- activityStack : " + activityStack);
        saveStack.remove(activity);

    }

    public Activity getLastAct() {
        // Throws NoSuchElementException when no activity is alive; otherwise returns the most
        // recently created one still alive, which need not be the one in front.
        return activityStack.lastElement();
    }

    public String getPreAct() {
        LogUtils.d("getPreAct -- saveStack : " + saveStack);
        if (!saveStack.isEmpty()) {
            // The entry just below the newest: with [Main, Detail] the index is 0 and Main's class
            // name is returned; with fewer than two entries the string "null" comes back, not a
            // null reference.
            int index = saveStack.size() - 2;
            if (index >= 0) {
                return saveStack.get(index).getLocalClassName();
            }
        }
        return "null";
    }

    public void removeActivity(Activity act) {
        // Only starts finishing; the stacks are updated later in onActivityDestroyed.
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            act.finish();
        }
    }

}
