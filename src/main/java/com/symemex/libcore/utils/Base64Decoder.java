/*
 * Decodes a Base64 string with Android's Base64 class and reads the bytes as UTF-8 text, returning
 * "" whenever decoding or conversion throws.
 */
package com.symemex.libcore.utils;

import android.util.Base64;

public class Base64Decoder {

    public static String base64Decoder(String str) {
        try {
            // Android 系统自带解码方式
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            String result = new String(bytes, "UTF-8");
            return result;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }
}
