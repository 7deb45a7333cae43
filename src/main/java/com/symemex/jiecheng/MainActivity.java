/*
 * Runs the launch screen: it sets up the request layer and shared box parameters, shows a user
 * agreement when one is pending, then loads system config and starts NewTvView with a 5 s timeout.
 * onCreate calls initView, which calls nextInit (firstInit, registerObserver, background initInfo)
 * and then either waits for agreement or starts loading at once. The NewTvView observer (on a
 * result other than "fail") and the timeout goRunnable both lead to changeIsToLogin.
 * changeIsToLogin picks a login path by channel, and its callbacks set the shared isShowToLogin
 * flag before calling goToActivity. newIntent makes sure that navigation to IndexActivity happens
 * at most once.
 */
package com.symemex.jiecheng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zendarel.amber.AmberUtil;
import com.zendarel.bean.GetsystemBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpRetrofitRequest;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.jiecheng.base.SystemConfigManager;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.login.bean.LoginLogonBean;
import com.symemex.jiecheng.newtv.NewTvView;
import com.symemex.jiecheng.utils.BuildConfigUtils;
import com.symemex.jiecheng.utils.ChannelManger;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.jiecheng.widget.DeviceNotActivatedView;
import com.symemex.jiecheng.widget.UserAgreementView;
import com.symemex.libcore.base.BaseUrl;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.fresco.FrescoInit;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.GreyingManager;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.SpTimeUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private Context context;
    private UserAgreementView userAgreementView;
    /**
     * Stays null until navigation starts; goToActivity checks it to ignore any later callers.
     */
    private Intent newIntent;
    /**
     * 判断是否能登录的标志位
     */
    private boolean isShowToLogin = true;
    private DeviceNotActivatedView deviceNotActivatedView;
    private NewTvView newTvView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LogUtils.d("appStart --- activity.onCreate:startAISHI");
        setContentView(R.layout.activity_main);
        //addActivity（）加到循环队列里去
        AppManager.getAppManager().addActivity(this);
        //初始化版本
        BuildConfigUtils.initBuildConfig(ContextUtils.getApplicationContext());
        //初始化渠道数据
        ChannelManger.initChannel();

        initView();
    }

    private void initView() {
        deviceNotActivatedView = findViewById(R.id.id_devicenotactivated);
        newTvView = findViewById(R.id.id_ntv);
        userAgreementView = findViewById(R.id.userAgreementView);


        // Runs before the agreement check, so the base URL, box info and the NewTvView observer
        // are all in place before initNewTv can start the timeout.
        nextInit();

        //判断是否需要显示用户协议
        if (userAgreementView.isShow()) {
            // While the agreement is pending, nothing is loaded and no timeout is scheduled; the
            // observer below resumes startup once the user agrees.
            userAgreementView.setVisibility(View.VISIBLE);
            userAgreementView.setAgreeDes("https://agreement.example/h5/pages/user/index.html@@@https://agreement.example/h5/pages/privacy/index.html");
        } else {
            // No agreement needed, so startup continues directly with the same 5000 ms timeout the
            // agreement path uses.
            initAppData();
            initNewTv(5 * 1000);
        }

        // The emitted string is ignored; any emission counts as the user agreeing.
        userAgreementView.getInitNewTvData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.d("userAgree press ok");
                //开始网络初始化
                initAppData();
                //5s超时并处理
                initNewTv(5000L);
            }
        });


    }

    private void nextInit() {
        LogUtils.d(TAG, "nextInit --:");
        // Runs first so that the request layer and the base URL are configured before the later
        // steps in this class.
        firstInit();
        //开始注册
        registerObserver();

        LogUtils.d(TAG, "isShowToLogin --:" + isShowToLogin);

        //在子线程中初始化
        DispatchQueue.global.async(() -> {
            initInfo();
        });
    }

    /**
     * 注册Observer
     */
    private void registerObserver() {
        LogUtils.d(TAG, "wcg, registerObserver00 ");
        // Receives the NewTvView init result; any value other than "fail" counts as success.
        newTvView.getGoActivityData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.d(TAG, "wcg, registerObserver: " + s);
                //需要删除超时任务
                DispatchQueue.main.remove(goRunnable);
                if ("fail".equals(s)) {
                    //初始化失败，显示错误
                    newTvView.showError(true);
                } else {//成功后，开始跳转到首页
                    // While the agreement view is still showing, a successful result does not
                    // start the login check.
                    if (!userAgreementView.isShow()) {
                        changeIsToLogin();
                    }
                }
            }
        });

    }

    /**
     * Timeout fallback: if NewTvView has not reported within the delay (e.g. 5000 ms after
     * initNewTv(5000L)), the login check and navigation run regardless of its result.
     */
    private final Runnable goRunnable = () -> {
        LogUtils.d(TAG, "goRunnable ---- 5000");
        changeIsToLogin();
    };

    private void initNewTv(long num) {
        LogUtils.d(TAG, "wcg, initNewTv");
        //开启超时任务
        DispatchQueue.main.after(num, goRunnable);
        newTvView.initCommon();
    }

    /**
     * 用到的SDK初始化
     */
    private void firstInit() {
        //初始化网络-主要是统一请求参数
        HttpUtils.getInstance().httpRequest(HttpRetrofitRequest.getInstances());
        // Reads the base URL from the BaseUrl singleton, whose state changeToPreview and
        // changeToDebug switch before the app exits.
        HttpRetrofitRequest.getInstances().setHttpBaseUrl(BaseUrl.getSingleton().getBaseHttpUrl());
        //boxShare初始化
        BoxSharedParameters.getInstance().initBoxInfo();
    }

    /**
     * 放在初始入口，首页启动前初始化
     */
    private void initInfo() {
        //初始化fresco图片加载框架
        FrescoInit.initFrescoConfig();
    }

    /**
     * 主题变灰设置
     */
    private void themeGrey() {
        int greying = SystemConfigManager.getInstance().isGreying();//是否灰度化，0灰化
        // Only a value of 0 applies greying; any other value leaves the window unchanged.
        if (greying == 0) {
            GreyingManager.themeGrey(greying, getWindow());
        }
    }

    /**
     * 跳转到首页
     */
    private void goToActivity() {
        // newIntent is assigned before startActivity, so when the timeout, the observer and the
        // login callbacks all end up here, only the first call navigates; it is never reset in
        // this class.
        if (newIntent != null) {//避免多次跳转
            return;
        }
        LogUtils.d(TAG, "goToActivity --- start: ");
        newIntent = new Intent();
        // Both branches open IndexActivity and finish; the false branch first sends a "login"
        // event through AmberUtil.
        if (isShowToLogin) {
            //跳转到IndexActivity
            newIntent.setClass(this, IndexActivity.class);
            startActivity(newIntent);
            finish();
        } else {
            //自动登录上报
            HashMap<String, Object> map = new HashMap<>();
            map.put("is_new", "false");
            map.put("login_type", "连续登录");
            AmberUtil.send("login", map);
            //跳转到IndexActivity
            newIntent.setClass(this, IndexActivity.class);
            startActivity(newIntent);
            finish();
        }
    }

    /**
     * 判断是否登录
     */
    private void changeIsToLogin() {
        // isLogin writes this value as userId@timestamp; an empty or @-less value skips the
        // cached-member branch.
        String data = SpTimeUtils.getInstance(context).getString("phoneMember2", "");
        LogUtils.d(TAG, "isToLogin --data :" + data);
        //用户中心判断，（1）是否同用（2）是否登陆
        if (BoxSharedParamsUtils.judgeTongYong() && !StringUtils.isEmpty(data) && data.contains("@")) {
            try {
                // Only the part before the first "@" is used, e.g. "42@1000" gives "42"; a value
                // starting with "@" gives an empty userId.
                String userId = data.split("@")[0];
                //初始化sdk
                RalneRexUtil.init(ContextUtils.getApplicationContext(),
                        RalneRexUtil.AGCODE, MacUtils.getMac(ContextUtils.getApplicationContext()),
                        userId, RalneRexUtil.TENANT, RalneRexUtil.SECRET,
                        RalneRexUtil.ACCESSER, "1", "");

                BoxSharedParameters.getInstance().setUserId(userId);
                String token = SharedPreferenceUtils.getString("phoneToken", "");
                BoxSharedParameters.getInstance().setToken(token);

                //开始检查用户信息，如果不对，处理
                HomeHttpUtils.getUserMemberInfo(JcConfig.getBaseUrl(), new AijiaCallback.StringResponseCallBack() {
                    @Override
                    public void onResponse(String response) {
                        // An empty response leaves isShowToLogin at its current value, but
                        // navigation still happens below.
                        if (!StringUtils.isEmpty(response)) {//请求成功
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                            String retCode = jsonObject.getString("retCode");
                            if ("00000000".equals(retCode)) {//成功
                                // The cached login is confirmed, so goToActivity takes the branch
                                // that reports a continued login.
                                isShowToLogin = false;
                            } else {//用户登录失效了
                                isShowToLogin = true;
                                // Any other code clears the cached member and logs the box out, so
                                // the next start does not take this branch.
                                SpTimeUtils.getInstance(context).setString("phoneMember2", "");
                                BoxSharedParameters.getInstance().logout();
                            }
                        }
                        goToActivity();
                    }
                });
            } catch (Exception e) {
                // If setup or the request call throws, no navigation starts from this branch.
                e.printStackTrace();
            }
        } else if (BoxSharedParamsUtils.isJcCloud()) {
            //用户需从设备首页进入
            String uid = getIntent().getStringExtra("uid");
            LogUtils.d(TAG, "isJcCloud，uid，" + uid);
            if (TextUtils.isEmpty(uid)) {
                ToastUtils.showLongToast("请从设备首页进入");
                finish();
                return;
            }
            //开始自动登陆
            ChannelManger.loginAuto(uid, new ChannelManger.OnCallBack() {
                @Override
                public void over(boolean isToLogin) {
                    // A failed auto login shows the toast and closes the activity without opening
                    // IndexActivity.
                    boolean login = isToLogin;
                    //自动登录失败，提示用户从设备首页进入
                    if (!login) {
                        ToastUtils.showLongToast("请从设备首页进入");
                        finish();
                        return;
                    }
                    isShowToLogin = login;
                    goToActivity();
                }
            });
        } else if (BoxSharedParamsUtils.isJcHotel()) {
            //自动登录
            ChannelManger.loginAuto(MacUtils.getMac(context), new ChannelManger.OnCallBack() {
                @Override
                public void over(boolean isToLogin) {
                    isShowToLogin = isToLogin;
                    //是否需要从后台判断人员是否是合法
                    if (isToLogin) {
                        // queryUsable decides the next step: goHome navigates, while errorMessage
                        // only shows the message on deviceNotActivatedView and stays on this
                        // screen.
                        ChannelManger.queryUsable(new ChannelManger.OnDeviceNoActCallBack() {
                            @Override
                            public void errorMessage(String message) {//设备未开通会员
                                LogUtils.d("未开通会员：message=" + message);
                                deviceNotActivatedView.setErrorInfo(message);
                            }

                            @Override
                            public void goHome() {
                                //跳转首页
                                goToActivity();
                            }
                        });
                    } else {//自动登录失败，提示框
                        LogUtils.d("自动登录失败");
                        // "401" is passed to the error view as its error info.
                        deviceNotActivatedView.setErrorInfo("401");
                    }
                }
            });
        } else {
            //缓存被清空后token丢失，需要判断是否登录，重新获得userId和token
            LogUtils.d(TAG, "替换APK，缓存被清空，判断用户是否登录");
            // isLogin is asynchronous, and goToActivity runs right away without waiting for it;
            // its result only updates the cached userId and token.
            isLogin();
            //直接跳转到首页
            isShowToLogin = true;
            goToActivity();
        }
    }

    /**
     * 初始化网络数据
     */
    private void initAppData() {
        LogUtils.d(TAG, "initAppData -- start");
        /**
         * 获取system信息
         */
        SystemConfigManager.getInstance().getSystemResponse(new SystemConfigManager.OnPassData() {
            @Override
            public void onResponse(GetsystemBean getsystemBean) {
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * 切换预览
     */
    private void changeToPreview() {
        LogUtils.d(TAG, "wcg, show_preview");
        //切换基地址
        BaseUrl.getSingleton().setBaseUrlState("preview");
        AppManager.getAppManager().setKeep(false);

        //主动退出应用，
        new Handler().postDelayed(() -> {
            AppManager.getAppManager().appExit();
        }, 500);
    }

    /**
     * 切换调试
     */
    private void changeToDebug() {
        LogUtils.d(TAG, "wcg, show_Debug");
        //切换基地址
        BaseUrl.getSingleton().setBaseUrlState("debug");
        AppManager.getAppManager().setKeep(false);

        //主动退出应用，
        new Handler().postDelayed(() -> {
            AppManager.getAppManager().appExit();
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added to AppManager in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 判断用户是否登录
     */
    public void isLogin() {
        LogUtils.d(TAG, "isLogin start =====");
        String mac = MacUtils.getMac(ContextUtils.getApplicationContext());
        long registerTime = System.currentTimeMillis();
        // The query carries the device MAC, the current time in milliseconds as registeTime, and
        // the business line.
        String url = JcConfig.ISLOGIN + "mac=" + mac + "&registeTime=" + registerTime + "&businessLine=" + JcConfig.businessLine;
        HttpUtils.getInstance().mHttpIsLogin(url, "huashitv", new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String json, int requestCode) {
                if (!StringUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String retCode = jsonObject.getString("retCode");
                        if ("00000000".equals(retCode)) {// 登录成功
                            // Only the "00000000" code is parsed into LoginLogonBean; the userId
                            // and token from retMsg are then cached and set on
                            // BoxSharedParameters.
                            LoginLogonBean bean = new Gson().fromJson(json, LoginLogonBean.class);
                            if (bean != null) {
                                LogUtils.d(TAG, "登录成功");
                                String userId = bean.getRetMsg().getExternalId();
                                String token = bean.getRetMsg().getToken();
                                // 初始化环境变量
                                RalneRexUtil.init(ContextUtils.getApplicationContext(),
                                        RalneRexUtil.AGCODE, MacUtils.getMac(ContextUtils.getApplicationContext()),
                                        userId, RalneRexUtil.TENANT, RalneRexUtil.SECRET,
                                        RalneRexUtil.ACCESSER, "1", "");
                                long timestamp = System.currentTimeMillis();
                                // The timestamp is appended after "@" so that changeIsToLogin can
                                // split the userId back out; 60*60*24*6 = 518400 is passed as the
                                // third argument.
                                SpTimeUtils.getInstance(ContextUtils.getContext()).setString("phoneMember2", userId + "@" + timestamp, 60 * 60 * 24 * 6);
                                SharedPreferenceUtils.put("phoneToken", token);
                                BoxSharedParameters.getInstance().setUserId(userId);
                                BoxSharedParameters.getInstance().setToken(token);
                            }
                        } else { // 未登录，使用mac初始化
                            // Without a login, the MAC serves as both the device and the user
                            // identifier, and "3" is passed where the logged-in path passes "1".
                            LogUtils.d(TAG, "未登录,使用Mac的方式初始化");
                            // 初始化环境变量
                            RalneRexUtil.init(ContextUtils.getApplicationContext(),
                                    RalneRexUtil.AGCODE, MacUtils.getMac(ContextUtils.getApplicationContext()),
                                    MacUtils.getMac(ContextUtils.getApplicationContext()), RalneRexUtil.TENANT,
                                    RalneRexUtil.SECRET, RalneRexUtil.ACCESSER, "3", "");
                        }
                        LogUtils.d(TAG, "onRequestSuccess:" + retCode);
                    } catch (Exception e) {
                        // Parse errors are only printed, so the cached member and token remain as
                        // they were.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRequestFail(String error, String providerId, int requestCode) {
                // Request and network failures are only logged and change no cached state.
                LogUtils.d(TAG, "onRequestFail:" + providerId);
                LogUtils.d(TAG, "logout error");
            }

            @Override
            public void onRequestNetFail(int requestCode) {
                LogUtils.d(TAG, "onRequestFail:" + requestCode);
                LogUtils.d(TAG, "logout error");
            }

        });
    }
}
