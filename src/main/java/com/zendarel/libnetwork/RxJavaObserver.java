/*
 * Passes each string response to HttpRequestCallback together with the request type given at
 * construction. Errors are split into an offline failure and a general failure with code "0000".
 */
package com.zendarel.libnetwork;

import com.symemex.libcore.utils.LogUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class RxJavaObserver implements Observer<String> {
    private final HttpRequestCallback mCallBack;
    private final int mType;
    private Disposable disposable;

    RxJavaObserver(int t, HttpRequestCallback callBack) {
        mCallBack = callBack;
        mType = t;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onNext(String s) {
        boolean isJson;
        try {
            // Both branches pass the raw string unchanged. If the JSON check or the callback
            // throws, the exception is only printed and no success callback is delivered.
            isJson = HttpTool.isJsonObject(s);
            if (isJson) {
               mCallBack.onRequestSuccess(s, mType);
            } else {
                mCallBack.onRequestSuccess(s, mType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable e) {
        // The connectivity check runs when the error arrives, not when the request was sent.
        if (!NetUtil.isNetworkConnected()) {
            onComplete();
            mCallBack.onRequestNetFail(mType);
            LogUtils.e("onRequestNetFail: not have network");
        } else {
            mCallBack.onRequestFail(e.getMessage(), "0000", mType);
            LogUtils.e("onRequestNetFail: "+e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
