/*
 * Holder contract for BaseRecyclerAdapter. The adapter calls setData on each bind, possibly with
 * null, and calls the click and focus hooks before its own listeners.
 */
package com.symemex.jiecheng.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder，存储item的View
 * <p>
 * T表示item绑定数据的类型
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 当ViewHolder设置数据时回调
     *
     * @param data 绑定的数据
     */
    public abstract void setData(T data);

    /**
     * ViewHolder的item被点击时回调
     */
    public abstract void onItemClick(View view, int position, T data);

    /**
     * ViewHolder的item焦点变化时回调
     */
    public abstract void onItemFocusChange(View view, boolean hasFocus);
}
