/*
 * Computes MD5 digests of bytes or strings; strings are hashed as UTF-8 on every path.
 * encrypt2Bytes returns the raw 16 bytes, encrypt hex-encodes them through ByteConversionUtils,
 * and getMD5 hex-encodes them through its own lowercase byte2HexStr.
 */
package com.symemex.libcore.cipher;

import com.symemex.libcore.utils.ByteConversionUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5加密
 */

public class Md5Utils {
    /**
     * Returns "" when either hashing or the hex conversion fails.
     */
    public static String encrypt(byte[] data) {
        try {
            byte[] bytes = encrypt2Bytes(data);
            return ByteConversionUtils.byte2hex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] encrypt2Bytes(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] calculatedBytes = digest.digest();
            return calculatedBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String data) {
        try {
            // A null data makes getBytes throw, and the catch turns that into "".
            return encrypt(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMD5(String sourceStr) {
        String result = "";
        // A null sourceStr makes encryptToByte return null, and byte2HexStr then throws
        // NullPointerException to the caller.
        result = byte2HexStr(encryptToByte(sourceStr));
        return result;
    }

    /**
     * 字节数组转小写十六进制字符串
     *
     * @param bs 字节数组
     * @return
     */
    private static String byte2HexStr(byte[] bs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            String hexStr = Integer.toHexString(bs[i] & 0xFF);
            // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a"; an
            // MD5 digest therefore always yields 32 characters.
            if (hexStr.length() == 1) {
                hexStr = "0" + hexStr;
            }
            sb.append(hexStr.toLowerCase());
        }
        return sb.toString();
    }

    /**
     * MD5加密字符串
     *
     * @param sourceStr
     */
    private static byte[] encryptToByte(String sourceStr) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(sourceStr.getBytes("utf-8"));
            byte[] result = digest.digest();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
