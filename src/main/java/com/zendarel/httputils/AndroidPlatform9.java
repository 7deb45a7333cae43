package com.zendarel.httputils;

import okhttp3.internal.platform.Platform;

/**
 * okhttp3 platform for Android below 5.0, where okhttp3 3.12 finds none of its own
 * (LowPlatformUtils installs it). It keeps okhttp3's plain socket and TLS handling.
 */
public class AndroidPlatform9 extends Platform {

    /**
     * Returns a new instance on every call and never returns null.
     */
    public static Platform buildIfSupported() {
        return new AndroidPlatform9();
    }
}
