/*
 * Finds a MAC address string for the device. The public getMac tries three sources in order: a
 * cached wired MAC stored in shared preferences under ETH_MAC, then StringUtil.getLocalMac, then
 * MacUtils2.getMAC. It moves on whenever the previous result is empty. The private helpers read a
 * MAC from Wi-Fi connection info, a wlan0 file, the list of network interfaces, or the interface
 * that holds a local IPv4 address. Two of those helpers format raw bytes as colon-separated
 * uppercase hex.
 */
package com.symemex.libcore.boxShared;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.StringUtil;
import com.symemex.libcore.utils.StringUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * mac工具类
 *
 */

public class MacUtils {

    public static String getMac(Context context) {

        String temMac = SharedPreferenceUtils.getString("ETH_MAC", "");
        LogUtils.d("从APK缓存中获取有线mac=" + temMac);

        if (StringUtils.isEmpty(temMac)) {
            temMac = StringUtil.getLocalMac();
            LogUtils.d("从设备中获取mac=" + temMac);
        }

        if (StringUtils.isEmpty(temMac)) {
            temMac = MacUtils2.getMAC(context);
            LogUtils.d("从设备中自生成mac=" + temMac);
        }

        return temMac;
    }

    //获取mac地址方法
    private static String getMacDefault(Context context) {
        String mac = "";
        // Returns an empty string for a null context, but null when no Wi-Fi connection info can
        // be read, so callers must handle both.
        if (context == null) {
            return mac;
        }

        // 必须的权限 <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Upper-cased with the English locale so that the result does not depend on the device
            // locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    //从文件/sys/class/net/wlan0/address获取wifi的mac地址
    private static String getMacAddress() {
        String macSerial = null;
        String str = "";

        try {
            Process pp = Runtime.getRuntime().exec("cat/sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Keeps the first line of output, trimmed, even if it is blank. The result is null
            // when there is no output or the command fails.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Returns the formatted address of the first interface with a non-empty hardware address.
     * Interfaces whose address is null, or that throw, are skipped. The result is null when no
     * interface qualifies or the list cannot be read.
     */
    private static String getMacFromHardware() {
        // 遍历所有的网络接口，返回第一个有硬件地址的接口的mac
        Enumeration<NetworkInterface> allNetInterfaces = null;
        try {
            allNetInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (allNetInterfaces == null) {
            return null;
        }
        NetworkInterface netInterface = null;
        String macAddress = null;
        while (allNetInterfaces.hasMoreElements()) {
            netInterface = allNetInterfaces.nextElement();
            try {
                macAddress = bytesToString(netInterface.getHardwareAddress());
                if (macAddress == null) {
                    continue;
                }
            } catch (SocketException e) {
                e.printStackTrace();
                continue;
            }
            break;
        }

        return macAddress;
    }


    private static String getMacAddressIP() {
        try {
            InetAddress localInetAddress = getLocalInetAddress();

            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(localInetAddress);

            // extract
            byte[] mac = networkInterface.getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            if (mac != null) {
                // Each byte is masked to 0..255 and left-padded to two hex digits, so bytes 0x0A
                // and 0xB1 give "0a:b1", which becomes "0A:B1" after upper-casing. A null hardware
                // address gives an empty string, and any exception gives null.
                for (int i = 0; i < mac.length; i++) {
                    if (i != 0) {
                        buf.append(':');
                    }
                    String str = Integer.toHexString(mac[i] & 0xFF);
                    buf.append(str.length() == 1 ? "0" + str : str);
                }
            }

            String macAdress = buf.toString().toUpperCase();
            return macAdress;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    private static String bytesToString(byte[] bytes) {
        // Null or zero-length input returns null, which getMacFromHardware uses as its signal to
        // skip an interface.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            // %02X prints each byte as two uppercase hex digits, including negative bytes (-1
            // gives FF), and a colon follows each. The trailing colon is removed below, so {0x0A,
            // 0x1B} becomes "0A:1B".
            buf.append(String.format("%02X:", b));
        }

        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Accepts the first non-loopback address whose text has no colon, which
                    // excludes IPv6 forms. A rejected address resets ip to null so the outer loop
                    // goes on to the next interface. The method returns null when no address
                    // qualifies.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
}
