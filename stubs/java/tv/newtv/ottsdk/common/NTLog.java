/*
 * Stand-in for the NewTV device SDK's logger (a vendor SDK that no registry serves): writes to the
 * Android log. The app names the listener type only, so it is kept and nothing more.
 */
package tv.newtv.ottsdk.common;

import android.util.Log;

public class NTLog {

    public interface NTLogListener {
    }

    private static NTLogListener listener;

    public static void setNTLogListener(NTLogListener logListener) {
        listener = logListener;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
