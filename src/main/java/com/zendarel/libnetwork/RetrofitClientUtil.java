package com.zendarel.libnetwork;

import com.symemex.libcore.base.BaseUrl;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the Retrofit settings (base URL, converters, client) shared by the API services. Every
 * service answers raw strings through the scalars converter and RxJava3 observables.
 */
public class RetrofitClientUtil {

    /**
     * Volatile so that the double-checked locking in getRetrofitUtil never hands another thread a
     * partly built instance.
     */
    private static volatile RetrofitClientUtil retrofitUtil;
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private String baseUrl;
    private OkHttpClient okHttpClient;

    private RetrofitClientUtil() {
        // Services are built before the app sets its base URL; Retrofit needs one to build.
        baseUrl = BaseUrl.getSingleton().getBaseHttpUrl();
    }

    /**
     * One shared instance. The settings set on it stay for every later build(), whoever calls it.
     */
    static RetrofitClientUtil getRetrofitUtil() {
        if (retrofitUtil == null) {
            synchronized (RetrofitClientUtil.class) {
                if (retrofitUtil == null) {
                    retrofitUtil = new RetrofitClientUtil();
                }
            }
        }
        return retrofitUtil;
    }

    RetrofitClientUtil setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Factories only accumulate; nothing removes them. They come after the scalars converter in
     * build(), and Retrofit asks converters in order, so scalars wins for the types it handles.
     */
    RetrofitClientUtil addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return this;
    }

    RetrofitClientUtil setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    Retrofit build() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create());
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }
}
