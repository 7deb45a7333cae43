package com.zendarel.libnetwork;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Small helpers of the request layer.
 */
public class HttpTool {

    /**
     * True only when s parses as a JSON object. A JSON array, a bare value or any exception thrown
     * while parsing gives false.
     */
    public static boolean isJsonObject(String s) {
        try {
            new JSONObject(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds to the params, in place, a "crc" entry: the CRC32 of "key=value&..." over the sorted
     * params, and returns it.
     */
    public static String getTreeCrc(TreeMap params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap iterates in key order, so the same params always give the same string. Every
        // pair, the last one too, ends with '&'.
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        CRC32 crc32 = new CRC32();
        crc32.update(sb.toString().getBytes());
        // Hex without leading zeros: a CRC of 0x0000abcd gives "abcd", not eight digits.
        String crc = Long.toHexString(crc32.getValue());
        params.put("crc", crc);
        return crc;
    }

    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}
