/*
 * OkHttp interceptor that logs each call. It records the start time, proceeds, reads the whole
 * response body into a string for NetUtil.printHttpLog, and returns a rebuilt response that
 * carries that string with the original media type.
 */
package com.zendarel.libnetwork;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequestInterceptor implements Interceptor {
	
	private static final String LOG_TAG = "HttpRequestInterceptor";
	
	public HttpRequestInterceptor() {
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		long start = System.currentTimeMillis();
		Response response = chain.proceed(chain.request());

		// 响应体只能读取一次，读取后重新封装返回
		MediaType mediaType = response.body().contentType();
		// string() buffers the entire body in memory.
		String content = response.body().string();
		NetUtil.printHttpLog(true,start,request,content);
		
		return response.newBuilder()
				.body(ResponseBody.create(mediaType, content))
				.build();
    }
	
}
