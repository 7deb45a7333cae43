/*
 * Stand-in for TCL's device-number provider (a TV maker's system provider on its own devices; no
 * registry serves it). This host is no TCL device and has no device number, so it gives null, and
 * OttLogin answers its licence error.
 */
package com.tcl.auth.deviceinfo;

import android.content.ContentResolver;

public class SqlCommon {

    public String getDum(ContentResolver resolver) {
        return null;
    }
}
