/*
 * Polls login status on the global dispatch queue until the stored login flag is set. startTimer
 * replaces any running poll; each tick either stops polling once logged in or asks the view model
 * to query again; stopTimer cancels by removing the same Runnable instance that was scheduled.
 */
package com.symemex.jiecheng.utils;

import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;

/**
 * @description: 查询登录状态轮询工具类（单例）
 */
public class IsLoginTimerUtil {
    private static IsLoginTimerUtil isLoginTimerUtil;
    private Runnable timerRunnable;
    private static final Object LOCK = new Object();
    private boolean isStartTimer = false;

    //获取实例
    public static IsLoginTimerUtil getInstance() {
        synchronized (LOCK) {
            if (isLoginTimerUtil == null) {
                isLoginTimerUtil = new IsLoginTimerUtil();
            }
            return isLoginTimerUtil;
        }
    }

    /**
     * 开始轮询
     */
    public void startTimer(IsLoginViewModel viewModel) {
        stopTimer();
        isStartTimer = true;
        // The runnable is kept because removal matches this exact instance; a new lambda could not
        // cancel the scheduled one.
        timerRunnable = () -> isLogin(viewModel);
        DispatchQueue.global.timer(500L, 3000L, timerRunnable);
    }

    /**
     * 停止轮询
     */
    public void stopTimer() {
        if (timerRunnable != null) {
            LogUtils.i("stopTimer()");
            DispatchQueue.global.remove(timerRunnable);
            timerRunnable = null;
        }
        isStartTimer = false;
    }

    /**
     * 查询登录状态，已登录则停止轮询
     */
    public void isLogin(IsLoginViewModel viewModel) {
        // A null view model does nothing on a tick and leaves the timer scheduled.
        if (viewModel != null) {
            boolean isLogin = BoxSharedParameters.getInstance().isLogin();
            if (isLogin) {
                LogUtils.d("用户已经登录，暂停轮询是否登录接口");
                stopTimer();
                return;
            }
            viewModel.isLogin();
        }
    }

    public boolean isStartTimer() {
        return isStartTimer;
    }
}
