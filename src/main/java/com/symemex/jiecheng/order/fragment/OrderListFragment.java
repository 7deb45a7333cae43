/*
 * Shows the member's orders as a paged list of five rows and lets the user cancel an order from
 * it. requestOrderList fetches up to 30 orders into the shared list field. PaginationUtil slices
 * that list into pages, the adapter is given one page at a time, and the page buttons step through
 * the pages. Item taps map the page position back into the full list. A tap either hands focus to
 * the activity's renewal panel or opens a dialog whose left button calls changeOrderDetail, which
 * reports the refund and reloads the list five seconds later. After each load the activity is told
 * whether to show the renewal panel and whether focus may move down into the list.
 */
package com.symemex.jiecheng.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralnerex.api.RalneRex;
import com.ralnerex.callback.JetsenxChangeOrderCallback;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.order.OrderAmberManager;
import com.symemex.jiecheng.order.adapter.OrderListAdapter;
import com.symemex.jiecheng.order.bean.OrderListBean;
import com.symemex.jiecheng.order.dialog.OrderDialog;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.PaginationUtil;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment {
    private static final String TAG = "OrderListFragment";

    private Context context;
    private TextView noDataTv;
    private RecyclerView rvOrder;

    /**
     * Holds every row of the last successful response, not just the visible page. Indexes from
     * item taps and from changeOrderDetail refer to this list, so a reload that refills it changes
     * which order an index points to.
     */
    private List<OrderListBean.RetInfoBean.RowsBean> list = new ArrayList<>();
    private OrderListAdapter adapter;
    private OrderActivity orderActivity;
    private boolean isTuiDingBtn = false;

    private ConstraintLayout mClPage;
    private TextView mTvPageUp;
    private TextView mTvPageDown;
    private TextView mTvTotalPages;
    /**
     * Built in requestOrderList once rows arrive, with five rows per page, and replaced on every
     * successful reload. The paging buttons and item taps read it at the moment they fire.
     */
    PaginationUtil<OrderListBean.RetInfoBean.RowsBean> pagination;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getIntentData();

        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);

        // initView must run first, because loadData writes into the views and the activity
        // reference that initView sets.
        initView(view);
        loadData();
        return view;
    }

    private void getIntentData() {
        Bundle arguments = getArguments();
    }


    private void initView(View view) {
        // The cast requires the host to be an OrderActivity. This reference is used to steer focus
        // and the renewal panel.
        orderActivity = (OrderActivity) getActivity();
        context = getContext();
        mClPage = view.findViewById(R.id.id_cl_page);
        mTvPageUp = view.findViewById(R.id.id_tv_page_up);
        mTvPageDown = view.findViewById(R.id.id_tv_page_down);
        mTvTotalPages = view.findViewById(R.id.id_tv_sum_page);
        noDataTv = view.findViewById(R.id.noDataTv);
        rvOrder = view.findViewById(R.id.rvOrder);

        // Listeners are attached before pagination exists; they look it up only when a button is
        // pressed.
        initListener();

        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the shared list, which is empty here. Later loads swap in one
        // page at a time through setList.
        adapter = new OrderListAdapter(list, context);
        rvOrder.setAdapter(adapter);
        rvOrder.setFocusable(false);
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            // For example, with five rows per page, tapping the row at pos 2 on page 3 gives index
            // 10 + 2 = 12. isXufai decides between moving focus to the activity's renewal panel
            // and opening the confirmation dialog.
            @Override
            public void onItemClick(int pos, boolean isXufai) {
                // The adapter holds one page, so its position is turned into an index of the list.
                int index = (pagination.getCurrentPage() - 1) * pagination.getPageSize() + pos;
                if (isXufai) { // 续费
                    ((OrderActivity) getActivity()).requestFocusXufei();
                } else {  //退订
                    // The index is captured now, so the left button cancels whichever order sits
                    // at that index when it is pressed. The right button does nothing here.
                    OrderDialog tipsDialog = new OrderDialog((Activity) context,
                            new OrderDialog.OnTipsCallBack() {

                                @Override
                                public void onLeft() {
                                    LogUtils.d(TAG, "退订 changeOrderDetail:" + list.get(index).getOrderCode());
                                    changeOrderDetail(index, list.get(index).getOrderCode());
                                }

                                @Override
                                public void onRight() {

                                }
                            });
                    tipsDialog.show();
                }
            }

            @Override
            public void onTuidingFocused() {
                // When a row's cancel button gains focus, the activity is notified through
                // mClXufeiSetFocusableNot.
                orderActivity.mClXufeiSetFocusableNot();
            }
        });
    }

    private void initListener() {
        mTvPageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward, shows that page and refreshes the "current/total" label.
                // On the last page a toast is shown instead.
                if (pagination.hasNextPage()) {
                    adapter.setList(pagination.nextPage());
                    PaginationUtil.PageInfo pageInfo = pagination.getPageInfo();
                    mTvTotalPages.setText(pageInfo.getCurrentPage() + "/" + pageInfo.getTotalPages());
                } else {
                    ToastUtils.showLongToast("已经是最后一页了");
                }
            }
        });

        mTvPageUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagination.hasPreviousPage()) {
                    adapter.setList(pagination.previousPage());
                    PaginationUtil.PageInfo pageInfo = pagination.getPageInfo();
                    mTvTotalPages.setText(pageInfo.getCurrentPage() + "/" + pageInfo.getTotalPages());
                } else {
                    ToastUtils.showLongToast("已经是第一页了");
                }
            }
        });

        // Focus only recolors the paging labels: the focus color while focused, white50 otherwise.
        mTvPageDown.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvPageDown.setTextColor(v.getContext().getResources().getColor(R.color.order_list_focus_text_color));
                } else {
                    mTvPageDown.setTextColor(v.getContext().getResources().getColor(R.color.white50));
                }
            }
        });

        mTvPageUp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvPageUp.setTextColor(v.getContext().getResources().getColor(R.color.order_list_focus_text_color));
                } else {
                    mTvPageUp.setTextColor(v.getContext().getResources().getColor(R.color.white50));
                }
            }
        });
    }

    public void loadData() {
        requestOrderList();
    }


    /**
     * Rebuilds the whole list from the server. With no member code the request is skipped, the
     * empty-state text is shown and the activity turns off moving focus down into the list.
     */
    public void requestOrderList() {
        String agentVendorCode = BaseConst.agentVendorCode;
        String serviceComboCode = BaseConst.serviceComboCode;
        String serviceGroupCode = BaseConst.serviceGroupCode;
        String token = BaseConst.getMemberCode(BoxSharedParameters.getInstance().getToken());
        LogUtils.d("memberCode:" + token);
        // The query always asks for pageNum 1 with pageLimit=30, so at most one server page is
        // requested. Paging beyond that happens locally, five rows at a time.
        String paged = "1";

        if (TextUtils.isEmpty(token)) {
            noDataTv.setVisibility(View.VISIBLE);
            orderActivity.mClMyOrderSetNextFocusDownId(false);
            return;
        }


        String params = JcConfig.QUERAORDERLIST + "agentVendorCode=" + agentVendorCode + "&serviceComboCode=" + serviceComboCode + "&serviceGroupCode=" + serviceGroupCode + "&memberCode=" + token + "&pageLimit=30&pageNum=" + paged;

        LogUtils.d("requestOrderList  host:" + params);
        // The query carries the member code derived from the token, while the raw token goes as a
        // separate argument.
        HttpUtils.getInstance().mHttpPostOrderList(params, BoxSharedParameters.getInstance().getToken(), "huashitv", new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String data, int requestCode) {
                LogUtils.d("requestOrderList  onRequestSuccess:" + data);
                try {
                    OrderListBean entity = new Gson().fromJson(data, OrderListBean.class);
                    if (entity.getRetCode().equals("00000000")) {
                        // Clearing and refilling in place keeps the same list object that the
                        // click handlers and changeOrderDetail index into.
                        list.clear();
                        for (OrderListBean.RetInfoBean.RowsBean rowsBean : entity.getRetInfo().getRows()) {
                            list.add(rowsBean);
                        }
                        if (list != null && list.size() > 0) {
                            pagination = new PaginationUtil<>(list, 5);
                            adapter.setList(pagination.getCurrentPageData());
                            boolean haveTuiDingBtn = isHaveTuiDingBtn(pagination.getCurrentPageData());
                            LogUtils.d("第一页面是否有退订或已退订按钮?=" + haveTuiDingBtn);
                            PaginationUtil.PageInfo pageInfo = pagination.getPageInfo();
                            // The paging bar is only ever made visible here, and only when there
                            // is more than one page.
                            if (pageInfo.getTotalPages() > 1) {
                                mClPage.setVisibility(View.VISIBLE);
                                mTvTotalPages.setText(pageInfo.getCurrentPage() + "/" + pageInfo.getTotalPages());
                            }
                            LogUtils.d("list=" + list.size());
                            LogUtils.d("我的订购列表：" + list.toString());
                            // Focus may move down only if the list has something focusable: a row
                            // on the first page that passes isHaveTuiDingBtn, or the paging
                            // buttons.
                            if (haveTuiDingBtn || pageInfo.getTotalPages() > 1) {
                                orderActivity.mClMyOrderSetNextFocusDownId(true);
                            } else {
                                orderActivity.mClMyOrderSetNextFocusDownId(false);
                            }
                        } else {
                            adapter.setList(new ArrayList<>());
                        }


                    } else {
                        // For any other retCode the server message is toasted and the list keeps
                        // its previous rows, which the steps below then use.
                        Toast.makeText(context, entity.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // These steps run for every parsed response. The renewal mode is recomputed,
                    // and an empty list shows the no-data text and turns focus-down off again,
                    // overriding the choice made above.
                    changeXufei(list, (OrderActivity) getActivity());
                    noDataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    if (noDataTv.getVisibility() == View.VISIBLE) {
                        orderActivity.mClMyOrderSetNextFocusDownId(false);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the steps above, including a null
                    // retCode, retInfo or rows, ends here as a toast of the exception text.
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            // Server and network failures leave the current list and views unchanged.
            @Override
            public void onRequestFail(String rspCode, String rspDesc, int requestCode) {

            }

            @Override
            public void onRequestNetFail(int requestCode) {

            }
        });


    }

    /**
     * Sends the activity a renewal mode. It is 0 when the list is empty or no row matches, 1 for a
     * row with policy type 2 and chargeType2 2, and 2 for policy type 2 and chargeType2 5. For
     * example, rows [status 2 with type 5, status 1 with type 2] give 1, because the first row is
     * skipped. Being static, it takes the list and the activity as arguments. Exceptions from the
     * activity call are swallowed.
     */
    public static void changeXufei(List<OrderListBean.RetInfoBean.RowsBean> list,OrderActivity orderActivity){
        int isShowXufei = 0;
        if (list.isEmpty()) {
            try {
                orderActivity.isShowClXufei(isShowXufei);
            }catch (Exception e){
            }
            return;
        }
        // the first row that is not status 2 with policy type 2 decides the renewal mode
        for (OrderListBean.RetInfoBean.RowsBean rowsBean : list) {
            if (rowsBean.getStatus() != 2) {
                if (rowsBean.getPolicyType() == 2 && rowsBean.getChargeType2() == 5) {
                    isShowXufei = 2;
                    break;
                } else if (rowsBean.getPolicyType() == 2 && rowsBean.getChargeType2() == 2) {
                    isShowXufei = 1;
                    break;
                }
            }
        }
        try {
            orderActivity.isShowClXufei(isShowXufei);
        }catch (Exception e){
        }
    }

    /**
     * Returns true as soon as any row supports refund or has status 2; an empty list gives false.
     * requestOrderList passes only the first page's rows.
     */
    public boolean isHaveTuiDingBtn(List<OrderListBean.RetInfoBean.RowsBean> list) {
        if (list.isEmpty()) {
            return false;
        }
        for (OrderListBean.RetInfoBean.RowsBean rowsBean : list) {
            if (rowsBean.isSupportRefund() || rowsBean.getStatus() == 2) {
                LogUtils.d("我的订购列表中包含退订按钮或已退订按钮");
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the library to change the order given by orderCode. pos must be the full-list index of
     * that same order, because the success callback reads the row data from list.get(pos).
     */
    public void changeOrderDetail(int pos, String orderCode) {
        RalneRex.changeOrderDetail(RalneRexUtil.ACCESSER, RalneRexUtil.SECRET,
                orderCode,
                1,
                "10",
                "退款",
                new JetsenxChangeOrderCallback() {
                    @Override
                    public void onFail(String code, String message) {
                        // A failure is only logged; the list is not reloaded.
                        Log.d(TAG, "changeOrderDetail -- code : " + code + "  message : " + message);
                    }

                    @Override
                    public void onChangeOrderDetail(String desc, String orderCode, int orderType) {
                        Log.d(TAG, "changeOrderDetail -- desc : " + desc + "  orderCode : " + orderCode + "  payFee : " + orderType);
                        Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                        try {
                            // Reports the refund with the row's policy code and name, a charge
                            // label chosen by chargeType1 == 1, and the pay fee divided by 100.0.
                            // For example, 2990 becomes "29.9".
                            OrderAmberManager.orderFefund(list.get(pos).getPolicyCode(),list.get(pos).getPolicyName(),
                                    list.get(pos).getChargeType1() == 1 ? "单点" : "包周期",
                                    (list.get(pos).getPayFee() / 100.0) + "",
                                    list.get(pos).getOrderCode(),
                                    true
                            );




                            LogUtils.d("list=","requestOrderList() 00");
                            // The reload waits 5000 ms on the main queue, while focus returns to
                            // the list right away.
                            DispatchQueue.main.after(5000L,()->{
                                LogUtils.d("list=","requestOrderList() 11");
                                requestOrderList(); // 刷新订单
                            });
                            ((OrderActivity)getActivity()).requestFocusOrderList();
                        } catch (Exception e) {
                            // If the row at pos is gone, for example because a reload emptied the
                            // list, the report, the reload and the focus change are all skipped.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
