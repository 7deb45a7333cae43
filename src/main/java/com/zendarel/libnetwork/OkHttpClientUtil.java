/*
 * Holds one shared set of timeout settings and turns them into OkHttpClient instances on demand.
 * Package code gets it through getOkHttpUtil, chains the package-private setters, then calls build
 * or fileBuild. Because the settings live on the singleton, a value set by one caller applies to
 * every later build by any caller.
 */
package com.zendarel.libnetwork;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientUtil {

    private static volatile OkHttpClientUtil okHttpUtil;
    private boolean mIsIntercept = true;
    /**
     * All three timeouts default to 3000 and are applied in milliseconds.
     */
    private long mReadTimeOut = 3000L;
    private long mConnectTimeOut = 3000L;
    private long mWriteTimeOut = 3000L;

    /**
     * description ：双重检查单例 ===> OkHttpClient工具类，Client 的初始化比较耗资源，
     * 内部维护了线程池,缓存链接池等资源，尽量复用
     */
    private OkHttpClientUtil() {

    }

    static OkHttpClientUtil getOkHttpUtil() {
        if (okHttpUtil == null) {
            synchronized (OkHttpClientUtil.class) {
                if (okHttpUtil == null) {
                    okHttpUtil = new OkHttpClientUtil();
                }
            }
        }
        return okHttpUtil;
    }

    /**
     * Changes only the read timeout; the connect and write timeouts keep their values.
     */
    OkHttpClientUtil setTimeOutTime(long timeOutTime) {
        this.mReadTimeOut = timeOutTime;
        // Returns the static singleton. This is the same object as this, since the private
        // constructor is only called from getOkHttpUtil.
        return okHttpUtil;
    }

    OkHttpClientUtil setConnectTime(long connectTimeOut) {
        this.mConnectTimeOut = connectTimeOut;
        return okHttpUtil;
    }

    OkHttpClientUtil setWriteTime(long writeTimeOut) {
        this.mWriteTimeOut = writeTimeOut;
        return okHttpUtil;
    }

    OkHttpClientUtil setIntercept(boolean isIntercept) {
        this.mIsIntercept = isIntercept;
        return okHttpUtil;
    }

    /**
     * Each call returns a new client built from the timeouts current at that moment. Later setter
     * calls leave clients already built unchanged. This variant attaches HttpRequestInterceptor.
     */
    public OkHttpClient build() {
        //OkHttp初始化
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置OkHttpClient连接超时机制
        builder.readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS);
        builder.connectTimeout(mConnectTimeOut, TimeUnit.MILLISECONDS);
        builder.writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new HttpRequestInterceptor());
        return builder.build();
    }

    /**
     * Uses the same timeouts as build but adds no interceptor, so requests from this client bypass
     * HttpRequestInterceptor.
     */
    public OkHttpClient fileBuild() {
        //OkHttp初始化
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置OkHttpClient连接超时机制
        builder.readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS);
        builder.connectTimeout(mConnectTimeOut, TimeUnit.MILLISECONDS);
        builder.writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS);
        return builder.build();
    }
}
