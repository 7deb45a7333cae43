/*
 * Supplies request-signing helpers: a millisecond timestamp, an uppercase MD5 signature built from
 * a fixed token, portal code and key around that time, and a random session id. The device
 * identifiers are read from the BoxSharedParameters singleton on every call rather than cached, so
 * each call returns its current values.
 */
package com.zendarel.httputils;

import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.cipher.Md5Utils;
import com.symemex.libcore.utils.LogUtils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public class BaseHttpUtils {
    private static final String KEY = "YOUR_KEY";
    private static final String SP_TOKEN = "YOUR_SP_TOKEN";
    private static final String PORTAL_CODE = "PCODE-JC";
    public static final String PATH_PARAM = "/IPTVPortalInterface";
    public static final String PATH_PARAM_MATCH = "/v1/mtp-sportZone";

    public static String getTimeShift() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Joins token, time, portal code and key in that fixed order before hashing, so reordering or
     * changing any part changes the digest. Uppercasing with Locale.ROOT keeps the output the same
     * whatever the device locale.
     */
    public static String getSign(String time) {
        StringBuilder contenStr = new StringBuilder(64);
        String token = SP_TOKEN;
        String tString = time;
        String code = PORTAL_CODE;
        String key = KEY;
        contenStr.append(token).append(tString).append(code).append(key);
        String sign = Md5Utils.getMD5(contenStr.toString());
        return sign.toUpperCase(Locale.ROOT);
    }
    protected static String getStbId() {
         return BoxSharedParameters.getInstance().getStbId();
    }
    protected static String getUserName(){
        LogUtils.d("zzjzzjzzjg"+"getUserId"+BoxSharedParameters.getInstance().getUserId());
         return BoxSharedParameters.getInstance().getUserId();
    }
    protected static String getChannelId(){
         return BoxSharedParameters.getInstance().getChannelId();
    }
    // 20 random hex chars, then the last 8 hex chars of the current time, then 4 random hex chars
    public static String createSession() {
        // The seven leading zeros pad a short hex timestamp so that at least eight characters
        // exist: a hex value of abc becomes 0000000abc, and the id keeps 00000abc. The finished id
        // is 32 characters long.
        String dest = "0000000";
        String middleStr = "0123456789abcdef";
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();

        for (int i = 0; i < 20; i++) {
            sb.append(middleStr.charAt(random.nextInt(16)));
        }

        String tstr = dest + (Long.toHexString(System.currentTimeMillis()));
        tstr = tstr.substring(tstr.length() - 8, tstr.length());
        sb.append(tstr);

        for (int i = 0; i < 4; i++) {
            sb.append(middleStr.charAt(random.nextInt(16)));
        }
        return sb.toString();
    }

    public static String getKEY() {
        return KEY;
    }

    public static String getPortalCode() {
        return PORTAL_CODE;
    }

    public static String getSpToken() {
        return SP_TOKEN;
    }

    public static String suport4k(){
            return "1";
    }
}
