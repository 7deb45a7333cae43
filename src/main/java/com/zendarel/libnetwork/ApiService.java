/*
 * Retrofit contract for generic HTTP calls returning RxJava Observables. Most methods take either
 * an {api} path appended to the base URL or a full @Url, plus whatever body, form fields, query
 * map or headers the caller supplies. Observables of String need a converter factory that can
 * produce String registered on the Retrofit instance, while the ResponseBody ones hand back the
 * raw body. A null @Header argument leaves that header out.
 */
package com.zendarel.libnetwork;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Describe: 接口
 */
public interface ApiService {

    /**
     * {api} is URL-encoded when substituted, so a value containing a slash arrives as %2F rather
     * than as a path separator. Use the encoded = true variants for paths with several segments.
     */
    @GET("{api}")
    Observable<String> getData(@Path("api") String api);


    /**
     * Form-encoded POST in which each params entry becomes one name=value field of the request
     * body.
     */
    @FormUrlEncoded
    @POST("{api}")
    Observable<ResponseBody> postData(@Path("api") String api, @FieldMap Map<String, String> params);

    /**
     * 上传图片
     *
     * @param api
     * @param params
     * @param part
     * @return
     */
    @Multipart
    @POST("{api}/")
    public Observable<String> upload(@Path("api") String api,
                                     @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part part
    );

    /**
     * 上传多张图片
     *
     * @param api
     * @param params
     * @param part
     * @return
     */
    @Multipart
    @POST("{api}/")
    public Observable<String> uploadMultipart(@Path("api") String api,
                                              @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> part
    );


    /**
     * Each params entry becomes a query parameter, appended in the TreeMap's sorted key order. A
     * null key or value makes Retrofit reject the call.
     */
    @GET("{api}")
    Observable<String> getData(@Path("api") String api, @QueryMap TreeMap<String, Object> params);


    /**
     * Each element of customers adds one meta[] query parameter, so "a","b" gives meta[]=a and
     * meta[]=b, while params still go in the form body.
     */
    @FormUrlEncoded
    @POST("{api}")
    Observable<ResponseBody> postData(@Path("api") String api, @FieldMap Map<String, String> params, @Query("meta[]") String... customers);


    /**
     * encoded = true inserts api as given, so it may span several path segments.
     */
    @POST("{api}")
    Observable<String> postData(@Path(value = "api", encoded = true) String api);

    @POST("{api}")
    Observable<String> postData(@Path(value = "api", encoded = true) String api, @Body okhttp3.RequestBody requestBody);

    @GET
    Observable<String> getData(@Url String url, @Header("Cookie") String value);

    @GET
    Observable<String> getIsLogin(@Url String url, @Header("tenant") String value);


    @POST
    Observable<String> postDataPathHeader(@Url String url, @Body okhttp3.RequestBody requestBody, @Header("Authorization") String value);

    /**
     * The body stays unbuffered, so the subscriber must read it and then close it.
     */
    @Streaming//大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET
    Observable<String> getPath(@Url String url);


    @GET
    Observable<String> getLoginData(@Url String url, @Header("tenant") String value);

    // 获取用户信息
    @GET
    Observable<String> getUserInfo(@Url String url, @Header("Authorization") String Authorization, @Header("tenant") String tenant);

    // 查询订单信息
    @POST
    Observable<String> postDataOrderList(@Url String url, @Header("Authorization") String Authorization, @Header("tenant") String tenant);

    // 获取支付状态
    @GET
    Observable<String> getPayResultCycle(@Url String url, @Header("Authorization") String Authorization, @Header("tenant") String tenant);


    @POST
    Observable<String> postDataPath(@Url String url, @Body okhttp3.RequestBody requestBody);

    /**
     * The long timestamp is sent as its decimal string in the header.
     */
    @POST
    Observable<String> postDataShanxi(@Url String url, @Header("timestamp") long timestamp, @Header("vsopPartnerId") String vsopPartnerId, @Header("vsopToken") String vsopToken, @Body okhttp3.RequestBody requestBody);

    @POST
    Observable<String> postDataActivate(@Url String url, @Header("tenant") String tenant, @Body okhttp3.RequestBody requestBody);

    @POST
    Observable<String> postCloudLogin(@Url String url, @Header("tenant") String tenant, @Header("encryptData") String encryptData, @Body okhttp3.RequestBody requestBody);

    @POST("{api}")
    Observable<String> postDataWithHeaderMore(@Path(value = "api",encoded = true)  String api,
                                              @Header("Authorization") String auth,
                                              @Header("X_CSRFToken") String csrfToken,
                                              @Header("Cookie") String cookie,
                                              @Header("Content-Type") String xmlContentType,
                                              @Header("Content-length") String length,
                                              @Body okhttp3.RequestBody requestBody);

    @POST("{api}")
    Observable<String> postDataWithHeaderToken(@Path(value = "api",encoded = true)  String api, @Header("Authorization") String auth, @Body okhttp3.RequestBody requestBody);

    @POST
    Observable<String> postDataQueryVipInfo(@Url String url, @Header("tenant") String tenant);
}
