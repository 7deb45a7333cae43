/*
 * Runs a TV login screen with two tabs, one showing a QR code to scan and one for logging in with
 * a phone number and SMS verification code. onCreate finds the views, draws the QR bitmap from a
 * URL-encoded JSON of device and channel parameters, and starts a polling timer. That timer feeds
 * IsLoginViewModel, and a "success" value from it ends the screen through loginSuccess. On the
 * phone tab, an on-screen digit keyboard types into either the number field or the code view,
 * whichever panel is visible. Requesting a code starts a 60-second resend countdown, and a
 * verified code stores the token and user id before loginSuccess runs. onPause stops the polling
 * and onResume restarts it.
 */
package com.symemex.jiecheng.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zendarel.amber.AmberUtil;
import com.zendarel.httputils.HomeHttpUtils;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.base.SystemConfigManager;
import com.symemex.jiecheng.login.bean.LoginCodeBean;
import com.symemex.jiecheng.login.bean.LoginLogonBean;
import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.IsLoginTimerUtil;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.QRCodeUtil;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.jiecheng.widget.CustomerCodeView;
import com.symemex.jiecheng.widget.LinearSpacingItemDecoration;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.SpTimeUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @描述 二维码扫描登录
 */
public class LoginActivity extends BaseActivity {

    private Context context;
    /**
     * Filled by setButtonTexts with eleven key labels: the digits 1–9, then 0, then the delete
     * label at index 10, which the number-correction button focuses through getChildAt(10).
     */
    private List<String> buttonTexts = new ArrayList<>();
    private Button upCodeBt, getCodeBtn, toLoginBtn, upNumberBt;
    private View layoutQr, lineLogin;
    private PkSimpleDraweeView mLoginIvBg;
    private LinearLayout llCode, llNumber;
    /**
     * Passed as the header argument to both mHttpGetLogin calls, for requesting a code and for
     * verifying it.
     */
    public static final String header = "huashitv";
    private RecyclerView recyclerView;
    private KeyboardAdapter keyboardAdapter;
    private EditText phoneNum;
    private TextView verificationCode, right_name1, topLogin, topSaoma;
    private CountDownTimer countDownTimer;
    private ImageView qrImgView;
    private int curState = 0;
    /**
     * Prefix for the code-request endpoint. It ends in '?', so requestCodeBean appends its first
     * query pair without a leading '&'. It is built once, when the activity object is created.
     */
    private final String host = JcConfig.getBaseUrl() + "ums_api/member/phone/login?";
    private CustomerCodeView codeEditText;
    IsLoginViewModel mIsLoginViewModel;
    private ConstraintLayout layoutLogin;
    /**
     * True only when the intent carries a non-empty contentId, which only the five-argument start
     * sets. loginSuccess uses it to decide whether to reopen the video detail page before
     * finishing.
     */
    private boolean isVideoDetail;

    /**
     * Starts login with no extras, so isVideoDetail stays false and a successful login just closes
     * this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The enum is stored as its message string. loginSuccess reads back these same four keys and
     * forwards them to VideoDetailActivity.loginStart, so the key names must stay in step between
     * the two methods.
     */
    public static void start(Context context, String contentId, String contentType, VideoDetailActivity.ModuleSourceType moduleSourceType, boolean isFull) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentType", contentType);
        intent.putExtra("moduleSourceType", moduleSourceType.getMessage());
        intent.putExtra("isFull", isFull);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initView must find the views before setButtonTexts attaches the
        // adapter to recyclerView, and initBtnListener needs the keyboardAdapter that
        // setButtonTexts creates. Requesting focus on topSaoma last fires its focus listener,
        // which shows the QR panel first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        setFocusChangeLis();
        getIntentData();
        initView();
        setButtonTexts();
        initBtnListener();
        initSever();
        topSaoma.requestFocus();
    }

    private void getIntentData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("contentId"))) {
            isVideoDetail = true;
        }
    }

    // 添加终端确认成功状态返回逻辑的被动观察
    private void initSever() {
        // The observer is bound to this activity's lifecycle, so emissions after destruction are
        // not delivered here.
        mIsLoginViewModel = BaseVM.getSafeViewModel(this, IsLoginViewModel.class);
        mIsLoginViewModel.getIsLoginData().observe(this, isLogin -> {
            LogUtils.d("IsLoginViewModel  isLogin==" + isLogin);
            // Only the exact string "success" triggers login completion; any other emitted value
            // is only logged.
            if ("success".equals(isLogin)) {
                loginSuccess();
            }
        });
        // The polling timer feeds the observer above. onPause stops it, and onResume starts it
        // again.
        IsLoginTimerUtil.getInstance().startTimer(mIsLoginViewModel);
    }

    /**
     * Besides binding every view, this loads the optional configured background and renders the QR
     * code, so both are ready once onCreate returns.
     */
    private void initView() {
        context = this;
        lineLogin = findViewById(R.id.lineLogin);
        layoutQr = findViewById(R.id.layoutQr);
        layoutLogin = (ConstraintLayout) findViewById(R.id.layoutLogin);
        topSaoma = (TextView) findViewById(R.id.topSaoma);
        topLogin = (TextView) findViewById(R.id.topLogin);
        upNumberBt = (Button) findViewById(R.id.upNumberBt);
        llCode = (LinearLayout) findViewById(R.id.llCode);
        llNumber = (LinearLayout) findViewById(R.id.llNumber);
        upCodeBt = (Button) findViewById(R.id.upCodeBt);
        codeEditText = (CustomerCodeView) findViewById(R.id.codeEditText);
        right_name1 = (TextView) findViewById(R.id.right_name1);
        recyclerView = (RecyclerView) findViewById(R.id.right_recycle);
        getCodeBtn = (Button) findViewById(R.id.get_verification_code);
        toLoginBtn = (Button) findViewById(R.id.to_login);
        phoneNum = (EditText) findViewById(R.id.phone_number);
        verificationCode = (TextView) findViewById(R.id.verification_code);
        qrImgView = findViewById(R.id.id_img_qrcode);
        mLoginIvBg = findViewById(R.id.id_login_bg);

        // The background image is replaced only when a login background is configured; otherwise
        // the layout's own background stays.
        if (!StringUtils.isEmpty(SystemConfigManager.getInstance().getLoginBg()))
            mLoginIvBg.setImageURI(SystemConfigManager.getInstance().getLoginBg());

        initGamePad();

        createQRCode();
    }

    /**
     * Builds the keyboard as one horizontal row of eleven keys. The adapter's click callback is
     * connected later, in initBtnListener, which routes each key to the active input.
     */
    private void setButtonTexts() {
        buttonTexts.add("1");
        buttonTexts.add("2");
        buttonTexts.add("3");
        buttonTexts.add("4");
        buttonTexts.add("5");
        buttonTexts.add("6");
        buttonTexts.add("7");
        buttonTexts.add("8");
        buttonTexts.add("9");
        buttonTexts.add("0");
        buttonTexts.add("删除");
        keyboardAdapter = new KeyboardAdapter(buttonTexts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //水平方向item之间的间隔,单位:像素
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.qb_px_7);
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(spacingInPixels, 0));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(keyboardAdapter);
    }

    /**
     * Logs every focus move in the window, both the view that gained focus and the one that lost
     * it, to trace D-pad navigation. Each side is null-checked, because focus can enter or leave
     * the window.
     */
    private void setFocusChangeLis() {
        getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null) {
                    LogUtils.d("FocusChange", "New focused view: " + newFocus);
                }
                if (oldFocus != null) {
                    LogUtils.d("FocusChange", "Old focused view: " + oldFocus);
                }
            }
        });
    }

    /**
     * Puts the device MAC and the channel and service codes into a fastjson object. The object is
     * URL-encoded as UTF-8 and sent as the single params query value on weiXinURL, and the result
     * is drawn as a QR bitmap in qrImgView.
     */
    private void createQRCode() {
        JSONObject orderObject = new JSONObject();
        orderObject.put("hid", MacUtils.getMac(ContextUtils.getApplicationContext()));
        orderObject.put("channelId", BaseConst.agentVendorCode);
        orderObject.put("serviceComboCode", BaseConst.serviceComboCode);
        orderObject.put("serviceGroupCode", BaseConst.serviceGroupCode);
        orderObject.put("businessLine", BaseConst.businessLine);
        orderObject.put("prefix", Integer.valueOf(JcConfig.prefix));
        orderObject.put("genToken", "1");
        orderObject.put("selectedPolicyCode", "KMHX");

        try {
            LogUtils.d("mac hid=" + MacUtils.getMac(ContextUtils.getApplicationContext()));
            // Encoding is required because the JSON text contains braces, quotes, colons and
            // commas, which would otherwise break the query string of the scanned URL.
            String enc = URLEncoder.encode(orderObject.toString(), "UTF-8");
            String codeUrl = JcConfig.weiXinURL + "?params=" + enc;
            LogUtils.d("codeUrl==" + codeUrl);
            if (!TextUtils.isEmpty(codeUrl)) {
                int heightPX = getResources().getDimensionPixelSize(R.dimen.qb_px_230);
                //信息的内容, 二维码图片的宽, 二维码图片的高
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(codeUrl, getResources().getDimensionPixelSize(R.dimen.qb_px_230), heightPX);
                if (bitmap != null)
                    qrImgView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // If building or encoding fails, the image view keeps its previous content. The
            // polling timer still runs, because it was started independently in initSever.
            e.printStackTrace();
        }
    }

    //判断当前手机号是否有效
    private boolean isPhoneNumberValid(String phoneNumber) {
        // Checks only that the number is non-empty, starts with '1' and has exactly 11 characters.
        // For example, "13800000000" passes, "23800000000" fails on the first character, and the
        // 10-character "1380000000" fails on length. The characters are not checked to be digits.
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("1") && phoneNumber.length() == 11;
    }

    //开始倒计时
    private void startCountDown() {
        // upCodeBt stays disabled for the whole countdown, so the resend click cannot start a
        // second request until onFinish enables it again.
        upCodeBt.setEnabled(false); // 禁用按钮
        upNumberBt.setVisibility(View.GONE); //号码纠错按钮隐藏
        upCodeBt.setText("重新发送" + 60 + "s");// 更新按钮文本
        // Runs for 60000 ms with a 1000 ms tick. The timer is kept in a field so onDestroy can
        // cancel it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining milliseconds. For example, 59400 ms
                // shows "59s" and 800 ms shows "0s".
                int totalSeconds = (int) (millisUntilFinished / 1000);
                upCodeBt.setText("重新发送" + totalSeconds + "s"); // 更新按钮文本
            }

            // Re-enables resend and shows the number-correction button again, so the user can fix
            // a wrong number once the wait is over.
            public void onFinish() {
                upCodeBt.setEnabled(true); // 启用按钮
                upCodeBt.setText("重新发送"); // 重置按钮文本
                upNumberBt.setVisibility(View.VISIBLE);//号码纠错按钮显示
            }
        }.start();
    }

    private void initBtnListener() {
        topSaoma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                // 0x80FFFFFF is white at half alpha. Focusing the QR tab brightens its own label,
                // dims the phone tab's label and swaps which panel is visible; losing focus
                // reverses all four settings.
                topSaoma.setTextColor(isFocus ? Color.WHITE : 0x80FFFFFF);
                layoutQr.setVisibility(isFocus ? View.VISIBLE : View.GONE);
                topLogin.setTextColor(isFocus ? 0x80FFFFFF : Color.WHITE);
                layoutLogin.setVisibility(isFocus ? View.GONE : View.VISIBLE);
            }
        });
        topLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                // While the phone tab is focused, the QR tab is made focusable, so the D-pad can
                // move back to it.
                if (isFocus) {
                    //下一加不行，不能点二维码的tab
                    topSaoma.setFocusable(true);
                    topLogin.setTextColor(Color.WHITE);
                    lineLogin.setVisibility(View.GONE);
                } else {
                    // When focus leaves the phone tab for anything other than the QR tab (for
                    // example, downward into the form), the QR tab becomes unfocusable. D-pad
                    // moves inside the form then cannot jump to it, and the underline shows which
                    // tab is active.
                    if (!topSaoma.isFocused()) {
                        topSaoma.setFocusable(false);
                        topLogin.setTextColor(mContext.getResources().getColor(R.color.btn_selector_textColor));
                        lineLogin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Completing the code view sends the verify request at once, without pressing the login
        // button.
        codeEditText.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void inputComplete(String code) {
                LogUtils.d("inputComplete:" + code);
                requestLoginBean(code);
            }

            @Override
            public void deleteContent(boolean isDelete) {
            }
        });
        // These three focus listeners share one pattern: the focused button gets white text and an
        // unfocused one gets white7.
        getCodeBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                if (isFocus) {
                    getCodeBtn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                } else {
                    getCodeBtn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white7));
                }
            }
        });
        upCodeBt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                if (isFocus) {
                    upCodeBt.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                } else {
                    upCodeBt.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white7));
                }
            }
        });
        toLoginBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                if (isFocus) {
                    toLoginBtn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                } else {
                    toLoginBtn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white7));
                }
            }
        });
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The field's look switches between the filled style (black text) and the empty style
            // (white text). The code button is focusable only at exactly 11 characters, so D-pad
            // focus cannot reach it while the number is incomplete.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    phoneNum.setTextColor(Color.BLACK);
                    phoneNum.setBackground(getResources().getDrawable(R.drawable.bg_login_nber_w));
                } else {
                    phoneNum.setTextColor(Color.WHITE);
                    phoneNum.setBackground(getResources().getDrawable(R.drawable.bg_login_nber_no));
                }
                getCodeBtn.setFocusable(s.length() == 11);
            }
        });

        // Switches back to number entry and moves the label over that panel. It then focuses the
        // keyboard child at index 10, the delete key, so the user can start erasing right away.
        upNumberBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNumber.setVisibility(View.VISIBLE);
                llCode.setVisibility(View.INVISIBLE);
                right_name1.setText("输入手机号");
                updateViewPosition(llNumber.getId());
                View layoutItem = recyclerView.getLayoutManager().getChildAt(10);
                layoutItem.requestFocus();
            }
        });


        // Resending reads phoneNum's text, which still holds the number after its panel has been
        // made invisible.
        upCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新获取验证码
                requestCodeBean();
                startCountDown();
            }
        });
        // A valid number swaps the number panel for the code panel, re-anchors the label and
        // requests the code before starting the countdown. An invalid number only shows a toast
        // and leaves the panels as they are.
        getCodeBtn.setOnClickListener(v -> {
            if (isPhoneNumberValid(phoneNum.getText().toString())) {
                llNumber.setVisibility(View.INVISIBLE);
                llCode.setVisibility(View.VISIBLE);
                right_name1.setText("输入验证码");
                updateViewPosition(llCode.getId());
                //获取验证码
                requestCodeBean();
                startCountDown();
            } else {
                ToastUtils.showLongToastSafe("输入手机号错误，请检查！");
            }
        });
        // Both fields are checked before sending. The number must pass isPhoneNumberValid and the
        // code must be exactly 6 characters; for example, "12345" is rejected with the code toast.
        toLoginBtn.setOnClickListener(v -> {
            String s1 = phoneNum.getText().toString();
            String s2 = verificationCode.getText().toString();
            if (!isPhoneNumberValid(s1)) {
                ToastUtils.showLongToastSafe("输入手机号错误，请检查！");
                return;
            }
            if (StringUtils.isEmpty(s2) || s2.length() != 6) {
                ToastUtils.showLongToastSafe("输入验证码错误，请检查！");
                return;
            }

            //请求登录
            requestLoginBean(s2);
        });
        // Clicking the code field hands focus to the keyboard row, so the code is typed through
        // its keys.
        verificationCode.setOnClickListener(v -> {
            curState = 1;
            recyclerView.requestFocus();
        });
        verificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    curState = 1;
                }
            }
        });

        // Routes each key to whichever panel is visible. In number mode, delete drops the last
        // character (for example, "1380" becomes "138"), does nothing when the field is empty, and
        // digits append only while fewer than 11 characters are present. In code mode, keys go to
        // codeEditText.
        keyboardAdapter.setOnItemClickListener(text -> {
            LogUtils.d("keyboardAdapter -- text:" + text);
            if (llNumber.getVisibility() == View.VISIBLE) {
                if ("删除".equals(text)) {
                    String s = phoneNum.getText().toString();
                    if (!s.isEmpty()) {
                        String s1 = s.substring(0, s.length() - 1);
                        phoneNum.setText(s1);
                    }
                } else {
                    if (phoneNum.getText().toString().length() < 11) {
                        phoneNum.append(text);
                    }
                }
            } else {
                if ("删除".equals(text)) {
                    codeEditText.deleteCode();
                } else {
                    codeEditText.addCodes(text);
                }
            }
        });
    }

    /**
     * Re-anchors the left edge of the title label to the left edge of the given view. Setting the
     * params back makes the change take effect.
     */
    public void updateViewPosition(int anchorViewId) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) right_name1.getLayoutParams();
        layoutParams.leftToLeft = anchorViewId;
        right_name1.setLayoutParams(layoutParams);
    }

    /**
     * 获取验证码
     */
    public void requestCodeBean() {
        // The request carries the typed number, the device MAC, the current time in milliseconds
        // and the fixed channel codes, all joined directly as query parameters.
        String phoneNum1 = phoneNum.getText().toString();
        String mac = MacUtils.getMac(LoginActivity.this); //获取本机mac
        long registeTime = System.currentTimeMillis();  //获取当前时间戳
        // 构建 URL
        String urlString = host +
                "agentVendorCode=" + BaseConst.agentVendorCode +
                "&serviceComboCode=" + BaseConst.serviceComboCode +
                "&serviceGroupCode=" + BaseConst.serviceGroupCode +
                "&phoneNum=" + phoneNum1 +
                "&mac=" + mac +
                "&registeTime=" + registeTime +
                "&businessLine=" + BaseConst.businessLine;
        // Both failure callbacks show the same retry toast. On success the body is mapped with
        // Gson, and the failure toast appears only when retCode differs from "00000000". The
        // countdown has already started in every case.
        HttpUtils.getInstance().mHttpGetLogin(urlString, header, new HttpRequestCallback() {
            @Override
            public void onRequestFail(String errorCode, String errorMsg, int nativeCode) {
                ToastUtils.showLongToast("获取验证码失败，请稍后重试！");
                LogUtils.d("onRequestFail:" + errorMsg);
            }

            @Override
            public void onRequestNetFail(int nativeCode) {
                ToastUtils.showLongToast("获取验证码失败，请稍后重试！");
                LogUtils.d("onRequestFail:" + nativeCode);
            }


            @Override
            public void onRequestSuccess(String result, int nativeCode) {
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    LoginCodeBean mBean = gson.fromJson(result, LoginCodeBean.class);
                    if (mBean != null && !mBean.getRetCode().equals("00000000")) {
                        ToastUtils.showLongToast("获取验证码失败，请稍后重试！");
                    }
                    LogUtils.d("onRequestSuccess:" + result);
                }
            }
        });
    }

    /**
     * 账号登录
     */
    public void requestLoginBean(String code) {
        // Locks deletion in the code view while the request is in flight. Every failure path
        // unlocks it; the successful path leaves it locked because the screen is about to finish.
        codeEditText.setCanDelete(false);
        // Verify endpoint. It takes the same query parameters as requestCodeBean, plus verifyCode.
        String host1 = JcConfig.getBaseUrl() + "ums_api/member/phone/verify?";
        String phoneNum1 = phoneNum.getText().toString();
        String mac = MacUtils.getMac(LoginActivity.this); //获取本机mac
        long registeTime = System.currentTimeMillis();  //获取当前时间戳
        // 构建 URL
        String urlString = host1 +
                "agentVendorCode=" + BaseConst.agentVendorCode +
                "&serviceComboCode=" + BaseConst.serviceComboCode +
                "&serviceGroupCode=" + BaseConst.serviceGroupCode +
                "&phoneNum=" + phoneNum1 +
                "&mac=" + mac +
                "&registeTime=" + registeTime +
                "&businessLine=" + BaseConst.businessLine +
                "&verifyCode=" + code;
        HttpUtils.getInstance().mHttpGetLogin(urlString, header, new HttpRequestCallback() {
            @Override
            public void onRequestFail(String errorCode, String errorMsg, int nativeCode) {
                ToastUtils.showLongToast("验证码错误，请重新输入！");
                LogUtils.d("onRequestFail:" + errorMsg);
                codeEditText.setCanDelete(true);
            }

            @Override
            public void onRequestNetFail(int nativeCode) {
                ToastUtils.showLongToast("验证码错误，请重新输入！");
                LogUtils.d("onRequestFail:" + nativeCode);
                codeEditText.setCanDelete(true);
            }

            @Override
            public void onRequestSuccess(String result, int nativeCode) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // fastjson reads retCode before the body is mapped to LoginLogonBean with
                        // Gson. Any exception during parsing or the later steps lands in the
                        // catch, which unlocks the code view.
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("retCode").equals("00000000")) {
                            Gson gson = new Gson();
                            LoginLogonBean mBean = gson.fromJson(result, LoginLogonBean.class);
                            if (mBean != null) {
                                String externalId = mBean.getRetMsg().getExternalId();
                                String token = mBean.getRetMsg().getToken();
                                // Initializes RalneRexUtil with the application context, the
                                // device MAC and the new externalId, alongside its own constants.
                                RalneRexUtil.init(ContextUtils.getApplicationContext(), RalneRexUtil.AGCODE,
                                        MacUtils.getMac(ContextUtils.getApplicationContext()),
                                        externalId, RalneRexUtil.TENANT, RalneRexUtil.SECRET,
                                        RalneRexUtil.ACCESSER, "1", "");
                                long timeStamp = System.currentTimeMillis();
                                // Stores "externalId@timestamp" under phoneMember2; the last
                                // argument evaluates to 518400 (86400 × 6).
                                SpTimeUtils.getInstance(context).setString("phoneMember2", externalId + "@" + timeStamp, 86400 * 6);
                                // The token is written to SharedPreferences and, with the user id,
                                // to BoxSharedParameters, so later code reading either store sees
                                // the logged-in member.
                                SharedPreferenceUtils.put("phoneToken", token);
                                BoxSharedParameters.getInstance().setUserId(externalId);
                                BoxSharedParameters.getInstance().setToken(token);

                                HashMap<String, Object> map = new HashMap<>();
                                // Reports a "login" event whose is_new value is always "true" and
                                // whose login_type names verification-code login.
                                map.put("is_new", "true");
                                map.put("login_type", "验证码登录");
                                AmberUtil.send("login", map);
                                ToastUtils.showLongToast("登录成功");
                                NewTvUtils.Login(true);

                                //获取用户会员信息
                                getUserMemberInfo();

                                loginSuccess();
                            } else {
                                codeEditText.setCanDelete(true);
                            }
                        } else {
                            // A retCode other than "00000000" unlocks the code view, reports a
                            // failed login to NewTvUtils and asks the user to re-enter the code.
                            codeEditText.setCanDelete(true);
                            NewTvUtils.Login(false);
                            ToastUtils.showLongToast("验证码错误，请重新输入！");
                        }
                    } catch (Exception e) {
                        codeEditText.setCanDelete(true);
                        e.printStackTrace();
                    }
                    // 响应中含登录令牌，不输出内容
                    LogUtils.d("onRequestSuccess");
                }
            }
        });
    }

    /**
     * Waits 1000 ms, then reopens the video detail page with the original four extras if this
     * screen was launched from it, and finishes. Both the polling observer and a successful verify
     * call lead here, and each call schedules its own delayed runnable.
     */
    private void loginSuccess() {
        toLoginBtn.postDelayed(() -> {
            if (isVideoDetail)
                VideoDetailActivity.loginStart(mContext, getIntent().getStringExtra("contentId"),
                        getIntent().getStringExtra("contentType"), getIntent().getStringExtra("moduleSourceType"), getIntent().getBooleanExtra("isFull", false));
            ((Activity) mContext).finish();
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to upCodeBt after the activity is gone; the
        // field is reset to null after cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("stopTimer");
        // Polling stops whenever the screen is not in front; onResume resumes it.
        IsLoginTimerUtil.getInstance().stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check prevents a second start. On the first resume after onCreate, initSever has
        // normally already started the timer, so this call is skipped.
        if (!IsLoginTimerUtil.getInstance().isStartTimer()) {
            IsLoginTimerUtil.getInstance().startTimer(mIsLoginViewModel);
        }
    }

    private void getUserMemberInfo() {
        // Passes null as the callback, so this class does not handle the member-info response
        // itself.
        HomeHttpUtils.getUserMemberInfo(JcConfig.getBaseUrl(), null);
    }
}
