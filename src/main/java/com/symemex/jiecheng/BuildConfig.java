package com.symemex.jiecheng;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.huashi.jetsenx.jetsenfilx.jsttv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jctongyong_dbsc";
  public static final int VERSION_CODE = 26032715;
  public static final String VERSION_NAME = "v1.4.0";
  public static final boolean NEED_MY = true;
  public static final String HOTEL_TYPE = "AISHI";
}
