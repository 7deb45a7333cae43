/*
 * Contract for the HTTP backend that HttpUtils forwards every request to, with one method per
 * HttpUtils entry point taking the same arguments in the same order. Results go back through
 * HttpRequestCallback, or through HttpRequestFileCallback for downloads. mHttpPostDisposable is
 * the only method that returns a value, a Disposable. Parameter maps are TreeMaps, so
 * implementations see parameters sorted by key.
 */
package com.zendarel.libnetwork;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

/**
 * description ： Http请求select Retrofit或OkHttp的任一框架
 * <p>
 */
public interface IHttpRequest {

    void mHttpGetPath(String url, int type, HttpRequestCallback callback);

    void mHttpGet(String url, int type, HttpRequestCallback callback);

    /**
     * Takes a prepared variable string instead of a parameter map, and no type code.
     */
    void mHttpGet(String url, String variable, HttpRequestCallback callback);

    void mHttpGet(String url, TreeMap params, int type, HttpRequestCallback callback);

    void mHttpPost(String url, int type, HttpRequestCallback callback);

    void mHttpPost(String url, TreeMap params, int type, HttpRequestCallback callback);

    void mHttpPostNoRetry(String url, TreeMap params, int type, HttpRequestCallback callback);

    void mHttpPostPath(String url, TreeMap params, int type, HttpRequestCallback callback);

    void mHttpPostPathHeader(String url, String headId, String headValue, int type, HttpRequestCallback callback);

    void mHttpPost(String url, String variable, int type, HttpRequestCallback callback);

    /**
     * Carries account and password as separate arguments next to params.
     */
    void mHttpPostCloudLogin(String url, TreeMap params, String account, String password,
                             HttpRequestCallback callback);

    void mHttpPostWithHeaderToken(String url, String variable, int type, String token, HttpRequestCallback callback);

    void mHttpPostWithHeaderMore(String url, String variable, int type, String token, String cmuId,
                                 String appId, HttpRequestCallback callback);

    void mHttpPostShanxi(String url, String serviceName, long timeStamp, String token, String variable, HttpRequestCallback callback);

    /**
     * Downloads report through HttpRequestFileCallback instead of HttpRequestCallback.
     */
    void mHttpDownFile(String url, int type, HttpRequestFileCallback callback);

    /**
     * The only method with a return value; HttpUtils passes this Disposable straight to its
     * caller.
     */
    Disposable mHttpPostDisposable(String url, TreeMap params, int type, HttpRequestCallback callback);

    /**
     * HttpUtils passes its keys array in as map, and it travels alongside params unchanged.
     */
    void mHttpPost(String url, TreeMap params, String[] map, int type, HttpRequestCallback callback);

    void mHttpFile(String url, File file, String key, TreeMap params, int type, HttpRequestCallback callback);

    //上传body和多张图
    void mHttpMultiFile(String url, List<File> files, List<String> fileNames, TreeMap params, int type, HttpRequestCallback callback);

    /**
     * From here through mHttpGetUserInfo, each method takes a separate address next to url, unlike
     * the url-only methods above.
     */
    void mHttpGetLogin(String address, String url, HttpRequestCallback callback);

    void mHttpIsLogin(String address, String url, HttpRequestCallback callback);

    void mHttpGetPayResultCycle(String address, String url, String jsonMap, HttpRequestCallback callback);

    void mHttpPostOrderList(String address, String url, String param, HttpRequestCallback callback);

    void mHttpPostActivate(String address, String url, String jsonMap, HttpRequestCallback callback);

    void mHttpPostQueryVipInfo(String address, String url, HttpRequestCallback callback);

    void mHttpGetUserInfo(String address, String url, String param, HttpRequestCallback callback);

    void mV2HttpPost(String url, TreeMap params, int type, HttpRequestCallback callback);
}
