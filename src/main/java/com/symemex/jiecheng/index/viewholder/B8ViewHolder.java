/*
 * Lays out a home-page floor of six badge-decorated image tiles plus a title. The views are looked
 * up once in initView and each gets this holder as its focus listener. Each bind then fills the
 * tiles by index from parallel image and corner-mark lists and routes clicks through
 * ItemOnClickUtils. Tile order is the index order used for images, badges and click positions.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class B8ViewHolder extends BaseViewHolder {

    /**
     * Six tiles in fixed slot order; slot n takes entry n-1 of every list passed to bindImageList.
     */
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;
    private CornerBadgeView mIv6;
    /**
     * Context handed to ItemOnClickUtils on every tile click.
     */
    private Context mcontext;

    public B8ViewHolder(View itemView,Context context) {
        super(itemView);
        this.mcontext=context;
    }

    /**
     * Must run before bindImageList, which dereferences all six tile fields.
     */
    @Override
    public void initView(View itemView) {
        mTvTitle = (TextView) itemView.findViewById(R.id.id_tv_title);
        mIv1 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_3);
        mIv4 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_4);
        mIv5 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_5);
        mIv6 = (CornerBadgeView) itemView.findViewById(R.id.id_iv_6);
        // Passing this compiles only because the base holder type implements
        // View.OnFocusChangeListener, so focus handling for all six tiles lives there.
        mIv1.setOnFocusChangeListener(this);
        mIv2.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
        mIv4.setOnFocusChangeListener(this);
        mIv5.setOnFocusChangeListener(this);
        mIv6.setOnFocusChangeListener(this);
    }

    /**
     * Both lists need at least six entries. With five images, get(5) throws and the catch logs it.
     * Tiles one to five keep their new images, but no badges or click listeners are set in that
     * pass.
     */
    @Override
    public void bindImageList(final List<String> imageuri, final List<CornerMarkBean> corners, GetLayoutBean.DataBean data) {
        try {
            mIv1.setImageUri(imageuri.get(0));
            mIv2.setImageUri(imageuri.get(1));
            mIv3.setImageUri(imageuri.get(2));
            mIv4.setImageUri(imageuri.get(3));
            mIv5.setImageUri(imageuri.get(4));
            mIv6.setImageUri(imageuri.get(5));
            //角标
            mIv1.setCornerRightUp(corners.get(0).getCornerRightUp());
            // Each tile takes all four corner marks from the same CornerMarkBean, so
            // corners.get(2) decorates only the third tile.
            mIv1.setCornerLeftUp(corners.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(corners.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(corners.get(0).getCornerRightDown());

            mIv2.setCornerRightUp(corners.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(corners.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(corners.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(corners.get(1).getCornerRightDown());

            mIv3.setCornerRightUp(corners.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(corners.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(corners.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(corners.get(2).getCornerRightDown());

            mIv4.setCornerRightUp(corners.get(3).getCornerRightUp());
            mIv4.setCornerLeftUp(corners.get(3).getCornerLeftUp());
            mIv4.setCornerLeftDown(corners.get(3).getCornerLeftDown());
            mIv4.setCornerRightDown(corners.get(3).getCornerRightDown());

            mIv5.setCornerRightUp(corners.get(4).getCornerRightUp());
            mIv5.setCornerLeftUp(corners.get(4).getCornerLeftUp());
            mIv5.setCornerLeftDown(corners.get(4).getCornerLeftDown());
            mIv5.setCornerRightDown(corners.get(4).getCornerRightDown());

            mIv6.setCornerRightUp(corners.get(5).getCornerRightUp());
            mIv6.setCornerLeftUp(corners.get(5).getCornerLeftUp());
            mIv6.setCornerLeftDown(corners.get(5).getCornerLeftDown());
            mIv6.setCornerRightDown(corners.get(5).getCornerRightDown());

            // Clearing first keeps viewList at exactly six entries when the holder is rebound
            // during recycling; otherwise positions would drift past the tiles.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            viewList.add(mIv4);
            viewList.add(mIv5);
            viewList.add(mIv6);
            // Copying i into a final local gives each listener its own index, 0 to 5, which
            // becomes the item position reported on click.
            for (int i = 0; i < viewList.size(); i++) {
                final int position = i;
                viewList.get(i).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Looks the view up from viewList when the click happens, so it uses
                        // whatever list the latest bind left in place.
                        ItemOnClickUtils.indexItemOnClick(viewList.get(position),data,position,mcontext);
                    }
                });
            }
        } catch (Exception e) {
            // Swallowing the exception keeps one malformed floor from stopping the list from
            // binding; only the log records it.
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * position is not used here; the floor title and shared data come from baseBindFloorData.
     */
    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, int position) {
        try {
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
