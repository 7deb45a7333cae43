/*
 * Stand-in for the NewTV device SDK's file helpers (a vendor SDK that no registry serves).
 */
package tv.newtv.ottsdk.common;

import java.io.File;

public class utils {

    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            NTLog.e("newtvsdk", "createDir failed: " + path);
        }
    }
}
