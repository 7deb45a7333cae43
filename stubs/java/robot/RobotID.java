/*
 * Stand-in for a TV maker's device-id helper (a device vendor's class; no registry serves it). This
 * host is not such a device and has no robot id, so it gives null, and OttLogin answers its licence
 * error.
 */
package robot;

import android.content.Context;

public class RobotID {

    public static String getRobotId(Context context) {
        return null;
    }
}
