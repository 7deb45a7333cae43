/*
 * Builds a stable, MAC-style address string for the device. getBaseDeviceInfo joins the ANDROID_ID
 * setting with four Build fields, and getMAC hashes that text with MD5 and formats the first six
 * digest bytes as colon-separated uppercase hex. getModel stands apart and only joins brand and
 * model.
 */
package com.symemex.libcore.boxShared;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.symemex.libcore.utils.LogUtils;

import java.security.MessageDigest;

public class MacUtils2 {

    /**
     * 获取mac地址（安全模式：MD5加密）
     * @param context
     * @return
     */
    public static String getMAC(Context context) {
        // The result depends only on ANDROID_ID and the Build fields, so repeated calls on the
        // same device and settings return the same string.
        String Mac = generateMacFromHash(getBaseDeviceInfo(context));
        LogUtils.i("MacUtils", "return Mac:" + Mac);
        return Mac;
    }

    /**
     * 获取设备基础信息（安全模式）
     * @param context
     * @return
     */
    public static  String getBaseDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.i("MacUtils","androidId:"+androidId);
        //系统信息
        String info = Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL;
        LogUtils.i("MacUtils","BRAND:"+Build.BRAND);//手机品牌，如：AOSP
        LogUtils.i("MacUtils","DEVICE:"+Build.DEVICE); //设备的开发代码名称（类似于内部代码），如：generic_x86_64
        LogUtils.i("MacUtils","MANUFACTURER:"+Build.MANUFACTURER);//硬件制造商，如：Google
        LogUtils.i("MacUtils","MODEL:"+Build.MODEL);//硬件型号，如：Android SDK built for x86_64
        // No separator is inserted between the parts, and a null ANDROID_ID is concatenated as the
        // text "null".
        return androidId + info;
    }

    /**
     * 获取手机品牌信息（安全模式）
     * @return
     */
    public static String getModel() {
        LogUtils.i("getModel",Build.BRAND + " " + Build.MODEL);
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 基于哈希值将生成6字节 MAC 地址（使用MD5加密）
     * @param input
     * @return
     */
    private static String generateMacFromHash(String input) {
        LogUtils.i("MacUtils","generateMacFromHash:"+input);
        try {
            // 使用 MD5 加密
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and only six of the sixteen MD5 bytes
            // are used below.
            byte[] hashBytes = digest.digest(input.getBytes());
            // 将哈希值的前 6 个字节取出并转换为 MAC 地址格式
            StringBuilder macAddress = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                if (i > 0) {
                    macAddress.append(":");
                }
                macAddress.append(String.format("%02X", hashBytes[i] & 0xFF));
            }
            // 保证第一个十六进制字符为偶数
            char firstCharacter = macAddress.charAt(0);
            // Example: a first byte of 0x3C gives "3C"; '3' is odd, so it becomes '2' and the
            // address starts "2C". Subtracting one from an odd digit or uppercase letter always
            // gives the even character just below it.
            if ((Character.digit(firstCharacter, 16) & 1) != 0) {
                // 将该字符的最低位修改为 0
                macAddress.setCharAt(0, (char) (firstCharacter - 1));
            }
            return macAddress.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // 返回默认的 MAC 地址
            return "02:00:00:00:00:00";
        }
    }
}
