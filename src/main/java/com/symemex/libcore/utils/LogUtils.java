/*
 * Builds debug log lines that name the calling method, source file and line, and sends them to
 * android.util.Log when the debug switch is on. Most logging methods create a Throwable and pass
 * its stack trace to getMethodNames, which stores the caller's file, method and line in shared
 * static fields. createLog then reads those fields to build the prefix, so the capture must run
 * before the text is formatted. The one-argument methods use the captured file name as the Log
 * tag, and the two-argument ones use the given tag. longD cuts long text into chunks before
 * sending it.
 */
package com.symemex.libcore.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 调试信息Log
 */
public class LogUtils {

    /**
     * Goes inside every createLog prefix, before the arrow and the calling method's name.
     */
    private static String LOG_TAG= "symemex";  // 日志一般标签  在logcat中过滤

    /**
     * Read through isDebuggable; when false, each method that checks it returns before capturing
     * or formatting anything. It stays true until setDebugAble changes it.
     */
    private static boolean isDebug = true;

    /**
     * Written by getMethodNames and read by createLog, and shared by all calls, so a line
     * describes its caller only when its capture ran just before it.
     */
    static String className;
    static String methodName;
    static int lineNumber;

    public static boolean isDebuggable() {
        return isDebug;
    }

    /**
     * 设置debug模式，默认为true，正式版本请设置为false
     *
     * @param debug
     */
    public static void setDebugAble(boolean debug) {
        isDebug = debug;
    }


    private static String createLog(String log) {

        // The empty tag makes the two-argument form skip the {tag} block.
        return createLog("", log);
    }

    /**
     * Layout: "===(symemex->method)(File.java:line)===:{tag} msg\n"; method, file and line come from
     * the last getMethodNames call, so it must run first.
     */
    private static String createLog(String tagInfo, String msg) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("===");
        buffer.append("(");
        buffer.append(LOG_TAG + "->");
        buffer.append(methodName);
        buffer.append(")");
        buffer.append("(");
        buffer.append(className);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append(")");
        buffer.append("===:");

        if (!TextUtils.isEmpty(tagInfo)) {
            buffer.append("{");
            buffer.append(tagInfo);
            buffer.append("} ");
        }

        buffer.append(msg);

        buffer.append("\n");

        return buffer.toString();
    }


    /***
     * 大数据量打印
     * @param msg  打印内容
     */
    public static void longD(String msg) {
        // Creating a Throwable here puts this method at stack index 0 and its caller at index 1,
        // which is the frame getMethodNames reads.
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        msg = createLog(msg);
        // Logs the formatted text in 2048-character pieces, each with the caller's method name as
        // tag; for example, 5000 characters go out as 2048, 2048 and a last piece of 904.
        if (msg.length() > 2048) {
            while (msg.length() > 2048) {
                Log.d(methodName, msg.substring(0, 2048));
                msg = msg.substring(2048);
            }
        }
        Log.d(methodName, msg);
    }

    /***
     * 大数据量打印
     * @param tagInfo   标签
     * @param msg       打印内容
     */
    public static void longD(String tagInfo, String msg) {

        // The prefix comes from whatever getMethodNames captured last, because this method does
        // not capture the stack itself.
        msg = createLog(msg);

        // The chunk size shrinks by the tag length, so the tag "net" gives 2045-character pieces;
        // each piece goes through logD, which adds the {tag} block again.
        int initSize = 2048 - tagInfo.length();

        if (msg.length() > initSize) {
            while (msg.length() > initSize) {
                logD(tagInfo, msg.substring(0, initSize));
                msg = msg.substring(initSize);
            }
        }

        logD(tagInfo, msg);
    }

    private static void logD(String tagInfo, String msg) {
        if (!isDebuggable()) {   // log开关
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.d(tagInfo, createLongLog(tagInfo, msg));
    }

    /**
     * Prepends only "{tag}" followed by two spaces and adds no caller prefix, because longD has
     * already put one on the text.
     */
    private static String createLongLog(String tagInfo, String msg) {

        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(tagInfo)) {
            buffer.append("{");
            buffer.append(tagInfo);
            buffer.append("}  ");
        }
        buffer.append(msg);
        return buffer.toString();
    }


    /**
     * Sends the text to Log.d unchanged, with no capture or prefix, but still behind the debug
     * switch.
     */
    public static void onlyD(String tagInfo, String msg) {
        if (!isDebuggable()) {   // log开关
            return;
        }
        Log.d(tagInfo, msg);
    }

    /**
     * Frame 0 is the logging method that made the Throwable and frame 1 is the code that called
     * it. The value stored in className is a file name, not a class name.
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public static void e(String msg) {
                 // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        // The caller's source file name, such as "MainActivity.java", serves as the tag.
        Log.e(className, createLog(msg));

    }

    public static void e(String tagInfo, String msg) {
                 // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.e(tagInfo, createLog(msg));

    }

    public static void i(String tagInfo, String msg) {
                   // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.i(tagInfo, createLog(msg));
    }

    public static void i(String msg) {
                   // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.i(className, createLog(msg));
    }

    public static void d(String tagInfo, String msg) {
                   // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.d(tagInfo, createLog(msg));

    }

    public static void d(String msg) {
                 // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.d(className, createLog(msg));
    }

    public static void v(String msg) {
                  // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.v(className, createLog(msg));

    }

    public static void w(String msg) {
                // log开关
        if (!isDebuggable()) {
            return;
        }
        Throwable ex = new Throwable();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        getMethodNames(stackTrace);
        Log.w(className, createLog(msg));

    }

}
