/*
 * A deprecated singleton that maps an older login API onto NewtvSdk. sdkInit forwards to
 * NewtvSdk.init and treats status 0 as success. deviceLogin runs the login module's deviceLogin(0)
 * and caches the JSON reply in mLoginInfo. The status, message, device-id and login-MAC getters
 * read fields from that cached object, so they yield empty values until deviceLogin has stored a
 * parseable reply. Several other methods only return a fixed value and leave their buffers as
 * given.
 */
package tv.pelbevex.ottlogin;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tv.newtv.ottsdk.NewtvSdk;

@Deprecated
public class loginSDK {
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_KONKA = 1;
    public static final int TYPE_ROBOT = 2;
    public static final int TYPE_KONKA_MIGU = 3;
    public static final int TYPE_SONY = 4;
    public static final int TYPE_SERIAL = 5;
    public static final String SET_BOOT_SERVER = "EXT_SET_BOOT_SERVER_ADDRESS";
    public static final String SET_MAC_TYPE = "PRIORITY_MAC_TYPE";

    public class LoginType {
        public final static String KEY = "LOGIN_TYPE";
        public final static String DEVICE_HARD = "0";
        public final static String DEVICE_SOFT = "1";
        public final static String APP = "2";
        public final static String CHANNEL = "3";
    }


    private static loginSDK mInstance;
    /**
     * Replaced each time deviceLogin gets a reply that parses; a parse failure keeps the earlier
     * object.
     */
    private JSONObject mLoginInfo;
    private int mType;

    private loginSDK() {
    }


    /**
     * Synchronized on the class, so concurrent first calls create one instance.
     */
    @Deprecated
    public static synchronized loginSDK getInstance() {
        if (mInstance == null) {
            mInstance = new loginSDK();
        }
        return mInstance;
    }


    /**
     * Arguments are mapped as reserve to deviceLogCode, channel to loginType and IsNeedUserLogin
     * to skipLogin, with an empty key; type is not forwarded.
     */
    @Deprecated
    public synchronized boolean sdkInit(int type, String channel, String reserve, String IsNeedUserLogin, Context context) {
        return NewtvSdk.getInstance().init(context, reserve, channel, IsNeedUserLogin, "") == 0;
    }




    /**
     * Returns the reply's "status" string, or "" when the reply is null or is not JSON with a
     * "status" field.
     */
    @Deprecated
    public String deviceLogin() {
        // 登录
        String result = NewtvSdk.getInstance().getLoginObj().deviceLogin(0);
        if (result != null) {
            try {
                // Stored before "status" is read, so a reply without "status" is still cached and
                // later getters can read its other fields.
                mLoginInfo = new JSONObject(result);
                String status = mLoginInfo.getString("status");
                return status;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    @Deprecated
    public String getLoginStatus() {
        if (mLoginInfo != null) {
            try {
                String status = mLoginInfo.getString("status");
                return status;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns the cached "message" regardless of the status argument, or "" if nothing is cached
     * or the field is missing.
     */
    @Deprecated
    public String loginStatusToMsg(String status) {
        if (mLoginInfo != null) {
            try {
                String message = mLoginInfo.getString("message");
                return message;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    @Deprecated
    public int bootGuide() {
        return 0;
    }
    /**
     * Clears the buffer, appends the cached "deviceid" when present, and returns 0 whether or not
     * anything was appended.
     */
    @Deprecated
    public int getDeviceID(StringBuffer deviceID) {
        if (deviceID == null) {
            deviceID = new StringBuffer();
        }
        deviceID.delete(0, deviceID.length());
        if (mLoginInfo != null) {
            try {
                deviceID.append(mLoginInfo.getString("deviceid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Deprecated
    public int getSTBext(StringBuffer stbExt) {
        return 0;
    }


    @Deprecated
    public int getUserID(StringBuffer stbExt) {
        return 0;
    }

    @Deprecated
    public int getTemplateID(StringBuffer templateID) {
        return 0;
    }

    @Deprecated
    public int getToken(StringBuffer token) {
        return 0;
    }


    /**
     * Only three keys are recognised; any other key leaves the buffer empty, and 0 is returned in
     * every case.
     */
    @Deprecated
    public int getValueByKey(String key, StringBuffer value) {
        if (value == null) {
            value = new StringBuffer();
        }
        value.delete(0, value.length());
        if (TextUtils.equals("EXT_GET_LOGIN_MAC", key)) {
            if (mLoginInfo != null) {
                try {
                    value.append(mLoginInfo.getString("loginmac"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals("EXT_VERSION_TYPE", key)) {
            value.append("NewTVSDK");
        } else if (TextUtils.equals("EXT_VERSION_CODE", key)) {
            // Same literal as NewtvSdk.SDK_VERSION.
            value.append("v4.0.3");
        }
        return 0;
    }

    @Deprecated
    public int getVersion(StringBuffer stbVersion) {
        if (stbVersion == null) {
            stbVersion = new StringBuffer();
        }
        stbVersion.delete(0, stbVersion.length());
        stbVersion.append("v4.0.3");
        return 0;
    }

    @Deprecated
    public int getAppKey(StringBuffer stbVersion) {
        return 0;
    }


    @Deprecated
    public int logUpload() {
        return 0;
    }


    @Deprecated
    public boolean sdkExit() {
        return true;
    }

    /**
     * Goes through NewtvSdk.nativeApiInterface, so NewtvSdk must already be initialised.
     */
    @Deprecated
    public void setLogOpen(boolean isOpen) {
        if (isOpen) {
            NewtvSdk.getInstance().setDebugLevel(NewtvSdk.LOG_LEVEL_DEBUG);
        } else {
            NewtvSdk.getInstance().setDebugLevel(NewtvSdk.LOG_LEVEL_ERROR);
        }
    }

    @Deprecated
    public int setLoginType(String type) {
        return 0;
    }



    /**
     * If NewtvSdk.getServerAddress returns null, StringBuffer.append writes the four characters
     * "null", and 0 is still returned.
     */
    @Deprecated
    public int getServerAddress(String key, StringBuffer value) {
        if (value == null) {
            value = new StringBuffer();
        }
        value.delete(0, value.length());
        value.append(NewtvSdk.getInstance().getServerAddress(key));
        return 0;
    }

}
