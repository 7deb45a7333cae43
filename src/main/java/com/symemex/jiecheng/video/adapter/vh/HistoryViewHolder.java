/*
 * Binds one play-history record to a list cell. The constructor looks up the cell's child views
 * once. setData loads the record's image and name into them. Focus changes recolour the name and
 * apply a shared focus style to the whole cell. Every later bind reuses the same view references.
 */
package com.symemex.jiecheng.video.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendarel.bean.PlayHistoryBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

public class HistoryViewHolder extends BaseRecyclerViewHolder<PlayHistoryBean.DataDTO> {

    public PkSimpleDraweeView msdImage;
    public PkSimpleDraweeView ivDelete;
    public TextView tvInfo;
    public TextView tvName;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        msdImage = itemView.findViewById(R.id.id_msd_image);
        ivDelete = itemView.findViewById(R.id.ivDelete);
        tvInfo = itemView.findViewById(R.id.id_tv_info);
        tvName = itemView.findViewById(R.id.id_tv_name);
    }

    @Override
    public void setData(PlayHistoryBean.DataDTO data) {
        // The image comes from the record's getMidimg value and the title from getContentname.
        msdImage.setImageURI(data.getMidimg());
        tvName.setText(data.getContentname());
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus) {
        // A focused cell shows its title in focuswhite95 and an unfocused one in plain white, with
        // both colours resolved against the cell's own context.
        tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), hasFocus ? R.color.focuswhite95 : R.color.white));
        TopStyleUtils.topImageChange2(itemView, hasFocus);
    }

    @Override
    public void onItemClick(View itemView, int position, PlayHistoryBean.DataDTO data) {

    }
}
