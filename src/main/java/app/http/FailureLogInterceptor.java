/*
 * Logs diagnostic details for any OkHttp call that fails with an IOException, then rethrows so the
 * caller still sees the same failure. intercept records the start time and thread name before
 * proceeding. If the chain throws, it passes the request, the exception and the elapsed time to
 * logFailure. logFailure builds one multi-line message using resolveHost for the server address
 * and localIp for the device address. Responses with error status codes are not exceptions, so
 * they pass through without being logged.
 */
package app.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FailureLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Taken before proceed, so costTime covers everything further down the chain up to the
        // point of failure.
        long startTime = System.currentTimeMillis();
        String threadName = Thread.currentThread().getName();

        try {
            // 执行请求
            return chain.proceed(request);
        } catch (IOException e) {
            // 计算耗时
            long costTime = System.currentTimeMillis() - startTime;

            // 记录失败日志
            logFailure(request, e, costTime, threadName);
            // An interceptor must either return a Response or throw; rethrowing the original
            // exception preserves its type for OkHttp's onFailure.
            throw e;
        }
    }

    public final void logFailure(Request request, IOException e, long costTime, String threadName) {
        HttpUrl url = request.url();
        String host = url.host();
        // This is a separate DNS lookup made at logging time, so it can differ from the address
        // the failed call used; null is printed as "未知".
        String serverIp = resolveHost(host);
        String localIp = localIp();

        String failureInfo = "\n=== API 请求异常 ===" +
                "\nisDebug: false" +
                "\n时间: " + new Date() +
                "\n方法: " + request.method() +
                "\nURL: " + url.toString() +
                "\n域名: " + host +
                "\n端口: " + url.port() +
                "\n服务器IP: " + (serverIp != null ? serverIp : "未知") +
                "\n本机IP: " + localIp +
                "\n耗时: " + costTime + "ms" +
                "\n异常类型: " + e.getClass().getSimpleName() + ": " + e.getMessage() +
                "\n----------------------";

        // 输出错误日志
        Logger.error("API_Failure_Log", failureInfo);
    }

    public final String resolveHost(String host) {
        try {
            // 优先返回 IPv4 地址
            java.net.InetAddress[] addresses = Dns.SYSTEM.lookup(host).toArray(new java.net.InetAddress[0]);
            // The first IPv4 address wins; for a host resolving to [IPv6, IPv4] the IPv4 one is
            // returned.
            for (java.net.InetAddress addr : addresses) {
                if (addr instanceof java.net.Inet4Address) {
                    return addr.getHostAddress();
                }
            }
            // 返回第一个可用地址
            if (addresses.length > 0) {
                // Reached only when no address is IPv4, so the first IPv6 entry is used.
                return addresses[0].getHostAddress();
            }
        } catch (Exception ex) {
            Logger.errorWithThrowable("API_Failure_Log", "DNS 解析失败 for host: " + host, ex);
        }
        // Returned both when the lookup throws and when it yields no addresses.
        return null;
    }

    public final String localIp() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order; on a device with
            // several interfaces, that order decides which one is reported.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof java.net.Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.errorWithThrowable("API_Failure_Log", "获取本地IP地址失败", ex);
        }
        // A placeholder string rather than null, so the caller can concatenate the result
        // directly.
        return "未知";
    }
}
