/*
 * Gets a device license string by one of several vendor-specific methods, chosen by an HWID_TYPE_*
 * code, then hands it to the native SDK layer and runs the device login there. The public
 * deviceLogin(int) delegates to a private overload. That overload fills mLicense, writes any
 * non-empty value under DEVICE_LICENSE through NewtvSdk.nativeApiInterface, and returns the native
 * login's result string. When a required license cannot be read, it returns GET_LICENSE_ERROR and
 * never reaches the native login. init must run first, because several branches read from
 * mContext.
 */
package tv.newtv.ottsdk.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tcl.auth.deviceinfo.SqlCommon;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import konka.AidlHelper;

import robot.RobotID;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.MD5;
import tv.newtv.ottsdk.common.NTLog;

public class OttLogin {

    public static final String LOG_TAG = "newtvsdk";
    private Context mContext;

    /**
     * JSON returned in place of the native login response whenever a license lookup fails, so
     * callers see a status of -1 instead of a login result.
     */
    private static final String GET_LICENSE_ERROR = "{\"status\":\"-1\"}";

    /**
     * 设备授权号，登录前写入DEVICE_LICENSE
     */
    private String mLicense = null;
    /**
     * Shell commands run through startRunTime; only the first line each one prints is used.
     */
    private static final String LENOVO_SERIALNO = "getprop ro.odm.lenovo.gsn"; // 联想getprop命令
    private static final String SONY_MODELNAME = "getprop ro.svp.modelname"; // sony getprop命令
    private static final String SONY_SERIALNO = "getprop ro.serialno"; // sony 序列号 getprop命令
    /**
     * Length of the final Sony SN taken from the end of the combined hash-plus-serial string,
     * before SONY_SN_SUFFIX is appended.
     */
    private static final int SONY_SN_LENGTH = 12; // sony SN号长度
    private static final String SONY_SN_SUFFIX = "-999"; // sony SN号后缀

    /**
     * 通用方式
     */
    public static final int HWID_TYPE_COMMON = 0;
    /**
     * 康佳，通过AIDL获取CNTV4 License
     */
    public static final int HWID_TYPE_KONKA = 1;
    /**
     * 通过RobotID获取
     */
    public static final int HWID_TYPE_ROBOT = 2;
    /**
     * 康佳，通过AIDL获取CNTV5 License
     */
    public static final int HWID_TYPE_KONKA_MIGU = 3;
    /**
     * 索尼
     */
    public static final int HWID_TYPE_SONY = 4;
    /**
     * 序列号
     */
    public static final int HWID_TYPE_SERIAL = 5;
    /**
     * 联想
     */
    public static final int HWID_TYPE_LENOVO = 6;

    /**
     * TCL
     */
    public static final int HWID_TYPE_TCL = 7;

    /**
     * 默认登录
     */
    public static final int LOGIN_TYPE_DEFAULT = 0;
    /**
     * 硬件方式登录
     */
    public static final int LOGIN_TYPE_HARD = 1;
    /**
     * 应用方式登录
     */
    public static final int LOGIN_TYPE_APP = 3;

    /**
     * Must be called before deviceLogin: the Konka, Robot, Sony and TCL branches all use mContext.
     */
    public void init(Context context){
        mContext = context;
    }

    /**
     * Public entry point; it always starts the native login with a tryCount of 0.
     */
    public String deviceLogin(int type) {
        return deviceLogin(type, 0);
    }

    /**
     * Passes all arguments unchanged to the native interface and returns its string result.
     */
    public String getYspLoginToken(String groupID, String token, String loginName, String pwd, String vip) {
        return NewtvSdk.nativeApiInterface.getYspLoginToken(groupID, token, loginName, pwd, vip);
    }

    /**
     * mLicense acts as a cache across calls. The Konka, Robot, Konka-Migu, Sony and TCL branches
     * look a license up only when mLicense is null or empty, so a value from an earlier call is
     * reused as is. The Serial and Lenovo branches reread it every time. Common and unrecognized
     * types set it to null, so no DEVICE_LICENSE is written before the login.
     */
    private String deviceLogin(int type, int tryCount) {
        if (type == HWID_TYPE_COMMON) {
            mLicense = null;
        } else if (type == HWID_TYPE_KONKA) {
            if (null == mLicense || mLicense.equals("")) {
                // A helper is created for each lookup and destroyed as soon as the license has
                // been read.
                AidlHelper aidlHelper = new AidlHelper(mContext);
                mLicense = aidlHelper.getCNTV4License();
                aidlHelper.destroy();

                if (null == mLicense || mLicense.equals("")) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit getCNTV4License failed");
                    return GET_LICENSE_ERROR;
                }
            }
        } else if (type == HWID_TYPE_ROBOT) {
            if (null == mLicense || mLicense.equals("")) {
                mLicense = RobotID.getRobotId(mContext);
                if (null == mLicense || mLicense.equals("")) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit getRobotId failed");
                    return GET_LICENSE_ERROR;
                }
            }
        } else if (type == HWID_TYPE_KONKA_MIGU) {
            if (null == mLicense || mLicense.equals("")) {
                AidlHelper aidlHelper = new AidlHelper(mContext);
                mLicense = aidlHelper.getCNTV5License();
                aidlHelper.destroy();

                if (null == mLicense || mLicense.equals("")) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit getCNTV5License failed");
                    return GET_LICENSE_ERROR;
                }
            }
        } else if (type == HWID_TYPE_SONY) {
            if (null == mLicense || mLicense.equals("")) {
                try {
                    // Starts as true and becomes false only when getPackageInfo throws for the
                    // smartui package, which is what happens when that package is not installed.
                    boolean isSonyT6Y = true;
                    // 未安装smartui的设备不是T6Y
                    try {
                        mContext.getPackageManager().getPackageInfo("com.sony.dtv.smartui", 0);
                    } catch (Exception e) {
                        isSonyT6Y = false;
                        NTLog.e(LOG_TAG, "loginSDK sdkInit sony is not T6Y");
                    }
                    // On API 28 and above the license is Build.MODEL followed by a prefix of the
                    // serial. For example, model "BRAVIA X" with serial "0123456789ABCDEFG" on a
                    // non-T6Y device gives "BRAVIA X0123456789ABCDE", then
                    // "BRAVIAX0123456789ABCDE" once spaces are removed and letters uppercased.
                    if (Build.VERSION.SDK_INT >= 28) {
                        String modelnameUsed = Build.MODEL;
                        if (modelnameUsed == null || modelnameUsed.length() == 0) {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get modelname failed");
                            return GET_LICENSE_ERROR;
                        }
                        String serialnoUsed = Build.getSerial();
                        if (TextUtils.isEmpty(serialnoUsed)) {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get serialno failed");
                            return GET_LICENSE_ERROR;
                        }
                        // MODEL拼接SN号前缀(T6Y取前8位，其他取前15位)
                        if(isSonyT6Y){
                            // A serial shorter than 8 (or 15 below) makes substring throw. The
                            // outer catch then clears mLicense and returns GET_LICENSE_ERROR.
                            mLicense = modelnameUsed + serialnoUsed.substring(0, 8);
                        }else {
                            mLicense = modelnameUsed + serialnoUsed.substring(0, 15);
                        }
                        mLicense = mLicense.replaceAll(" ", "").toUpperCase();
                    } else {
                        // sony 需要的modelname 和SN号
                        String modelnameUsed = startRunTime(SONY_MODELNAME);
                        if (modelnameUsed == null || modelnameUsed.length() == 0) {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get modelname failed");
                            return GET_LICENSE_ERROR;
                        }
                        String serialnoUsed;
                        // On API 26 and 27 the serial comes from Build.getSerial; on older
                        // versions it is read from the getprop output.
                        if (Build.VERSION.SDK_INT >= 26) {
                            serialnoUsed = Build.getSerial(); // api 26及以上
                        } else {
                            serialnoUsed = startRunTime(SONY_SERIALNO); // 通过命令获取
                        }
                        if (serialnoUsed == null || serialnoUsed.length() == 0) {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get serialno failed");
                            return GET_LICENSE_ERROR;
                        }
                        // modelname大写，serialno截取后7位
                        modelnameUsed = modelnameUsed.toUpperCase();
                        // Keeps the last 7 characters. For example, "ABC1234567890" becomes
                        // "4567890". A serial shorter than 7 throws and is handled by the catch
                        // below.
                        serialnoUsed = serialnoUsed.substring(serialnoUsed.length() - 7, serialnoUsed.length());
                        NTLog.d(LOG_TAG, "modelnameUsed: " + modelnameUsed + ", serialnoUsed: " + serialnoUsed);
                        // MD5(modelname) 拼接 serialno后7位
                        String sn = MD5.encrypt(modelnameUsed) + serialnoUsed;
                        NTLog.d(LOG_TAG, "sn: " + sn);
                        // The combined string is the hash followed by the 7 serial characters.
                        // Keeping the last 12 therefore yields the last 5 characters of the hash
                        // plus the 7 serial characters, as long as the hash string is at least 5
                        // long.
                        sn = sn.substring(sn.length() - SONY_SN_LENGTH, sn.length()); // 取后12位SN号
                        mLicense = sn + SONY_SN_SUFFIX; // 拼接-999
                    }
                } catch (Exception e) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit sony get sn failed");
                    e.printStackTrace();
                    mLicense = null;
                    return GET_LICENSE_ERROR;
                }
            }
        }else if(type == HWID_TYPE_SERIAL){
            // This branch never checks for an empty value. The serial is uppercased and always
            // replaces mLicense, and any exception thrown here propagates to the caller.
            if(android.os.Build.VERSION.SDK_INT  >=28){
                mLicense = Build.getSerial().toUpperCase();
            }else {
                mLicense = Build.SERIAL.toUpperCase();
            }
        }else if(type == HWID_TYPE_LENOVO){
            try {
                // 联想sn获取方式
                String lenovoSerial = startRunTime(LENOVO_SERIALNO);
                if (TextUtils.isEmpty(lenovoSerial)) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit lenovo get serialno failed");
                    return GET_LICENSE_ERROR;
                }
                mLicense = lenovoSerial.toUpperCase();
            } catch (Exception e) {
                NTLog.e(LOG_TAG, "loginSDK sdkInit lenovo get serialno failed");
                e.printStackTrace();
                mLicense = null;
                return GET_LICENSE_ERROR;
            }

        } else if (type == HWID_TYPE_TCL) {
            if (null == mLicense || mLicense.equals("")) {

                // 通过TCL系统接口SqlCommon获取设备号
                SqlCommon sqlCommon = new SqlCommon();
                // The value comes from the TCL system interface, queried through this context's
                // content resolver.
                mLicense = sqlCommon.getDum(mContext.getContentResolver());
                // "000" is rejected in the same way as null or empty, and the rejected value stays
                // in mLicense.
                if (null == mLicense || mLicense.equals("") || mLicense.equals("000")) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit get tcl dnum failed");
                    return GET_LICENSE_ERROR;
                }
            }
        } else {
            mLicense = null;
        }

        // Only a non-empty license is written, so Common and unrecognized types go straight to the
        // login without setting DEVICE_LICENSE here.
        if (null != mLicense && 0 < mLicense.length()) {
            NewtvSdk.nativeApiInterface.setData("DEVICE_LICENSE", mLicense);
        }

        // The native login's string is returned unchanged. tryCount is passed through and is 0
        // from the public overload.
        return NewtvSdk.nativeApiInterface.loginDeviceLogin(tryCount);
    }

    /**
     * 执行linux命令，返回输出的第一行
     */
    private String startRunTime(String command) throws Exception {
        String result = null;
        NTLog.d(LOG_TAG, "startRunTime cmd: " + command);
        Process process;
        process = Runtime.getRuntime().exec(command);
        InputStream inputStream = process.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        // Only the first output line is read; the result stays null when the command prints
        // nothing.
        String string = reader.readLine();
        if (string != null) {
            result = string;
            NTLog.d(LOG_TAG, "startRunTime result: " + result);
        }
        // Waits for the process to exit after its first line has been read, then closes both
        // streams and destroys the process. Exceptions from exec, readLine or waitFor propagate to
        // the caller.
        process.waitFor();
        inputStream.close();
        reader.close();
        process.destroy();
        return result;
    }

    /**
     * 判断是否是系统应用
     * @return true为系统应用
     */
    private boolean isSystemApp(){
        // With no context the method cannot check, so it reports the app as a system app.
        if(mContext == null) {
            NTLog.e(LOG_TAG, "mContext is null");
            return true;
        }
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    mContext.getPackageName(), 0);
            //isSystem 为true：系统应用; false：非系统应用
            boolean isSystem = false;
            if (packageInfo != null) {
                if (packageInfo.applicationInfo != null) {
                    // Either flag is enough: a preinstalled system app, or one that was
                    // preinstalled and later updated.
                    if ((packageInfo.applicationInfo.flags &
                            (ApplicationInfo.FLAG_SYSTEM |
                                    ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                        isSystem = true;
                    }
                }
            }
            if (isSystem) {
                NTLog.i(LOG_TAG, "System App");
            } else {
                NTLog.i(LOG_TAG, "Normal App");
            }
            return isSystem;
        } catch (PackageManager.NameNotFoundException e) {
            NTLog.e(LOG_TAG, "Catch NameNotFoundException : " + mContext.getPackageName());
            e.printStackTrace();
        }
        // Reached only after a NameNotFoundException, which is also reported as true.
        return true;
    }
}
