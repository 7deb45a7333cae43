/*
 * Binds a floor of three image tiles with corner badges and no captions. initView registers this
 * holder as focus listener directly on the three CornerBadgeView tiles. The same tiles receive the
 * click handlers built in bindImageList, so the clicked tile and its index 0 to 2 go to
 * ItemOnClickUtils. bindFloorData records the floor's position in IndexAmberManager before handing
 * the item to the base class.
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
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * b5三张图
 */
public class B5ViewHolder extends BaseViewHolder {
    /**
     * Tiles in order; tile n uses entry n-1 of both the image list and the badge list.
     */
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private Context mcontext;

    public B5ViewHolder(View view, Context context) {
        super(view);
        this.mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);

        mIv1 = (CornerBadgeView)view.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView)view.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView)view.findViewById(R.id.id_iv_3);
        // Focus is set on the images themselves, since this holder has no container views.
        mIv1.setOnFocusChangeListener(this);
        mIv2.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void bindImageList(List<String> imgurlList, List<CornerMarkBean> beanList, GetLayoutBean.DataBean item) {
        try{
            // Needs at least three entries in each list. A shorter list throws, the catch below
            // logs it, and the click listeners are not attached.
            mIv1.setImageUri(imgurlList.get(0));
            mIv2.setImageUri(imgurlList.get(1));
            mIv3.setImageUri(imgurlList.get(2));
            //设置角标
            mIv1.setCornerRightUp(beanList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(beanList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(beanList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(beanList.get(0).getCornerRightDown());
            mIv2.setCornerRightUp(beanList.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(beanList.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(beanList.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(beanList.get(1).getCornerRightDown());
            mIv3.setCornerRightUp(beanList.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(beanList.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(beanList.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(beanList.get(2).getCornerRightDown());

            // Rebuilt on each bind so the shared viewList holds exactly these three tiles; their
            // positions are the click indices.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            //点击事件
            for (int i = 0; i < viewList.size(); i++) {
                final int j = i;
                viewList.get(i).setOnClickListener(view -> {
                    ItemOnClickUtils.indexItemOnClick(viewList.get(j), item, j, mcontext);
                });
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean item, int position) {
        try {
            // Stored in the static field before binding, so it is set even if baseBindFloorData
            // throws.
            IndexAmberManager.floorPosition = position;
            baseBindFloorData(item);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }
}
