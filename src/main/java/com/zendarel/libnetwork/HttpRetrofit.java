/*
 * Fluent facade for configuring and obtaining the ApiService. It holds no state: the timeout,
 * connect, write and interception setters forward to OkHttpClientUtil.getOkHttpUtil(), the base
 * URL and converter setters forward to RetrofitClientUtil.getRetrofitUtil(), and each returns this
 * for chaining. The three getters build a Retrofit from that same accessor and create an
 * ApiService. They differ only in the OkHttpClient they attach: the default build, fileBuild, or
 * the HTTPS client from OkHttpSsl, which is not built from OkHttpClientUtil.
 */
package com.zendarel.libnetwork;

import retrofit2.Converter;

public class HttpRetrofit {

    public HttpRetrofit setTimeOutTime(long timeOutTime) {
        OkHttpClientUtil.getOkHttpUtil().setTimeOutTime(timeOutTime);
        return this;
    }

    public HttpRetrofit setConnectTime(long connectTime) {
        OkHttpClientUtil.getOkHttpUtil().setConnectTime(connectTime);
        return this;
    }

    public HttpRetrofit setWriteTime(long writeTime) {
        OkHttpClientUtil.getOkHttpUtil().setWriteTime(writeTime);
        return this;
    }


    public HttpRetrofit setIntercept(boolean isIntercept) {
        OkHttpClientUtil.getOkHttpUtil().setIntercept(isIntercept);
        return this;
    }

    public HttpRetrofit setBaseUrl(String baseUrl) {
        RetrofitClientUtil.getRetrofitUtil().setBaseUrl(baseUrl);
        return this;
    }

    public HttpRetrofit addConverterFactory(Converter.Factory factory) {
        RetrofitClientUtil.getRetrofitUtil().addConverterFactory(factory);
        return this;
    }

    public ApiService getApiManager() {
        return RetrofitClientUtil.getRetrofitUtil().setOkHttpClient(OkHttpClientUtil.getOkHttpUtil().build()).build().create(ApiService.class);
    }

    public ApiService getHttpsApiManager() {
        return RetrofitClientUtil.getRetrofitUtil().setOkHttpClient(OkHttpSsl.getHttpsOkHttpClient()).build().create(ApiService.class);
    }

    public ApiService getFileApiManager() {
        return RetrofitClientUtil.getRetrofitUtil().setOkHttpClient(OkHttpClientUtil.getOkHttpUtil().fileBuild()).build().create(ApiService.class);
    }
}
