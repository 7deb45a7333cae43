/*
 * Process-wide singleton that repeatedly asks an OrderViewModel for an order's payment result on
 * DispatchQueue.global. startTimer schedules one runnable, and stopTimer removes that same
 * runnable. For that reason the runnable reference is kept in a field until it is stopped.
 */
package com.symemex.jiecheng.utils;

import com.symemex.jiecheng.order.viewmodel.OrderViewModel;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;

public class PayResultTimerUtil {
    private static final Object LOCK = new Object();
    private static PayResultTimerUtil payResultTimerUtil;
    private Runnable timerRunnable;
    public static PayResultTimerUtil getInstance(){
        // The lock makes creation happen once even if several threads call getInstance first.
        synchronized(LOCK){
            if(payResultTimerUtil == null){
                payResultTimerUtil = new PayResultTimerUtil();
            }
            return payResultTimerUtil;
        }
    }

    public void startTimer(OrderViewModel orderViewModel,  String orderNo) {
        // Cancelling any earlier runnable first keeps at most one polling loop from this instance
        // queued at a time.
        stopTimer();
        // 定时查询订单支付结果
        timerRunnable = () -> {
            getPayResultCycle(orderViewModel, orderNo);
        };
        DispatchQueue.global.timer(500L, 3000L, timerRunnable);
    }


    public void stopTimer() {
        if (timerRunnable != null) {
            LogUtils.i("stopTimer()");
            DispatchQueue.global.remove(timerRunnable);
            // Nulling the reference makes repeated stopTimer calls no-ops.
            timerRunnable = null;
        }
    }
    /**
     * 主动查询支付结果
     * @param orderNo 商户订单号
     */
    public void getPayResultCycle(OrderViewModel orderViewModel, final String orderNo) {
        if (orderViewModel == null) {
            return;
        }
        orderViewModel.getPayResultCycle(orderNo);
    }
}
