package com.symemex.videoplayertv.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Map;

/**
 * Turns a play address into an ExoPlayer MediaSource. The source type (progressive file, or a
 * stream format whose ExoPlayer module is on the class path) follows from the address.
 */
public final class ExoMediaSourceHelper {
    /**
     * volatile is needed for the double-checked locking, so that a thread that skips the lock
     * never sees a partly built instance.
     */
    private static volatile ExoMediaSourceHelper sInstance;
    private final Context mAppContext;

    private ExoMediaSourceHelper(Context context) {
        // Holds the application context, so the singleton never keeps an Activity alive. Only the
        // first caller's context is used; later arguments are ignored.
        mAppContext = context.getApplicationContext();
    }

    public static ExoMediaSourceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ExoMediaSourceHelper.class) {
                if (sInstance == null) {
                    sInstance = new ExoMediaSourceHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * @param headers request headers sent with every http request of this source; may be null
     */
    public MediaSource getMediaSource(String url, Map<String, String> headers) {
        // Redirects between http and https are followed, as play addresses often hop to a CDN.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        // With null headers the factory keeps its default request properties.
        if (headers != null) {
            httpFactory.setDefaultRequestProperties(headers);
        }
        // DefaultDataSource reads local files, assets and content URIs itself and hands http and
        // https to httpFactory.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(mAppContext, httpFactory);
        return new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url));
    }
}
