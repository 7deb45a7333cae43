/*
 * Stand-in for Konka's device-licence helper (a TV maker's system service, reached over AIDL on its
 * own devices; no registry serves it). This host is no Konka device and has no such service, so it
 * holds no licence: both reads give null, and OttLogin answers its licence error.
 */
package konka;

import android.content.Context;

public class AidlHelper {

    public AidlHelper(Context context) {
    }

    public String getCNTV4License() {
        return null;
    }

    public String getCNTV5License() {
        return null;
    }

    public void destroy() {
    }
}
