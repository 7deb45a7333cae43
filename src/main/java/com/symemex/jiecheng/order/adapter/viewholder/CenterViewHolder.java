/*
 * Binds one pricing plan from a list into an order-page row and reacts when that row gains or
 * loses focus. bindItemData fills the price and label views and installs the focus listener. The
 * listener restyles the row, tells the view model which QR panel style to show and whether the
 * plan is a continuous plan, and records the chosen policy code. It then starts a pre-order,
 * except for a non-continuous year card under other subscription types, where it first requests
 * the order list. bindItemData must run before focus, since the listener reads the type label it
 * sets.
 */
package com.symemex.jiecheng.order.adapter.viewholder;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.OrderAmberManager;
import com.symemex.jiecheng.order.bean.OrderListBean;
import com.symemex.jiecheng.order.bean.PricingBean;
import com.symemex.jiecheng.order.viewmodel.OrderViewModel;
import com.symemex.jiecheng.utils.PayResultTimerUtil;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class CenterViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvPrice;
    private final TextView mTvFees;
    private final ConstraintLayout mClUnfocus;
    private final ConstraintLayout mClFocus;
    private final TextView mTvTypeName;
    private final TextView mTvProductName;
    private final TextView mTyTypeName2;
    private final TextView mTyProductName2;
    private final TextView mTvProductInfo;
    private final ConstraintLayout mClOrderCenterItem2;
    private final LinearLayout mClOrderCenterItem;

    /**
     * Shown only when the plan's policyType is 2; its visibility also decides the focused row
     * height in itemStyle.
     */
    private final TextView tvXufei ;

    public CenterViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvPrice = itemView.findViewById(R.id.id_tv_price);
        // Strike-through is set once here because this view always shows the original price.
        mTvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvFees = itemView.findViewById(R.id.id_tv_fees);
        mClUnfocus = itemView.findViewById(R.id.id_cl_unfocus);
        mClFocus = itemView.findViewById(R.id.id_cl_focus);
        mTvTypeName = itemView.findViewById(R.id.id_tv_type_name);
        mTvProductName = itemView.findViewById(R.id.id_tv_product_name);
        mTyTypeName2 = itemView.findViewById(R.id.id_tv_type_name2);
        mTyProductName2 = itemView.findViewById(R.id.id_tv_product_name2);
        mTvProductInfo = itemView.findViewById(R.id.id_tv_product_info);
        tvXufei = itemView.findViewById(R.id.tvXufei);
        mClOrderCenterItem2 = itemView.findViewById(R.id.id_cl_order_center_item2);
        mClOrderCenterItem = itemView.findViewById(R.id.id_cl_order_center_item);
    }

    /**
     * 绑定套餐价格数据到视图
     */
    public void bindItemData(int subscriptionType, String productCode, List<PricingBean> pricingBeanList, int position, OrderViewModel viewModel) {
        // With a null list nothing is rebound, so the reused views keep whatever they showed
        // before.
        if (pricingBeanList == null) {
            return;
        }
        // An out-of-range position or any other failure is only logged, which can leave the row
        // partly updated and without a new focus listener.
        try {
            // Prices are divided by 100 and printed as doubles, so 1990 shows as 19.9 and 2000 as
            // 20.0.
            double discount = pricingBeanList.get(position).getPrice() / 100.0;
            LogUtils.d("price:" + discount);
            double dis = pricingBeanList.get(position).getDiscountPrice() / 100.0;
            SpannableString dd = new SpannableString(dis + "" + "元");
            int length = dd.length();
            // Sizes only the last character, the 元 suffix, at 24dp (true means dip units); for
            // "19.9元" the length is 5, so the span covers 4 to 5.
            dd.setSpan(new AbsoluteSizeSpan(24, true), length - 1, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int policyType = pricingBeanList.get(position).getPolicyType();
            if (policyType == 2) {
                tvXufei.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the view's space in the layout.
                tvXufei.setVisibility(View.INVISIBLE);
            }
            mTvFees.setText(dd);
            mTvPrice.setText("(原价" + discount + "元)");
            int chargeType = pricingBeanList.get(position).getChargeType();
            int chargeType2 = pricingBeanList.get(position).getChargeType2();
            LogUtils.d("chargeType:" + chargeType + " chargeType2:" + chargeType2);
            int duration = pricingBeanList.get(position).getDuration();
            // The same label goes into both the unfocused and focused layouts; the focus listener
            // later reads it back from mTvTypeName.
            mTvTypeName.setText(getTypeName(chargeType, chargeType2, duration, policyType));
            mTyTypeName2.setText(getTypeName(chargeType, chargeType2, duration, policyType));
            mTvProductName.setText(pricingBeanList.get(position).getPolicyName());
            mTyProductName2.setText(pricingBeanList.get(position).getPolicyName());
            mTvProductInfo.setText(pricingBeanList.get(position).getDescription());
            // Replaces any listener from an earlier bind, so the listener always captures this
            // bind's position, list and subscription type.
            setFocusListener(position, productCode, pricingBeanList, viewModel, subscriptionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the focus handler that drives styling, the QR panel, analytics and pre-order
     * creation for this row.
     */
    private void setFocusListener(int position, String productCode, List<PricingBean> pricingBeanList, OrderViewModel viewModel, int subscriptionType) {
        mClOrderCenterItem.setOnFocusChangeListener((v, hasFocus) -> {
            // When the view model reports "noNeed", the first focus only resets that flag and
            // restyles; no panel change, policy code or pre-order happens.
            if (hasFocus && "noNeed".equals(viewModel.getNeedDoFocus())) {
                viewModel.initNeedDoFocus();
                itemStyle(v, hasFocus);
            } else {
                // Panel style: 1 when focus is lost, 2 on focus for subscription type 1 with a
                // yearly (chargeType2 5) continuous (policyType 2) plan, otherwise 0.
                int btnStyle = 0;
                if (hasFocus && subscriptionType == 1 && pricingBeanList.get(position).getChargeType2() == 5 && pricingBeanList.get(position).getPolicyType()==2) {
                    btnStyle = 2;
                } else if (!hasFocus) {
                    btnStyle = 1;
                }
                itemStyle(v, hasFocus);
                viewModel.showOrHideQrCodePanel(btnStyle);
                // Derived from the label text, which getTypeName makes contain 连续 only for
                // policyType 2 with chargeType2 2 or 5.
                boolean isLian = hasFocus&&mTvTypeName.getText().toString().contains("连续");
                viewModel.isLianXunBao(isLian);
                if (hasFocus) {
                    try {
                        viewModel.mCurrentPolicyCode = pricingBeanList.get(position).getPolicyCode();
                        // The pay-result timer from a previously focused plan is stopped before a
                        // new pre-order starts.
                        PayResultTimerUtil.getInstance().stopTimer();
                        int chargeType = pricingBeanList.get(position).getChargeType();
                        int chargeType2 = pricingBeanList.get(position).getChargeType2();
                        boolean isYear = isYearCard(chargeType, chargeType2);
                        // A policyType 2 plan is never handled as a year card, so continuous
                        // yearly plans go straight to a pre-order.
                        if (pricingBeanList.get(position).getPolicyType() == 2) {
                            isYear = false;
                        }
                        // Subscription types 1 and 2 always take the direct pre-order path,
                        // whatever the plan type.
                        if (subscriptionType == 1 || subscriptionType == 2 || !isYear) {
                            String policyCode = pricingBeanList.get(position).getPolicyCode();
                            // The last argument is 3 for policyType 2 plans and 0 for all others.
                            viewModel.createPreOrder(productCode, policyCode, "", pricingBeanList.get(position).getPolicyType() == 2 ? 3 : 0);
                            OrderAmberManager.orderProductClick(policyCode, pricingBeanList.get(position).getPolicyName(), chargeType);
                            // Stored as a string in yuan, e.g. a discount price of 9900 becomes
                            // "99.0".
                            OrderAmberManager.orderPrice = pricingBeanList.get(position).getDiscountPrice() / 100.0 + "";
                        } else {
                            LogUtils.d("is year card , go to request order list");
                            OrderAmberManager.orderProductClick(pricingBeanList.get(position).getPolicyCode(), pricingBeanList.get(position).getPolicyName(), chargeType);
                            OrderAmberManager.orderPrice = pricingBeanList.get(position).getDiscountPrice() / 100.0 + "";
                            // Every path through this callback that does not return early,
                            // including failures, ends in createPreOrder below.
                            viewModel.requestOrderList(bean -> {
                                try {
                                    // Only a response with the code "00000000" is inspected;
                                    // anything else falls through to a normal pre-order.
                                    if (bean!=null && bean.getRetCode().equals("00000000")) {
                                        // Only the first row of the returned list is checked.
                                        int orderchargeType2=bean.getRetInfo().getRows().get(0).getChargeType2();
                                        LogUtils.d("orderchargeType2:"+orderchargeType2);
                                        // An existing order whose chargeType2 is 5 never blocks
                                        // the pre-order.
                                        if (orderchargeType2!=5) {
                                            String expireTime = bean.getRetInfo().getRows().get(0).getExpireTime();
                                            int status = bean.getRetInfo().getRows().get(0).getStatus();
                                            LogUtils.d("status:" + status + " expireTime:" + expireTime);
                                            // The existing order's expire time is parsed as
                                            // yyyy-MM-dd HH:mm:ss and compared with the current
                                            // time.
                                            int temp = DateUtils.compareDate(DateUtils.getNowDate(), DateUtils.convertToDate(expireTime, "yyyy-MM-dd HH:mm:ss"));
                                            // A negative result together with status 1 is treated
                                            // as an order still in force, as the log below states.
                                            if (temp < 0 && status == 1) {
                                                LogUtils.d("have not expire temp=" + temp);
                                                LogUtils.d("==" + bean.getRetInfo().getRows().get(0).toString());
                                                String yearPolicyName = pricingBeanList.get(position).getPolicyName();
                                                // The focused plan's name and discount price
                                                // (unconverted, in the list's units) are attached to
                                                // the existing row before it is posted.
                                                bean.getRetInfo().getRows().get(0).setYearPolicyName(yearPolicyName);
                                                int yearDiscountPrice=pricingBeanList.get(position).getDiscountPrice();
                                                bean.getRetInfo().getRows().get(0).setYearDiscountPrice(yearDiscountPrice);
                                                viewModel.rowsBeanData.postValue(bean.getRetInfo().getRows().get(0));
                                                // Returning here skips the createPreOrder call, so
                                                // the existing row is posted instead of a new
                                                // pre-order being created.
                                                return;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // An empty row list or an unparseable expire time lands here
                                    // and then falls through to a normal pre-order.
                                    e.printStackTrace();
                                }
                                viewModel.createPreOrder(productCode, pricingBeanList.get(position).getPolicyCode(), "", pricingBeanList.get(position).getPolicyType() == 2 ? 3 : 0);
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Swaps between the focused and unfocused layouts, text colors, backgrounds and row sizes;
     * width stays qb_px_741 in both states.
     */
    private void itemStyle(View view, boolean focus) {
        if (focus) {
            mClFocus.setVisibility(View.VISIBLE);
            mClUnfocus.setVisibility(View.GONE);
            mTvFees.setTextColor(view.getContext().getResources().getColor(R.color.order_list_focus_text_color));
            mTvPrice.setTextColor(view.getContext().getResources().getColor(R.color.order_list_focus_text_color));
            int height=0;
            // A focused row grows to qb_px_187 when tvXufei is visible, giving room for its focus
            // background, and to qb_px_124 otherwise.
            if(tvXufei.getVisibility()==View.VISIBLE){
                tvXufei.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_order_focus_down));
                height=(int)  view.getContext().getResources().getDimension(R.dimen.qb_px_187);
            }else{
                height=(int)  view.getContext().getResources().getDimension(R.dimen.qb_px_124);
                tvXufei.setBackground(null);
            }
            ViewGroup.LayoutParams layoutParams = mClOrderCenterItem.getLayoutParams();
            layoutParams.width = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_741);
            layoutParams.height = height;
            mClOrderCenterItem.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = mClOrderCenterItem2.getLayoutParams();
            // The inner layout stays at qb_px_124 even when the outer row grows to qb_px_187.
            layoutParams2.height = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_124);
            mClOrderCenterItem2.setLayoutParams(layoutParams2);
            mClOrderCenterItem.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_order_focus));
        } else {
            // The tvXufei background is cleared on blur, so only a focused row shows it.
            tvXufei.setBackground(null);
            mClFocus.setVisibility(View.GONE);
            mClUnfocus.setVisibility(View.VISIBLE);
            mTvFees.setTextColor(view.getContext().getResources().getColor(R.color.order_btn_text_color));
            mTvPrice.setTextColor(view.getContext().getResources().getColor(R.color.order_btn_text_color));

            ViewGroup.LayoutParams layoutParams = mClOrderCenterItem.getLayoutParams();
            layoutParams.width = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_741);
            // Both the outer row and the inner layout shrink to qb_px_108 when unfocused.
            layoutParams.height = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_108);
            mClOrderCenterItem.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = mClOrderCenterItem2.getLayoutParams();
            layoutParams2.height = (int) view.getContext().getResources().getDimension(R.dimen.qb_px_108);
            mClOrderCenterItem2.setLayoutParams(layoutParams2);
            mClOrderCenterItem.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_order_unfocus));
        }
    }

    /**
     * Maps the charge codes to a label: chargeType 1 is always 单点; otherwise chargeType2 decides,
     * with policyType 2 giving the continuous variants and duration 6 turning a monthly plan into
     * a half-year card.
     */
    public String getTypeName(int chargeType, int chargeType2, int duration, int policyType) {
        if (chargeType == 1) {
            return "单点";
        } else {
            if (chargeType2 == 1) {
                return "天卡";
            } else if (chargeType2 == 2) {
                if (policyType == 2) {
                    return "连续包月";
                }
                if (duration == 6) {
                    return "半年卡";
                } else {
                    return "月卡";
                }
            } else if (chargeType2 == 3) {
                return "周卡";
            } else if (chargeType2 == 4) {
                return "季卡";
            } else if (chargeType2 == 5) {
                if (policyType == 2) {
                    return "连续包年";
                } else {
                    return "年卡";
                }
            }
            // Any chargeType2 outside 1 to 5 yields an empty label.
            return "";
        }
    }

    /**
     * True only for chargeType2 5 with chargeType other than 1, e.g. (2, 5) is true and (1, 5) is
     * false.
     */
    public boolean isYearCard(int chargeType, int chargeType2) {
        if (chargeType != 1 && chargeType2 == 5) {
            return true;
        }
        return false;
    }
}
