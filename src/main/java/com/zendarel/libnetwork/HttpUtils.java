/*
 * Routes each request method of the app through one shared IHttpRequest implementation, so callers
 * never depend on which HTTP stack does the work. Each public request method first calls
 * checkMHttpRequest, which installs HttpRetrofitRequest with the base URL from BaseUrl when
 * nothing has been set. It then forwards its arguments unchanged to the matching IHttpRequest
 * method. The implementation lives in a static field, so setInitHttpRequest, httpRequest and the
 * lazy fallback each change it for every caller of the singleton. Results come back only through
 * the callbacks, except executePostDisposable, which hands back a Disposable.
 */
package com.zendarel.libnetwork;

import com.symemex.libcore.base.BaseUrl;
import com.symemex.libcore.utils.LogUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

/**
 * description ： Manage Http requests and select Http request framework
 * <p>
 */
public class HttpUtils {

    /**
     * Created lazily by getInstance. It is volatile so that, under double-checked locking, a
     * thread that sees it non-null also sees the fully constructed object.
     */
    private static volatile HttpUtils mInstance;
    /**
     * Static rather than per instance, so whichever implementation was stored last serves all
     * requests. It stays null until set explicitly or until the first request runs
     * checkMHttpRequest.
     */
    private static IHttpRequest mHttpRequest;

    /**
     * The outer check skips locking once the instance exists. The inner check, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static HttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Can be called before getInstance, for example at startup. Once a value is set here,
     * checkMHttpRequest never falls back to the Retrofit default.
     */
    public static void setInitHttpRequest(IHttpRequest httpRequest) {
        mHttpRequest = httpRequest;
    }

    /**
     * Same effect as setInitHttpRequest but returns this so a call can follow, as in
     * getInstance().httpRequest(impl).executeGet(url, type, cb). The swap is global and is not
     * limited to that one call.
     */
    public HttpUtils httpRequest(IHttpRequest httpRequest) {
        mHttpRequest = httpRequest;
        return this;
    }

    public void executePathGet(String url, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        // Skips the forward if the field is still null after the fallback. In that case the method
        // returns and nothing here reports to the callback.
        if (mHttpRequest != null) {
            mHttpRequest.mHttpGetPath(url, type, callback);
        }
    }

    public void executeGet(String url, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpGet(url, type, callback);
        }
    }

    public void executeGet(String url, String variable, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpGet(url, variable, callback);
        }
    }

    public void mHttpGetLogin(String address, String url, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpGetLogin(address, url, callback);
        }
    }

    public void mHttpIsLogin(String address, String url, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpIsLogin(address, url, callback);
        }
    }

    public void mHttpGetPayResultCycle(String address, String url, String jsonMap, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpGetPayResultCycle(address, url, jsonMap, callback);
        }
    }

    public void mHttpPostOrderList(String address, String url, String param, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostOrderList(address, url, param, callback);
        }
    }

    public void mHttpPostActivate(String address, String url, String jsonMap, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostActivate(address, url, jsonMap, callback);
        }
    }

    public void mHttpPostQueryVipInfo(String address, String url, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostQueryVipInfo(address, url, callback);
        }
    }

    public void mHttpGetUserInfo(String address, String url, String param, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpGetUserInfo(address, url, param, callback);
        }
    }

    /**
     * Because params is a TreeMap, the implementation iterates the parameters in sorted key order.
     */
    public void executeGet(String url, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpGet(url, params, type, callback);
        }
    }

    public void executePost(String url, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPost(url, type, callback);
        }
    }

    public void executePost(String url, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPost(url, params, type, callback);
        }
    }

    /**
     * HttpUtils treats this exactly like executePost with params. Any difference in retry
     * behaviour comes from the implementation's mHttpPostNoRetry.
     */
    public void executePostNoRetry(String url, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostNoRetry(url, params, type, callback);
        }
    }

    public void executePostPath(String url, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostPath(url, params, type, callback);
        }
    }

    public void executePostPathHeader(String url, String headId, String headValue, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostPathHeader(url, headId, headValue, type, callback);
        }
    }

    public void executePost(String url, String variable, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPost(url, variable, type, callback);
        }
    }

    public void executePostCloudLogin(String url, TreeMap params, String account, String password, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostCloudLogin(url, params, account, password, callback);
        }
    }

    public void executePostWithHeaderToken(String url, String variable, int type, String token, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostWithHeaderToken(url, variable, type, token, callback);
        }
    }

    public void executePostWithHeaderMore(String url, String variable, int type, String token, String cmuId, String appId, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostWithHeaderMore(url, variable, type, token, cmuId, appId, callback);
        }
    }

    public void executePostWithShanxi(String url, String serviceName, long timeStamp, String token, String variable, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPostShanxi(url, serviceName, timeStamp, token, variable, callback);
        }
    }

    public void executeV2Post(String url, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mV2HttpPost(url, params, type, callback);
        }
    }

    public void executeDownFile(String url, int type, HttpRequestFileCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpDownFile(url, type, callback);
        }
    }

    /**
     * Forwards without the null guard used elsewhere and returns the implementation's Disposable
     * as it is, for the caller to keep and dispose of later.
     */
    public Disposable executePostDisposable(String url, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        return mHttpRequest.mHttpPostDisposable(url, params, type, callback);
    }

    public void executePost(String url, TreeMap params, String[] keys, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpPost(url, params, keys, type, callback);
        }
    }

    public void executeFile(String url, File file, String key, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpFile(url, file, key, params, type, callback);
        }
    }

    public void executeMultiFile(String url, List<File> files, List<String> fileNames, TreeMap params, int type, HttpRequestCallback callback) {
        checkMHttpRequest();
        if (mHttpRequest != null) {
            mHttpRequest.mHttpMultiFile(url, files, fileNames, params, type, callback);
        }
    }

    /**
     * Lazy fallback that runs at the start of every request. If no implementation was supplied, it
     * logs that, installs HttpRetrofitRequest and points it at the base HTTP URL held by BaseUrl.
     */
    private void checkMHttpRequest() {
        if (mHttpRequest == null) {
            LogUtils.d("check mHttpRequest is null,need set value");
            mHttpRequest = HttpRetrofitRequest.getInstances();
            // The base URL is read only at this moment, because this branch runs only while the
            // field is null. A later change in BaseUrl does not reach the fallback through this
            // method.
            HttpRetrofitRequest.getInstances().setHttpBaseUrl(BaseUrl.getSingleton().getBaseHttpUrl());
        }
    }
}
