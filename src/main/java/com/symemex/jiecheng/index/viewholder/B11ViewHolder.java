/*
 * Shows four image tiles, each filled from the same index, 0 to 3, of the floor's image, corner
 * and extra-data lists with an image, corner badges, a main title and a subtitle. bindFloorData
 * stores the floor position in the static IndexAmberManager.floorPosition before handing the floor
 * to baseBindFloorData. bindImageList sets the tiles and attaches their focus and click listeners.
 * Each binding method catches and logs any exception, so a short list stops the bind partway
 * instead of propagating the error.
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
 * 四张竖直型
 */
public class B11ViewHolder extends BaseViewHolder {
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private Context mcontext;

    public B11ViewHolder(View itemView, Context context) {
        super(itemView);
        this.mcontext = context;
    }

    @Override
    public void initView(View itemView) {
        // Only looks up the title and the four tiles; every listener is attached later, in
        // bindImageList.
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIv1 = itemView.findViewById(R.id.id_iv_1);
        mIv2 = itemView.findViewById(R.id.id_iv_2);
        mIv3 = itemView.findViewById(R.id.id_iv_3);
        mIv4 = itemView.findViewById(R.id.id_iv_4);
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void bindImageList(List<String> mlist, List<CornerMarkBean> cornerList, GetLayoutBean.DataBean floorBean) {
        try {

            // mlist and cornerList need at least four entries each. Example: with three image
            // URLs, tiles 1 to 3 get images and get(3) throws. The catch then skips everything
            // below, so no corners, listeners or titles are set on this bind, and tile 4's image
            // is not updated.
            mIv1.setImageUri(mlist.get(0));
            mIv2.setImageUri(mlist.get(1));
            mIv3.setImageUri(mlist.get(2));
            mIv4.setImageUri(mlist.get(3));

            // 角标
            mIv1.setCornerRightUp(cornerList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerList.get(0).getCornerRightDown());

            mIv2.setCornerRightUp(cornerList.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerList.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerList.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerList.get(1).getCornerRightDown());

            mIv3.setCornerRightUp(cornerList.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(cornerList.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(cornerList.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(cornerList.get(2).getCornerRightDown());

            mIv4.setCornerRightUp(cornerList.get(3).getCornerRightUp());
            mIv4.setCornerLeftUp(cornerList.get(3).getCornerLeftUp());
            mIv4.setCornerLeftDown(cornerList.get(3).getCornerLeftDown());
            mIv4.setCornerRightDown(cornerList.get(3).getCornerRightDown());

            // Re-registered on every bind, replacing the previous focus listener. On focus change
            // the tile is styled by topImageChange2 and its title style is switched.
            mIv1.setOnFocusChangeListener((v, hasFocus) -> {
                TopStyleUtils.topImageChange2(v, hasFocus);
                mIv1.changeTitleStyle(hasFocus);
            });
            mIv2.setOnFocusChangeListener((v, hasFocus) -> {
                TopStyleUtils.topImageChange2(v, hasFocus);
                mIv2.changeTitleStyle(hasFocus);
            });
            mIv3.setOnFocusChangeListener((v, hasFocus) -> {
                TopStyleUtils.topImageChange2(v, hasFocus);
                mIv3.changeTitleStyle(hasFocus);
            });
            mIv4.setOnFocusChangeListener((v, hasFocus) -> {
                TopStyleUtils.topImageChange2(v, hasFocus);
                mIv4.changeTitleStyle(hasFocus);
            });


            // Rebuilt in tile order so the position a click reports matches the list index used
            // above. For example, mIv3 reports 2 and was filled from index 2.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            viewList.add(mIv4);

            for (int i = 0; i < viewList.size(); i++) {
                final int position = i;
                viewList.get(i).setOnClickListener(v -> ItemOnClickUtils.indexItemOnClick(viewList.get(position), floorBean, position, mcontext));
            }

            // Titles are set last, so an extra-data list shorter than four still leaves the
            // images, corners and click listeners in place. Example: with two extra-data entries,
            // tiles 1 and 2 get titles, get(2) throws, and the titles of tiles 3 and 4 are
            // skipped.
            mIv1.setMainTitle(floorBean.getExtraData().get(0).getName());
            mIv1.setSubTitle(floorBean.getExtraData().get(0).getTitle());
            mIv2.setMainTitle(floorBean.getExtraData().get(1).getName());
            mIv2.setSubTitle(floorBean.getExtraData().get(1).getTitle());
            mIv3.setMainTitle(floorBean.getExtraData().get(2).getName());
            mIv3.setSubTitle(floorBean.getExtraData().get(2).getTitle());
            mIv4.setMainTitle(floorBean.getExtraData().get(3).getName());
            mIv4.setSubTitle(floorBean.getExtraData().get(3).getTitle());


        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean floorBean, int mfloorPosition) {
        try {
            // A static field, so each bind that writes it overwrites the value left by any earlier
            // one.
            IndexAmberManager.floorPosition = mfloorPosition;
            baseBindFloorData(floorBean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

}
