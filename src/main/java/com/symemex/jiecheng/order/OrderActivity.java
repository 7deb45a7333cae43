/*
 * Runs a TV order screen where four nav buttons (my orders, order center, renewal, card
 * redemption) swap fragments into one container as they gain focus. Each focus change also
 * repaints the buttons' backgrounds and text colours. onCreate builds the views, reads the intent
 * extras and wires the focus listeners, then opens the order list (go_type "2" with a logged-in
 * user) or otherwise the order center. With no stored user ID, a login QR code is shown and a
 * login-polling view model starts; its success result hides the code and tells the redemption and
 * order-center fragments to continue. onPause stops the payment and login polling timers, and
 * onResume restarts login polling while the user is still logged out.
 */
package com.symemex.jiecheng.order;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.zendarel.bean.GetsystemBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;
import com.symemex.jiecheng.order.fragment.OrderCenterFragment;
import com.symemex.jiecheng.order.fragment.OrderDuihuanFragment;
import com.symemex.jiecheng.order.fragment.OrderListFragment;
import com.symemex.jiecheng.order.fragment.OrderXufeiFragment;
import com.symemex.jiecheng.utils.IsLoginTimerUtil;
import com.symemex.jiecheng.utils.PayResultTimerUtil;
import com.symemex.jiecheng.utils.QRCodeUtil;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;

import java.net.URLEncoder;

/**
 * Inherits mContext from BaseActivity; every resource lookup for backgrounds and colours below
 * goes through it.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Intent extra keys read in getIntentParam; the values of the first four are passed to
     * OrderAmberManager.orderView each time the order center is shown.
     */
    public static final String media_classify_param = "media_classify";
    public static final String content_id_param = "content_id";
    public static final String content_name_param = "content_name";
    public static final String refer_page_path_param = "refer_page_path";

    /**
     * Chooses the starting tab: "2" opens the order list, and any other value, a missing extra or
     * a logged-out user opens the order center.
     */
    public static final String go_type_param = "go_type_param";

    /**
     * Filled from the intent; each stays null when its extra is absent, and go_type is reset to ""
     * in onCreate when no user ID is stored.
     */
    String media_classify, content_id, content_name, refer_page_path, go_type;

    // 我的订单
    private ConstraintLayout mClMyOrder;
    private TextView mTvMyOrder;

    // 订单中心
    private ConstraintLayout mClOrderCenter;
    private TextView mTvOrderCenter;

    //续费
    private ConstraintLayout mClXufei;
    private TextView mTvXufei;

    // 会员卡核销
    private ConstraintLayout mClDuihuan;
    private TextView mTvDuihuan;

    //游戏
    private ImageView ivGame;

    //登录二维码
    private ConstraintLayout mClLoginQrCode;
    private ImageView mImgLoginQrCode;


    /**
     * One-shot flag set by requestFocusOrderCenter after it makes my-orders unfocusable; the
     * order-center focus listener clears it and makes my-orders focusable again 100 ms later.
     */
    private boolean orderCenterGetFocus;
    private TextView mTvUserId;

    /**
     * Nav frame whose focus-search hook repaints buttons and switches fragments on left and right
     * moves.
     */
    private BrowseFrameLayout mBrowseFrameLayout;

    /**
     * Created once in initView and reused on every tab switch, so each fragment keeps its own
     * state; onDestroy nulls them.
     */
    private OrderListFragment orderListFragment;
    private OrderCenterFragment orderCenterFragment;
    private OrderDuihuanFragment orderDuihuanFragment;

    /**
     * Only created when the user is logged out at startup, which is why onResume checks it for
     * null before restarting polling.
     */
    private IsLoginViewModel mIsLoginViewModel;

    private PkSimpleDraweeView clbg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // initView must run first: initListener and topFocusSearchListener attach to views it
        // looks up, and it may already start login polling.
        initView();
        getIntentParam();
        initListener();
        topFocusSearchListener();

        // A logged-out user always lands on the order center, whatever go_type says.
        if (StringUtils.isEmpty(BoxSharedParameters.getInstance().getUserId())) {
            go_type = "";
        }

        //跳转订单列表回显订单信息
        if (!StringUtils.isEmpty(go_type) && go_type.equals("2")) {
            // Focus and paint my-orders as the selected button and the order center as idle, then
            // show the list.
            mClMyOrder.requestFocus();
            mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
            mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
            mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.white30));
            mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.order_btn_text_color));
            showOrderListFragment();
        } else {
            // Reached for go_type null, "", any value other than "2", or a logged-out user.
            showOrderCenterFragment();
        }
    }

    /**
     * Copies the launch extras into fields; a missing intent leaves them all null.
     */
    private void getIntentParam() {
        Intent intent = getIntent();
        if (intent != null) {
            media_classify = intent.getStringExtra(media_classify_param);
            content_id = intent.getStringExtra(content_id_param);
            content_name = intent.getStringExtra(content_name_param);
            refer_page_path = intent.getStringExtra(refer_page_path_param);
            go_type = intent.getStringExtra(go_type_param);
            LogUtils.d("media_classify=" + media_classify +
                    "   content_id=" + content_id +
                    "   content_name=" + content_name + " go_type=" + go_type
            );
            // Read with a literal key rather than a constant; exposed through getPolicyCode.
            policyCode = intent.getStringExtra("policyCode");
            LogUtils.d("policyCode=" + policyCode);
        }
    }

    /**
     * Looks up views, sets the account label and the QR panel from the stored user ID, builds the
     * three reusable fragments, and fires two system-config requests for the background and the
     * game icon.
     */
    private void initView() {
        // 游戏
        ivGame = findViewById(R.id.ivGame);
        clbg = findViewById(R.id.clbg);
        // 登陆二维码
        mImgLoginQrCode = findViewById(R.id.id_img_login_qrcode);
        mClLoginQrCode = findViewById(R.id.id_cl_login_qrcode);
        // 订单中心
        mTvOrderCenter = findViewById(R.id.id_tv_orderCenter);
        mTvMyOrder = findViewById(R.id.id_tv_myOrder);
        mClOrderCenter = findViewById(R.id.id_cl_orderCenter);
        // 续费
        mTvXufei = findViewById(R.id.id_tv_xufei);
        mClXufei = findViewById(R.id.id_cl_xufei);
        // 会员核销
        mTvDuihuan = findViewById(R.id.id_tv_duihuan);
        mClDuihuan = findViewById(R.id.id_cl_duihuan);
        // 我的订单
        mClMyOrder = findViewById(R.id.id_cl_myOrder);

        // 账号
        mTvUserId = findViewById(R.id.id_tv_userId);
        mTvUserId.setText("账号：" + BoxSharedParameters.getInstance().getUserId());
        // Empty user ID: clear the label, show the QR panel, draw the code and start login
        // polling; otherwise hide the panel.
        if (StringUtils.isEmpty(BoxSharedParameters.getInstance().getUserId())) {
            LogUtils.d("用户没有登录,显示登录二维码,轮询是否登录接口");
            mTvUserId.setText("");
            mClLoginQrCode.setVisibility(View.VISIBLE);
            // Uses a fixed policy code here; the intent's policyCode is not used for this code.
            createQRCode("KMHX");
            initSever();
        } else {
            mClLoginQrCode.setVisibility(View.GONE);
        }

        mBrowseFrameLayout = findViewById(R.id.id_nav_bfl);
        // Only logs focus moves inside the nav frame and changes no state.
        mBrowseFrameLayout.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            LogUtils.d("oldFocus:" + String.valueOf(oldFocus) + " newFocus:" + String.valueOf(newFocus));
        });

        // Renewal is not created here: showOrderXufeiFragment builds a new instance every time it
        // is shown.
        orderListFragment = OrderListFragment.newInstance();
        orderCenterFragment = OrderCenterFragment.newInstance();
        orderDuihuanFragment = OrderDuihuanFragment.newInstance();

        initGamePad();
        changeBg();

        showGameIcon();
    }

    /**
     * 轮询是否登录
     */
    private void initSever() {
        // The view model is scoped to this activity and its result is observed with the activity
        // as lifecycle owner.
        mIsLoginViewModel = BaseVM.getSafeViewModel(OrderActivity.this, IsLoginViewModel.class);
        // 观察登录状态
        mIsLoginViewModel.getIsLoginData().observe(OrderActivity.this, (isLogin) -> {
            LogUtils.d("轮询结果： " + " isLogin==" + isLogin);
            // Only the exact string "success" counts as logged in; any other value, including
            // null, leaves the screen unchanged.
            if ("success".equals(isLogin)) {
                // Any exception from the UI or fragment calls is caught and printed, so a failed
                // step skips the remaining ones without crashing the observer.
                try {
                    //隐藏二维码界面
                    mClLoginQrCode.setVisibility(View.GONE);
                    // 显示账号
                    mTvUserId.setText("账号：" + BoxSharedParameters.getInstance().getUserId());
                    // 显示会员卡核销输入面板
                    LogUtils.d("显示会员卡核销输入面板");
                    // Null checks guard against the references cleared in onDestroy.
                    if (orderDuihuanFragment != null) {
                        orderDuihuanFragment.showVipPanel();
                    }
                    // 显示登录前保存的支付二维码，开始支付轮询
                    if (orderCenterFragment != null) {
                        orderCenterFragment.showPayQrCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 开启登录轮询
        IsLoginTimerUtil.getInstance().startTimer(mIsLoginViewModel);
    }

    /**
     * Policy code from the launch intent; null when the extra is absent.
     */
    private String policyCode;

    /**
     * Buttons use three looks: focused_bg while holding focus, focus_bg once focus leaves a button
     * (it stays marked as the current tab, for example while the user works inside the fragment),
     * and unfocus_bg for idle tabs.
     */
    private void initListener() {
        // 游戏
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentGame();
            }
        });

        // 续费
        mClXufei.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
                    showOrderXufeiFragment();
                }
                // Gaining focus clears only the my-orders look; the order center and redemption
                // looks are left as they were.
                if (b) {
                    // Renewal uses literal ARGB colours: opaque 0xff4c3709 when focused, and
                    // 0x80ffffff (white at about 50% alpha) otherwise.
                    mTvXufei.setTextColor(0xff4c3709);
                    // 我的订单
                    mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.white30));
                } else {
                    mTvXufei.setTextColor(0x80ffffff);
                }
            }
        });

        // 订单中心
        mClOrderCenter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                LogUtils.d("mClOrderCenter onFocusChange b=" + b + " orderCenterGetFocus=" + orderCenterGetFocus);
                // Runs on both gain and loss of focus: after a requestFocusOrderCenter call,
                // my-orders becomes focusable again 100 ms later on the main queue.
                if (orderCenterGetFocus) {
                    orderCenterGetFocus = false;
                    DispatchQueue.main.after(100, () -> mClMyOrder.setFocusable(true));
                }
                if (b) {
                    showOrderCenterFragment();
                }
                if (b) {
                    // While the order center has focus, redemption is reachable and renewal is
                    // not, so D-pad moves skip renewal until my-orders or requestFocusXufei
                    // enables it again.
                    mClDuihuan.setFocusable(true);
                    mClXufei.setFocusable(false);
                    // 订单中心
                    if (isFirstShowOrderCenter) {
                        mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focused_bg));
                        mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.order_list_focus_text_color));
                    } else {
                        // 第一次进入订单中心
                        isFirstShowOrderCenter = true;
                        mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
                        mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.order_btn_text_color));
                    }
                    // 会员核销
                    mClDuihuan.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvDuihuan.setTextColor(mContext.getResources().getColor(R.color.white30));
                    // 我的订单
                    mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.white30));
                } else {
                    // 订单中心
                    mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
                    mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.order_btn_text_color));
                }
            }
        });

        // 我的订单
        mClMyOrder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                LogUtils.d("mClMyOrder onFocusChange b=" + b);
                // Set true on every my-orders focus change, gained or lost; other code reads and
                // resets it through isFirstFocus and setFirstFocus.
                firstFocus = true;
                if (b) {
                    showOrderListFragment();
                }
                if (b) {
                    // Undoes the focus locks set by requestFocusOrderCenter and by the
                    // order-center listener, so both neighbours are reachable again.
                    mClOrderCenter.setFocusable(true);
                    mClXufei.setFocusable(true);
                    // 我的订单
                    mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focused_bg));
                    mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.order_list_focus_text_color));
                    // 会员核销
                    mClDuihuan.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvDuihuan.setTextColor(mContext.getResources().getColor(R.color.white30));
                    // 订单中心
                    mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.white30));
                } else {
                    // 我的订单
                    mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
                    mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.order_btn_text_color));
                }
            }
        });

        // 会员卡核销
        mClDuihuan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                LogUtils.d("mClDuihuan onFocusChange b=" + b);
                if (b) {
                    // Re-enables the order center so D-pad navigation can return to it from
                    // redemption.
                    mClOrderCenter.setFocusable(true);
                    // Unlike the other tabs, this one shows the QR panel again when the user is
                    // still logged out.
                    showOrderDuihuanFragment();
                    // 会员核销
                    mClDuihuan.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focused_bg));
                    mTvDuihuan.setTextColor(mContext.getResources().getColor(R.color.order_list_focus_text_color));
                    // 我的订单
                    mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.white30));
                    // 订单中心
                    mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.white30));
                } else {
                    // 会员核销
                    mClDuihuan.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
                    mTvDuihuan.setTextColor(mContext.getResources().getColor(R.color.order_btn_text_color));
                }
            }
        });
    }

    /**
     * Null when the launching intent had no "policyCode" extra.
     */
    public String getPolicyCode() {
        return this.policyCode;
    }

    /**
     * 会员卡核销按钮不可获取焦点
     */
    public void setDuihuanFoucs() {
        // Stays unfocusable until the order center next gains focus, whose listener sets it
        // focusable again.
        mClDuihuan.setFocusable(false);
    }

    /**
     * Fetches the system config only when isJcCloud is true. The first result entry of type 5
     * decides: status 1 shows the icon, any other status hides it, and later entries are ignored.
     * A null or empty result, no type-5 entry, or a failed request leaves the icon as it is.
     */
    public void showGameIcon() {
        if (BoxSharedParamsUtils.isJcCloud()) {
            HomeHttpUtils.getsystemData(new AijiaCallback.GetsystemCallBack() {
                @Override
                public void onResponse(GetsystemBean bean) {
                    if (bean == null) {
                        return;
                    }
                    try {
                        if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                            for (GetsystemBean.ResultBean resultBean : bean.getResult()) {
                                if (resultBean.getType() == 5) {
                                    if (resultBean.getStatus() == 1) {
                                        ivGameSetVisibility(true);
                                    } else {
                                        ivGameSetVisibility(false);
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the result is rethrown unchecked from the
                        // callback.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void fail() {
                }

                @Override
                public void netFail() {
                }
            });
        } else {
            // Outside that mode the icon is always hidden.
            ivGameSetVisibility(false);
        }
    }

    private boolean firstFocus;

    /**
     * Posts to the view's queue so the HTTP callbacks can call this and the visibility change
     * still runs on the UI thread.
     */
    private void ivGameSetVisibility(boolean visibility) {
        LogUtils.d("ivGameSetVisibility:" + visibility);
        ivGame.post(new Runnable() {
            @Override
            public void run() {
                ivGame.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Renewal stays unreachable until my-orders gains focus or requestFocusXufei runs.
     */
    public void mClXufeiSetFocusableNot() {
        mClXufei.setFocusable(false);
    }

    /**
     * With false, pressing down on my-orders targets my-orders itself, so focus stays put; true
     * restores default search through View.NO_ID.
     */
    public void mClMyOrderSetNextFocusDownId(boolean isCanCancel) {
        if (isCanCancel == false) {
            LogUtils.d("没有退订按钮，焦点聚焦到我的订购按钮");
            mClMyOrder.setNextFocusDownId(mClMyOrder.getId());
        } else {
            mClMyOrder.setNextFocusDownId(View.NO_ID);
        }
    }

    /**
     * Clears the my-orders and order-center looks first, then enables and focuses renewal; its
     * focus listener then swaps in the renewal fragment.
     */
    public void requestFocusXufei() {
        // 我的订单
        mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
        mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.white30));
        // 订单中心
        mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
        mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.white30));
        // 续费
        mClXufei.setFocusable(true);
        mClXufei.requestFocus();
    }

    /**
     * Unlike showGameIcon, fetches the system config in every mode. The first type-4 entry ends
     * the search; a non-empty corner_url is loaded into clbg on its UI queue, and an empty one
     * leaves the background unchanged.
     */
    public void changeBg() {
        HomeHttpUtils.getsystemData(new AijiaCallback.GetsystemCallBack() {
            @Override
            public void onResponse(GetsystemBean bean) {
                if (bean == null) {
                    return;
                }
                try {
                    if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                        for (GetsystemBean.ResultBean resultBean : bean.getResult()) {
                            if (resultBean.getType() == 4) {
                                String corner_url = resultBean.getCorner_url();
                                LogUtils.d("changeBg corner_url:" + corner_url);
                                if (!TextUtils.isEmpty(corner_url)) {
                                    clbg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (TextUtils.isEmpty(corner_url)) {
                                                return;
                                            }
                                            clbg.setImageURI(corner_url);
                                        }
                                    });
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the result is rethrown unchecked from the
                    // callback.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void fail() {
            }

            @Override
            public void netFail() {
            }
        });
    }

    /**
     * Launches an activity in another package by explicit component; if that app is absent,
     * startActivity throws ActivityNotFoundException, which is caught and logged.
     */
    public void intentGame() {
        try {
            LogUtils.d("跳转UserRechargeActivity 开始");
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.anning.game", "com.anning.game.ui.activity.UserRechargeActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.d("跳转UserRechargeActivity 出错");
            e.printStackTrace();
        }
    }

    /**
     * Shows renewal only for a positive count; zero or a negative count hides it.
     */
    public void isShowClXufei(int listSize) {
        LogUtils.d("dbg isShowClXufei=" + listSize);
        if (listSize > 0) {
            mClXufei.setVisibility(View.VISIBLE);
        } else {
            mClXufei.setVisibility(View.GONE);
        }
    }

    /**
     * Called on each focus search inside the nav frame before focus moves; returning null always
     * lets the default search pick the next view, so this hook only repaints and switches
     * fragments.
     */
    private void topFocusSearchListener() {
        mBrowseFrameLayout.setOnFocusSearchListener((focused, direction) -> {
            LogUtils.d("dbg focused=" + String.valueOf(focused) + " direction=" + direction);
            if (direction == View.FOCUS_DOWN) {
                LogUtils.d("dbg, topFocusSearchListener FOCUS_DOWN");
                // Moving down from the order center into the content marks it with focus_bg as the
                // current tab.
                if (focused.getId() == R.id.id_cl_orderCenter) {
                    mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
                }
            } else if (direction == View.FOCUS_UP) {
                LogUtils.d("dbg, topFocusSearchListener FOCUS_UP");
            } else if (direction == View.FOCUS_RIGHT) {
                LogUtils.d("dbg, topFocusSearchListener FOCUS_RIGHT");
                // Right from the order center: mark my-orders as current and show the list before
                // default search moves focus.
                if (focused.getId() == R.id.id_cl_orderCenter) {
                    // 订单中心
                    mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    // 我的订单
                    mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
                    mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.white30));
                    mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.order_btn_text_color));
                    showOrderListFragment();
                }
            } else if (direction == View.FOCUS_LEFT) {
                LogUtils.d("dbg, topFocusSearchListener FOCUS_LEFT");
                // Left from my-orders: mark the order center as current and show it again.
                if (focused.getId() == R.id.id_cl_myOrder) {
                    // 订单中心
                    mClOrderCenter.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_focus_bg));
                    // 我的订单
                    mClMyOrder.setBackground(mContext.getResources().getDrawable(R.drawable.order_btn_unfocus_bg));
                    mTvMyOrder.setTextColor(mContext.getResources().getColor(R.color.white30));
                    mTvOrderCenter.setTextColor(mContext.getResources().getColor(R.color.order_btn_text_color));
                    showOrderCenterFragment();
                }else if(focused.getId() == R.id.id_cl_xufei_ok){
                    if (orderCenterFragment != null) {
                        orderCenterFragment.restDirection();
                    }
                }else if(focused.getId() == R.id.id_cl_update_ok){
                    if (orderCenterFragment != null) {
                        orderCenterFragment.restDirection();
                    }
                }
            }
            return null;
        });
    }

    /**
     * Hides the QR panel and replaces the container with a new renewal fragment each call; commit
     * exceptions, such as after state is saved, are caught and printed.
     */
    private void showOrderXufeiFragment() {
        LogUtils.d("showOrderCenterFragment");
        try {
            hideClLoginQrCode();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, OrderXufeiFragment.newInstance()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 订单中心
    private void showOrderCenterFragment() {
        LogUtils.d("showOrderCenterFragment");
        try {
            hideClLoginQrCode();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, orderCenterFragment).commit();
            // Runs on every show, including repeated focus gains, with the four launch extras, any
            // of which may be null.
            OrderAmberManager.orderView(refer_page_path, media_classify, content_id, content_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 会员核销
    private void showOrderDuihuanFragment() {
        LogUtils.d("showOrderDuihuanFragment");
        try {
            // Shows the QR panel only while logged out, and before the swap.
            showClLoginQrCode();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, orderDuihuanFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 我的订单
    private void showOrderListFragment() {
        LogUtils.d("showOrderListFragment");
        try {
            hideClLoginQrCode();
            // replace removes whichever fragment held the container; the cached list fragment is
            // reused.
            getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, orderListFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes my-orders unfocusable so focus cannot land there during the move, then focuses the
     * order center. The flag tells its listener to restore my-orders focusability 100 ms later.
     */
    public void requestFocusOrderCenter() {
        if (null != mClOrderCenter) {
            LogUtils.d("mClOrderCenter request focus");
            orderCenterGetFocus = true;
            mClMyOrder.setFocusable(false);

            mClOrderCenter.setFocusable(true);
            mClOrderCenter.requestFocus();
        }
    }

    public void requestFocusOrderList() {
        if (null != mClMyOrder) {
            LogUtils.d("mClOrderCenter request focus");
            // Clears the flag so the order-center listener won't schedule the my-orders restore.
            orderCenterGetFocus = false;
            mClMyOrder.setFocusable(true);
            mClMyOrder.requestFocus();
        }
    }

    /**
     * Guarded for calls made before initView has run.
     */
    public void setOrderCenterFocusable(boolean isFocusable) {
        if (null != mClOrderCenter) {
            mClOrderCenter.setFocusable(isFocusable);
        }
    }

    /**
     * Reports whether my-orders has had a focus change since the flag was last reset through
     * setFirstFocus.
     */
    public boolean isFirstFocus() {
        return firstFocus;
    }

    public void setFirstFocus(boolean firstFocus) {
        this.firstFocus = firstFocus;
    }

    @Override
    protected void onResume() {
        // Restarts login polling only if it was set up at creation, no user ID is stored yet and
        // the timer isn't already running, as after onPause stopped it.
        super.onResume();
        // 恢复登录轮询
        if (mIsLoginViewModel != null && StringUtils.isEmpty(BoxSharedParameters.getInstance().getUserId())
                && !IsLoginTimerUtil.getInstance().isStartTimer()) {
            IsLoginTimerUtil.getInstance().startTimer(mIsLoginViewModel);
        }
    }

    @Override
    protected void onPause() {
        // Stops both singleton timers whenever the activity leaves the foreground; only login
        // polling is restarted in onResume.
        super.onPause();
        // 结束支付轮询
        PayResultTimerUtil.getInstance().stopTimer();
        //结束登录轮询
        IsLoginTimerUtil.getInstance().stopTimer();
    }

    /*
     *  创建二维码
     *  selectedPolicyCode  套餐code
     * */
    public void createQRCode(String selectedPolicyCode) {
        // Builds a JSON payload of device MAC, channel and service codes, the given policy code
        // and a redirect path. It URL-encodes it as UTF-8 into the params query value of
        // JcConfig.weiXinURL and draws the result as a square bitmap, qb_px_318 pixels on each
        // side.
        JSONObject params = new JSONObject();
        params.put("hid", MacUtils.getMac(ContextUtils.getApplicationContext()));
        params.put("channelId", BaseConst.agentVendorCode);
        params.put("serviceComboCode", BaseConst.serviceComboCode);
        params.put("serviceGroupCode", BaseConst.serviceGroupCode);
        params.put("businessLine", BaseConst.businessLine);
        params.put("prefix", JcConfig.prefix);
        params.put("genToken", "1");
        params.put("selectedPolicyCode", selectedPolicyCode);
        params.put("redirect", "pages/orderCenter/orderCenter");

        try {
            // Encoding turns braces, quotes and colons into percent escapes and spaces into '+',
            // so the whole JSON fits in one query value.
            String encodedMessage = URLEncoder.encode(params.toString(), "UTF-8");
            String codeUrl = JcConfig.weiXinURL + "?params=" + encodedMessage;
            LogUtils.d("codeUrl==" + codeUrl);
            if (!TextUtils.isEmpty(codeUrl)) {
                int viewSize = getResources().getDimensionPixelSize(R.dimen.qb_px_318);
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(codeUrl, getResources().getDimensionPixelSize(R.dimen.qb_px_318), viewSize);
                // A null bitmap leaves whatever image the view already had.
                if (qrCodeBitmap != null) {
                    mImgLoginQrCode.setImageBitmap(qrCodeBitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏登录二维码
     */
    public void hideClLoginQrCode() {
        // Guarded so fragment callers can hide the panel safely before initView has run.
        if (null != mClLoginQrCode) {
            LogUtils.d("隐藏微信登录二维码");
            mClLoginQrCode.setVisibility(View.GONE);
        }
    }

    /**
     * 显示登录二维码
     */
    public void showClLoginQrCode() {
        // Does nothing once a user ID is stored, so logged-in users never see the panel through
        // this method.
        if (StringUtils.isEmpty(BoxSharedParameters.getInstance().getUserId())) {
            if (null != mClLoginQrCode) {
                LogUtils.d("显示微信登录二维码");
                mClLoginQrCode.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * False until the order center first gains focus; decides between the focus_bg and focused_bg
     * looks in its listener.
     */
    private boolean isFirstShowOrderCenter;

    // 清除本页面所有的fragment
    private void clearFragment() {
        // Drops the cached fragment references; the login callback checks each for null before
        // using it.
        orderListFragment = null;
        orderCenterFragment = null;
        orderDuihuanFragment = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the references are cleared only once the activity has
        // finished tearing down.
        clearFragment();
    }

}
