/*
 * The variety-table counterpart of the empty placeholder. It takes the same episode entity type as
 * the variety holder, but every bind, focus and click callback is empty, so the inflated layout is
 * left unchanged.
 */
package com.symemex.jiecheng.video.adapter.vh;

import android.view.View;

import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;

public class ProgramTableVarietyEmptyViewHolder extends BaseRecyclerViewHolder<ContentListBean.ResultEntity.SubcontentsEntity> {

    public ProgramTableVarietyEmptyViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(ContentListBean.ResultEntity.SubcontentsEntity data) {

    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus) {

    }

    @Override
    public void onItemClick(View itemView, int position, ContentListBean.ResultEntity.SubcontentsEntity data) {

    }
}
