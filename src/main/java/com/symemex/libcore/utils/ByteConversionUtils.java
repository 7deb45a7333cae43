/*
 * Converts strings to bytes, converts bytes to lowercase hex text and back, and concatenates byte
 * arrays. byte2hex and hex2byte are inverses for even-length hex, with two characters per byte,
 * and hex2byte also accepts uppercase digits.
 */
package com.symemex.libcore.utils;

/**
 * 描述说明：字节转换工具
 */

public class ByteConversionUtils {

    /**
     * 将字符串转换为 byte[] 数组
     * @param s
     * @param charsetName
     * @return
     */
    public static byte[] getBytes(String s, String charsetName) {
        // A null or empty string gives null rather than an empty array. An unsupported charset
        // also ends in null after the stack trace.
        if (StringUtils.isEmpty(s)) {
            return null;
        }
        byte[] subBytes = null;
        try {
            subBytes = s.getBytes(charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return subBytes;
    }

    /**
     * 将 byte[] 数据转换为 Hex 字符串
     * @param b
     * @return
     */
    public static String byte2hex(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder();
        String temp = null;
        for (int i = 0; i < b.length; i++) {
            // Masking removes sign extension: byte -1 becomes 255 and prints as "ff" instead of
            // "ffffffff". Values below 16 give one digit, so 10 becomes "a", which is padded to
            // "0a".
            temp = Integer.toHexString(b[i] & 0xff);
            if (temp.length() == 1) {
                // 只有一位时补0
                stringBuilder.append("0");
                stringBuilder.append(temp);
            } else {
                stringBuilder.append(temp);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将 Hex 字符串转换为 bytes
     * @param str
     * @return
     */
    public static byte[] hex2byte(String str) {
        if (str == null) {
            return null;
        }
        int l = str.length();
        // Odd lengths are rejected with null because the last byte would have only one digit.
        if (l % 2 == 1) {
            return null;
        }
        byte[] b = new byte[l / 2];
        for (int i = 0; i != l / 2; i++) {
            // Each pair is parsed in base 16: "0aff" gives 10, then 255 cast to byte -1. A non-hex
            // pair throws NumberFormatException out of the method.
            b[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    /**
     * 合并字节数组
     * @param bytes
     * @return
     */
    public static byte[] byteMergerAll(byte[]... bytes) {
        // The first pass sizes the result and the second copies the arrays in argument order, so
        // {1,2} and {3} become {1,2,3}.
        int length = 0;
        // 首先计算拼接后的byte[] 长度
        for (byte[] b : bytes) {
            length += b.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        // 循环拷贝到result
        for (byte[] b : bytes) {
            System.arraycopy(b, 0, result, pos, b.length);
            pos += b.length;
        }
        return result;
    }
}
