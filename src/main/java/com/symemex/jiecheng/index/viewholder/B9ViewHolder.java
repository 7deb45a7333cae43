/*
 * Lays out a two-tile floor whose tiles carry images, corner badges, and a main title and
 * subtitle. Bind-time data comes from the URL and badge lists plus the floor's extra data, all
 * indexed 0 and 1. Focus and click handling are attached during bindImageList rather than in
 * initView. bindFloorData also publishes the floor's position through a static field on
 * IndexAmberManager.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * 两图视图
 */
public class B9ViewHolder extends BaseViewHolder {
    /**
     * Tile 1 maps to index 0 and tile 2 to index 1 in every list and in the extra data.
     */
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private Context mcontext;

    public B9ViewHolder(View itemView,Context context) {
        super(itemView);
        this.mcontext=context;
    }

    /**
     * No focus listeners are attached here; bindImageList attaches them on every bind.
     */
    @Override
    public void initView(View itemView) {
        mTvTitle = (TextView) itemView.findViewById(R.id.id_tv_title);
        mIv1 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_2);
    }

    /**
     * Order matters for partial failure. Images, badges, focus and click setup all finish before
     * the titles are read. So if getExtraData has fewer than two entries, the exception only skips
     * the titles.
     */
    @Override
    public void bindImageList(final List<String> imageuri, final List<CornerMarkBean> corners,GetLayoutBean.DataBean datasbean) {
        try {
            mIv1.setImageUri(imageuri.get(0));
            mIv2.setImageUri(imageuri.get(1));
            //角标
            mIv1.setCornerRightUp(corners.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(corners.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(corners.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(corners.get(0).getCornerRightDown());

            mIv2.setCornerRightUp(corners.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(corners.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(corners.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(corners.get(1).getCornerRightDown());
            // The focus lambdas both restyle the focused view through TopStyleUtils and switch the
            // tile's own title style, replacing any listener from a previous bind.
            mIv1.setOnFocusChangeListener((view, hasFocus) -> {
                TopStyleUtils.topImageChange2(view, hasFocus);
                mIv1.changeTitleStyle(hasFocus);
            });
            mIv2.setOnFocusChangeListener((view, hasFocus) -> {
                TopStyleUtils.topImageChange2(view, hasFocus);
                mIv2.changeTitleStyle(hasFocus);
            });
            // The list is cleared so a recycled holder keeps exactly two entries, matching click
            // positions 0 and 1.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            for (int i = 0; i < viewList.size(); i++) {
                final int position = i;
                viewList.get(i).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Uses datasbean captured from this bind; a later bind replaces the
                        // listeners, so stale data is not reused.
                        ItemOnClickUtils.indexItemOnClick(viewList.get(position),datasbean,position,mcontext);

                    }
                });
            }
            //主副标题
            mIv1.setMainTitle(datasbean.getExtraData().get(0).getName());
            // name feeds the main title and title feeds the subtitle, for extra-data entries 0 and
            // 1 respectively.
            mIv1.setSubTitle(datasbean.getExtraData().get(0).getTitle());
            mIv2.setMainTitle(datasbean.getExtraData().get(1).getName());
            mIv2.setSubTitle(datasbean.getExtraData().get(1).getTitle());

        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, int position) {
        try {
            // Sets the shared static before the base bind, so code running during
            // baseBindFloorData already sees this floor's position.
            IndexAmberManager.floorPosition = position;
            baseBindFloorData(dataBean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews() {

    }
}
