/*
 * RecyclerView adapter base over a list of T. Subclasses choose the layout for each view type and
 * build the holders. Each bind gives the holder its data plus new click and focus listeners, which
 * call the holder first and then any listener set on the adapter.
 */
package com.symemex.jiecheng.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView适配器基类，T为item绑定数据类型
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {
    //数据
    protected List<T> mData;
    //item点击事件监听
    protected BaseOnItemClickListener<T> onItemClickListener = null;
    //item焦点变化监听
    protected BaseOnItemFocusChangeListener<T> onItemFocusChangeListener = null;

    /**
     * 获取对应位置数据
     */
    protected T getIndexData(int position) {
        // Returns null for a null list or for a position past the end, for example 5 in a list of
        // 3; null entries are returned as stored.
        return (mData != null && mData.size() > position) ? mData.get(position) : null;
    }

    public BaseRecyclerAdapter(List<T> mData) {
        this.mData = mData;
    }

    @Override
    public BaseRecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    //创建一个ViewHolder
    public abstract BaseRecyclerViewHolder<T> getViewHolder(View view, int viewType);

    // viewHolder的item布局对应的id
    protected abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<T> holder, int position) {
        //holder设置数据
        holder.setData(getIndexData(position));
        //item点击事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//回调绑定的adapter提供的ViewHolder点击事件回调
                // position is read from the holder at click time, so it follows inserts and removals.
                int pos = holder.getAdapterPosition();
                // NO_POSITION, as after a removal, skips both callbacks.
                if (pos == RecyclerView.NO_POSITION) return;
                holder.onItemClick(v, pos, getIndexData(pos));
                //回调自定义监听器的点击事件回调
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos, getIndexData(pos));
                }
            }
        });
        //item焦点变化监听
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.onItemFocusChange(v, hasFocus);
                //回调自定义监听器的焦点变化回调
                if (onItemFocusChangeListener != null) {
                    // Unlike clicks, focus callbacks report the position captured when this holder
                    // was bound.
                    onItemFocusChangeListener.onItemFocusChange(v, hasFocus, position, getIndexData(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null entries count as items.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Counts null entries: for example, [a, null, b, null] gives 2, while getItemCount gives 4.
     */
    public int getEmptyCount() {
        if (mData == null) return 0;

        int cnt = 0;

        for (T data : mData) {
            if (data == null) cnt++;
        }

        return cnt;
    }

    /**
     * Returns the default type 0 for every row unless a subclass overrides it, so getLayoutId
     * normally receives only 0.
     */
    @Override
    public int getItemViewType(int position) {
        //根据位置返回item的view的类型，用于onCreateViewHolder中的第二个参数
        return super.getItemViewType(position);
    }

    //设置item点击事件监听器
    public void setOnItemClickListener(BaseOnItemClickListener<T> listener) {
        // Listeners are read at event time, so setting one also applies to rows already bound.
        onItemClickListener = listener;
    }

    //设置item焦点变化监听器
    public void setOnItemFocusChangeListener(BaseOnItemFocusChangeListener<T> listener) {
        onItemFocusChangeListener = listener;
    }
}
