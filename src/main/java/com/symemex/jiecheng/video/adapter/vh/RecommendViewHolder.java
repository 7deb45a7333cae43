/*
 * Binds one recommended content item to a cell: its poster image, a summary line built from
 * content type and episode figures, and its name. On focus, the name takes the focus colour, the
 * cell gets the shared focus style, and a long name scrolls as a marquee. On blur, the scrolling
 * stops and the name is cut with an ellipsis.
 */
package com.symemex.jiecheng.video.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendarel.bean.GetcontentlistBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.video.utils.ContentDetailUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

public class RecommendViewHolder extends BaseRecyclerViewHolder<GetcontentlistBean.ResultEntity> {

    public PkSimpleDraweeView msdImage;
    public TextView tvInfo;
    public TextView tvName;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        msdImage = itemView.findViewById(R.id.id_msd_image);
        tvInfo = itemView.findViewById(R.id.id_tv_info);
        tvName = itemView.findViewById(R.id.id_tv_name);
    }

    @Override
    public void setData(GetcontentlistBean.ResultEntity data) {
        msdImage.setImageURI(data.getPosterimg());
        // The info line is derived from the content type, the total episode count and the current
        // episode index together.
        String tv = ContentDetailUtils.getProgramInformation(data.getContenttype(), data.getEpisodecount(), data.getEpisodeindex());
        tvInfo.setText(tv);
        tvName.setText(data.getName());


    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus) {
        tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), hasFocus ? R.color.focuswhite95 : R.color.white));
        TopStyleUtils.topImageChange2(itemView, hasFocus);
        // A TextView marquee only runs while the view is selected, so selection and ellipsize mode
        // change together. Reverting both on blur returns the name to a static line truncated at
        // the end.
        if (hasFocus) {
            tvName.setSelected(true);
            tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            tvName.setSelected(false);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onItemClick(View itemView, int position, GetcontentlistBean.ResultEntity data) {

    }
}
