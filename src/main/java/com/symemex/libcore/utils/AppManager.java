/*
 * Keeps a process-wide singleton that tracks open activities in a static stack, at most one per
 * class, and finishes some or all of them on request. A separate counter, kept by callers through
 * addCount and reduceCount, drives isBackground. In appExit, isNeedExit must be true for anything
 * to happen, and isKeep decides whether the process is then killed.
 */
package com.symemex.libcore.utils;

import android.app.Activity;

import com.symemex.libcore.threading.DispatchQueue;

import java.util.ArrayList;
import java.util.Stack;

/**
 * @description 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    private static final String TAG = "AppManager ";
    /**
     * Static, so it is shared by every instance; entries are in insertion order, with the newest
     * last.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;
    private int mActivityCount = 0; // 使用计数

    /**
     * @description 单一实例
     */
    private AppManager() {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();  // Stack<E>类，堆栈类，先进后出
        }
    }

    /**
     * Created on first call, without locking.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * @param activity
     * @description 添加Activity到堆栈，同一类的Activity只添加一次
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();  // Stack<E>类，堆栈类，先进后出
        }
        LogUtils.d(TAG, "addActivity :" + activity.getClass().getSimpleName());
        boolean isHave = false;
        // Matches by class, so a later instance of a class already present is not tracked; opening
        // the same screen twice leaves only the first entry.
        for (Activity ac : activityStack) {
            if (ac.getClass().equals(activity.getClass())) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            activityStack.add(activity);  // 压栈（入栈）
        }
        LogUtils.d(TAG, "All addActivity :" + activityStack.toString());
    }

    /**
     * @return 当前栈中顶层的Activity。
     * @description 获取当前Activity（堆栈中最后一个压入的(栈顶的)）
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (activityStack != null && !activityStack.isEmpty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * @description 获取倒数第二个Activity
     */
    public Activity secondActivity() {
        Activity activity = null;
        if (activityStack != null && !activityStack.isEmpty() && activityStack.size() >= 2) {
            // Index size - 2; for example, with three entries it returns the entry at index 1.
            activity = activityStack.get(activityStack.size() - 2);
        }
        return activity;
    }

    /**
     * @param cls
     * @return 找到栈中的Activity对象。
     * @description 根据指定的类名，查找堆栈中的activity
     */
    public Activity findActivity(Class<?> cls) {
        Activity currentActivity = null;
        // Returns the oldest tracked activity of exactly that class, or null; subclasses do not
        // match.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                currentActivity = activity;
                break;
            }
        }

        return currentActivity;
    }

    /**
     * @description 结束当前的Activity。
     */
    public void finishActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so at least one activity
        // must be tracked.
        Activity activity = activityStack.lastElement();  // 查看当前栈顶元素
        finishActivity(activity);
    }

    /**
     * @param activity
     * @description 若指定的activity正在结束，从堆栈中移除
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed only once finish has been requested; otherwise it stays
            // tracked.
            if (activity.isFinishing()) {  // 若正在finish这个activity
                activityStack.remove(activity);
            }
        }
    }

    /**
     * @param cls
     * @description 结束指定的Activity。
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes entries from the stack inside the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                finishActivity(activity);
            }
        }
    }

    /**
     * @param cls
     * @description 结束除了指定类之外的所有的Activity。
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!(activity.getClass().equals(cls))) {
                activity.finish();
                finishActivity(activity);
            }
        }
    }

    /**
     * @description 结束指定类的第一个Activity并从堆栈中移除
     */
    public void finishAppointActivity(Class<?> cls) {
        // Iterating the stack itself works here because the loop ends right after the removal.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                LogUtils.d(TAG, "finishAppointActivity  finish" + cls.getSimpleName());
                activity.finish();
                activityStack.remove(activity);
                break;
            }
        }
    }

    /**
     * @description 结束所有的activity。
     */
    public void finishAllActivity() {
        int size = activityStack.size();
        LogUtils.d("dev, finishAllActivity： " + size);
        // finish is requested on every entry in insertion order, then the stack is emptied in one
        // step.
        for (int index = 0; index < size; index++) {
            if (null != activityStack.get(index)) {
                activityStack.get(index).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * @description 自增计数
     */
    public void addCount() {
        mActivityCount++;
    }

    /**
     * @description 自减计数
     */
    public void reduceCount() {
        // The count may go below zero; isBackground treats any value of zero or less as
        // background.
        mActivityCount--;
    }

    /**
     * @return boolean
     * @description 是否在后台：计数不大于0时视为在后台。
     */
    public boolean isBackground() {
        LogUtils.d("isBackground:mActivityCount:" + mActivityCount);
        return mActivityCount <= 0;
    }

    /**
     * @description 应用程序退出  关闭所有Activity  退出虚拟机
     */
    public void appExit() {
        LogUtils.d(TAG, "appExit isKeep: " + isKeep);
        LogUtils.d(TAG, "appExit isNeedExit=" + isNeedExit);
        // With isNeedExit false, nothing is finished or killed.
        if (!isNeedExit) {  // 若不需要退出，返回
            return;
        }
        finishAllActivity();
        if (!isKeep) {
            LogUtils.d(TAG, "appExit killProcess");
            // The kill is posted to the main queue to run after 1000 ms.
            DispatchQueue.main.after(1000, () -> {
                LogUtils.d(TAG, "appExit killProcess 22");
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            });
        }
    }

    /**
     * @description 获取堆栈中Activity的数量
     */
    public int getActivityStackSize() {
        return activityStack.size();
    }

    private boolean isKeep;
    /**
     * Defaults to true, so appExit acts until setNeedExit(false) is called.
     */
    private boolean isNeedExit = true;

    public boolean isKeep() {
        return isKeep;
    }

    /**
     * @description 设置保活标志
     */
    public void setKeep(boolean keep) {
        LogUtils.d("dev, setKeep: " + keep);
        isKeep = keep;
    }

    public void setNeedExit(boolean state) {
        LogUtils.d("setNeedExit: " + state);
        isNeedExit = state;
    }
}
