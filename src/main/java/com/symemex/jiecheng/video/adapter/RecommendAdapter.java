/*
 * Shows GetcontentlistBean.ResultEntity items as recommendation rows, each with the
 * item_detail_recommend layout and a RecommendViewHolder.
 */
package com.symemex.jiecheng.video.adapter;

import android.view.View;

import com.zendarel.bean.GetcontentlistBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseRecyclerAdapter;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;
import com.symemex.jiecheng.video.adapter.vh.RecommendViewHolder;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<GetcontentlistBean.ResultEntity> {
    public RecommendAdapter(List<GetcontentlistBean.ResultEntity> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder<GetcontentlistBean.ResultEntity> getViewHolder(View itemView, int viewType) {
        return new RecommendViewHolder(itemView);
    }

    /**
     * Each position gets its own view type, and RecyclerView reuses a holder only for the same
     * type, so holders are not shared between positions. getLayoutId ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_detail_recommend;
    }
}
