/*
 * Keeps string values in the private "sp_time" preferences file and can store an expiry time
 * beside each one, under the same key with "_expire" appended. getString compares that time with
 * the clock; once it has passed, it deletes both entries and returns the default. One instance per
 * process is built lazily on the application context.
 */
package com.symemex.libcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store whose entries may carry a lifetime in seconds; an expired entry reads as
 * the default and is removed.
 */
public class SpTimeUtils {

    private static final String SP_NAME = "sp_time";
    private static final String EXPIRE_SUFFIX = "_expire";
    /**
     * volatile supports the double-checked creation in getInstance: a thread that sees a non-null
     * field also sees the finished object.
     */
    private static volatile SpTimeUtils instance;
    private final SharedPreferences sp;

    private SpTimeUtils(Context context) {
        // Holds the application context rather than the caller's, because the instance lives as
        // long as the process.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpTimeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SpTimeUtils.class) {
                if (instance == null) {
                    instance = new SpTimeUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stored without a lifetime: it never expires.
     */
    public void setString(String key, String value) {
        // Dropping the old expiry stops a lifetime from an earlier write from ending this value.
        sp.edit().putString(key, value).remove(key + EXPIRE_SUFFIX).apply();
    }

    public void setString(String key, String value, int lifetimeSeconds) {
        // 1000L makes the product a long, so large lifetimes do not overflow int. For example,
        // 3600 s sets the expiry 3,600,000 ms from now.
        long expireAt = System.currentTimeMillis() + lifetimeSeconds * 1000L;
        sp.edit().putString(key, value).putLong(key + EXPIRE_SUFFIX, expireAt).apply();
    }

    public String getString(String key, String def) {
        // 0 marks a value written without a lifetime.
        long expireAt = sp.getLong(key + EXPIRE_SUFFIX, 0);
        if (expireAt > 0 && System.currentTimeMillis() > expireAt) {
            sp.edit().remove(key).remove(key + EXPIRE_SUFFIX).apply();
            return def;
        }
        return sp.getString(key, def);
    }
}
