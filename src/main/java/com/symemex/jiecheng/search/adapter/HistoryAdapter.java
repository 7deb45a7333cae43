/*
 * Lists previously searched programs as focusable rows, each showing the entry's target program
 * name. setHistoryBeanList swaps the whole list and redraws it. On focus, both row texts switch to
 * the focus color and the name starts a marquee; on focus loss they dim to white6 and the name
 * ellipsizes at its end. A click hands the entry and its position to the item listener, which must
 * be set before the first click because the handler calls it directly.
 */
package com.symemex.jiecheng.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.SuggestBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.search.Bean.HistoryBean;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemHolder> {
    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<HistoryBean> historyBeanList;

    public HistoryAdapter(Context context, List<HistoryBean> historyBeanList) {
        this.mContext = context;
        this.historyBeanList = historyBeanList;

    }

    public void setHistoryBeanList(List<HistoryBean> historyBeanList) {
        this.historyBeanList = historyBeanList;
        // A full refresh is used because the replacement list can differ in length and order from
        // the old one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Only the second text view receives the entry's name; itemHistoryTv1 is only recolored in
        // this adapter, never given text.
        holder.itemHistoryTv2.setText(historyBeanList.get(position).getTargetProgramName());
        holder.itemHistoryRl.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if (hasFocus) {//获取焦点
                holder.itemHistoryTv1.setTextColor(ContextCompat.getColor(mContext, R.color.index_top_text_focus));
                holder.itemHistoryTv2.setTextColor(ContextCompat.getColor(mContext, R.color.index_top_text_focus));
                // Selecting the TextView is what lets the MARQUEE ellipsize actually scroll.
                holder.itemHistoryTv2.setSelected(true);
                holder.itemHistoryTv2.setEllipsize(TextUtils.TruncateAt.MARQUEE);//字体走马灯效果
            } else {//离开焦点
                holder.itemHistoryTv1.setTextColor(ContextCompat.getColor(mContext, R.color.white6));
                holder.itemHistoryTv2.setTextColor(ContextCompat.getColor(mContext, R.color.white6));
                holder.itemHistoryTv2.setSelected(false);
                holder.itemHistoryTv2.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
        // Captures the position at bind time and reads that entry from the list held when the row
        // is clicked. Each bind replaces the handler.
        holder.itemHistoryRl.setOnClickListener(v -> onItemClickListener.itemClick(historyBeanList.get(position), position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return historyBeanList != null ? historyBeanList.size() : 0;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView itemHistoryTv1;
        public RelativeLayout itemHistoryRl;
        public TextView itemHistoryTv2;

        ItemHolder(@NonNull View inflate) {
            super(inflate);
            itemHistoryTv1 = inflate.findViewById(R.id.itemHistoryTv1);
            // Looked up by the id itemHistoryRL, with a capital L, which must match the row
            // layout.
            itemHistoryRl = inflate.findViewById(R.id.itemHistoryRL);
            itemHistoryTv2 = inflate.findViewById(R.id.itemHistoryTv2);
        }
    }

    public interface OnFocusChangeListener {
        void onFocusChange(HistoryAdapter.ItemHolder holder, int position, SuggestBean.ResultListBean.ContentSuggestListBean contentSuggestListBean);
    }

    public interface OnItemClickListener {

        /**
         * Receives the clicked HistoryBean and its bound position.
         */
        void itemClick(HistoryBean historyBean, int position);
    }
}
