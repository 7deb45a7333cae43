/*
 * Reads device identifiers and build-flavor flags for the box. The constructor runs init once,
 * which fills mac, stbId, sn and model by trying Android system properties in a fixed order
 * through getSystemProperties, and falls back to MacUtils for the MAC. getChannelId derives a
 * channel id from app metadata on first use and caches it. The static flavor checks test
 * BuildConfig.FLAVOR, and isNeed2http combines one of them with the API level and the model that
 * init found.
 */
package com.symemex.libcore.boxShared;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.utils.AppUtils;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 获取系统一些值的工具类
 *
 */
public class BoxSharedParamsUtils {

    private static final String TAG = "BoxSharedParamsUtils";

    private static BoxSharedParamsUtils instance;

    private String mac;

    /**
     * Returns the cached id when present. Otherwise it reads the APP_CHANNEL_NAME metadata and
     * keeps the characters at indexes 1 to 3, so "abcdef" gives "bcd". A name of three characters
     * or fewer leaves channelId null, so each later call reads the metadata again. Any exception
     * is printed and swallowed, and the current value, possibly null, is returned.
     */
    public String getChannelId() {
        if (!StringUtils.isEmpty(channelId)) {
            return channelId;
        } else {
            try {
                String str = AppUtils.getAppMetaData(ContextUtils.getApplicationContext(), "APP_CHANNEL_NAME");
                if (str != null && str.length() > 3) {
                    // 渠道号取第2到第4位
                    channelId = str.substring(1, 4);
                }
                LogUtils.d(TAG, "getChannelId str --" + str + " --channelId :" + channelId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return channelId;
        }
    }

    private String channelId;

    /**
     * Uses double-checked locking. The constructor is also public, and each instance built with it
     * reads every property again.
     */
    public static BoxSharedParamsUtils getInstance() {
        if (instance == null) {
            synchronized (BoxSharedParamsUtils.class) {
                if (instance == null) {
                    instance = new BoxSharedParamsUtils();
                }
            }
        }
        return instance;
    }

    public BoxSharedParamsUtils() {
        init();
    }


    /**
     * Each identifier has a fallback chain. mac comes from ro.mac, then ro.boot.mac, then
     * MacUtils.getMac. stbId comes from the property named after Build.SERIAL, then ro.serialno.
     * sn comes from ro.serialno, then ro.boot.deviceid, then ro.deviceid. model also comes from
     * two properties. getSystemProperties returns an empty string on failure, so a missing
     * property moves on to the next source instead of throwing.
     */
    private void init() {
        /*
         * mac
         */
        try {
            String macProp = getSystemProperties("ro.mac");
            if (!TextUtils.isEmpty(macProp)) {
                mac = macProp;
            } else {
                mac = getSystemProperties("ro.boot.mac");
            }

            if (StringUtils.isEmpty(mac)) {
                mac = MacUtils.getMac(ContextUtils.getApplicationContext());
                LogUtils.d("mac is getMac :" + mac);
            }


            /*
             * stbId
             */
            String serialProp = getSystemProperties("android.os.Build.SERIAL");
            if (!TextUtils.isEmpty(serialProp)) {
                stbId = serialProp;
            } else {
                stbId = getSystemProperties("ro.serialno");
            }

            /*
             * sn
             */
            sn = getSystemProperties("ro.serialno");
            LogUtils.d("SN===" + sn);
            if (StringUtils.isEmpty(sn)) {
                String deviceIdProp = getSystemProperties("ro.boot.deviceid");
                if (!TextUtils.isEmpty(deviceIdProp)) {
                    sn = deviceIdProp;
                } else {
                    sn = getSystemProperties("ro.deviceid");
                }
            }

            /*
             *model
             */

            String modelProp = getSystemProperties("android.os.Build.MODEL");
            if (!TextUtils.isEmpty(modelProp)) {
                model = modelProp;
            } else {
                model = getSystemProperties("ro.product.model");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs all four fields even if an exception cut init short, so any field left unset shows
        // as null.
        LogUtils.d("mac:" + mac + " -- stbId:" + stbId + "-- sn:" + sn + "--model: " + model);
    }

    private String stbId;

    private String sn;

    private String model;


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getStbId() {
        return stbId;
    }

    public void setStbId(String stbId) {
        this.stbId = stbId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }


    /**
     * Calls android.os.SystemProperties.get(String) by reflection. The method is static, so the
     * receiver passed to invoke is ignored. Any failure, such as the class or method being absent,
     * is printed and leaves the initial empty string as the result.
     */
    public String getSystemProperties(String property) {
        String propertyValue = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method get = c.getDeclaredMethod("get", typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = property;
            propertyValue = (String) get.invoke(c, valueArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propertyValue;
    }


    /**
     * 通过getprop命令获取属性，返回第一行非空值
     */
    public String getValue(String propName) {
        // Runs the getprop shell command and skips blank lines until it reaches the first
        // non-empty one. If the output ends without one, or reading fails, the result is an empty
        // string.
        String line;
        BufferedReader input = null;
        InputStreamReader reader = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            reader = new InputStreamReader(p.getInputStream(), "UTF-8");
            input = new BufferedReader(reader);

            while ((line = input.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    break;
                }
            }
            if (line == null) {
                return "";
            }

            Log.i("PropertyUtils", "key:" + propName + "value:" + line);

        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        } finally {
            // Both readers are closed in turn, each inside its own try, so a failure closing one
            // does not stop the other from closing.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 是否是通用包
     * 如果是返回true  否则就是定制包  返回false
     */

    public static boolean judgeTongYong() {
        // True when the flavor name contains "jctongyong". The two checks below test other
        // substrings the same way, and more than one of them can be true at once.
        return BuildConfig.FLAVOR.contains("jctongyong") ? true : false;
    }

    /**
     * 是否是jcCloud渠道包
     */

    public static boolean isJcCloud() {
        return BuildConfig.FLAVOR.contains("jcCloud") ? true : false;
    }

    /**
     * 是否是酒店包
     */

    public static boolean isJcHotel() {
        return BuildConfig.FLAVOR.contains("jcHotel") ? true : false;
    }

    /**
     * 列入白名单的机顶盒型号
     * 需要将https转http
     */
    public boolean isNeed2http() {
        // True only when all three hold: the hotel flavor, API level 19, and an exact match
        // between the whitelisted model string and the model init read. getModel may return null,
        // which the literal-first equals handles without throwing.
        if (isJcHotel()
                && (Build.VERSION.SDK_INT == 19)
                && "EC6110".equals(getModel())) {
            return true;
        }
        return false;
    }

}
