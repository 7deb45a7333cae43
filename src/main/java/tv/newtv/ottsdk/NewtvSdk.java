/*
 * A lazily created singleton that loads the "newtvsdk" native library, owns one object per feature
 * module, and routes configuration calls to native code through a dynamic proxy. init, or the
 * deprecated initRelink, must run first. It wraps a NativeApiClass in a java.lang.reflect.Proxy
 * whose handler is a NativeApiRelinkInterceptor and stores the proxy in the static
 * nativeApiInterface. setDebugLevel, setData, getData and the server-address methods all call
 * through that field. After building the proxy, init creates the app files directory, initialises
 * the login module, passes the files path to native code, sets the MAC and then runs native init.
 */
package tv.newtv.ottsdk;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.Map;

import tv.newtv.ottsdk.common.DeviceInfo;
import tv.newtv.ottsdk.common.NTLog;
import tv.newtv.ottsdk.common.NativeApiClass;
import tv.newtv.ottsdk.common.NativeApiInterface;
import tv.newtv.ottsdk.common.NativeApiRelinkInterceptor;
import tv.newtv.ottsdk.common.TransferData;
import tv.newtv.ottsdk.common.utils;
import tv.newtv.ottsdk.module.AD;
import tv.newtv.ottsdk.module.CheckQuery;
import tv.newtv.ottsdk.module.CmsEpg;
import tv.newtv.ottsdk.module.OttLogin;
import tv.newtv.ottsdk.module.Pay;
import tv.newtv.ottsdk.module.Upgrade;
import tv.newtv.ottsdk.module.UserCenter;

public class NewtvSdk {
    public static final String TAG = "newtvsdk";

    public static final int MAC_TYPE_UNKNOWN = 0;
    public static final int MAC_TYPE_WLAN = 1;
    public static final int MAC_TYPE_ETH = 2;
    public static final int MAC_TYPE_BLUETOOTH = 3;

    public static final int LOGIN_TYPE_COMMON = 0;
    public static final int LOGIN_TYPE_KONKA = 1;
    public static final int LOGIN_TYPE_ROBOT = 2;
    public static final int LOGIN_TYPE_KONKA_MIGU = 3;
    public static final int LOGIN_TYPE_SONY = 4;

    public static final int PAY_TYPE_WECHAT = 0;
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_JOINT = 2;

    /**
     * Higher values mean more severe logging, with SILENT at 8 above ERROR at 6;
     * loginSDK.setLogOpen picks DEBUG (3) or ERROR (6).
     */
    public static final int LOG_LEVEL_SILENT = 8;
    public static final int LOG_LEVEL_ERROR = 6;
    public static final int LOG_LEVEL_WARN = 5;
    public static final int LOG_LEVEL_INFO = 4;
    public static final int LOG_LEVEL_DEBUG = 3;
    /**
     * Logged by the constructor; loginSDK repeats the same literal instead of reading this field,
     * so the two must be changed together.
     */
    private static final String SDK_VERSION = "v4.0.3";

    public static final int APP_UPGRADE = 0;
    public static final int ROM_UPGRADE = 1;

    private NativeApiClass nativeApiClass;
    /**
     * Public and static so that calls from outside this class reach the proxy; it is null until
     * init or initRelink assigns it, and each initRelink call replaces it.
     */
    public static NativeApiInterface nativeApiInterface;
    private static NewtvSdk mInstance;
    private Context mContext;
    /**
     * Lets init skip building the proxy when initRelink has already built one; both methods are
     * synchronized on the instance, so the flag is read and written under the same lock.
     */
    private boolean isInitRelink = false;

    private CmsEpg mCmsEpg;
    private OttLogin mLogin;
    private AD mAd;
    private Upgrade mUpgrade;
    private Pay mPay;

    private CheckQuery mCheckQuery;
    private UserCenter mUserCenter;
    private NativeApiRelinkInterceptor interceptor;

    static {
        // Loading the library in the static initialiser ties it to the first use of this class; if
        // the library is absent, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("newtvsdk");
    }

    /**
     * Builds the modules and the NativeApiClass only; no native call is routed until init creates
     * the proxy.
     */
    private NewtvSdk() {
        NTLog.d(TAG, "Newtvsdk version " + SDK_VERSION);
        nativeApiClass = new NativeApiClass();
        mCmsEpg = new CmsEpg();
        mLogin = new OttLogin();
        mAd = new AD();
        mUpgrade = new Upgrade();
        mPay = new Pay();
        mCheckQuery = new CheckQuery();
        mUserCenter = new UserCenter();
    }

    /**
     * Takes the class lock on every call, so concurrent first calls still produce a single
     * instance.
     */
    public static NewtvSdk getInstance() {
        synchronized (NewtvSdk.class) {
            if (mInstance == null) {
                mInstance = new NewtvSdk();
            }
            return mInstance;
        }
    }

    /**
     * The flag is cleared first and set again only after the proxy is assigned, so a failure in
     * between leaves init free to rebuild it.
     */
    @Deprecated
    public synchronized void initRelink(Context context) {
        isInitRelink = false;
        mContext = context;
        // 代理 NativeApiClass
        interceptor = new NativeApiRelinkInterceptor(nativeApiClass, context);
        // The proxy implements the interfaces NativeApiClass declares, which is why the cast to
        // NativeApiInterface succeeds.
        nativeApiInterface = (NativeApiInterface) Proxy.newProxyInstance(nativeApiClass.getClass()
                        .getClassLoader(),
                nativeApiClass.getClass().getInterfaces(), interceptor);
        NTLog.d(TAG, "initRelink success");
        isInitRelink = true;
    }

    /**
     * Supplies "" as key_serial, whereas NativeApiClass's four-argument init passes null.
     */
    public synchronized int init(Context context, String deviceLogCode, String loginType, String skipLogin, String key) {
        return init(context, deviceLogCode, loginType, skipLogin, key, "");
    }
    /**
     * Returns the native init status, or -1 when context is null; the proxy is built before that
     * check, even for a null context.
     */
    public synchronized int init(Context context, String deviceLogCode, String loginType, String skipLogin, String key, String key_serial) {
        mContext = context;

        if (!isInitRelink) {
            // 代理 NativeApiClass
            interceptor = new NativeApiRelinkInterceptor(nativeApiClass, context);
            nativeApiInterface = (NativeApiInterface) Proxy.newProxyInstance(nativeApiClass.getClass()
                            .getClassLoader(),
                    nativeApiClass.getClass().getInterfaces(), interceptor);
            NTLog.d(TAG, "initRelink success");
            isInitRelink = true;
        }

        if (mContext != null) {
            String filePath = mContext.getFilesDir().getAbsolutePath();
            // Creates the "ini" folder under the app files directory before native init runs.
            utils.createDir(filePath + "/ini");
            mLogin.init(mContext);
            // Goes through nativeApiInterface, so it must follow the proxy setup above; it also
            // runs before native init, which therefore sees the path.
            setData("APP_FILE_PATH", filePath);

            DeviceInfo.setMac();

            return nativeApiInterface.init(deviceLogCode, loginType, skipLogin, key, key_serial);
        } else {
            NTLog.e(TAG, "context is null");
        }
        return -1;
    }

    public void setDebugLevel(int level) {
        nativeApiInterface.setDebugLevel(level);
    }

    public void setNTLogListener(NTLog.NTLogListener listener) {
        NTLog.setNTLogListener(listener);
    }

    /**
     * The native status code is discarded.
     */
    public void setData(String key, String value) {
        nativeApiInterface.setData(key, value);
    }

    /**
     * Returns null when native getData returns a non-zero status or leaves no result; for example,
     * status 0 with result "abc" yields a new buffer holding "abc".
     */
    public StringBuffer getData(String key) {
        TransferData data = new TransferData();
        StringBuffer result = null;
        if (nativeApiInterface.getData(key, data) == 0) {
            if (data.getResult() != null) {
                result = new StringBuffer();
                result.append(data.getResult());
            }
        }
        return result;
    }

    /**
     * Same pattern as getData: null unless native status is 0 and a result was written.
     */
    public StringBuffer getServerAddress(String key) {
        TransferData data = new TransferData();
        StringBuffer result = null;
        if (nativeApiInterface.getServerAddress(key, data) == 0) {
            if (data.getResult() != null) {
                result = new StringBuffer();
                result.append(data.getResult());
            }
        }
        return result;
    }

    public void setServerAddress(Map<String, String> serverMap) {
        // A null or empty map is dropped without calling native code.
        if (serverMap != null && serverMap.size() > 0) {
            nativeApiInterface.setServerAddress(serverMap);
        }
    }


    /**
     * This getter and the ones below return the same module objects built in the constructor on
     * every call.
     */
    public CmsEpg getEpgObj() {
        return mCmsEpg;
    }

    public OttLogin getLoginObj() {
        return mLogin;
    }

    public AD getAdObj() {
        return mAd;
    }

    public Upgrade getUpgradeObj() {
        return mUpgrade;

    }

    public Pay getPayObj() {
        return mPay;
    }

    public CheckQuery getCheckQueryObj() {
        return mCheckQuery;
    }

    public UserCenter getUCObj() {
        return mUserCenter;
    }

    }
