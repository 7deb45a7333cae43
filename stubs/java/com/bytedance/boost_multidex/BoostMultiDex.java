/*
 * Stand-in for the BoostMultiDex library (no registry serves it): loading the secondary dex files
 * is the host's business, and the JVM host that runs this app has all classes on one class path,
 * so install has nothing to load.
 */
package com.bytedance.boost_multidex;

import android.content.Context;

public class BoostMultiDex {

    public static void install(Context context) {
    }
}
