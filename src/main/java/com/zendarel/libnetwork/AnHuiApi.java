/*
 * Retrofit declaration of three POST calls, for authorisation, history reporting and favourites
 * reporting, each sending a caller-built body relative to the base URL.
 */
package com.zendarel.libnetwork;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnHuiApi {

    /**
     *  鉴权接口
     */
    @POST("UserAndProdCheck")
    Call<ResponseBody> authOrize(
            @Body RequestBody body);

    /**
     *  历史记录上报接口
     */
    @POST("addBookmarks")
    Call<ResponseBody> historyReport(
            @Body RequestBody body);

    /**
     *  收藏上报接口
     */
    @POST("addFavorites")
    Call<ResponseBody> collectReport(
            @Body RequestBody body);

}
