/*
 * Turns a fixed JSON table of names and integer codes into a map, parsing it again with fastjson
 * on every call.
 */
package com.zendarel.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class Province {

    /**
     * Package-private and not final, so code in the same package can replace it; getProvinceMap
     * picks up any new text on its next call.
     */
    static String provinceJson = "{\n" +
            "    \"北京\":32,\n" +
            "    \"天津\":33,\n" +
            "    \"河北\":34,\n" +
            "    \"山西\":35,\n" +
            "    \"内蒙古\":36,\n" +
            "    \"辽宁\":37,\n" +
            "    \"吉林\":38,\n" +
            "    \"黑龙江\":39,\n" +
            "    \"上海\":40,\n" +
            "    \"江苏\":41,\n" +
            "    \"浙江\":42,\n" +
            "    \"安徽\":43,\n" +
            "    \"福建\":44,\n" +
            "    \"江西\":45,\n" +
            "    \"山东\":46,\n" +
            "    \"河南\":47,\n" +
            "    \"湖北\":48,\n" +
            "    \"湖南\":49,\n" +
            "    \"广东\":50,\n" +
            "    \"海南\":51,\n" +
            "    \"广西\":52,\n" +
            "    \"重庆\":53,\n" +
            "    \"四川\":54,\n" +
            "    \"贵州\":55,\n" +
            "    \"云南\":56,\n" +
            "    \"陕西\":57,\n" +
            "    \"甘肃\":58,\n" +
            "    \"青海\":59,\n" +
            "    \"宁夏\":60,\n" +
            "    \"新疆\":61,\n" +
            "    \"西藏\":62,\n" +
            "    \"香港\":63,\n" +
            "    \"澳门\":64,\n" +
            "    \"台湾\":65,\n" +
            "    \"全国\":99\n" +
            "}\n";

    /**
     * Each call parses anew and returns a new map, so a caller that mutates its result does not
     * affect later callers; for example the first key maps to 32 and the last to 99.
     */
    public static Map<String, Integer> getProvinceMap() {
        Map<String, Integer> stringIntegerMap = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", and in either case the empty HashMap
        // created above is returned instead of parsing.
        if (!TextUtils.isEmpty(provinceJson)) {
            // Map.class is a raw type, so the value types come from the parser rather than from
            // the compiler; small whole numbers like these are read as Integer.
            stringIntegerMap = JSON.parseObject(provinceJson, Map.class);
        }
        return stringIntegerMap;
    }
}
