package com.symemex.libcore.base;

public class BuildConfig {
    public static String BUILD_TYPE = "";
    public static String FLAVOR = "";
    public static int VERSION_CODE = 0;
    public static String VERSION_NAME = "";
}
