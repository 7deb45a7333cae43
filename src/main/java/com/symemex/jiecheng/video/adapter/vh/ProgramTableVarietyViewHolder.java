/*
 * Shows one variety episode in the episode table by its name. The constructor finds the views and
 * sets the playing drawable on the image once. setData writes the title and passes the image, the
 * title view, the name and a 26-unit pixel size to ContentDetailUtils.calculateTag. The caller
 * toggles the image and status icon through setSelect.
 */
package com.symemex.jiecheng.video.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;
import com.symemex.jiecheng.video.utils.ContentDetailUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

public class ProgramTableVarietyViewHolder extends BaseRecyclerViewHolder<ContentListBean.ResultEntity.SubcontentsEntity> {

    TextView tvTitle;
    PkSimpleDraweeView msdImage;
    TextView tvSubscript;
    ImageView ivStatus;

    public ProgramTableVarietyViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.id_tv_title);
        msdImage = itemView.findViewById(R.id.id_msd_image);
        tvSubscript = itemView.findViewById(R.id.id_tv_subscript);
        ivStatus = itemView.findViewById(R.id.id_iv_status);
        ContentDetailUtils.setAutoPlayImage(msdImage, R.drawable.ic_detail_item_playing);
    }

    /**
     * The playing image and the status icon share one visibility. A selected row shows both, and
     * an unselected row sets both to GONE, which also frees their space.
     */
    public void setSelect(boolean isSelect) {
        msdImage.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        ivStatus.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(ContentListBean.ResultEntity.SubcontentsEntity data) {
        // A null entity returns before anything is written, so a recycled cell keeps the previous
        // row's title.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getName());
        ContentDetailUtils.calculateTag(msdImage, tvTitle, data.getName(), tvTitle.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_26));

    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus) {

    }

    @Override
    public void onItemClick(View itemView, int position, ContentListBean.ResultEntity.SubcontentsEntity data) {

    }
}
