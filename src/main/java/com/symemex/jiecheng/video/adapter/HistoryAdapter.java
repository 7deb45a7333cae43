/*
 * Binds PlayHistoryBean.DataDTO entries to rows with the item_detail_history layout and a
 * HistoryViewHolder.
 */
package com.symemex.jiecheng.video.adapter;

import android.view.View;

import com.zendarel.bean.PlayHistoryBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseRecyclerAdapter;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;
import com.symemex.jiecheng.video.adapter.vh.HistoryViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter<PlayHistoryBean.DataDTO> {
    public HistoryAdapter(List<PlayHistoryBean.DataDTO> data) {
        super(data);
    }

    /**
     * viewType is ignored here and in getLayoutId, so every row gets the same holder and layout.
     */
    @Override
    public BaseRecyclerViewHolder<PlayHistoryBean.DataDTO> getViewHolder(View itemView, int viewType) {
        return new HistoryViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_detail_history;
    }
}
