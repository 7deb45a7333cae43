/*
 * Sets channel values on the SDK wrapper RalneRexUtil, answers build-time channel switches and
 * runs two network flows. loginAuto packs device and channel fields into JSON and RSA-encrypts it
 * with the embedded key. It posts that with uid and mac to the cloud login URL. On a success reply
 * it initialises RalneRexUtil and stores the user id and token in BoxSharedParameters. queryUsable
 * then checks membership for that stored user id, so it relies on a prior login. initChannel
 * should run before loginAuto, which passes RalneRexUtil.AGCODE and TENANT to init.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.symemex.jiecheng.BuildConfig;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.login.bean.LoginLogonBean;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 渠道管理：渠道参数的初始化，渠道包的开关（我的页面、安宁酒店），
 * 云平台/酒店包的自动登录和设备会员校验。
 */
public class ChannelManger {
    private static final String TAG = "ChannelManger";
    /**
     * Compared with retCode in both network flows.
     */
    private static final String SUCCESS_CODE = "00000000";
    /**
     * Matched case-insensitively against BuildConfig.HOTEL_TYPE.
     */
    private static final String HOTEL_TYPE_ANNING = "ANNING";
    /**
     * 自动登录参数加密用的公钥（与RsaSignUtil中的相同）
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoDFiT8rDa6ftkRCxO8GctdhOYsEcmyrwyy0IYZKperNNukZnRYG0ucmmZ1C+9NWvVdmzoV1ikl5gBjdWlmnBzRZxtlaUaygm9/TrFDzOHzNLrkLtz1HSuSxNVMoOIaaSOdBcGtehK220td4U1jJFsyGwX/nsNhrlZ7Nhg3iFsrhAJ/9V7FLSJSc4W7XEKA36L5MBj/urCZNVbK7VIlfTfZy5W0CA8IwzEOPClkzjDG6H/s2zW/acxkyWBcOOBtNuNPUtQrmHKB9HJc0oxlbEVxW9UZ0rEWyFm/JN1z2ItMw+8upmFKbCGTXW6/1kzRs9Nsgc3zAqUzTMvT9qlDoeqwIDAQAB";

    /**
     * 初始化渠道数据
     */
    public static void initChannel() {
        //SDK的租户即请求头里的渠道tag
        RalneRexUtil.TENANT = JcConfig.header;
        //SDK的渠道agcode即渠道的代理商编码
        RalneRexUtil.AGCODE = BaseConst.agentVendorCode;
        LogUtils.d(TAG, "initChannel -- agcode:" + RalneRexUtil.AGCODE + " tenant:" + RalneRexUtil.TENANT
                + " comboCode:" + BaseConst.serviceComboCode);
    }

    /**
     * 是否显示"我的"页面
     */
    public static boolean isNeedMy() {
        // A BuildConfig constant, so it is fixed per build and cannot change at run time.
        return BuildConfig.NEED_MY;
    }

    /**
     * 是否是安宁酒店包
     */
    public static boolean isAnNingHotel() {
        // Both must hold: the shared params flag the box as a hotel, and the build's HOTEL_TYPE is
        // ANNING in any letter case.
        return BoxSharedParamsUtils.isJcHotel() && HOTEL_TYPE_ANNING.equalsIgnoreCase(BuildConfig.HOTEL_TYPE);
    }

    /**
     * 自动登录：云平台用设备首页传来的uid，酒店用MAC。参数RSA加密后放在请求头encryptData里，
     * 成功后保存用户和token，并按用户初始化SDK。
     */
    public static void loginAuto(String uid, OnCallBack onCallBack) {
        Context context = ContextUtils.getApplicationContext();
        String mac = MacUtils.getMac(context);
        String encryptData;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("accesser", RalneRexUtil.ACCESSER);
            paramsMap.put("businessLine", BaseConst.businessLine);
            paramsMap.put("uid", uid);
            paramsMap.put("mac", mac);
            // A random UUID without dashes, 32 hex characters, plus the current milliseconds makes
            // each encrypted payload differ.
            paramsMap.put("nonce", UUID.randomUUID().toString().replace("-", ""));
            paramsMap.put("timestamp", System.currentTimeMillis() + "");
            paramsMap.put("serviceComboCode", BaseConst.serviceComboCode);
            // Any encryption failure ends the flow at once with over(false) and no network call.
            encryptData = RsaSignUtil.encrypt(PUBLIC_KEY, new Gson().toJson(paramsMap));
        } catch (Exception e) {
            LogUtils.e(TAG, "loginAuto encrypt error: " + e.getMessage());
            onCallBack.over(false);
            return;
        }
        // uid and mac are also sent as plain parameters alongside the encrypted value.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("mac", mac);
        HttpUtils.getInstance().executePostCloudLogin(JcConfig.CLOUDLOGIN, params, JcConfig.header, encryptData, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String json, int requestCode) {
                LogUtils.d(TAG, "loginAuto -- " + json);
                boolean isLogin = false;
                try {
                    // Empty or non-success replies leave isLogin false; a malformed body throws
                    // into the catch, which also leaves it false.
                    if (!StringUtils.isEmpty(json) && SUCCESS_CODE.equals(new JSONObject(json).optString("retCode"))) {
                        LoginLogonBean bean = new Gson().fromJson(json, LoginLogonBean.class);
                        // A success reply without retMsg throws here, is caught below and ends in
                        // over(false).
                        String userId = bean.getRetMsg().getExternalId();
                        String token = bean.getRetMsg().getToken();
                        RalneRexUtil.init(context, RalneRexUtil.AGCODE, mac, userId, RalneRexUtil.TENANT,
                                RalneRexUtil.SECRET, RalneRexUtil.ACCESSER, "1", "");
                        BoxSharedParameters.getInstance().setUserId(userId);
                        BoxSharedParameters.getInstance().setToken(token);
                        // The result is read back from BoxSharedParameters.isLogin after storing,
                        // not taken from retCode alone.
                        isLogin = BoxSharedParameters.getInstance().isLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // over runs exactly once per reply on every path, including after a caught
                // exception.
                onCallBack.over(isLogin);
            }

            @Override
            public void onRequestNetFail(int requestCode) {
                LogUtils.d(TAG, "loginAuto -- net fail");
                onCallBack.over(false);
            }

            @Override
            public void onRequestFail(String error, String providerId, int requestCode) {
                LogUtils.d(TAG, "loginAuto -- fail: " + error);
                onCallBack.over(false);
            }
        });
    }

    /**
     * 校验当前用户（设备）是否开通了会员：开通则进首页，否则把错误码交给未开通提示
     */
    public static void queryUsable(OnDeviceNoActCallBack callBack) {
        String url = JcConfig.QUERYVIPINFO + "uid=" + BoxSharedParameters.getInstance().getUserId();
        HttpUtils.getInstance().mHttpPostQueryVipInfo(url, JcConfig.header, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String json, int requestCode) {
                LogUtils.d(TAG, "queryUsable -- " + json);
                String retCode = "";
                try {
                    // A non-JSON body leaves retCode "" and falls to the error branch.
                    retCode = new JSONObject(json).optString("retCode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SUCCESS_CODE.equals(retCode)) {
                    callBack.goHome();
                } else {
                    // An empty code becomes "0000", the same code a network failure reports; for
                    // example, body "{}" gives errorMessage("0000").
                    callBack.errorMessage(StringUtils.isEmpty(retCode) ? "0000" : retCode);
                }
            }

            @Override
            public void onRequestNetFail(int requestCode) {
                callBack.errorMessage("0000");
            }

            @Override
            public void onRequestFail(String error, String providerId, int requestCode) {
                // Server failures pass providerId, the second argument, as the code rather than
                // error.
                callBack.errorMessage(providerId);
            }
        });
    }

    public interface OnCallBack {
        /**
         * @param isToLogin 自动登录是否成功
         */
        void over(boolean isToLogin);
    }

    /**
     * Each queryUsable request calls exactly one of these two methods.
     */
    public interface OnDeviceNoActCallBack {
        void errorMessage(String message);

        void goHome();
    }
}
