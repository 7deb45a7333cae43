/*
 * Decides whether the app should treat itself as online and writes request/response debug logs.
 * isNetworkConnected combines a global override flag with the system's active-network state.
 * printHttpLog times a finished OkHttp request, renders its body through printParams, and writes a
 * framed block of URL, parameters, headers, elapsed time and response to LogUtils.
 */
package com.zendarel.libnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class NetUtil {

    /**
     * Global switch, true by default. While it is false, isNetworkConnected reports offline
     * without asking the system.
     */
    public static boolean isNetwork = true;

    public static boolean isNetworkConnected() {
        if (!isNetwork) {
            return false;
        }
        // With no application context there is no way to query connectivity, so the method falls
        // through to false.
        Context context = ContextUtils.getApplication();
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which also ends
            // in false.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * description ：打印参数
     */
    private static String printParams(RequestBody body) {
        String str;
        // Writing the body into an okio Buffer lets it be read back as text without sending
        // anything over the network.
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            // Decodes with the charset from the body's content type, otherwise UTF-8. For example,
            // a body with no content type, or one whose type names no charset, is read as UTF-8.
            str = buffer.readString(contentType != null ?
                    contentType.charset(Charset.forName("UTF-8")) : charset);
        } catch (IOException e) {
            e.printStackTrace();
            // A body that fails to serialize is logged as empty params instead of aborting the
            // log.
            str = "";
        }
        return str;
    }

    /**
     * description ：打印Http请求以及返回值
     */
    public static void printHttpLog(boolean hasNet, long requestTime, Request request, String body) {
        // requestTime must be a System.currentTimeMillis value. A request started at 1000 and
        // logged at 1350 shows 350 ms.
        long httpTime = System.currentTimeMillis() - requestTime;
        String params = "";
        if (request.body() != null) {
            params = printParams(request.body());
        }
        // hasNet picks which of two labels appears in the start banner.
        LogUtils.onlyD("Http request", "=================================== " + (hasNet ? "有网请求" : "缓存请求") + "  HTTP START===================================");
        LogUtils.longD("Http request", "\n"
                + "| 请求地址：| " + request.url() + "\n"
                + "| 请求参数：| " + params + "\n"
                + "| 请求头：| " + request.headers() + "\n"
                + "| 请求耗时：| " + httpTime + "毫秒");
        LogUtils.longD("Http request", "请求返回：" + body);
        LogUtils.onlyD("Http request", "=================================== HTTP   END ===================================");
    }
}
