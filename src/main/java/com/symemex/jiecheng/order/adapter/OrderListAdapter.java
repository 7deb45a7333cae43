/*
 * Shows the user's orders as rows with asset name, plan name, price, pay time and a duration
 * label, each with an unsubscribe button. The button reads 退订 and is visible only when refunds are
 * supported, except that status-2 rows always show it as 已退订. Focus and clicks on the button go to
 * OnItemClickListener; a click carries the row position and whether policyType is 2, and clicks on
 * an 已退订 button are ignored. The listener must be set before rows gain focus or are clicked, since
 * both calls use it without a null check.
 */
package com.symemex.jiecheng.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.bean.OrderListBean;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 订单列表的adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListHolder> {
    private List<OrderListBean.RetInfoBean.RowsBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;

    public OrderListAdapter(List<OrderListBean.RetInfoBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderlist, parent, false);
        return new OrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderListHolder holder, final int position) {

        // The divider is hidden above the first row only.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Attached before the try, so the focus colour and onTuidingFocused still work when the
        // row's data is skipped below.
        holder.tvtuiding.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    onItemClickListener.onTuidingFocused();
                }
                holder.tvtuiding.setTextColor(b?0xFF4C3709:0x80FFFFFF);
            }
        });

        try {
            final OrderListBean.RetInfoBean.RowsBean rowsBean = list.get(position);
            // Rows without an asset name stop here, so their text fields and click handler are not
            // rebound.
            if (TextUtils.isEmpty(rowsBean.getAssetName())) {
                return;
            }
            final int policyType = rowsBean.getPolicyType();
            int duration = rowsBean.getDuration();
            holder.tvtuiding.setText("退订");
            LogUtils.d("SupportRefund=" + rowsBean.isSupportRefund()+" position="+position);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            if (!rowsBean.isSupportRefund()) {
                holder.tvtuiding.setVisibility(View.INVISIBLE);
            } else {
                holder.tvtuiding.setVisibility(View.VISIBLE);
            }

            // Status 2 overrides the refund check: the button is shown as 已退订 even when refunds
            // are unsupported.
            if (rowsBean.getStatus() == 2) {
                holder.tvtuiding.setText("已退订");
                holder.tvtuiding.setVisibility(View.VISIBLE);
            }

            holder.assetName.setText(rowsBean.getAssetName());
            holder.policyName.setText(rowsBean.getPolicyName());
            // payFee is divided by 100.0, so 1500 shows as "15.0".
            holder.payFee.setText("" + rowsBean.getPayFee() / 100.0);

            String payTime = rowsBean.getPayTime();
            holder.payTime.setText(payTime);

            int i1 = rowsBean.getChargeType1();
            int i2 = rowsBean.getChargeType2();

            String typeName = getTypeName(i1, i2, duration, policyType);

            // Duration plus unit: duration 3 with chargeType2 2 and policyType 1 gives "3月".
            // Continuous and single-purchase labels replace the whole text, so policyType 2 with
            // chargeType2 5 shows "连续包年" alone. An unknown chargeType2 gives an empty unit,
            // leaving only the number.
            String time = rowsBean.getDuration() + getTypeName(i1, i2, duration, policyType);
            if (typeName.contains("连续") || typeName.contains("单点")) {
                time = typeName;
            }
            holder.orderTime.setText(time);

            // The listener captures position and policyType from this bind; the second argument to
            // onItemClick is true only for policyType 2.
            holder.tvtuiding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The check reads the button's current text, so a row bound as 已退订 never
                        // reaches onItemClick.
                        String btnType = holder.tvtuiding.getText().toString();
                        if (!StringUtils.isEmpty(btnType) && btnType.equals("已退订")) {
                            LogUtils.d("已退订");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //退订
                    onItemClickListener.onItemClick(position, policyType == 2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares the order time with the current time through DateUtils. Returns true when the
     * difference is at most 604800 seconds (7 days), negative differences included.
     */
    public boolean isIn7Day(String orderTime) {
        int tempSecond = DateUtils.getSecondCompareStringDate(orderTime, DateUtils.getStringNowDate());

        long seconds7Days = TimeUnit.DAYS.toSeconds(7);
        LogUtils.d("tempSecond===" + tempSecond + " seconds7Days=" + seconds7Days + " ");
        return tempSecond - seconds7Days <= 0;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows nothing.
     */
    public void setList(List<OrderListBean.RetInfoBean.RowsBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class OrderListHolder extends RecyclerView.ViewHolder {
        private View line;
        private TextView time;
        private TextView tvtuiding;
        private TextView assetName;
        private TextView policyName;
        private TextView payFee;
        private TextView orderTime;
        private TextView payTime;

        public OrderListHolder(View itemView) {
            super(itemView);

            // Looks up each row view once per holder so that binding does not repeat findViewById.
            line = itemView.findViewById(R.id.line);
            tvtuiding = itemView.findViewById(R.id.tvtuiding);
            assetName = itemView.findViewById(R.id.assetName);
            policyName = itemView.findViewById(R.id.policyName);
            payFee = itemView.findViewById(R.id.payFee);
            orderTime = itemView.findViewById(R.id.orderTime);
            payTime = itemView.findViewById(R.id.payTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isContinuous);

        void onTuidingFocused();
    }

    /**
     * chargeType1 1 returns 单点 whatever the other arguments are. Otherwise chargeType2 values 1 to
     * 5 map to day, month, week, quarter and year, and month and year become continuous labels
     * when policyType is 2. Any other value gives "".
     */
    public String getTypeName(int i1, int i2, int duration, int policyType) {
        String type = "";
        if (i1 == 1) {
            type = "单点";
            return type;
        }
        if (i2 == 1) {
            type = "天";
        } else if (i2 == 2) {
            if (policyType == 2) {
                type = "连续包月";
            } else {
                type = "月";
            }
        } else if (i2 == 3) {
            type = "周";
        } else if (i2 == 4) {
            type = "季";
        } else if (i2 == 5) {
            if (policyType == 2) {
                type = "连续包年";
            } else {
                type = "年";
            }
        }
        return type;
    }
}
