/*
 * Static helpers that store and read values in named SharedPreferences files, each opened in
 * private mode from ContextUtils.getApplicationContext(). Writes choose the typed editor method
 * from the runtime type of the value and fall back to a Gson JSON string for any other type. Reads
 * return the supplied default when the key is absent. Overloads without a file name use the file
 * "config", and so do put and the file-name getters when given an empty name.
 */
package com.symemex.libcore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.SharedPreferencesCompat;

import com.google.gson.Gson;

import java.util.Map;

public final class SharedPreferenceUtils {

    /**
     * Used when no file name is given, or when put or a getter receives an empty one; clearFile
     * and getAll do not fall back to it.
     */
    private static final String DEFAULT_SP_NAME = "config";

    /**
     * 存储数据
     *
     * @param key
     * @param value
     */
    public static void put(String fileName, String key, Object value) {
        // Null or empty keys are ignored, so nothing is logged or written.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The file name, key and value go to the debug log before saving, and these lines follow
        // the LogUtils switch.
        LogUtils.d("shard --pu --fileName "+fileName);
        LogUtils.d("shard --pu --key "+key);
        LogUtils.d("shard --pu --value "+value);
        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_SP_NAME;
        }
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();

        // Only Integer, Long, Float, String and Boolean get typed slots, and every other type,
        // Double included, goes to the JSON branch. A Double 1.5 is therefore stored as the string
        // "1.5" and can be read back only through getString.
        if (value instanceof Integer) {
            mEditor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            mEditor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            mEditor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            mEditor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value);
        } else {
            String json = new Gson().toJson(value);
            mEditor.putString(key,json);
        }

        // The compat helper applies the edit rather than committing it, so no success result is
        // available here, unlike in clearFile.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(mEditor);
    }

    /**
     * Same as the file-name overload, but with the file fixed to "config" and without logging a
     * file name.
     */
    public static void put(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LogUtils.d("shard --pu --key "+key);
        LogUtils.d("shard --pu --value "+value);
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();

        if (value instanceof Integer) {
            mEditor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            mEditor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            mEditor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            mEditor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value);
        } else {
            String json = new Gson().toJson(value);
            mEditor.putString(key,json);
        }

        SharedPreferencesCompat.EditorCompat.getInstance().apply(mEditor);
    }

    /**
     * 获取int
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getInt(String fileName, String key, int defaultValue) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_SP_NAME;
        }

        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // If the key was stored with another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return mSp.getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        return mSp.getInt(key, defaultValue);
    }

    /**
     * 获取boolean
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(String fileName, String key, boolean defaultValue) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_SP_NAME;
        }
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return mSp.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        return mSp.getBoolean(key, defaultValue);
    }

    /**
     * 获取long
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(String fileName, String key, long defaultValue) {

        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_SP_NAME;
        }
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return mSp.getLong(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        return mSp.getLong(key, defaultValue);
    }

    /**
     * 获取String
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(String fileName, String key, String defaultValue) {
        // An empty key returns "", not defaultValue; otherwise an absent key yields defaultValue,
        // which may be null.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_SP_NAME;
        }
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return mSp.getString(key, defaultValue);
    }

    /**
     * Follows the same empty-key rule as the file-name overload, but reads the "config" file.
     */
    public static String getString(String key, String defaultValue) {

        if (TextUtils.isEmpty(key)) {
            return "";
        }

        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        return mSp.getString(key, defaultValue);
    }

    /**
     * 获取float
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static float getFloat(String fileName, String key, float defaultValue) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_SP_NAME;
        }
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return mSp.getFloat(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {

        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        return mSp.getFloat(key, defaultValue);
    }

    /**
     * 删除本地数据
     *
     * @param fileName
     * @return
     */
    public static boolean clearFile(String fileName) {
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Commits synchronously and returns whether the write succeeded; fileName is used as
        // given, with no "config" fallback.
        return (mSp != null) && mSp.edit().clear().commit();
    }


    /**
     * 获取文件数据
     *
     * @param fileName
     * @return
     */
    public static Map<String, ?> getAll(String fileName) {
        SharedPreferences mSp = ContextUtils.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The map holds the values as stored, so non-primitive values appear as their JSON
        // strings.
        if (mSp != null) {
            return mSp.getAll();
        }

        return null;
    }
}
