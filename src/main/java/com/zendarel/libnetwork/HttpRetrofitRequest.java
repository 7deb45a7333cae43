/*
 * Sends HTTP requests through Retrofit service objects and delivers each outcome to a
 * caller-supplied callback through an RxJava observer. Most methods build the same chain: the
 * request Observable, a RetryFunction keyed by the URL or order id, network work on the io
 * scheduler, delivery on the Android main thread, and an RxJavaObserver that maps the response by
 * responseType. Three service handles are shared by all calls: a general one, a file one and an
 * HTTPS one. setHttpBaseUrl swaps the first two. The isAddCommonParams flag decides whether
 * map-based requests pass their map through HttpTool.getTreeCrc before it is sent.
 */
package com.zendarel.libnetwork;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Process-wide singleton: the constructor is private, so every caller shares one instance and its
 * service handles and common-params flag.
 */
public class HttpRetrofitRequest extends HttpRetrofit implements IHttpRequest{

    /**
     * General service used by most calls; setHttpBaseUrl replaces it, so calls started afterwards
     * use the new handle.
     */
    private ApiService apiService;
    private ApiService fileApiService;
    /**
     * HTTPS service fetched once in the constructor and never replaced, so setHttpBaseUrl does not
     * affect the payment, order, activation, VIP and cloud-login calls that use it.
     */
    private ApiService jcApiService;
    /**
     * Volatile so that double-checked locking in getInstances never hands another thread a partly
     * constructed instance.
     */
    private static volatile HttpRetrofitRequest INSTANCES;
    /**
     * Defaults to false, so no map is passed to HttpTool.getTreeCrc until isAddCommonParams(true)
     * is called.
     */
    private boolean mIsAddCommonParams;

    public static HttpRetrofitRequest getInstances() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (INSTANCES == null) {
            synchronized (HttpRetrofitRequest.class) {
                if (INSTANCES == null) {
                    INSTANCES = new HttpRetrofitRequest();
                }
            }
        }
        return INSTANCES;
    }

    private HttpRetrofitRequest() {
        apiService = getApiManager();
        fileApiService = getFileApiManager();
        jcApiService = getHttpsApiManager();
    }

    public void setHttpBaseUrl(String url){
        RetrofitClientUtil.getRetrofitUtil().setBaseUrl(url);
        if(url.contains("https")){
            apiService = getHttpsApiManager();
        }else{
            apiService = getApiManager();
        }
        fileApiService = getFileApiManager();
    }

    public void isAddCommonParams(boolean isAdd){
        mIsAddCommonParams = isAdd;
    }

    @Override
    public void mHttpGetPath(String apiUrl,int responseType,HttpRequestCallback requestCallback) {
        if(apiUrl.startsWith("https")){
            getHttpsApiManager().getPath(apiUrl)
                    .retryWhen(new RetryFunction(apiUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver(responseType,requestCallback));
        }else{
            apiService.getPath(apiUrl)
                    .retryWhen(new RetryFunction(apiUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver(responseType,requestCallback));
        }
    }

    /**
     * Same chain as the other GET calls. RetryFunction wraps the request before subscribeOn, so
     * any resubscription it triggers also runs on the io scheduler.
     */
    @Override
    public void mHttpGet(String apiUrl,int responseType,HttpRequestCallback requestCallback) {
        apiService.getData(apiUrl)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * The response type is fixed at 0 here, so callers cannot choose how the result is mapped.
     */
    @Override
    public void mHttpGet(String apiUrl, String track_id, HttpRequestCallback requestCallback) {
        apiService.getData(apiUrl,track_id)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,requestCallback));

    }

    /**
     * Always uses the HTTPS manager, fetched per call, rather than apiService.
     */
    @Override
    public void mHttpGetLogin(String url,String timeStamp,HttpRequestCallback requestCallback){
        getHttpsApiManager().getLoginData(url,timeStamp)
                .retryWhen(new RetryFunction(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,requestCallback));
    }

    @Override
    public void mHttpIsLogin(String url,String timeStamp,HttpRequestCallback requestCallback){
        getHttpsApiManager().getIsLogin(url,timeStamp)
                .retryWhen(new RetryFunction(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,requestCallback));
    }

    /**
     * Goes through jcApiService, the handle fixed at construction, with response type 0.
     */
    @Override
    public void mHttpGetPayResultCycle(String url,String orderNumber,String trxId,HttpRequestCallback requestCallback){
        jcApiService.getPayResultCycle(url,orderNumber,trxId)
                .retryWhen(new RetryFunction(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,requestCallback));
    }

    @Override
    public void mHttpGetUserInfo(String url,String account,String cloudToken,HttpRequestCallback requestCallback){
        getHttpsApiManager().getUserInfo(url,account,cloudToken)
                .retryWhen(new RetryFunction(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,requestCallback));
    }

    /**
     * Unlike every other method, observeOn uses Schedulers.io(), so RxJavaFileObserver and the
     * file callback run on a background thread. Any UI work in the callback must be moved to the
     * main thread by the caller.
     */
    @Override
    public void mHttpDownFile(String apiUrl,int responseType, HttpRequestFileCallback callback) {
        fileApiService.downloadFile(apiUrl)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxJavaFileObserver(responseType,callback));
    }

    /**
     * getTreeCrc runs before the request is built and its return value is ignored. Any common
     * parameters must therefore be added to the same params map, which the caller also sees
     * changed.
     */
    @Override
    public void mHttpGet(String apiUrl, TreeMap params, int responseType, HttpRequestCallback requestCallback) {
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(params);
        }
        apiService.getData(apiUrl,params)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    @Override
    public void mHttpPost(String apiUrl,int responseType,HttpRequestCallback requestCallback){
        apiService.postData(apiUrl)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * The TreeMap is turned into a JSON object body with Gson. The keys come out in the map's
     * sorted order, so {b=2, a=1} becomes {"a":1,"b":2}. The content type states UTF-8, and OkHttp
     * encodes the string that way.
     */
    @Override
    public void mHttpPost(String apiUrl, TreeMap params, int responseType, HttpRequestCallback requestCallback) {
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(params);
        }
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        apiService.postData(apiUrl,requestBody)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * Same body as mHttpPost with a TreeMap, but without retryWhen, so the first failure reaches
     * the observer's error path with no retry.
     */
    @Override
    public void mHttpPostNoRetry(String apiUrl, TreeMap params, int responseType, HttpRequestCallback httpRequestCallback) {
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(params);
        }
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        apiService.postData(apiUrl,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,httpRequestCallback));
    }

    /**
     * The body string is sent unchanged, with no common parameters added. The timestamp and both
     * signatures are passed separately to the service call, which must get values that match this
     * exact body.
     */
    @Override
    public void mHttpPostShanxi(String apiUrl, String body, long timestamp, String apiSignature, String encodeSign, HttpRequestCallback httpRequestCallback) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),body);
        apiService.postDataShanxi(apiUrl,timestamp,apiSignature,encodeSign,requestBody)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,httpRequestCallback));
    }

    /**
     * Builds the body like mHttpPost with a TreeMap but sends it through postDataPath.
     */
    @Override
    public void mHttpPostPath(String apiUrl, TreeMap params, int responseType, HttpRequestCallback requestCallback) {
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(params);
        }
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        apiService.postDataPath(apiUrl,requestBody)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * The JSON body is used as given and the key goes to the service call. No common parameters
     * are added.
     */
    @Override
    public void mHttpPostPathHeader(String apiUrl, String jsonBody, String key, int responseType, HttpRequestCallback requestCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonBody);
        apiService.postDataPathHeader(apiUrl,requestBody,key)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * Retries are keyed by orderId, because there is no URL argument; jcApiService supplies the
     * endpoint.
     */
    @Override
    public void mHttpPostOrderList(String orderId,String amount,String apiSignature, HttpRequestCallback requestCallback) {
        jcApiService.postDataOrderList(orderId,amount,apiSignature)
                .retryWhen(new RetryFunction(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,requestCallback));
    }

    /**
     * The param string is sent as the JSON body, and appKey goes as a separate argument to the
     * service call.
     */
    @Override
    public void mHttpPostActivate(String url,String param,String appKey,HttpRequestCallback httpRequestCallback){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param);
        jcApiService.postDataActivate(url,appKey,requestBody)
                .retryWhen(new RetryFunction(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,httpRequestCallback));

    }

    @Override
    public void mHttpPostQueryVipInfo(String orderId,String amount,HttpRequestCallback requestCallback){
        jcApiService.postDataQueryVipInfo(orderId,amount)
                .retryWhen(new RetryFunction(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(0,requestCallback));
    }

    /**
     * Sends a ready-made JSON string. The common-params flag is ignored because there is no map to
     * pass to getTreeCrc.
     */
    @Override
    public void mHttpPost(String apiUrl, String strParam, int responseType, HttpRequestCallback requestCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),strParam);
        apiService.postData(apiUrl,requestBody)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * The token goes to the service call apart from the body. The body itself is not changed.
     */
    @Override
    public void mHttpPostWithHeaderToken(String apiUrl, String jsonBody, int responseType, String token, HttpRequestCallback requestCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonBody);
        apiService.postDataWithHeaderToken(apiUrl,token,requestBody)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * Builds a cookie value from token2, for example "JSESSIONID=abc". It also passes the body
     * length in bytes, not characters: "{}" gives "2", and under UTF-8 "é" counts as 2. getBytes()
     * uses the platform charset, so the count matches the UTF-8 body only where that default is
     * UTF-8.
     */
    @Override
    public void mHttpPostWithHeaderMore(String apiUrl, String jsonBody, int responseType, String token1, String id, String token2, HttpRequestCallback requestCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonBody);
        String c = "JSESSIONID=" + token2;
        int size = jsonBody.getBytes().length;
        String size1 = String.valueOf(size);
        apiService.postDataWithHeaderMore(apiUrl,token1,id,c,"application/json; charset=utf-8",size1,requestBody)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * No common parameters are added even when the flag is on. The response type is fixed at 1,
     * not the 0 used by the other fixed-type calls.
     */
    @Override
    public void mHttpPostCloudLogin(String url, TreeMap map, String ip, String info, HttpRequestCallback httpRequestCallback) {
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        jcApiService.postCloudLogin(url,ip,info,requestBody)
                .retryWhen(new RetryFunction(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(1,httpRequestCallback));
    }

    /**
     * Keeps the observer in a local so its disposable can be read after subscribe, letting the
     * caller cancel the request. In RxJava the subscribeOn operator calls onSubscribe on the
     * calling thread before subscribe returns, so the disposable has been delivered by then.
     */
    @Override
    public Disposable mHttpPostDisposable(String apiUrl, TreeMap params, int responseType, HttpRequestCallback requestCallback) {
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(params);
        }
        Gson gson = new Gson();
        String jsonParams = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        Observable<String> observable = apiService.postData(apiUrl,requestBody);
        RxJavaObserver rxJavaObserver = new RxJavaObserver(responseType,requestCallback);
        observable.retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxJavaObserver);
        return rxJavaObserver.getDisposable();
    }

    /**
     * The raw Observer cast lets RxJavaObserver subscribe to a stream that postData(apiUrl,
     * params, headers) declares as ResponseBody. The compiler does not check this.
     */
    @Override
    public void mHttpPost(String apiUrl, TreeMap params, String[] headers, int responseType, HttpRequestCallback requestCallback) {
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(params);
        }
        apiService.postData(apiUrl,params,headers)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Observer<? super ResponseBody>) (Observer) new RxJavaObserver(responseType,requestCallback));
    }


    @Override
    public void mV2HttpPost(String apiUrl, TreeMap params, int responseType, HttpRequestCallback requestCallback) {
    }

    /**
     * getTreeCrc must run before the loop below so that any entries it adds to params are copied
     * into bodyMap. Each value is sent as its toString() text, so a null value throws
     * NullPointerException. The file part uses fileType as its form-field name and the file's own
     * name as the filename.
     */
    @Override
    public void mHttpFile(String apiUrl, File file, String fileType, TreeMap params, int responseType, HttpRequestCallback requestCallback) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(fileType, file.getName(), requestFile);
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(params);
        }
        Map<String, RequestBody> bodyMap = new HashMap<>();
        for (Object key : params.keySet()) {
            bodyMap.put(key.toString(), HttpTool.convertToRequestBody(params.get(key).toString()));
        }
        apiService.upload(apiUrl,bodyMap,body)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

    /**
     * Files and typeFiles are paired by index: typeFiles.get(i) names the form field for
     * files.get(i). typeFiles must hold at least as many entries as files, or get throws
     * IndexOutOfBoundsException; any extra names are ignored. An empty file list sends only the
     * form fields.
     */
    @Override
    public void mHttpMultiFile(String apiUrl, List<File> files, List<String> typeFiles, TreeMap otherParam, int responseType, HttpRequestCallback requestCallback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData(typeFiles.get(i), files.get(i).getName(), body));
        }
        // Runs after the parts are built but before the map copy, so any entries getTreeCrc adds
        // still reach the form fields.
        if(mIsAddCommonParams){
            HttpTool.getTreeCrc(otherParam);
        }
        // Each extra parameter becomes its own multipart text field, keyed by the entry's
        // toString() and holding the value's text.
        Map<String, RequestBody> params = new HashMap<>();
        for (Object key : otherParam.keySet()) {
            params.put(key.toString(), HttpTool.convertToRequestBody(otherParam.get(key).toString()));
        }
        apiService.uploadMultipart(apiUrl,params,parts)
                .retryWhen(new RetryFunction(apiUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver(responseType,requestCallback));
    }

}
