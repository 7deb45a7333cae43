/*
 * Shows one image tile with corner badges, a main title and a subtitle, all taken from the first
 * entry of the floor's image, corner and extra-data lists. bindFloorData writes the floor position
 * to the static IndexAmberManager.floorPosition and then hands the floor to baseBindFloorData.
 * bindImageList fills the tile and sends clicks to ItemOnClickUtils.indexItemOnClick. Both binding
 * methods catch any exception and only log it.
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

public class A49ViewHolder extends BaseViewHolder {
    private CornerBadgeView mIv1;
    private Context mcontext;

    public A49ViewHolder(View itemView, Context context) {
        super(itemView);
        this.mcontext = context;
    }

    @Override
    public void initView(View itemView) {
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIv1 = itemView.findViewById(R.id.id_iv_1);
        // Registered once here rather than on each bind. On focus change the view is styled by
        // topImageChange3, and the badge view's title style follows the focus state.
        mIv1.setOnFocusChangeListener((v, hasFocus) -> {
            TopStyleUtils.topImageChange3(v, hasFocus);
            mIv1.changeTitleStyle(hasFocus);
        });
    }

    @Override
    public void bindViews() {
        viewList.add(mIv1);
    }


    @Override
    public void bindImageList(List<String> mlist, List<CornerMarkBean> cornerList, GetLayoutBean.DataBean floorBean) {
        try {
            // mlist, cornerList and extraData each need an entry at index 0. A missing entry
            // throws, the catch logs it, and every later step is skipped. So with an empty
            // extraData the image and click listener are still applied, but the titles are not set
            // on this bind.
            mIv1.setImageUri(mlist.get(0));
            mIv1.setCornerRightUp(cornerList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerList.get(0).getCornerRightDown());


            // Clearing before re-adding keeps viewList at one entry no matter how often the holder
            // is rebound. The position given to the click handler is the index in this list, which
            // here is always 0.
            viewList.clear();
            viewList.add(mIv1);

            for (int i = 0; i < viewList.size(); i++) {
                final int position = i;
                viewList.get(i).setOnClickListener(v -> ItemOnClickUtils.indexItemOnClick(viewList.get(position), floorBean, position, mcontext));
            }

            mIv1.setMainTitle(floorBean.getExtraData().get(0).getName());
            mIv1.setSubTitle(floorBean.getExtraData().get(0).getTitle());

        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean floorBean, int mfloorPosition) {
        try {
            IndexAmberManager.floorPosition = mfloorPosition;
            baseBindFloorData(floorBean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

}
