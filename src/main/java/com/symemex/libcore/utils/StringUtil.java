/*
 * Picks one MAC address for the device by trying MacAddressUtil sources in a fixed order and
 * returning the first non-empty result, lowercased with the default locale.
 */
package com.symemex.libcore.utils;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtil {
    /**
     * Tries, in order: the eth0 address file, the eth0-then-wlan0 interface lookup, the wlan0
     * address file, the interface behind the first IPv4 address, ifconfig output for eth0 and then
     * wlan0, and finally the first interface with any hardware address. Each attempt is logged,
     * and "" comes back when all of them fail.
     */
    public static String getLocalMac() {
        String macAddress = "";
        //先从文件中取MAC
        macAddress = MacAddressUtil.getMacAddressFromFile("/sys/class/net/eth0/address");
        LogUtils.d("有线(eth0)mac:" + macAddress);
        // Only a wired address read from the file is saved, under the key "ETH_MAC" in the default
        // "config" file; results from the later sources are returned without being stored.
        if (!TextUtils.isEmpty(macAddress)) {
            if (!StringUtils.isEmpty(macAddress)) {
                //保存有线MAC
                SharedPreferenceUtils.put("ETH_MAC", macAddress.toLowerCase(Locale.getDefault()));
            }
            return macAddress.toLowerCase(Locale.getDefault());
        }

        macAddress = MacAddressUtil.getLocalMacAddress();
        LogUtils.d("有线(LocalMac)mac:" + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.toLowerCase(Locale.getDefault());
        }

        macAddress = MacAddressUtil.getMacAddressFromFile("/sys/class/net/wlan0/address");
        LogUtils.d("无线mac:" + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.toLowerCase(Locale.getDefault());
        }
        macAddress = MacAddressUtil.getMacAddress();
        LogUtils.d("通过InetAddress mac:" + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.toLowerCase(Locale.getDefault());
        }
        macAddress = MacAddressUtil.getLocalMac("ifconfig eth0");
        LogUtils.d("通过ifconfig eth0 mac:" + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.toLowerCase(Locale.getDefault());
        }
        macAddress = MacAddressUtil.getLocalMac("ifconfig wlan0");
        LogUtils.d("通过ifconfig wlan0 mac:" + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.toLowerCase(Locale.getDefault());
        }
        macAddress = MacAddressUtil.getMachineHardwareAddress();
        LogUtils.d("通过MachineHardwareAddress mac:" + macAddress);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.toLowerCase(Locale.getDefault());
        }
        return "";
    }
}
