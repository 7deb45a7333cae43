/*
 * Stand-in for the NewTV device SDK's DeviceInfo (a vendor SDK that no registry serves): hands the
 * device's MAC address to the native side before its init.
 */
package tv.newtv.ottsdk.common;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import tv.newtv.ottsdk.NewtvSdk;

public class DeviceInfo {

    /**
     * The hardware address of the first interface that has one, as AA:BB:CC:DD:EE:FF; none is
     * handed on when the device has no such interface.
     */
    public static void setMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = nif.getHardwareAddress();
                if (address == null || address.length == 0) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    mac.append(String.format("%02X", b & 0xff));
                }
                NewtvSdk.nativeApiInterface.setData("MAC", mac.toString());
                return;
            }
        } catch (SocketException e) {
            NTLog.e("newtvsdk", "setMac failed: " + e.getMessage());
        }
    }
}
