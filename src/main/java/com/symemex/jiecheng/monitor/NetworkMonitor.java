/*
 * Turns the legacy CONNECTIVITY_ACTION broadcast into one of the strings "wifi", "mobile",
 * "ethernet", "vpn", "other", "unknown" or "none". It pushes that string to up to two listeners:
 * one for the web front end and one for native code. onReceive classifies the active network's
 * type with putCurrentNetType. If the result is still "unknown", symemexNetworkInfo falls back to
 * the NetworkInfo carried by the intent, and then both listeners are notified. The current type
 * lives in a static field shared by all instances, while the listeners are per instance.
 */
package com.symemex.jiecheng.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.symemex.libcore.utils.LogUtils;

/**
 * @ClassName: NetworkMonitor
 * @Description: 网络状态监听
 */
public class NetworkMonitor extends BroadcastReceiver {
    private static final String TAG = "NetworkMonitor：";
    /**
     * Static, so every instance overwrites the same value; it holds the last classified type.
     */
    private static String currentNetType = "unknown";//存储当前网络类型
    private NetworkReceiver networkWebReceiver;
    private NetworkReceiver networkNativeReceiver;
    public NetworkMonitor() {
    }
    /**
     * 前端网络监听
     */
    public void setWebNetworkReceiver(NetworkReceiver networkReceiver) {
        this.networkWebReceiver = networkReceiver;
    }

    /**
     * android 端网络监听
     */
    public void setNetworkNativeReceiver(NetworkReceiver networkReceiver) {
        this.networkNativeReceiver = networkReceiver;
    }

    public interface NetworkReceiver {
        public void currentNetType(String currentNetType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cManager.getActiveNetworkInfo();
                // With no extras or no active network, "unknown" is reported at once and the
                // intent fallback is skipped.
                if (intent.getExtras() == null || info == null) {
                    LogUtils.d(TAG + "  getExtras:  = null");
                    currentNetType = "unknown";
                    currentNetType(currentNetType);
                    return;
                }
                Bundle bundle = intent.getExtras();
                LogUtils.d(TAG + "  getExtras: " + intent.getExtras().toString());
                // If the intent lacks EXTRA_NETWORK_INFO, netInfo is null and getState on the next
                // line throws; the catch then reports "none".
                NetworkInfo netInfo = (NetworkInfo) bundle.get(ConnectivityManager.EXTRA_NETWORK_INFO);
                LogUtils.d(TAG + "  getExtras: 222  info：" + info.getState() + "  netInfo：" + netInfo.getState());
                if (info.isAvailable()) {
                    int type = info.getType();
                    // The network counts as connected if either the active network or the
                    // broadcast's network is CONNECTED, but the type always comes from the active
                    // network.
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        putCurrentNetType(type);
                    } else if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                        putCurrentNetType(type);
                    } else {
                        currentNetType = "unknown";
                        LogUtils.d(TAG + "note info");
                    }
                } else {
                    currentNetType = "unknown";
                    LogUtils.d(TAG + "none");
                }

                // Example: an active network of type 7 that is connected maps to "unknown"; if the
                // intent's NetworkInfo is connected, listeners receive "other".
                if (currentNetType.equals("unknown")) {
                    symemexNetworkInfo(intent);
                }
                currentNetType(currentNetType);
            }
        } catch (Exception e) {
            // Any exception, such as a null ConnectivityManager, reports "none" rather than
            // "unknown".
            currentNetType = "none";
            currentNetType(currentNetType);
            LogUtils.d(TAG + "NetworkMonitor  none:" + e);
        }
    }

    /**
     * 通知各监听方当前网络状态
     */
    private void currentNetType(String currentNetType) {
        LogUtils.d(TAG + "finally currentNetType：" + currentNetType);

        // Both listeners receive the same value, and either may be null.
        if (networkWebReceiver != null) {
            networkWebReceiver.currentNetType(currentNetType);
        }

        if (networkNativeReceiver != null) {
            networkNativeReceiver.currentNetType(currentNetType);
        }
    }

    /**
     * 处理通过intent的相关网络状态变化
     */
    private void symemexNetworkInfo(Intent intent) {
        // The value changes only when the extra is present; a missing extra leaves the "unknown"
        // set by onReceive.
        NetworkInfo symemexInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        try {
            if (null != symemexInfo) {
                if (symemexInfo.isConnected()) {
                    LogUtils.d(TAG + "symemexInfo --- 网络ok");
                    //有网络
                    currentNetType = "other";
                } else {
                    LogUtils.d(TAG + "symemexInfo --- 网络不ok");
                    //没有网络
                    currentNetType = "unknown";
                }
            } else {
                LogUtils.d(TAG + "symemexInfo --- 网络不ok2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过 NetworkInfo 的类型 id 判断网络类型
     */
    private void putCurrentNetType(int type) {
        // Any type id not listed here, e.g. 7, yields "unknown", which triggers the intent
        // fallback in onReceive.
        if (type == ConnectivityManager.TYPE_WIFI) {
            currentNetType = "wifi";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            currentNetType = "mobile";
        } else if (type == 9) {//ConnectivityManager.TYPE_ETHERNET
            currentNetType = "ethernet";
        } else if (type == 17) {//ConnectivityManager.TYPE_VPN
            LogUtils.d(TAG + "vpn");
            currentNetType = "vpn";
        } else {
            currentNetType = "unknown";
        }
        LogUtils.d(TAG + "smm ==== 网络变化 -- " + type + ", currentNetType：" + currentNetType);
    }
}
