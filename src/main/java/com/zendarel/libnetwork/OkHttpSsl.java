/*
 * Builds an OkHttpClient whose socket factory is a Tls12SocketFactory backed by the platform's
 * default X509 trust manager. The client has HttpRequestInterceptor attached and 10-second
 * connect, write and read timeouts. A new client is built on each call, and any setup failure
 * surfaces as an unchecked RuntimeException.
 */
package com.zendarel.libnetwork;

import com.symemex.libcore.fresco.Tls12SocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpSsl {
    public static OkHttpClient getHttpsOkHttpClient() {
        try {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            X509TrustManager trustManager = defaultTrustManager();
            // OkHttp takes a trust manager alongside the socket factory; the same instance goes to
            // both so they agree.
            builder.sslSocketFactory(new Tls12SocketFactory(
                    trustManager), trustManager);
            builder.addInterceptor(new HttpRequestInterceptor());
            OkHttpClient okHttpClient = builder.connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust anchors.
        factory.init((KeyStore) null);
        // The first X509TrustManager among those returned is used, and any others are ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Thrown if the factory provides no X509 manager; getHttpsOkHttpClient wraps it in a
        // RuntimeException.
        throw new GeneralSecurityException("No X509TrustManager available");
    }
}
