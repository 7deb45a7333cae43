/*
 * Finds a hardware (MAC) address for this device by several separate routes. Routes read a short
 * text file, parse the output of a shell command, pick the interfaces named eth0 or wlan0, take
 * the interface behind the first non-loopback IPv4 address, or take the first interface that
 * reports any hardware address. Byte-based routes print two hex digits per byte joined by colons.
 * Failures that the code catches end in an empty string or in null, depending on the method.
 */
package com.symemex.libcore.utils;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacAddressUtil {

    public static String getLocalMac(String cmd) {
        String str = "";
        String macSrc = "";
        String macAddress = "";
        try {
            Process pp = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Reads the output to its end and joins the lines with no separator, so the patterns
            // below match across what were line breaks.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSrc = macSrc + str;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

        if (macSrc.length() > 0) {
            // First narrows the text to a "Link encap:Ethernet HWaddr" block followed by six hex
            // pairs separated by '-' or ':'. For example, "Link encap:Ethernet  HWaddr
            // 00:11:22:33:44:55" matches here.
            String regExp = "\\bLink\\s*encap:Ethernet\\s*HWaddr\\s*([0-9A-Fa-f]{2})(([-:])[0-9A-Fa-f]{2}){5}\\b";
            Pattern pattern = Pattern.compile(regExp);
            Matcher matcher = pattern.matcher(macSrc);
            String mate = "";
            while (matcher.find()) {
                mate = matcher.group();
                break;
            }
            macAddress = mate;

            // Then pulls just the six pairs out of that block. If the first step found nothing,
            // matching the empty string finds nothing and the result is "".
            String regEx = "([0-9A-Fa-f]{2})(([-:])[0-9A-Fa-f]{2}){5}";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(macAddress);
            while (m.find()) {
                mate = m.group();
                break;
            }
            macAddress = mate;

        } else {
            // With no command output, macSrc is empty, so "" is returned.
            macAddress = macSrc;
        }

        return macAddress;

    }

    public static String getMacAddress() {

        String macSerial = null;
        try {
            // Looks up the interface that owns the first non-loopback IPv4 address. Any exception
            // along the way, such as no address being found, leaves macSerial null.
            InetAddress localInetAddress = getLocalInetAddress();
            NetworkInterface localNetworkInterface = NetworkInterface.getByInetAddress(localInetAddress);
            byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();
            StringBuffer localStringBuffer = new StringBuffer();
            String str2 = null;
            // Joins two hex digits per byte with colons and uppercases the result, so {0x0a, 0x1b}
            // gives "0A:1B".
            for (int idx = 0; idx < arrayOfByte.length; ++idx) {
                if (idx != 0) {
                    localStringBuffer.append(':');
                }
                str2 = Integer.toHexString(0xFF & arrayOfByte[idx]);
                if (str2.length() == 1) {
                    str2 = "0" + str2;
                }
                localStringBuffer.append(str2);
            }
            macSerial = localStringBuffer.toString().toUpperCase();
        } catch (Exception ex) {

        }
        return macSerial;
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//遍历所用的网络接口
                NetworkInterface ni = en_netInterface.nextElement();//得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> en = ni.getInetAddresses();
                while (en.hasMoreElements()) {
                    ip = en.nextElement();//得到每一个ip
                    // Accepts the first address that is not loopback and has no ':' in its text
                    // form, which rules out IPv6. Rejected candidates are reset to null, so the
                    // outer check breaks only on a match, and null is returned when none is found.
                    if (!ip.isLoopbackAddress() && (ip.getHostAddress().indexOf(":") == -1))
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

    public static String getMachineHardwareAddress() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        String hardWareAddress = null;

        NetworkInterface iF;
        if (interfaces == null) {
            return null;
        }

        // Takes the first interface, in enumeration order, whose hardware address is non-empty.
        // Interfaces that throw SocketException are skipped, and null is returned if no interface
        // qualifies.
        while (interfaces.hasMoreElements()) {
            iF = interfaces.nextElement();

            try {
                hardWareAddress = bytesToString(iF.getHardwareAddress());
                if (hardWareAddress != null) {
                    break;
                }
            } catch (SocketException e) {
                e.printStackTrace();

            }
        }

        return hardWareAddress;
    }

    private static String bytesToString(byte[] bytes) {

        // Null or empty bytes map to null, which makes getMachineHardwareAddress move on to the
        // next interface.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder buf = new StringBuilder();

        for (byte b : bytes) {
            buf.append(String.format("%02X:", b));
        }

        // Removes the colon added after the last byte.
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }

        return buf.toString();
    }

    public static String getLocalMacAddress() {
        String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // eth0 is searched for across all interfaces before wlan0 is tried, so a wired
                // address wins whenever eth0 reports one. The result is lowercased, and "" means
                // that neither interface had an address or that enumeration failed.
                if (nif.getName().equalsIgnoreCase("eth0")) {
                    LogUtils.d("getLocalMacAddress 有线 eth0  11");
                    byte macBytes[] = nif.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder res1 = new StringBuilder();
                        res1.append(formatMacAddress(macBytes));
                        mac = res1.toString();
                        return mac.toLowerCase();
                    }
                }
            }

            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte macBytes[] = nif.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder res1 = new StringBuilder();
                        res1.append(formatMacAddress(macBytes));
                        LogUtils.d("getLocalMacAddress 无线 wlan0  11");
                        mac = res1.toString();
                        return mac.toLowerCase();
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getMacAddressFromFile(String filePath) {
        try {
            try (
                    FileInputStream in = new FileInputStream(filePath);
            ) {
                // 17 bytes hold exactly one address written as six two-digit pairs and five
                // separators, and trim drops a trailing newline. A single read may return fewer
                // bytes, and any failure or blank content yields "".
                byte[] bt = new byte[17];
                int bytes = in.read(bt);
                if (bytes > 0) {
                    String str = new String(bt, 0, bytes, "utf-8").trim();
                    if (!TextUtils.isEmpty(str)) {
                        return str;
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Gives the same output as bytesToString, except that an empty array gives "" rather than
     * null; the callers here check for null first.
     */
    private static String formatMacAddress(byte[] macBytes){
        StringBuilder res = new StringBuilder();
        for (byte b : macBytes) {
            res.append(String.format("%02X:",b));
        }
        if (res.length()>0) {
            res.deleteCharAt(res.length()-1);
        }
        return res.toString();
    }

}
