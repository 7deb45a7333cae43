package app.http;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Sends messages to android.util.Log under the single tag "MLog", with the caller's tag in square
 * brackets at the front of the text. Each method checks isLevelEnabled before formatting. init
 * reads the printEnabled switch from a system setting.
 */
public abstract class Logger {

    private final static String TAG = "MLog";
    public static boolean printEnabled = false;
    public static int logLevel = Log.DEBUG;

    public static void init(Context context){
        // Only the value 1 turns printing on; a missing setting defaults to 0.
        printEnabled = Settings.System.getInt(context.getContentResolver(),"mlog_print", 0) == 1;
        debug(TAG,"MLog.isLoggable: " + printEnabled);
        debug(TAG,"MLog.logLevel: " + logLevel);
    }

    public static void debug(String tag,String content){
        if (isLevelEnabled(Log.DEBUG))
            Log.d(TAG,String.format("[%s]: %s",tag, content));
    }

    public static void warn(String tag,String content){
        if (isLevelEnabled(Log.WARN))
            Log.w(TAG,String.format("[%s]: %s",tag, content));
    }

    public static void error(String tag,String content){
        if (isLevelEnabled(Log.ERROR))
            Log.e(TAG,String.format("[%s]: %s",tag, content));
    }

    public static void errorWithThrowable(String tag,String content,Throwable throwable){
        if (isLevelEnabled(Log.ERROR))
            Log.e(TAG,String.format("[%s]: %s",tag, content),throwable);
    }

    /**
     * printEnabled overrides the level check entirely. Otherwise a message passes if its level is
     * at least logLevel: with logLevel = Log.ERROR, warn is dropped and error passes.
     */
    public static boolean isLevelEnabled(int level) {
        return printEnabled ||level >= logLevel;
    }
}
