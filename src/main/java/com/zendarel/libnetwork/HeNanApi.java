/*
 * Retrofit declaration posting a caller-built body to activeUser/reportUser.do under the base URL.
 */
package com.zendarel.libnetwork;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HeNanApi {
    @POST("activeUser/reportUser.do")
    Call<ResponseBody> reportUser(@Body RequestBody body);
}
