/*
 * JSON helpers built on fastjson: reading a value through a chain of nested keys, rewriting every
 * scalar value of one key at any depth, and copying a fastjson object's top-level entries into an
 * org.json object. The first two report failure by returning an empty string instead of throwing.
 */
package com.symemex.jiecheng.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

import java.util.Set;

public class DataValueUtils {
    private static final String TAG = "DataValueUtils";

    /**
     * 按给定的key逐层拆分JSON获取value
     */
    public static String getDataValues(String data, String... args) {
        String tempKey = "";
        try {
            for (int i = 0; i < args.length; i++) {
                tempKey = args[i];
                // Each step parses the previous step's string result, so {"a":{"b":"x"}} with keys
                // a, b yields "x"; a missing last key yields null, and any exception along the
                // way, or an empty key list, yields "".
                data = JSON.parseObject(data).getString(tempKey);
                if (i == args.length - 1) {
                    return data;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 修改JSON数据中key的值
     */
    public static String setDataValue(String data, String setKey, String setValue) {
        JSONObject jsonObject;
        try {
            jsonObject = JSONObject.parseObject(data);
            Set<String> strings = jsonObject.keySet();
            //获取json中的key
            for (String key : strings) {
                Object o = jsonObject.get(key);//获取该key的value
                if (o instanceof JSONArray) {//jsonArray
                    JSONArray jsonArray = (JSONArray) o;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        Object o1 = jsonArray.get(i);
                        // Each array element is rewritten as an object; an element that cannot be
                        // parsed as an object makes the whole call return "".
                        String value = setDataValue(o1.toString(), setKey, setValue);
                        if (value.isEmpty()) {
                            return "";
                        }
                        jsonArray.set(i, JSONObject.parse(value));
                    }
                    jsonObject.put(key, jsonArray);//把set后的jsonArray文件 put进去
                    continue;//这个循环结束，需要退出本轮
                }
                if (o instanceof JSONObject) {
                    // Objects and arrays are handled before the key check, so a matching key whose
                    // value is an object or array is descended into, not replaced.
                    jsonObject.put(key, JSONObject.parse(setDataValue(((JSONObject) o).toJSONString(), setKey, setValue)));
                    continue;
                }
                if (key.equals(setKey)) {
                    // Only scalar values are replaced, always with the string setValue;
                    // {"a":1,"b":{"a":2}} with key a and "x" becomes {"a":"x","b":{"a":"x"}}.
                    jsonObject.put(key, setValue);//如果给定的key和json里面的key重名就设置
                }
            }
        } catch (Exception e) {
            return "";
        }
        return jsonObject.toJSONString();
    }

    public static org.json.JSONObject toJSONObject(String jsonString) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonString);
            // 遍历所有键
            Set<String> keySet = jsonObject.keySet();
            for (String key : keySet) {
                // Only the top level is converted; nested values are put as the fastjson objects
                // themselves, and on an org.json JSONException the entries copied so far are
                // returned.
                json.put(key, jsonObject.get(key));
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
