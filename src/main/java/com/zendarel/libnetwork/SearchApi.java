/*
 * A Retrofit interface: each method POSTs its RequestBody to a path resolved against the Retrofit
 * instance's base URL. It returns an unexecuted Call carrying the raw ResponseBody, which the
 * caller must execute or enqueue.
 */
package com.zendarel.libnetwork;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApi {

    //开关接口
    @POST("passSwitchAES.do")
    Call<ResponseBody> getPassSwitch(@Body RequestBody requestBody);

    @POST("getSuggest")
    Call<ResponseBody> getSuggest(@Body RequestBody requestBody);

    /**
     * Although the parameter is named url, it is sent as the request body.
     */
    @POST("content/getsystem.do")
    Call<ResponseBody> getSystemData(@Body RequestBody url);

    /**说明：查询地区配置*/
    @POST("search/epgAreaConfig.do")
    Call<ResponseBody> epgAreaConfig(@Body RequestBody requestBody);

    /**
     * 获取短视频列表
     */
    @POST("shortVideoList")
    Call<ResponseBody> getShortVideoList(@Body RequestBody requestBody);

    @POST("goldMain")
    Call<ResponseBody> getGoldMain(@Body RequestBody requestBody);
}
