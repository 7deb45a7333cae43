/*
 * Holds a list row view without looking up child views or binding any data to it.
 */
package com.symemex.jiecheng.order.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CenterVipViewHolder extends RecyclerView.ViewHolder {
    public CenterVipViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
