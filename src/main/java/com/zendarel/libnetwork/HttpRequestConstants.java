/*
 * Shared network constants. BASE_URL is a mutable static read from BaseUrl once, when the class
 * initialises, so later BaseUrl changes do not reach it.
 */
package com.zendarel.libnetwork;

import com.symemex.libcore.base.BaseUrl;

public class HttpRequestConstants {


    public static final String TAG = "RequestError";

    public static String BASE_URL = BaseUrl.getSingleton().getBaseHttpUrl();


    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String SIGN_METHOD_HMAC = "HMAC";
    public static final String SIGN_METHOD_MD5 = "MD5";
    public static final String APP_KEY = " ";
    public static final String SECRET = " ";


}
