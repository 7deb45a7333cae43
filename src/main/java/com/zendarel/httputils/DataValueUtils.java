/*
 * Static fastjson helpers: read a value by walking a chain of keys, rewrite every scalar property
 * with a given name anywhere in a JSON tree, and copy an object's top level into an org.json
 * JSONObject. Each method reparses its input and swallows errors, returning "" or a possibly
 * partial object instead of throwing.
 */
package com.zendarel.httputils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

import java.util.Set;

/**
 * json字符串的取值与赋值工具
 */
public class DataValueUtils {

    private static final String TAG = "DataValueUtils";

    /**
     * 按keys逐层读取json字符串中的值并返回
     *
     * @param jsonString json字符串
     * @param keys 逐层的属性名
     * @return String 最后一层的值，解析失败或keys为空时返回空字符串
     */
    public static String getDataValues(String jsonString, String... keys) {
        try {
            // Each pass parses the current string and replaces it with the value under the next
            // key, e.g. keys ("a","b") on {"a":{"b":1}} give "{\"b\":1}", then "1". With no keys
            // the loop is skipped and "" is returned; an absent last key returns getString's null.
            for (int i = 0; i < keys.length; i++) {
                jsonString = JSON.parseObject(jsonString).getString(keys[i]);
                if (i == keys.length - 1) {
                    return jsonString;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 为json数据中的某一个属性设置值
     *
     * @param json
     * @param key
     * @param value
     * @return
     */
    public static String setDataValue(String json, String key, String value) {
        try {
            JSONObject dataJson = JSONObject.parseObject(json);
            Set<String> keys = dataJson.keySet();
            // Recurses into nested objects and object elements of arrays, and sets only properties
            // holding neither. E.g. key "a", value "x" on {"a":1,"b":{"a":2}} gives
            // {"a":"x","b":{"a":"x"}}.
            for (String k : keys) {
                // 获取到每次循环的Value值
                Object obj = dataJson.get(k);
                if (obj instanceof JSONArray) { // 如果是 JSONArray 类型，则继续解析
                    JSONArray objArray = (JSONArray) obj;
                    for (int i = 0; i < objArray.size(); i++) {
                        // 循环数组解析其中的 JSONObject
                        if (objArray.get(i) instanceof JSONObject) {
                            objArray.set(i, JSONObject.parse(setDataValue(objArray.get(i).toString(), key, value)));
                        }
                    }
                    dataJson.put(k, objArray);
                } else if (obj instanceof JSONObject) { // 如果是 JSONObject 类型，则继续解析
                    dataJson.put(k, JSONObject.parse(setDataValue(((JSONObject) obj).toJSONString(), key, value)));
                } else {
                    if (k.equals(key)) { // 给对应的属性设置值
                        dataJson.put(k, value);
                    }
                }
            }
            return dataJson.toJSONString();
        } catch (Exception e) {
            return "";
        }
    }

    public static org.json.JSONObject toJSONObject(String jsonString) {
        org.json.JSONObject jsobjson = new org.json.JSONObject();
        try {
            // Only top-level entries are copied, so nested values stay fastjson objects. Any
            // exception is printed, and whatever was copied so far is returned.
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            for (String key : jsonObject.keySet()) {
                jsobjson.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsobjson;
    }


}
