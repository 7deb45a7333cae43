package com.symemex.libcore.utils;

import android.util.Base64;

/**
 * Decodes the URL-safe Base64 of a token segment (JWT payload: '-' and '_', no padding).
 */
public class Base64Util {

    /**
     * Example: "eyJhIjoxfQ" gives {"a":1}. Malformed input is printed and reads as "".
     */
    public static String decode(String str) {
        try {
            byte[] bytes = Base64.decode(str, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
