/*
 * Asks the server whether this device's MAC is already logged in. On success it passes the
 * returned user id and token to the analytics SDK, the RalneRexUtil SDK, local preferences and
 * BoxSharedParameters. isLogin builds a query string and hands it to HttpUtils, and every result
 * arrives in the anonymous callback. Observers of isLoginData only ever receive "success". A
 * not-logged-in reply, a parse error or a network failure posts nothing, so a screen waiting on it
 * gets no negative signal.
 */
package com.symemex.jiecheng.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.login.bean.LoginLogonBean;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.SpTimeUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;

import org.json.JSONObject;

public class IsLoginViewModel extends BaseVM {

    /**
     * Set from the HTTP callback with postValue; "success" is the only value ever posted.
     */
    private final MutableLiveData<String> isLoginData = new MutableLiveData<>();

    public IsLoginViewModel() {
    }

    public MutableLiveData<String> getIsLoginData() {
        return isLoginData;
    }

    public void isLogin() {
        LogUtils.d("isLogin start =====");
        String mac = MacUtils.getMac(ContextUtils.getApplicationContext());
        long websiteTime = System.currentTimeMillis();
        // Appended to JcConfig.ISLOGIN, giving e.g.
        // "mac=<mac>&registeTime=1700000000000&businessLine=<line>"; the current time in
        // milliseconds is sent as registeTime.
        String commonParam = JcConfig.ISLOGIN + "mac=" + mac
                + "&registeTime=" + websiteTime + "&businessLine=" + JcConfig.businessLine;

        HttpUtils.getInstance().mHttpIsLogin(commonParam, "huashitv", new HttpRequestCallback() {


            @Override
            public void onRequestSuccess(String data, int type) {
                // A null or empty body is ignored without logging.
                if (!StringUtils.isEmpty(data)) {
                    try {
                        JSONObject dataObject = new JSONObject(data);
                        String retCode = dataObject.getString("retCode");
                        // Any other retCode counts as not logged in; a missing retCode makes
                        // getString throw, and the catch below swallows it.
                        if ("00000000".equals(retCode)) {
                            LoginLogonBean resultBean = new Gson().fromJson(data, LoginLogonBean.class);
                            if (resultBean != null) {
                                LogUtils.d("登录成功");
                                // The analytics login event is sent before the user fields are
                                // read, so it goes out even if getRetMsg is null and the catch
                                // stops the remaining steps.
                                NewTvUtils.Login(true);

                                String userId = resultBean.getRetMsg().getExternalId();
                                String token = resultBean.getRetMsg().getToken();
                                RalneRexUtil.init(ContextUtils.getApplicationContext(), RalneRexUtil.AGCODE,
                                        MacUtils.getMac(ContextUtils.getApplicationContext()),
                                        userId,
                                        RalneRexUtil.TENANT,
                                        RalneRexUtil.SECRET,
                                        RalneRexUtil.ACCESSER,
                                        "1", "");

                                long currentTime = System.currentTimeMillis();
                                // Stores "userId@millis" under "phoneMember2", passing 518400 as
                                // the extra argument to SpTimeUtils; the token is stored
                                // separately below.
                                SpTimeUtils.getInstance(ContextUtils.getContext()).setString("phoneMember2", userId + "@" + currentTime, 518400);
                                SharedPreferenceUtils.put("phoneToken", token);
                                BoxSharedParameters.getInstance().setUserId(userId);
                                BoxSharedParameters.getInstance().setToken(token);
                                // postValue rather than setValue, because nothing here guarantees
                                // the callback runs on the main thread.
                                isLoginData.postValue("success");
                                ToastUtils.showShortToastSafe("登录成功");
                            }
                        } else {
                            LogUtils.d("未登录");
                        }
                        LogUtils.d("onRequestSuccess:" + retCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Both failure paths only log and leave isLoginData unchanged.
            @Override
            public void onRequestFail(String code, String msg, int type) {
                LogUtils.d("onRequestFail:" + msg);
                LogUtils.d("logout error");
            }

            @Override
            public void onRequestNetFail(int code) {
                LogUtils.d("onRequestFail:" + code);
                LogUtils.d("logout error");
            }
        });
    }
}
