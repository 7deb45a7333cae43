/*
 * Starts Fresco with an OkHttp-backed image pipeline: downsampling on, bitmaps decoded as RGB_565,
 * and a memory-trim callback that clears the pipeline's memory caches. The OkHttpClient uses the
 * platform's default trust manager, and its socket factory is wrapped in Tls12SocketFactory.
 * Fresco must be started this way before any drawee view loads an image.
 */
package com.symemex.libcore.fresco;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.symemex.libcore.utils.ContextUtils;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class FrescoInit {
    public static void initFrescoConfig() {
        Context context = ContextUtils.getApplicationContext();
        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        // Registered on the registry that is passed to the pipeline config below; the callback
        // runs only for trim events that this registry delivers.
        memoryTrimmableRegistry.registerMemoryTrimmable(trimType -> {
            final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
            // Trim types are told apart by their suggested ratio, and any other trim type leaves
            // the caches untouched.
            if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio
            ) {
                // Reaches the pipeline through ImagePipelineFactory, which exists only after
                // Fresco.initialize below has run.
                ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            }
        });
        Fresco.initialize(context, OkHttpImagePipelineConfigFactory
                .newBuilder(context, getOkHttpClient())
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build());
    }

    private static OkHttpClient getOkHttpClient() {
        try {
            // Use the platform's default trust manager to validate certificate chains
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            trustManagerFactory.init((KeyStore) null);
            // The cast is needed because sslSocketFactory takes an X509TrustManager together with
            // the socket factory.
            X509TrustManager tm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());

            Tls12SocketFactory tls12SocketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
            OkHttpClient client = new OkHttpClient();

            return client.newBuilder()
                .sslSocketFactory(tls12SocketFactory, tm)
                .build();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so initFrescoConfig fails rather than
            // running without a client.
            throw new RuntimeException(e);
        }
    }
}
