/*
 * Retrofit declaration of one play-authorisation POST; its leading slash makes the path resolve
 * from the host root.
 */
package com.zendarel.libnetwork;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface HaiNanApi {
    /**
     * 播放鉴权
     *
     * @param body
     * @return
     */
    @POST("/EPG/interEpg/user/default/authorize")
    Call<ResponseBody> authorizePlay(@Header("Authorization") String bearer, @Body RequestBody body);
}
