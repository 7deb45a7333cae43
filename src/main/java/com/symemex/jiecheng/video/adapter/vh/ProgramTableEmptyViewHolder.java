/*
 * A placeholder cell for the episode table. It takes the same episode entity type as the other
 * table holders but binds no data and ignores focus and clicks, so its layout shows exactly as
 * inflated.
 */
package com.symemex.jiecheng.video.adapter.vh;

import android.view.View;

import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;

public class ProgramTableEmptyViewHolder extends BaseRecyclerViewHolder<ContentListBean.ResultEntity.SubcontentsEntity> {

    public ProgramTableEmptyViewHolder(View itemView) {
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
