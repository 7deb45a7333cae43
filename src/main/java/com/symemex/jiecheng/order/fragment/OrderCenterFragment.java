/*
 * Shows the order centre screen: a TV-style vertical list of pricing items beside a panel that
 * holds either a payment QR code with a price, an upgrade panel with a price-difference message,
 * or the clGoxufei panel. In onViewCreated the fragment binds views, wires focus and click
 * listeners, asks the view model for all asset prices and then observes its LiveData, which alone
 * decides the panel's visibility and texts. When no user id is stored it draws its own QR code and
 * keeps the payment URL and order code for showPayQrCode. Whichever path shows a payment code
 * starts PayResultTimerUtil, and the pay-result observer stops it. Focus moves are coordinated
 * with the hosting OrderActivity, which every cast here assumes.
 */
package com.symemex.jiecheng.order.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.order.OrderAmberManager;
import com.symemex.jiecheng.order.adapter.OrderCenterAdapter;
import com.symemex.jiecheng.order.bean.PricingBean;
import com.symemex.jiecheng.order.viewmodel.OrderViewModel;
import com.symemex.jiecheng.utils.PayResultTimerUtil;
import com.symemex.jiecheng.utils.QRCodeUtil;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.jiecheng.widget.SpaceItemDecoration;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.VerticalLinearLayoutManagerTv;
import com.symemex.libcore.widget.VerticalRecyclerViewTv;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Must be hosted by OrderActivity: the adapter, the focus listeners and several observers cast the
 * activity to it, and any other host would throw ClassCastException.
 */
public class OrderCenterFragment extends Fragment {

    /**
     * Obtained in onViewCreated and shared with the adapter and with PayResultTimerUtil, which
     * polls through it.
     */
    private OrderViewModel mOrderViewModel;

    /**
     * Holds the hosting activity, so the pay-QR observer can cast it to OrderActivity.
     */
    private Context mContext;
    private VerticalRecyclerViewTv mVerticalRecyclerViewTv;
    private OrderCenterAdapter mOrderCenterAdapter;
    private VerticalLinearLayoutManagerTv mOrderLayoutManager;

    private TextView mTvMoney;
    private ConstraintLayout mClUpdateBtn;
    private TextView mTvUpdateInfo;
    private TextView mTvTemp;
    private ConstraintLayout mClMoneyTip;
    private ConstraintLayout mClUpdate;
    private PkSimpleDraweeView mImgQrcode;
    private ConstraintLayout mClTabQrCode;
    private ImageView mImgQrcodeTip;
    private ConstraintLayout clGoxufei;
    private ConstraintLayout id_cl_xufei_ok;
    private NestedScrollView nsv;


    /**
     * Takes no arguments and sets no Bundle, so all state comes from the view model and
     * OrderActivity.
     */
    static public OrderCenterFragment newInstance() {
        OrderCenterFragment fragment = new OrderCenterFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set by the rowsBeanData observer and sent to changeOrderDetail when the upgrade button is
     * clicked; it stays empty until a non-null row arrives.
     */
    String updateOrderCode = "";
    /**
     * Filled with payOrderCode only in the not-logged-in branch of the pay-QR observer, and read
     * by showPayQrCode.
     */
    String payQrCodeUrl = "";
    String payOrderCode = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_center, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assigned before initView because the layout manager and the adapter are built with this
        // context.
        mContext = getActivity();

        mOrderViewModel = BaseVM.getSafeViewModel(this, OrderViewModel.class);

        // initListener must follow initView, since it attaches listeners to views that initView
        // looks up.
        initView(view);
        initListener();
        LogUtils.d("setAssetPriceData= start");
        // The request is sent before the observers are added; LiveData hands the latest value to
        // an observer when it becomes active, so a result posted earlier still reaches the
        // adapter.
        mOrderViewModel.getAllAssetPrices();
        registerObserver();
    }

    private void initView(View view) {
        mImgQrcodeTip = view.findViewById(R.id.id_img_qrcode_tip);
        nsv = view.findViewById(R.id.nsv);
        clGoxufei = view.findViewById(R.id.clGoxufei);
        id_cl_xufei_ok = view.findViewById(R.id.id_cl_xufei_ok);
        mClMoneyTip = view.findViewById(R.id.id_cl_moneyTip);
        mTvTemp = view.findViewById(R.id.id_tv_temp);
        mTvMoney = view.findViewById(R.id.id_tv_money);
        mClUpdateBtn = view.findViewById(R.id.id_cl_update_ok);
        mTvUpdateInfo = view.findViewById(R.id.id_tv_update_info);
        mClUpdate = view.findViewById(R.id.id_cl_update);
        mImgQrcode = view.findViewById(R.id.id_img_qrcode);
        mClTabQrCode = view.findViewById(R.id.id_cl_tab_qrcode);

        mVerticalRecyclerViewTv = view.findViewById(R.id.id_rv_center);
        mVerticalRecyclerViewTv.setVerticalCenter();
        mOrderLayoutManager = new VerticalLinearLayoutManagerTv(mContext, RecyclerView.VERTICAL, false);
        mVerticalRecyclerViewTv.setLayoutManager(mOrderLayoutManager);
        // The gap between rows is one qb_px_1 dimension converted to pixels.
        final int mSpacing = getResources().getDimensionPixelSize(R.dimen.qb_px_1);
        mVerticalRecyclerViewTv.addItemDecoration(new SpaceItemDecoration(mSpacing, 5));
        // The adapter gets the activity already cast to OrderActivity, so creating the view under
        // another host fails here.
        mOrderCenterAdapter = new OrderCenterAdapter( mContext, mOrderViewModel,(com.symemex.jiecheng.order.OrderActivity) getActivity());
        mOrderCenterAdapter.setMgRecyclerView(mVerticalRecyclerViewTv);
        // The position is ignored; every subscription callback goes to requestItemFocus, which
        // does its work only once.
        mOrderCenterAdapter.setOnSubscription(new OrderCenterAdapter.OnSubscription() {
            @Override
            public void subscription(int position) {
                requestItemFocus();
            }
        });
    }

    private void registerObserver() {
        // The adapter is attached before the null check, so the list is set up even if no view
        // model is available.
        mVerticalRecyclerViewTv.setAdapter(mOrderCenterAdapter);
        if (mOrderViewModel == null) {
            return;
        }
        // Each emitted list replaces the adapter's pricing data.
        mOrderViewModel.assetPriceList.observe(getViewLifecycleOwner(), list -> {
            mOrderCenterAdapter.setAssetPriceData(list);
        });

        //支付二维码显示，还是可续费 事态变量
        mOrderViewModel.qrCodeDate.observe(getViewLifecycleOwner(), qrCodeDate -> {
            // clGoxufei is hidden on every emission, so only value 2 leaves it visible; 0 shows
            // the tab with OrderAmberManager.orderPrice, 1 hides the tab, and any other value
            // leaves the tab as it was.
            LogUtils.d("qrCodeDate=" + qrCodeDate);

            this.clGoxufei.setVisibility(View.GONE);
            if (qrCodeDate == 0) {
                mTvMoney.setText("¥" + OrderAmberManager.orderPrice);
                this.mClTabQrCode.setVisibility(View.VISIBLE);
            } else if (qrCodeDate == 1) {
                this.mClTabQrCode.setVisibility(View.GONE);
            } else if (qrCodeDate == 2) {
                this.mClTabQrCode.setVisibility(View.GONE);
                clGoxufei.setVisibility(View.VISIBLE);
            }
        });

        //更新界面的事态变量 （是支付二维码，还是升级二维码）
        mOrderViewModel.updatePanelData.observe(getViewLifecycleOwner(), updatePanelData -> {
            LogUtils.d("updatePanelData=" + updatePanelData);
            // The result depends on the last qrCodeDate value: while clGoxufei is visible the tab
            // stays hidden whatever the flag says. Otherwise true swaps the QR image and money tip
            // for the upgrade panel, and false swaps them back.
            if (this.clGoxufei.getVisibility()==View.VISIBLE){
                this.mClTabQrCode.setVisibility(View.GONE);
            }else {
                this.mClTabQrCode.setVisibility(View.VISIBLE);
                if (updatePanelData) {
                    this.mImgQrcode.setVisibility(View.GONE);
                    this.moneyTipShow(View.GONE);
                    this.mClUpdate.setVisibility(View.VISIBLE);
                } else {
                    this.mImgQrcode.setVisibility(View.VISIBLE);
                    this.moneyTipShow(View.VISIBLE);
                    this.mClUpdate.setVisibility(View.GONE);
                    // After a click on the upgrade button, the next false emission keeps the price
                    // text already shown and clears the flag, so the flag affects just one
                    // emission.
                    if (!isClickOrderBtn) {
                        mTvMoney.setText("¥" + OrderAmberManager.orderPrice);
                    }else {
                        isClickOrderBtn = false;
                    }
                }
            }


        });

        mOrderViewModel.lianXuData.observe(getViewLifecycleOwner(), lianXuData -> {
            LogUtils.d("lianXuData=" + lianXuData);
            // The tip reads the tab's visibility at the moment of emission, so it shows only when
            // the tab is already visible and the flag is true.
            if (mClTabQrCode.getVisibility()==View.VISIBLE&& lianXuData){
                qrcodeTipShow(View.VISIBLE);
            }else {
                qrcodeTipShow(View.GONE);
            }
        });

        mOrderViewModel.getPayQrcodeUrlData.observe(getViewLifecycleOwner(), getPayQrcodeUrl -> {
            // A null emission is ignored and changes no view.
            if (getPayQrcodeUrl == null) {
                return;
            }

            //当用户没有登录的时候，自己生成二维码
            if (StringUtils.isEmpty(BoxSharedParameters.getInstance().getUserId())) {
                LogUtils.d("用户没有登录，显示登录二维码");


                // The login QR replaces the activity's own login QR area, and the selected policy
                // code from the view model is embedded in it.
                if (mContext != null) {
                    ((OrderActivity) mContext).hideClLoginQrCode();
                    String selectedPolicyCode = mOrderViewModel.mCurrentPolicyCode;
                    LogUtils.d("显示登录二维码 selectedPolicyCode=" + selectedPolicyCode);
                    Bitmap bitmap = createQRCode(selectedPolicyCode);
                    if (bitmap != null) {
                        //将bitmap转化为字节
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        byte[] byteArray = bos.toByteArray();
                        //处理字符串
                        String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        // The PNG bytes are shown as a base64 data URI through the drawee view, so
                        // no file or network request is involved.
                        String inputImageStr = "data:image/png;base64," + base64;
                        mImgQrcode.setImageURI(inputImageStr);
                        LogUtils.d("保存支付二维码地址,方便登录成功之后，显示支付二维码");
                        // The payment URL and order code are saved but not shown here, and only
                        // when a bitmap was produced; showPayQrCode displays them later.
                        payQrCodeUrl = getPayQrcodeUrl.getQrcodeUrl();
                        payOrderCode = getPayQrcodeUrl.getOrderCode();
                    }
                }
            } else {//用户已经登录成功
                // When logged in, an empty URL is ignored; otherwise the panel switches to payment
                // mode, shows the URL and starts polling with this order code.
                String qrcodeUrl = getPayQrcodeUrl.getQrcodeUrl();
                if (!StringUtils.isEmpty(qrcodeUrl)) {
                    mOrderViewModel.showOrHideUpdateUI(false);
                    mImgQrcode.setImageURI(qrcodeUrl);
                    PayResultTimerUtil.getInstance().startTimer(mOrderViewModel, getPayQrcodeUrl.getOrderCode());
                }
            }
        });

        //订购结果轮询响应的处理
        mOrderViewModel.getPayResultCycleData.observe(getViewLifecycleOwner(), getPayResultCycle -> {
            // A null result, a result without retInfo and payStatus 0 each stop the timer; any
            // other status leaves polling running.
            if (getPayResultCycle == null) {
                LogUtils.d("getPayResultCycle is null, so stop timer");
                PayResultTimerUtil.getInstance().stopTimer();
            } else {
                if (getPayResultCycle.getRetInfo() != null) {
                    int payStatus = getPayResultCycle.getRetInfo().getPayStatus();
                    LogUtils.d("getPayResultCycle payStatus=" + payStatus);
                    //0：支付成功
                    if (payStatus == 0) {
                        ToastUtils.showLongToast("订购成功");
                        // On success the toast is shown and OrderAmberManager.orderPay runs before
                        // the timer is stopped.
                        OrderAmberManager.orderPay();
                        PayResultTimerUtil.getInstance().stopTimer();
                    }
                } else {
                    PayResultTimerUtil.getInstance().stopTimer();
                }
            }
        });


        mOrderViewModel.rowsBeanData.observe(getViewLifecycleOwner(), rowsBean -> {
            // showOrHideUpdateUI(true) runs before any date parsing, so if parsing throws, the
            // upgrade panel is shown with the previous texts and the exception is only printed.
            if (rowsBean != null) {
                try {
                    LogUtils.d("mClUpdate SHOW VISIBLE");
                    updateOrderCode = rowsBean.getOrderCode();
                    mOrderViewModel.showOrHideUpdateUI(true);

                    //现价是 年卡的价格
                    String currPolicyName = rowsBean.getPolicyName();
                    String pkPolicyName = rowsBean.getYearPolicyName();
                    int pkPolicyPrice = rowsBean.getYearDiscountPrice();
                    String effectTime = rowsBean.getEffectTime();
                    //算天数
                    long day = 0L;
                    long surplusDay = 0L;
                    // When now is on or before the effect time, the distance is measured from
                    // effect to expiry; otherwise from now to expiry. The value is treated as
                    // days.
                    if (DateUtils.compareDate(DateUtils.getNowDate(), DateUtils.convertToDate(effectTime, "yyyy-MM-dd HH:mm:ss")) <= 0) {
                        LogUtils.d("当天日期在订单权益生效日期之前或者刚好相等");
                        //计算正在订购的订单从生效到到期有多远
                        day = DateUtils.getDistanceCompareStringDate1(rowsBean.getExpireTime(), rowsBean.getEffectTime());
                        LogUtils.d("distance=" + day);
                    } else {
                        LogUtils.d("当前日期在订单权益生效日志之后");
                        //计算当前时间，离订单到期还有多久
                        day = DateUtils.getDistanceCompareStringDate1(rowsBean.getExpireTime(), DateUtils.getStringNowDate("yyyy-MM-dd HH:mm:ss"));
                        LogUtils.d("distance 22=" + day);
                    }
                    // Worked example: yearDiscountPrice 36500 and day 65 give surplusDay 300, then
                    // 36500 / 365.0 * 300 = 30000.0, then 300.0 after dividing by 100, shown as
                    // 300.00.
                    surplusDay = 365 - day;

                    double toBeCollected = (pkPolicyPrice / 365.0) * surplusDay;
                    // The price fields are treated as cents, so dividing by 100.0 gives yuan;
                    // 20000 becomes 200.0. The result is shown with two decimal places.
                    toBeCollected = toBeCollected / 100.0;
                    // Locale.US keeps the decimal point a dot whatever the device locale is.
                    String toBeCollectedText = String.format(Locale.US, "%.2f", toBeCollected);

                    // The same formatted amount goes into the message and into the price label, so
                    // the two always match.
                    String content = "您已订购" + currPolicyName + "，即将为您升级至" + pkPolicyName + "，将收取差价" + toBeCollectedText + "元，确认升级请点击【订购】";
                    mTvMoney.setText("¥" + toBeCollectedText);
                    mTvUpdateInfo.setText(
                            content
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //当升级按钮可以获取焦点的时候
        mOrderViewModel.requestYearItemData.observe(getViewLifecycleOwner(), direction -> {
            // Only the value "changeOrderDetail" is acted on: the direction is set to up and focus
            // goes to the list's last item.
            if (direction.equals("changeOrderDetail")) {
                LogUtils.d("请求移开的焦点，年卡的焦点");
                mOrderViewModel.setDirection(View.FOCUS_UP);
                mVerticalRecyclerViewTv.requestLastItemFocus();
            }
        });
    }

    /**
     * Resets the shared focus direction to left; it does nothing before the view model exists.
     */
    public void restDirection() {
        if (mOrderViewModel != null) {
            mOrderViewModel.setDirection(View.FOCUS_LEFT);
        }
    }

    /**
     * Starts false and is set on the first requestItemFocus call, and nothing in this fragment
     * clears it, so later calls return at once.
     */
    private boolean isFirstShowOrderCenter;

    public void requestItemFocus() {
        //防止第二次进来的时候 出现获得焦点的现象
        if (isFirstShowOrderCenter) {
            return;
        } else {
            isFirstShowOrderCenter = true;
        }

        try {
            // The 100 ms delay on the main queue gives the list time to lay out its rows;
            // findViewByPosition returns null for a row that is not laid out, and then no focus is
            // requested.
            DispatchQueue.main.after(100L, () -> {
                String openSelectedPolicyCode = ((OrderActivity) getActivity()).getPolicyCode();
                // The index is that of the first PricingBean whose policy code equals the
                // activity's code, and 0 when the code is empty or matches none. For codes A, B, C
                // and a selected B, the index is 1.
                int requestFocusIndex = 0;
                if (!TextUtils.isEmpty(openSelectedPolicyCode)) {
                    for (int i = 0; i < mOrderCenterAdapter.getPricingBeanList().size(); i++) {
                        PricingBean pricingBean = (PricingBean) mOrderCenterAdapter.getPricingBeanList().get(i);
                        if (pricingBean.getPolicyCode().equals(openSelectedPolicyCode)) {
                            requestFocusIndex = i;
                            break;
                        }
                    }
                    LogUtils.d("requestFocusIndex==" + requestFocusIndex + "   requestFocusSize=" + mOrderCenterAdapter.getPricingBeanList().size());
                }
                View selectView = mVerticalRecyclerViewTv.getLayoutManager().findViewByPosition(requestFocusIndex);
                if (selectView!=null){
                    selectView.requestFocus();
                }

                // A selected row other than the first also scrolls the outer scroll view down 100
                // px after a further 100 ms.
                if(requestFocusIndex != 0){
                    mVerticalRecyclerViewTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nsv.smoothScrollBy(0,100);
                            LogUtils.d("requestFocusIndex 滚一段");
                        }
                    },100);
                }

            });
        }catch (Exception e){

        }

    }

    /**
     * Shows or hides the price, its label and the tip container together, so they never show on
     * their own.
     */
    private void moneyTipShow(int visibility) {
        this.mTvMoney.setVisibility(visibility);
        this.mTvTemp.setVisibility(visibility);
        this.mClMoneyTip.setVisibility(visibility);
    }

    /**
     * 可续费的情况下，QrcodeTip是否显示
     *
     * @param visibility
     */
    public void qrcodeTipShow(int visibility) {
        mImgQrcodeTip.setVisibility(visibility);
    }

    /**
     * Builds a JSON payload with the device MAC as hid, the channel and service codes from
     * BaseConst, the prefix, genToken "1", the policy code and a redirect path. It is URL-encoded
     * as UTF-8 and sent as the params query of JcConfig.weiXinURL.
     */
    public Bitmap createQRCode(String selectedPolicyCode) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hid", MacUtils.getMac(ContextUtils.getApplicationContext()));
        jsonObject.put("channelId", BaseConst.agentVendorCode);
        jsonObject.put("serviceComboCode", BaseConst.serviceComboCode);
        jsonObject.put("serviceGroupCode", BaseConst.serviceGroupCode);
        jsonObject.put("businessLine", BaseConst.businessLine);
        jsonObject.put("prefix", JcConfig.prefix);
        //0 Mac鉴权  1 token校验
        jsonObject.put("genToken", "1");//"1" 代表请求带上token ! "0" 代表请求不带上token
        //鉴权信息
        jsonObject.put("selectedPolicyCode", selectedPolicyCode);
        //跳转的页面路径
        jsonObject.put("redirect", "pages/orderCenter/orderCenter");


        try {
            String urlParams = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            String codeUrl = JcConfig.weiXinURL + "?params=" + urlParams;
            LogUtils.d("codeUrl==" + codeUrl);
            //生成二维码
            if (!TextUtils.isEmpty(codeUrl)) {
                int qrcodeSize = getResources().getDimensionPixelSize(R.dimen.qb_px_318);
                // Width and height both use qb_px_318, so the bitmap is square; any exception from
                // encoding or drawing makes the method return null.
                return QRCodeUtil.createQRCodeBitmap(codeUrl, getResources().getDimensionPixelSize(R.dimen.qb_px_318), qrcodeSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Repeats the logged-in branch of the pay-QR observer using the saved URL and order code; it
     * does nothing when no URL was saved.
     */
    public void showPayQrCode() {
        if (!StringUtils.isEmpty(payQrCodeUrl)) {
            LogUtils.d("登录成功之后，更新支付二维码");
            mOrderViewModel.showOrHideUpdateUI(false);
            mImgQrcode.setImageURI(payQrCodeUrl);
            PayResultTimerUtil.getInstance().startTimer(mOrderViewModel, payOrderCode);
        }
    }

    /**
     * Set by the upgrade button click and cleared by the next false updatePanelData emission.
     */
    boolean isClickOrderBtn;

    private void initListener() {



        // The click itself does nothing here beyond asking OrderActivity to move focus with
        // requestFocusXufei.
        id_cl_xufei_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OrderActivity) getActivity()).requestFocusXufei();
            }
        });

        // Every focus change reported by the list is passed to OrderActivity.setDuihuanFoucs.
        mVerticalRecyclerViewTv.setInFocusGainListener(new VerticalRecyclerViewTv.IonFocusGainListener() {
            @Override
            public void onGainLost(View focusLostView, View gainedView) {
                LogUtils.d("onFocusChange:==");
               ((OrderActivity)requireActivity()).setDuihuanFoucs();
            }
        });

        mVerticalRecyclerViewTv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                LogUtils.d("onChildViewAttachedToWindow:==" + view);
                // Only the row at adapter position 0 takes focus, and only while the activity's
                // first-focus flag is false; setting the flag makes this happen at most once until
                // the activity clears it.
                int pos = mVerticalRecyclerViewTv.getChildAdapterPosition(view);
                if (pos == 0) {
                    if (requireActivity() instanceof OrderActivity) {
                        OrderActivity mActivity = (OrderActivity) requireActivity();
                        boolean b = mActivity.isFirstFocus();
                        LogUtils.d("onChildViewAttachedToWindow:== firstFocus=" + b);
                        if (!b) {
                            view.requestFocus();
                            mActivity.setFirstFocus(true);
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        //焦点移出列表时调用,返回接下来获得焦点的view
        mVerticalRecyclerViewTv.setInFocusLostListener(new VerticalRecyclerViewTv.IonFocusLostListener() {
            @Override
            public View onFocusLost(View lastFocusView, int direction) {
                LogUtils.d("Order Center list lost focus lastFocusView=" + lastFocusView + " direction=" + direction);

                // Moving up records the direction and hands focus to the activity's order centre;
                // returning null lets the list pick no target itself.
                if (direction == View.FOCUS_UP) {
                    mOrderViewModel.setDirection(View.FOCUS_UP);
                    LogUtils.d("go ro dinggouzhongxin");
                    if (requireActivity() instanceof OrderActivity) {
                        OrderActivity mActivity = (OrderActivity) requireActivity();
                        mActivity.requestFocusOrderCenter();
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    //当支付二维码或者升级二维码 当前显示
                    if (mClTabQrCode.getVisibility() == View.VISIBLE
                            && mClUpdate.getVisibility() == View.VISIBLE) {

                        LogUtils.d("go to update btn request");
                        mOrderViewModel.setDirection(View.FOCUS_RIGHT);
                        if (requireActivity() instanceof OrderActivity) {
                            OrderActivity mActivity = (OrderActivity) requireActivity();
                            mActivity.setOrderCenterFocusable(false);
                        }
                        mClUpdateBtn.requestFocus();
                        return mClUpdateBtn;
                    } else if (clGoxufei.getVisibility() == View.VISIBLE) {
                        LogUtils.d("go to update btn request");
                        mOrderViewModel.setDirection(View.FOCUS_RIGHT);
                        if (requireActivity() instanceof OrderActivity) {
                            OrderActivity mActivity = (OrderActivity) requireActivity();
                            mActivity.setOrderCenterFocusable(false);
                        }
                        id_cl_xufei_ok.requestFocus();
                        return id_cl_xufei_ok;
                    }
                }
                // Left, down, and right with neither panel visible all fall through to null.
                return null;
            }
        });

        //升级或者订购 权益的点击事件
        mClUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the request so that the next false updatePanelData
                // emission keeps the price text; updateOrderCode is sent as is, even when empty.
                isClickOrderBtn = true;
                mOrderViewModel.changeOrderDetail(updateOrderCode);
            }
        });

    }
}
