package app.http;

import android.content.Context;
import android.provider.Settings;

import com.symemex.libcore.boxShared.IpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Device and session facts that the SDK reports, and the parsing of the asset price list.
 */
public class DeviceInfo2 {

    /**
     * Each call returns a new random id, so callers keep the value to use one id for a whole
     * session.
     */
    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null; "" is returned instead, so callers never receive null.
        return androidId == null ? "" : androidId;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, including a missing package, gives "" instead of throwing.
            return "";
        }
    }

    public static String getPublicIpv4() {
        return IpUtils.getIpAddress();
    }

    /**
     * One map per price entry, keyed as the entry's JSON (the AssetPrice fields); nested arrays
     * such as pricingList stay JSONArrays, whose toString() is their JSON text.
     */
    public static List<Map<String, Object>> parseAssetPrices(JSONArray prices) throws JSONException {
        // An empty array gives an empty list. An entry that is not an object makes getJSONObject
        // throw, and the whole parse fails.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < prices.length(); i++) {
            JSONObject price = prices.getJSONObject(i);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = price.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values keep their JSON types, and a JSON null stays JSONObject.NULL rather than
                // becoming Java null.
                map.put(key, price.get(key));
            }
            list.add(map);
        }
        return list;
    }
}
