/*
 * Shows one series episode in the episode table as its episode number. The constructor finds the
 * views and sets the playing drawable on the image once. setSelect shows or collapses that image
 * for the chosen episode, and setData writes the number.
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

public class ProgramTableViewHolder extends BaseRecyclerViewHolder<ContentListBean.ResultEntity.SubcontentsEntity> {

    TextView tvTitle;
    PkSimpleDraweeView msdImage;
    TextView tvSubscript;
    ImageView ivStatus;

    public ProgramTableViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.id_tv_title);
        msdImage = itemView.findViewById(R.id.id_msd_image);
        tvSubscript = itemView.findViewById(R.id.id_tv_subscript);
        ivStatus = itemView.findViewById(R.id.id_iv_status);
        ContentDetailUtils.setAutoPlayImage(msdImage, R.drawable.ic_detail_item_playing);
    }

    public void setSelect(boolean isSelect) {
        // Only the image is toggled here, and the status icon keeps whatever visibility its layout
        // gives it.
        msdImage.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(ContentListBean.ResultEntity.SubcontentsEntity data) {
        if (data == null) {
            return;
        }
        // String.valueOf turns the episode index into display text, so index 3 shows as "3".
        tvTitle.setText(String.valueOf(data.getEpisodeindex()));
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus) {

    }

    @Override
    public void onItemClick(View itemView, int position, ContentListBean.ResultEntity.SubcontentsEntity data) {

    }
}
