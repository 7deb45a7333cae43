/*
 * Lets a user redeem a membership card on a TV order screen by typing the card number on an
 * on-screen keyboard and submitting it. The typed digits build up in a StringBuilder that is
 * mirrored into a TextView. The submit button passes that text to the view model's activate call.
 * Its result comes back through the activateData observer, which fills OrderAmberManager's static
 * fields, reports success or failure through vipOrderPay, and shows a toast. A second observer
 * switches between the card tab and the QR-code tab. A focus-lost listener sends D-pad focus from
 * the exchange list to the keyboard or to the update button.
 */
package com.symemex.jiecheng.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendarel.bean.KeyboardBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.order.OrderAmberManager;
import com.symemex.jiecheng.order.OrderStyleUtils;
import com.symemex.jiecheng.order.adapter.OrderCenterAdapter;
import com.symemex.jiecheng.order.bean.ActivateBean;
import com.symemex.jiecheng.order.viewmodel.OrderViewModel;
import com.symemex.jiecheng.search.SearchConstant;
import com.symemex.jiecheng.search.adapter.KeyboardAdapter;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.jiecheng.widget.SpaceItemDecoration;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.ContentRecyclerViewTv;
import com.symemex.libcore.widget.VerticalGridLayoutManagerTv;
import com.symemex.libcore.widget.VerticalLinearLayoutManagerTv;
import com.symemex.libcore.widget.VerticalRecyclerViewTv;

public class OrderDuihuanFragment extends Fragment {

    private PkSimpleDraweeView mImgQrcode;
    private TextView mTvMoney;
    private OrderViewModel mOrderViewModel;
    private ConstraintLayout mClUpdate;
    private ConstraintLayout mClUpdateBtn;
    private ConstraintLayout mClMoneyTip;
    private ConstraintLayout mClTabQrCode;
    private ConstraintLayout mClTabVip;
    private TextView mTvUpdateInfo;
    private TextView mTvTemp;
    /**
     * Set to the hosting activity in onViewCreated, so it is null before the view exists.
     */
    private Context mContext;
    private TextView mTvSubmit;
    private VerticalRecyclerViewTv mVerticalRecyclerViewTv;
    private VerticalLinearLayoutManagerTv mOrderLayoutManager;
    private OrderCenterAdapter mOrderCenterAdapter;
    private ContentRecyclerViewTv mRvKeyboard;
    private KeyboardAdapter keyboardAdapter;
    private TextView searchTv;
    /**
     * Card number being typed: keys append to it, and it is cleared together with searchTv after
     * every activation result.
     */
    private StringBuilder searchValue = new StringBuilder();
    private ConstraintLayout mClVipOk;

    public static OrderDuihuanFragment newInstance() {
        return new OrderDuihuanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    String updateOrderCode = "";

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_duihuan, container, false);
    }

    /**
     * The order matters. The view model must exist before initView because OrderCenterAdapter is
     * built with it. initListener and registerObserver both use views bound by initView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getActivity();

        mOrderViewModel = BaseVM.getSafeViewModel(this, OrderViewModel.class);

        initView(view);

        initListener();

        registerObserver();

    }

    private void initView(View view) {
        mClMoneyTip = view.findViewById(R.id.id_cl_moneyTip);
        mTvTemp = view.findViewById(R.id.id_tv_temp);
        mTvMoney = view.findViewById(R.id.id_tv_money);
        mClUpdateBtn = view.findViewById(R.id.id_cl_update_ok);
        mTvUpdateInfo = view.findViewById(R.id.id_tv_update_info);

        mClUpdate = view.findViewById(R.id.id_cl_update);
        mImgQrcode = view.findViewById(R.id.id_img_qrcode);
        mClTabQrCode = view.findViewById(R.id.id_cl_tab_qrcode);
        mClTabVip = view.findViewById(R.id.id_cl_tab_vip);

        // With no user id the card tab is made INVISIBLE, which keeps its layout space. The
        // vipPanelData observer can later set it to VISIBLE or GONE.
        if (StringUtils.isEmpty(BoxSharedParameters.getInstance().getUserId())) {
            LogUtils.d("用户没有登录,隐藏会员卡核销面板");
            mClTabVip.setVisibility(View.INVISIBLE);
        }

        mClVipOk = view.findViewById(R.id.id_cl_vip_ok);
        mTvSubmit = view.findViewById(R.id.id_tv_submit);
        searchTv = view.findViewById(R.id.id_tv_keyboard);

        //初始化兑换列表
        mVerticalRecyclerViewTv = view.findViewById(R.id.id_rv_center2);
        // Builds the exchange list as a vertical linear list with a one-unit spacing decoration
        // before its adapter is attached at the end of this method.
        mVerticalRecyclerViewTv.setVerticalCenter();
        mOrderLayoutManager = new VerticalLinearLayoutManagerTv(mContext, LinearLayoutManager.VERTICAL, false);
        mVerticalRecyclerViewTv.setLayoutManager(mOrderLayoutManager);
        int dividerMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_1);
        mVerticalRecyclerViewTv.addItemDecoration(new SpaceItemDecoration(dividerMargin, 5));
        mOrderCenterAdapter = new OrderCenterAdapter(mContext, true, mOrderViewModel);

        //初始化键盘
        mRvKeyboard = view.findViewById(R.id.id_rv_keyboard);
        mRvKeyboard.setNeedPage(false);
        // Keyboard keys are laid out in a grid of 6 columns and fed from SearchConstant's keyboard
        // data.
        VerticalGridLayoutManagerTv layoutManager = new VerticalGridLayoutManagerTv(mContext, 6);
        mRvKeyboard.setLayoutManager(layoutManager);
        keyboardAdapter = new KeyboardAdapter(mContext, SearchConstant.getKeyboardData(), 1);
        mRvKeyboard.setAdapter(keyboardAdapter);

        //给兑换列表赋值
        mOrderCenterAdapter.setDuihuanList();
        mVerticalRecyclerViewTv.setAdapter(mOrderCenterAdapter);
    }

    private void registerObserver() {
        if (mOrderViewModel == null) {
            return;
        }

        // Observers are bound to the view lifecycle owner, so they stop when the view is destroyed
        // and their view references are not touched after that. The whole handler sits in a
        // try/catch, so any exception while reading the response is printed rather than thrown out
        // of onChanged.
        mOrderViewModel.activateData.observe(getViewLifecycleOwner(), new Observer<ActivateBean>() {
            @Override
            public void onChanged(ActivateBean activateBean) {
                try {
                //判断码id是否有效
                    if (activateBean == null) {
                        searchTv.setText("");
                        searchValue.setLength(0);
                        ToastUtils.showLongToast("卡号无效或已兑换");
                        return;
                    }

                    //判断激活码id是否已经使用过了
                    String message = activateBean.getRetCode();

                    // Input is cleared here, before the return-code check, so both the failure and
                    // the success paths start the next entry from empty.
                    searchTv.setText("");
                    searchValue.setLength(0);
                    // Only a return code exactly equal to this literal counts as success. An empty
                    // code or any other code records a failed card payment with empty product,
                    // order and price fields, then refocuses the keyboard and shows the toast.
                    if (StringUtils.isEmpty(message) || !"00000000".equals(message)) {
                        OrderAmberManager.payMethod = "会员卡核销";
                        OrderAmberManager.productId = "";
                        OrderAmberManager.productName = "会员卡";
                        OrderAmberManager.productType = "会员";
                        OrderAmberManager.orderId = "";
                        OrderAmberManager.orderPrice = "";
                        OrderAmberManager.vipOrderPay(false);
                        toastInvalid();
                        return;
                    }

                    //能走到这里说明卡有效可以支付
                    View view = mRvKeyboard.getLayoutManager().findViewByPosition(0);
                    if (view != null) {
                        view.requestFocus();
                    }

                    // These static fields must be set before vipOrderPay(true) is called, which
                    // reports with them.
                    OrderAmberManager.payMethod = "会员卡核销";
                    OrderAmberManager.productId = activateBean.getRetInfo().getPolicyCode();
                    OrderAmberManager.productName = "会员卡";
                    OrderAmberManager.productType = "会员";
                    OrderAmberManager.orderId = activateBean.getRetInfo().getOrderCode();
                    // Price is divided by 100 as a double and turned into a string; for example,
                    // 1990 becomes "19.9".
                    OrderAmberManager.orderPrice = activateBean.getRetInfo().getPrice() / 100d + "";
                    OrderAmberManager.vipOrderPay(true);
                    ToastUtils.showLongToast("兑换成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mOrderViewModel.vipPanelData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                LogUtils.d("vipPanel show or str==" + show);
                // Showing the panel calls OrderAmberManager.init() and always hides the QR-code
                // tab. The card tab appears only when a user id exists, so a logged-out user gets
                // neither tab. Hiding uses GONE, unlike the INVISIBLE used in initView.
                if (show) {
                    OrderAmberManager.init();
                    if (!StringUtils.isEmpty(BoxSharedParameters.getInstance().getUserId())) {
                        LogUtils.d("用户登录，才能显示会员卡核销面板");
                        mClTabVip.setVisibility(View.VISIBLE);
                    }
                    mClTabQrCode.setVisibility(View.GONE);

                } else {
                    mClTabVip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shared by the failure path: it puts focus on the first keyboard key, if one is laid out,
     * then shows the invalid-card toast.
     */
    private void toastInvalid() {
        View view0 = mRvKeyboard.getLayoutManager().findViewByPosition(0);
        if (view0 != null) {
            view0.requestFocus();
        }
        ToastUtils.showLongToast("卡号无效或已兑换");
    }

    /**
     * The null check lets callers use this before onViewCreated has bound the views.
     */
    public void showVipPanel() {
        if (mClTabVip != null) {
            mClTabVip.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        //键盘点击事件
        keyboardAdapter.setOnItemClickListener(new KeyboardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KeyboardAdapter.ItemHolder holder, int pos, KeyboardBean bean) {
                // Each key press appends the key's value with no length limit. Submitting reads
                // searchTv rather than searchValue, but the two always hold the same text.
                searchValue.append(bean.getValue());
                searchTv.setText(searchValue);
            }
        });

        mClVipOk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The submit text style follows the focus of its container.
                OrderStyleUtils.vipSubmitStyleChange(mContext, mTvSubmit, hasFocus);
            }
        });

        mClVipOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNo = searchTv.getText().toString().trim();
                // Blank input, after trimming, sends no request.
                if (!StringUtils.isEmpty(cardNo)) {
                    mOrderViewModel.activate(cardNo);
                }
            }
        });

        // Decides where focus goes when it leaves the exchange list. The chosen view is both
        // focused and returned, and null is returned when no target is chosen.
        mVerticalRecyclerViewTv.setInFocusLostListener(new VerticalRecyclerViewTv.IonFocusLostListener() {

            @Override
            public View onFocusLost(View lastFocusView, int direction) {
                LogUtils.d("Order Center list lost focus lastFocusView=" + lastFocusView + " direction=" + direction);
                // Moving right goes to the card tab if it is visible. Otherwise it goes to the QR
                // tab's update button, but only if both the QR tab and the update panel are
                // visible. In both cases the direction is recorded in the view model, and the
                // activity's order-center focus is turned off first when the host is an
                // OrderActivity.
                if (direction == View.FOCUS_RIGHT) {
                    if (mClTabVip.getVisibility() == View.VISIBLE) {
                        LogUtils.d("go ro vip a card");
                        mOrderViewModel.setDirection(View.FOCUS_RIGHT);
                        View view = mRvKeyboard.getLayoutManager().findViewByPosition(0);
                        // view is the first keyboard item. If it is not laid out, it is null and
                        // no focus target is found.
                        View focusView = view != null ? view.findViewById(R.id.keyboardTv) : null;
                        if (focusView != null) {
                            LogUtils.d("go ro vip a card focusView=" + focusView);
                            if (requireActivity() instanceof OrderActivity) {
                                ((OrderActivity) requireActivity()).setOrderCenterFocusable(false);
                            }
                            focusView.requestFocus();
                            return focusView;
                        }
                    } else if (mClTabQrCode.getVisibility() == View.VISIBLE) {
                        if (mClUpdate.getVisibility() == View.VISIBLE) {
                            LogUtils.d("go to update btn request");
                            mOrderViewModel.setDirection(View.FOCUS_RIGHT);
                            if (requireActivity() instanceof OrderActivity) {
                                ((OrderActivity) requireActivity()).setOrderCenterFocusable(false);
                            }
                            mClUpdateBtn.requestFocus();
                            return mClUpdateBtn;
                        }
                    }
                } else if (direction == View.FOCUS_DOWN) {
                    // Moving down refocuses the list itself, which keeps focus inside the list.
                    mVerticalRecyclerViewTv.requestFocus();
                    return mVerticalRecyclerViewTv;
                }
                return null;
            }
        });
    }
}
