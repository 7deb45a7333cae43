/*
 * Retrofit calls for authorisation, ordering and play authorisation. auth and order carry fixed
 * appId and appKey query values in their relative paths plus a sign header computed by the caller.
 * Paths that start with a slash resolve from the base URL's host root and drop any path it has.
 */
package com.zendarel.libnetwork;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GuangDongApi {


    /**
     * 鉴权
     *
     * @param sign
     * @param body
     * @return
     */
    @POST("auth?appId=YOUR_APP_ID&appKey=YOUR_APP_KEY")
    Call<ResponseBody> authOrize(@Header("sign") String sign, @Body RequestBody body);

    /**
     * 订购
     *
     * @param sign
     * @param body
     * @return
     */
    @POST("order?appId=YOUR_APP_ID&appKey=YOUR_APP_KEY")
    Call<ResponseBody> order(@Header("sign") String sign, @Body RequestBody body);

    /**
     * 播放鉴权
     *
     * @return
     */
    @GET("/iptvepg/function/MediaService/get_playurl.jsp")
    Call<ResponseBody> authOrizeplayIptv(@Query("jsessionid") String jsessionId, @Query("ContentID") int contentId, @Query("ContentType") String contentType,
                                         @Query("UserToken") String userToken, @Query("ProtocolType") int protocolType, @Query("Type") String type);

    /**
     * Authorization is sent exactly as the caller passes it; Retrofit adds no Bearer prefix.
     */
    @POST("/EPG/interEpg/channellist/batch")
    Call<ResponseBody> authOrizeLive(@Header("Authorization") String bearer, @Body RequestBody body);


    @POST("/EPG/interEpg/user/default/authorize")
    Call<ResponseBody> authOrizeplay(@Header("Authorization") String bearer, @Body RequestBody body);


    /**
     * Overload of authOrizeplay that sends a GET to a full URL built by the caller instead.
     */
    @GET
    Call<ResponseBody> authOrizeplay(@Url String url);


}
