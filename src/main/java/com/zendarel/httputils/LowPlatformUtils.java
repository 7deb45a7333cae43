/*
 * Below Android 5.0, builds an okhttp3 Platform and swaps okhttp3's static PLATFORM field by
 * reflection for AndroidPlatform9.buildIfSupported(); any Throwable is ignored.
 */
package com.zendarel.httputils;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.Properties;

import okhttp3.internal.platform.Platform;

/**
 * 在 Android 5.0 以下系统上替换 okhttp3 的 Platform 实现以保持兼容
 */
public class LowPlatformUtils {
    public static void okhttp3InLowPlatform() {
        // Android 5.0 及以上无需处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            String originVmName = System.getProperty("java.vm.name", "Dalvik");
            Properties properties = System.getProperties();
            // java.vm.name is set to "jvm" only around the Platform construction, then reset to
            // its saved value ("Dalvik" if it was unset).
            properties.setProperty("java.vm.name", "jvm");
            Platform instance = new Platform();
            Field platformField = Platform.class.getDeclaredField("PLATFORM");
            platformField.setAccessible(true);
            // PLATFORM is static, so the instance passed to Field.set is ignored.
            platformField.set(instance, AndroidPlatform9.buildIfSupported());
            properties.setProperty("java.vm.name", originVmName);
        } catch (Throwable t) {

        }

    }


}
