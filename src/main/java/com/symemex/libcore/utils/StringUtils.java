/*
 * Static helpers for strings: joining varargs, null/empty/blank checks, null-safe comparison and
 * length, converting between full-width and half-width characters, and parsing numbers with a
 * fallback instead of an exception. The methods keep no state and do not depend on each other,
 * except that the null checks in the converters go through isEmpty. Where null is handled, the
 * checks treat it like an empty string and the length helper reports it as 0.
 */
package com.symemex.libcore.utils;

public class StringUtils {

    /**
     * Joins the arguments in order using the synchronized StringBuffer. A null element is appended
     * as the text "null", and a null array makes the for-each loop throw NullPointerException.
     */
    public static String buffer(String... a_V) {
        StringBuffer l_StringBuffer = new StringBuffer();
        for (String l_Str : a_V) {
            l_StringBuffer.append(l_Str);
        }
        return l_StringBuffer.toString();
    }

    /**
     * 连接字符串
     *
     * @param a_V 字符串数组
     * @return 字符串
     */
    public static String builder(String... a_V) {
        // Gives the same result as buffer, built with StringBuilder. For example, builder("a",
        // null, "b") returns "anullb".
        StringBuilder l_StringBuilder = new StringBuilder();
        for (String l_Str : a_V) {
            l_StringBuilder.append(l_Str);
        }
        return l_StringBuilder.toString();
    }

    /**
     * 判断字符串是否为 null 或长度为 0
     *
     * @param s 待校验字符串
     * @return {@code true}: null 或长度为 0<br> {@code false}: 不为 null 且长度大于 0
     */
    public static boolean isEmpty(CharSequence s) {
        // A string of spaces such as " " has length 1, so it counts as non-empty here. Use isSpace
        // for that case.
        return s == null || s.length() == 0;
    }

    /**
     * 判断字符串是否为 null 或全为空格
     *
     * @param s 待校验字符串
     * @return {@code true}: null 或全空格<br> {@code false}: 不为 null 且不全空格
     */
    public static boolean isSpace(String s) {
        return (s == null || s.trim().length() == 0);
    }

    /**
     * 判断两字符串是否相等
     *
     * @param a 待校验字符串a
     * @param b 待校验字符串b
     * @return {@code true}: 相等<br> {@code false}: 不相等
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        // The same reference, including both arguments being null, is equal without looking at
        // contents.
        if (a == b) return true;
        int length;
        // Here a single null or a length mismatch falls through to false. length is captured once
        // for the char loop below.
        if (a != null && b != null && (length = a.length()) == b.length()) {
            // Two Strings use String.equals. Mixed types, such as a StringBuilder holding "ab" and
            // the String "ab", are compared char by char, so only contents decide and the concrete
            // type does not.
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Null equals only null. The length check runs first, so regionMatches with ignoreCase
        // compares the whole of both strings, e.g. "Abc" against "aBC" is true.
        return (a == b) || (a != null) && (b != null) && (a.length() == b.length()) && a.regionMatches(true, 0, b, 0, b.length());
    }


    /**
     * 获取长度
     *
     * @param s 字符串
     * @return 字符串长度
     */
    public static int getStrLength(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static String str2HalfAngle(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char c[] = input.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * Inverse of str2HalfAngle: an ASCII space becomes U+3000, and '!'..'~' (0x21..0x7E) gains
     * 65248 to land in U+FF01..U+FF5E. For example, '1' (0x31) becomes U+FF11.
     */
    public static String str2FullAngle(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char c[] = input.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] >= '!' && c[i] <= '~') {
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * Returns 0 for null, empty or unparsable text. The parse failure is printed, not rethrown.
     * Integer.parseInt does not trim, so " 12" and an out-of-range value such as "3000000000" both
     * yield 0.
     */
    public static int convertString2Int(String value) {
        int ret = 0;
        try {
            if (!isEmpty(value)) {
                ret = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same rules as the one-argument form, but null, empty or unparsable input yields
     * defaultValue.
     */
    public static int convertString2Int(String value, int defaultValue) {
        int ret = defaultValue;
        try {
            if (!isEmpty(value)) {
                ret = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Unlike the int versions, Float.parseFloat ignores leading and trailing whitespace, so " 1.5
     * " gives 1.5. Null, empty or bad text gives 0.
     */
    public static float convertString2Float(String value) {
        float ret = 0;
        try {
            if (!isEmpty(value)) {
                ret = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static float convertString2Float(String value, float defaultValue) {
        float ret = defaultValue;
        try {
            if (!isEmpty(value)) {
                ret = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static double convertString2Double(String value) {
        double ret = 0;
        try {
            if (!isEmpty(value)) {
                ret = Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Null, empty or text that Double.parseDouble rejects leaves defaultValue as the result.
     */
    public static double convertString2Double(String value, double defaultValue) {
        double ret = defaultValue;
        try {
            if (!isEmpty(value)) {
                ret = Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Gives the same results as null2EmptyStr: null becomes "" and any other value, including "",
     * is returned as is.
     */
    public static String getStringValue(String val) {
        return isEmpty(val) ? "" : val;
    }


    public static String null2EmptyStr(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
