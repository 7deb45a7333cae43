/*
 * Binds T9KeyboardBean keys to a grid in which each key shows two lines of text. Clicks go to
 * OnItemClickListener with the holder and position. Only beans marked focusable can take focus.
 * Gaining focus stores the position in lastFocusPosition and switches both lines to the focused
 * text color, and losing focus switches them back. The first three positions get no top margin,
 * which assumes three keys per row. setOnItemClickListener must be called before any key can be
 * clicked.
 */
package com.symemex.jiecheng.search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.T9KeyboardBean;
import com.symemex.jiecheng.R;
import com.symemex.libcore.utils.ListUtils;

import java.util.List;

public class T9KeyboardAdapter extends RecyclerView.Adapter<T9KeyboardAdapter.ItemHolder> {
    private List<T9KeyboardBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * 最后焦点位置
     */
    private int lastFocusPosition;

    public T9KeyboardAdapter(List<T9KeyboardBean> list) {
        this.list = list;
    }

    /**
     * Only swaps the reference. The item count and binding read the new list from then on, and
     * nothing is notified here.
     */
    public void setList(List<T9KeyboardBean> list) {
        this.list = list;
    }

    public List<T9KeyboardBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getLastFocusPosition() {
        return lastFocusPosition;
    }

    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t9keyboard, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The click reports the position captured at bind time, not a position looked up when the
        // click happens.
        holder.keyboardLl.setOnClickListener(view -> onItemClickListener.onItemClick(holder, position));
        // 第一行按键去掉上边距
        if (position < 3) {
            // The cast requires the key container's parent to give it LinearLayout params. Only
            // the top margin is changed.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.keyboardLl.getLayoutParams();
            layoutParams.topMargin = 0;
            holder.keyboardLl.setLayoutParams(layoutParams);
        }
        holder.t9keyboardTv1.setText(list.get(position).getValue1());
        holder.t9keyboardTv2.setText(list.get(position).getValue2());
        // A key built from a non-focusable bean cannot take focus, so its focus listener never
        // fires and lastFocusPosition never points at it.
        holder.keyboardLl.setFocusable(list.get(position).isFocusable());
        // Both text lines change color together: the focused color on gain, and the unfocused
        // color when focus leaves.
        holder.keyboardLl.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.t9keyboardTv1.setTextColor(Color.parseColor("#202020"));
                holder.t9keyboardTv2.setTextColor(Color.parseColor("#202020"));
                lastFocusPosition = position;
            } else {
                holder.t9keyboardTv1.setTextColor(Color.parseColor("#CCFFFFFF"));
                holder.t9keyboardTv2.setTextColor(Color.parseColor("#CCFFFFFF"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 keys whenever ListUtils.isEmpty considers the list empty, and the list size
        // otherwise.
        return !ListUtils.isEmpty(list) ? list.size() : 0;
    }

    public interface OnItemClickListener {
        /**
         * Receives only the holder and position; the bean can be read through getList at that
         * position.
         */
        void onItemClick(ItemHolder holder, int position);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView t9keyboardTv1;
        public TextView t9keyboardTv2;
        public LinearLayout keyboardLl;

        ItemHolder(View view) {
            super(view);
            t9keyboardTv1 = view.findViewById(R.id.t9keyboardTv1);
            t9keyboardTv2 = view.findViewById(R.id.t9keyboardTv2);
            keyboardLl = view.findViewById(R.id.keyboardLl);
        }
    }
}
