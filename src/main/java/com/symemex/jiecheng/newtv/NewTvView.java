/*
 * Drives a device login through NewtvSdk and reports each outcome as a string posted to a
 * LiveData, and shows an error panel when asked. initCommon posts noNeed when the shared box
 * parameters mark NewTv as passed; otherwise it picks the key set and calls initNewTvSdk. That
 * method waits 500 ms on the global dispatch queue, initialises the SDK and, on result 0, runs
 * initAuthentication in that same delayed task. A failed login stores status and message, which
 * showError later renders; its retry button restarts initNewTvSdk and its back button calls
 * killApp. The key, secret and channel code are static and shared across instances.
 */
package com.symemex.jiecheng.newtv;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zendarel.bean.NewtvBean;
import com.symemex.jiecheng.R;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.Date;

import tv.newtv.ottsdk.NewtvSdk;

public class NewTvView extends RelativeLayout {

    private static final String TAG = "NewTvView";

    private Context mContext;
    /**
     * Last value passed to postValue, returned by getState.
     */
    private String state;

    private TextView error_code, error_name;

    private RelativeLayout id_weilai_error;
    private TextView id_weilai_error_retry;
    private TextView id_weilai_error_back;
    /**
     * Server status from the last failed login; initNewTvSdk clears it, so showError falls back to
     * "-1" unless a later failure sets it.
     */
    private String status;
    /**
     * Message from the last failed login, shown after 失败原因 in the error panel.
     */
    private String message;

    /**
     * Mutable statics: initNewTvCode may overwrite them process-wide before initNewTvSdk copies
     * them into locals.
     */
    public static String AppKey = "YOUR_NEWTV_APP_KEY";
    public static String AppSecret = "YOUR_NEWTV_APP_SECRET";
    public static String ChannelCode = "2626109001";
    public static final String SA_SERVER_URL = "https://datareport.cloud.ottcn.com:18106/sa?project=lianhechanpin";

    /**
     * Carries the outcome strings noInit-free values noNeed, initError, success, fail, fail but no
     * show and fail initError for observers to act on.
     */
    private final MutableLiveData<String> goActivityData = new MutableLiveData<>();

    public MutableLiveData<String> getGoActivityData() {
        return goActivityData;
    }

    public NewTvView(Context context) {
        this(context, null);
    }

    public NewTvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only keeps the context; the error layout is inflated lazily by showError.
     */
    public NewTvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Inflates without attaching so the child views can be looked up on the returned root, then
     * adds that root; a non-null id_weilai_error later marks the panel as already built.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.newtv_view, this, false);
        id_weilai_error = view.findViewById(R.id.id_newtv_error);
        error_name = view.findViewById(R.id.id_newtv_error_mes);
        error_code = view.findViewById(R.id.id_newtv_error_code);
        id_weilai_error_retry = view.findViewById(R.id.id_newtv_error_retry);
        id_weilai_error_back = view.findViewById(R.id.id_newtv_error_back);
        addView(view);
    }

    public void initCommon() {
        if (BoxSharedParameters.getInstance().isNewTvPass()) {

            LogUtils.d(TAG, "no need");
            postValue("noNeed");
        } else {
            initNewTvCode();
            initNewTvSdk();
        }
    }


    private void initNewTvCode() {
        // When the shared check passes, the statics switch to the alternate channel code before
        // initNewTvSdk reads them.
        if (BoxSharedParamsUtils.judgeTongYong()) {
            AppKey = "YOUR_NEWTV_APP_KEY";
            AppSecret = "YOUR_NEWTV_APP_SECRET";
            ChannelCode = "2626139001";
        }
    }

    /**
     * 初始化--认证--Json解析
     */
    public void initNewTvSdk() {
        status = null;

        // Locals are captured by the delayed lambda, so changes to the statics after this point do
        // not affect an init already scheduled.
        String appKey = AppKey;
        String appSecrect = AppSecret;
        String channelCode = ChannelCode;
        LogUtils.d(TAG, "initCommon -- NewtvSdk : appKey:" + appKey + " channelCode: " + channelCode);

        // Marked as loaded before the SDK init has run or succeeded.
        NewTvUtils.getInstance().setHasLoadSdk(true);
        try {
            LogUtils.d(TAG, "initNewTvSdk 2");

            // 添加延时
            DispatchQueue.global.after(500, () -> {
                LogUtils.d(TAG, "initNewTvSdk 3");
                NewtvSdk.getInstance().initRelink(ContextUtils.getContext());//赋值享联上下文
                NewtvSdk.getInstance().setDebugLevel(3);//打印日志
                NewtvSdk.getInstance().setData("LOG_CACHED_MAX_NUM", "1");//日志缓存最大条数
                // 初始化
                int type = NewtvSdk.getInstance().init(ContextUtils.getContext(),
                        appKey,
                        channelCode,
                        appSecrect,
                        ""
                );
                LogUtils.d(TAG, "initCommon -- type : " + type);
                // 0 is the only success code; any other value posts initError and skips the login.
                if (type == 0) {
                    NewTvUtils.setHasInit(true);
                    initAuthentication();
                } else {
                    postValue("initError");
                    LogUtils.d(TAG, "init -- newtv --error : " + type);
                }
            });

        } catch (Exception e) {
            postValue("initError");
            LogUtils.d(TAG, "init -- newtv --error : Exception");
            e.printStackTrace();
        }
    }

    /**
     * 调用NewtvSdk().getLoginObj().deviceLogin方法
     */
    public void initAuthentication() {
        NewtvBean result;
        try {
            LogUtils.d(TAG, "NewtvSdk init 成功!");
            Date date1 = DateUtils.getNowDate();
            // Blocking device login, bracketed by date1 and date2 so its duration can be checked.
            String data = NewtvSdk.getInstance().getLoginObj().deviceLogin(0);
            LogUtils.d(TAG, "deviceLogin -- 认证的数据:" + data);
            // 记录认证完成时间
            Date date2 = DateUtils.getNowDate();
            // A result of 1 means the login returned within 5 s; a slower login posts fail
            // initError even if data came back.
            if (DateUtils.compareDateIsIn5s(date2, date1) == 1) {//认证时间5s之内

                LogUtils.d(TAG, "time in 5 s in date1=" + date1.getTime() + " date2=" + date2.getTime() + "  ==" + (date2.getTime() - date1.getTime()));

                if (!StringUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    // A reply that is not valid JSON makes Gson throw, which the catch turns into
                    // fail initError.
                    result = gson.fromJson(data, NewtvBean.class);
                    // 判断是否认证成功
                    if ("1".equals(result.getStatus())) {
                        //认证成功
                        LogUtils.d(TAG, "认证成功");
                        NewTvUtils.initSensorsData(mContext, result.getDeviceid());
                        NewTvUtils.AppStart();
                        postValue("success");
                    } else {
                        authenticationFailed(result);
                    }
                } else {
                    postValue("fail initError");
                }

            } else {
                //认证失败
                postValue("fail initError");
            }
        } catch (Exception ignored) {
            // Exceptions from login, parsing or the success steps are all reported the same as a
            // timeout.
            postValue("fail initError");
            ignored.printStackTrace();
        }
    }

    /**
     * 认证失败
     */
    public void showError(boolean isShowError) {
        LogUtils.d(TAG, "showError -- isShow:" + isShowError + " -- status: " + status);

        // A false argument only logs; nothing is shown.
        if (!isShowError) return;
        if (TextUtils.isEmpty(status)) {
            status = "-1";
        }
        // The first call inflates the panel; later calls reuse it and re-register both click
        // listeners.
        if (id_weilai_error == null) {
            initView(mContext);
        }

        // Shows the stored status (or "-1") next to the box MAC address.
        error_code.setText(String.format("错误代码：%s     MAC：%s", status, BoxSharedParameters.getInstance().getMac()));
        error_name.setText("失败原因：" + message);

        id_weilai_error.setVisibility(VISIBLE);
        SystemClock.sleep(500);
        id_weilai_error_retry.setFocusable(true);
        id_weilai_error_retry.setFocusableInTouchMode(true);
        id_weilai_error_retry.requestFocus();
        // Retry reruns the whole delayed init and login, which also clears status.
        id_weilai_error_retry.setOnClickListener(view -> {
            LogUtils.d(TAG, "认证失败，重试");
            initNewTvSdk();
        });

        id_weilai_error_back.setOnClickListener(view -> {
            LogUtils.d(TAG, "认证失败，错误码为1004，则退出应用");
            killApp();
        });

    }

    /**
     * 诺米鉴权失败处理
     */
    private void authenticationFailed(NewtvBean newtv) {
        LogUtils.d(TAG, "认证失败");
        // A null bean leaves the previous status and message in place.
        if (newtv != null) {
            status = newtv.getStatus();
            message = newtv.getMessage();
            LogUtils.d(TAG, "认证失败 status : " + status);

            // getFlag returns true for every status, so any non-null failed bean posts fail.
            if (getFailedStatus(status)) {
                postValue("fail");
            } else {
                postValue("fail but no show");
            }

        } else {
            postValue("fail but no show");
        }

    }

    /**
     * 发送信号量
     */
    private void postValue(String state) {
        // State is stored first so getState reflects the outcome at once; LiveData.postValue hands
        // the value to the main thread, and several posts before delivery can collapse into the
        // last one.
        this.state = state;
        LogUtils.d(TAG, "wcg, postValue:" + state);
        if (goActivityData != null) {
            LogUtils.d(TAG, "wcg, postValue2:" + state);
            goActivityData.postValue(state);
        }
    }

    /**
     * 判断认证失败后是否显示错误提示
     */
    private boolean getFailedStatus(String status) {
        return getFlag(status);
    }

    /**
     * 释放上下文
     */
    public void releaseContext() {
        if (mContext != null) {
            mContext = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private static boolean getFlag(String state) {
        return true;
    }

    public String getState() {
        return state;
    }

    /**
     * 杀死APP结束所有Activity
     */
    public void killApp() {
        // Logs the exit, finishes all activities, clears the SDK's relink context with null and
        // drops this view's context.
        NewTvUtils.getInstance().newTvLogAppExit();
        AppManager.getAppManager().appExit();
        NewtvSdk.getInstance().initRelink(null);//清除享联上下文
        releaseContext();
    }

}
