/*
 * Builds the order center's product list, either as a single VIP/redeem entry or as pricing rows
 * parsed from asset-price data. In the normal flow, setAssetPriceData asks the view model for the
 * user's orders and derives isSubscription from the first active continuous-plan order. upData
 * then parses the first asset map's "pricingList" JSON into pricingBeanList, and removeXufeiData
 * drops continuous plans the user already holds. The list refresh and the OnSubscription callback
 * both come after the filtering, so listeners get the same isSubscription value the rows were
 * filtered with. Focus on the VIP entry toggles its enlarged style and the view model's VIP panel.
 */
package com.symemex.jiecheng.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.jiecheng.order.adapter.viewholder.CenterViewHolder;
import com.symemex.jiecheng.order.adapter.viewholder.CenterVipViewHolder;
import com.symemex.jiecheng.order.bean.OrderListBean;
import com.symemex.jiecheng.order.bean.PricingBean;
import com.symemex.jiecheng.order.fragment.OrderListFragment;
import com.symemex.jiecheng.order.viewmodel.OrderViewModel;
import com.symemex.jiecheng.utils.PayResultTimerUtil;
import com.symemex.libcore.utils.JsonUtils;
import com.symemex.libcore.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员中心，购买产品列表
 *
 */
public class OrderCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Raw asset-price maps as last handed to upData; only the first map's "pricingList" and
     * "packageCode" entries are read.
     */
    List<Map<String, Object>> assetPrice = new ArrayList<Map<String, Object>>();
    /**
     * Rows shown in normal mode. upData swaps in a freshly parsed list and then filters it in
     * place, so a list taken earlier from getPricingBeanList may no longer be the one displayed.
     */
    List<PricingBean> pricingBeanList = new ArrayList<>();
    String packageCode;
    private RecyclerView mgRecyclerView;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Holds 0 when no order matches, 1 when an active order has policyType 2 and chargeType2 2,
     * and 2 when one has policyType 2 and chargeType2 5. It is passed to every item bind and to
     * OnSubscription.
     */
    private int isSubscription;
    /**
     * Redeem mode, set only by the second constructor; the adapter then shows exactly one item of
     * the header (VIP) type.
     */
    boolean isDuihuan;
    private final OrderViewModel mOrderViewModel;
    public OnSubscription onSubscription;
    private OrderActivity orderActivity;

    /**
     * Leaves redeem mode off; the activity given here is passed to OrderListFragment.changeXufei
     * once the orders load.
     */
    public OrderCenterAdapter(Context context, OrderViewModel mOrderViewModel, OrderActivity orderActivity) {
        isSubscription = 0;
        this.mContext = context;
        this.orderActivity = orderActivity;
        this.mOrderViewModel = mOrderViewModel;
    }

    /**
     * Redeem-mode constructor; orderActivity is not assigned here.
     */
    public OrderCenterAdapter(Context context, boolean b, OrderViewModel mOrderViewModel) {
        this.isSubscription = 0;
        mContext = context;
        this.isDuihuan= b;
        this.mOrderViewModel = mOrderViewModel;
    }
    public List<PricingBean> getPricingBeanList() {
        return pricingBeanList;
    }
    public void setMgRecyclerView(RecyclerView recyclerView) {
        this.mgRecyclerView = recyclerView;
    }
    /**
     * Replaces the rows with one empty PricingBean; in redeem mode getItemCount reports 1 whatever
     * the list holds.
     */
    public void setDuihuanList() {
        pricingBeanList.clear();
        pricingBeanList.add(new PricingBean());
        notifyDataSetChanged();
    }

    public void setAssetPriceData(final List<Map<String, Object>> assetPrice){
        LogUtils.d("setAssetPriceData=");
        // Reset before the request so that an earlier result cannot filter the new data; if the
        // order request returns null, the rows are shown unfiltered with value 0.
        this.isSubscription=0;
        mOrderViewModel.requestOrderList(new OrderViewModel.getOrderListCallBack() {
            @Override
            public void getOrderListCallBack(OrderListBean bean) {
                if (bean == null) {
                    upData(assetPrice);
                    return;
                }
                List<OrderListBean.RetInfoBean.RowsBean> rows2 = bean.getRetInfo().getRows();
                // The first row that is not status 2 and matches a continuous plan decides the
                // value and ends the scan, so row order matters. For rows (status 1, policy 2,
                // charge 2) then (status 1, policy 2, charge 5), the result is 1, not 2.
                for (OrderListBean.RetInfoBean.RowsBean rowsBean : rows2) {
                    LogUtils.d("isSubscription bean.getStatus()=" + rowsBean.getStatus() + " \nbean.getPolicyType():" + rowsBean.getPolicyType() + " \nbean.getChargeType2():" + rowsBean.getChargeType2());
                    if (rowsBean.getStatus() == 2) {
                        continue;
                    }
                    if (rowsBean.getPolicyType() == 2 && rowsBean.getChargeType2() == 5) {
                        LogUtils.d("isSubscription setSubscription=2");
                        isSubscription = 2;
                        break;
                    } else if (rowsBean.getPolicyType() == 2 && rowsBean.getChargeType2() == 2) {
                        isSubscription = 1;
                        LogUtils.d("isSubscription setSubscription=1");
                        break;
                    }
                }
                // changeXufei receives the full row list, status-2 rows included, before the price
                // rows are rebuilt.
                OrderListFragment.changeXufei(bean.getRetInfo().getRows(), orderActivity);
                upData(assetPrice);
            }
        });
    }
    /**
     * Any failure here is caught and logged, for example an empty assetPrice list (get(0) throws)
     * or a missing "pricingList" or "packageCode" entry. The old rows then stay on screen and
     * OnSubscription is not called.
     */
    private void upData(List<Map<String, Object>> assetPrice){
        try {
            LogUtils.d("isSubscription="+isSubscription);
            this.assetPrice = assetPrice;
            Object o = assetPrice.get(0).get("pricingList");
            LogUtils.d("pricingList="+o);
            // TypeToken keeps the generic element type, so the JSON array becomes PricingBean
            // objects rather than untyped maps.
            Type type = new TypeToken<List<PricingBean>>() {}.getType();
            List<PricingBean> parsed = (List<PricingBean>) JsonUtils.json2Object(o.toString(),type);
            LogUtils.d("pricingBeanList"+parsed.size());
            packageCode = assetPrice.get(0).get("packageCode").toString();
            pricingBeanList = parsed;
            LogUtils.d("packageCode:"+packageCode);
            // Filtering acts on the new pricingBeanList, so it must come after the assignment
            // above.
            removeXufeiData();
            notifyDataSetChanged();
            if (onSubscription != null) {
                onSubscription.subscription(isSubscription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes plans the user already subscribes to. Take rows A (policy 2, charge 2), B (policy 2,
     * charge 5) and C (policy 1, charge 2): isSubscription 1 keeps B and C, 2 keeps only C, and 0
     * keeps all three.
     */
    private void removeXufeiData() {
        if (isSubscription!=0&&!pricingBeanList.isEmpty()) {
            List<PricingBean> temp = new ArrayList<>();
            for (PricingBean beans:pricingBeanList) {
                if (isSubscription==1&&beans.getPolicyType()==2&&beans.getChargeType2()==2) {//不显示连续包月
                }else if (isSubscription==2&&((beans.getPolicyType()==2&&beans.getChargeType2()==2)||(beans.getPolicyType()==2&&beans.getChargeType2()==5))) {//不显示连续包月连续包年
                }else{
                    temp.add(beans);
                }
            }
            // The list is refilled in place rather than replaced, so the pricingBeanList reference
            // stays the same.
            pricingBeanList.clear();
            pricingBeanList.addAll(temp);
        }
    }

    /**
     * In redeem mode every position gets the header type, which pairs with getItemCount returning
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (isDuihuan) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_center_vip, parent, false);
            return new CenterVipViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_center, parent, false);
            return new CenterViewHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CenterVipViewHolder) {
            // Only the VIP holder at position 0 gets this focus listener, which drives both the
            // view model's VIP panel and vipStyle.
            if (position == 0) {
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        LogUtils.d(" CenterVipViewHolder onFocusChange b="+b);
                        if(mOrderViewModel!=null) {
                            mOrderViewModel.showOrHideVipPanel(b);
                        }
                        if (holder != null) {
                            vipStyle(view, b, holder);
                        }
                    }
                });
            }
        } else {
            if (isDuihuan) {
                return;
            }
            ((CenterViewHolder) holder).bindItemData(isSubscription,packageCode,pricingBeanList,position, mOrderViewModel);
            // A click on a normal row calls isLianXunBao(false); the log text ties this to
            // dismissing the renewal-rules notice shown before purchase.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d("按OK按键，消失购买前请了解续费规则的提示");
                    mOrderViewModel.isLianXunBao(false);
                }
            });
        }
    }

    /**
     * On focus, stops the PayResultTimerUtil timer and grows the item from qb_px_720 by qb_px_108
     * to qb_px_741 by qb_px_124, with the focus text colour and background. On focus loss,
     * restores the smaller size and the unfocused look.
     */
    private void vipStyle(View view, boolean b,RecyclerView.ViewHolder holder) {
        if (b) {
            PayResultTimerUtil.getInstance().stopTimer();
            ((TextView)holder.itemView.findViewById(R.id.id_tv_vip_name)).setTextColor(view.getContext().getResources().getColor(R.color.order_list_focus_text_color));
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_741);
            layoutParams.height = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_124);
            holder.itemView.setLayoutParams(layoutParams);
            ((ConstraintLayout)holder.itemView.findViewById(R.id.id_ll_order_center_vip_item)).setBackground(view.getContext().getResources().getDrawable(R.drawable.ordercenter_item_focus_bg));
        } else {
            // When the view model's direction is 66, the focused look is kept after focus loss, so
            // the item stays highlighted (per the log message).
            if (mOrderViewModel!=null&&mOrderViewModel.getDirection()==66){
                LogUtils.d("驻留效果，保持选中状态");
                return;
            }
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_720);
            layoutParams.height = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_108);
            holder.itemView.setLayoutParams(layoutParams);
            ((TextView)holder.itemView.findViewById(R.id.id_tv_vip_name)).setTextColor(view.getContext().getResources().getColor(R.color.order_btn_text_color));
            ((ConstraintLayout)holder.itemView.findViewById(R.id.id_ll_order_center_vip_item)).setBackground(view.getContext().getResources().getDrawable(R.drawable.ordercenter_item_unfoces_bg));
        }
    }

    @Override
    public int getItemCount() {
        if (isDuihuan) {
            return 1;
        }
        // A null list yields zero rows.
        return pricingBeanList!=null?pricingBeanList.size():0;
    }
    /**
     * Called after each successful upData with the isSubscription value that was used for
     * filtering.
     */
    public interface OnSubscription{
        void subscription(int isSubscription);
    }
    public void setOnSubscription(OnSubscription onSubscription){
        this.onSubscription = onSubscription;
    }
}
