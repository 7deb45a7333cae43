/*
 * Shows two image tiles, each taking its image and corner badges from the same index of the
 * floor's image and corner lists: index 0 for the first tile and 1 for the second. bindImageList
 * also installs the focus and click listeners on every bind. A click reports the tile's index, 0
 * or 1, to ItemOnClickUtils.indexItemOnClick. bindFloorData passes the floor to baseBindFloorData,
 * and exceptions in both methods are logged and swallowed.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * 两张大图
 */
public class B10ViewHolder extends BaseViewHolder {
    private static final String TAG = "B10ViewHolder";
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private Context mcontext;

    public B10ViewHolder(View itemView, Context context) {
        super(itemView);
        this.mcontext = context;
    }

    @Override
    public void initView(View itemView) {
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIv1 = itemView.findViewById(R.id.id_iv_1);
        mIv2 = itemView.findViewById(R.id.id_iv_2);
    }

    /**
     * viewList is filled only in bindImageList, so before the first successful bind it holds none
     * of this holder's tiles.
     */
    @Override
    public void bindViews() {
    }

    @Override
    public void bindImageList(List<String> mlist, List<CornerMarkBean> cornerList, GetLayoutBean.DataBean floorBean) {
        try {
            // mlist and cornerList need at least two entries each. With a single image URL, mIv1
            // is set and then get(1) throws. mIv2, the corners, the listeners and viewList are
            // then not updated on this bind.
            mIv1.setImageUri(mlist.get(0));
            mIv2.setImageUri(mlist.get(1));

            mIv1.setCornerRightUp(cornerList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerList.get(0).getCornerRightDown());

            mIv2.setCornerRightUp(cornerList.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerList.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerList.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerList.get(1).getCornerRightDown());

            // Registered on every bind. Each call replaces the view's single focus listener
            // instead of adding another one.
            mIv1.setOnFocusChangeListener((v, hasFocus) -> {
                TopStyleUtils.topImageChange2(v, hasFocus);
            });
            mIv2.setOnFocusChangeListener((v, hasFocus) -> {
                TopStyleUtils.topImageChange2(v, hasFocus);
            });

            // The order of the adds fixes the click positions: mIv1 reports 0 and mIv2 reports 1,
            // matching the list indexes used for their images and corners.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);

            for (int i = 0; i < viewList.size(); i++) {
                final int position = i;
                viewList.get(i).setOnClickListener(v -> ItemOnClickUtils.indexItemOnClick(viewList.get(position), floorBean, position, mcontext));
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean floorBean, int mfloorPosition) {
        try {

            baseBindFloorData(floorBean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

}
