/*
 * Binds a floor of up to five image tiles with corner badges, filling as many tiles as the image
 * URL list has entries. bindImageList clears the shared viewList. For each present entry it sets
 * that tile's image and four badges and adds the tile to the list, so only filled tiles get click
 * handlers. Each handler passes the clicked view and its index to ItemOnClickUtils. The tiles
 * themselves are the focus targets registered in initView.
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

/**
 * b7最多五张图，按图片数量显示
 */
public class B7ViewHolder extends BaseViewHolder {
    /**
     * Tiles in order; tile n is filled only when the image list has at least n entries.
     */
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;
    private Context mcontext;

    public B7ViewHolder(View view, Context context) {
        super(view);
        this.mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);

        mIv1 = (CornerBadgeView)view.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView)view.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView)view.findViewById(R.id.id_iv_3);
        mIv4 = (CornerBadgeView)view.findViewById(R.id.id_iv_4);
        mIv5 = (CornerBadgeView)view.findViewById(R.id.id_iv_5);
        // Focus listeners go on all five tiles at setup, whatever count is bound later.
        mIv1.setOnFocusChangeListener(this);
        mIv2.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
        mIv4.setOnFocusChangeListener(this);
        mIv5.setOnFocusChangeListener(this);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void bindImageList(List<String> imgurlList, List<CornerMarkBean> beanList, GetLayoutBean.DataBean item) {
        try{
            // Cleared first so its contents, and therefore the click indices, match this bind's
            // image count.
            viewList.clear();
            // The count comes from the image list only, so beanList must be at least as long. For
            // example, two images with one badge bean throw on beanList.get(1) after mIv2's image
            // is set. That leaves viewList with only mIv1 and no click listeners attached.
            int size = imgurlList.size();
            // The blocks are cumulative. With size 3, tiles one to three are filled and viewList
            // ends as mIv1, mIv2, mIv3; a list longer than five fills only five tiles.
            if (size > 0) {
                mIv1.setImageUri(imgurlList.get(0));
                //设置角标
                mIv1.setCornerRightUp(beanList.get(0).getCornerRightUp());
                mIv1.setCornerLeftUp(beanList.get(0).getCornerLeftUp());
                mIv1.setCornerLeftDown(beanList.get(0).getCornerLeftDown());
                mIv1.setCornerRightDown(beanList.get(0).getCornerRightDown());
                viewList.add(mIv1);
            }
            if (size > 1) {
                mIv2.setImageUri(imgurlList.get(1));
                mIv2.setCornerRightUp(beanList.get(1).getCornerRightUp());
                mIv2.setCornerLeftUp(beanList.get(1).getCornerLeftUp());
                mIv2.setCornerLeftDown(beanList.get(1).getCornerLeftDown());
                mIv2.setCornerRightDown(beanList.get(1).getCornerRightDown());
                viewList.add(mIv2);
            }
            if (size > 2) {
                mIv3.setImageUri(imgurlList.get(2));
                mIv3.setCornerRightUp(beanList.get(2).getCornerRightUp());
                mIv3.setCornerLeftUp(beanList.get(2).getCornerLeftUp());
                mIv3.setCornerLeftDown(beanList.get(2).getCornerLeftDown());
                mIv3.setCornerRightDown(beanList.get(2).getCornerRightDown());
                viewList.add(mIv3);
            }
            if (size > 3) {
                mIv4.setImageUri(imgurlList.get(3));
                mIv4.setCornerRightUp(beanList.get(3).getCornerRightUp());
                mIv4.setCornerLeftUp(beanList.get(3).getCornerLeftUp());
                mIv4.setCornerLeftDown(beanList.get(3).getCornerLeftDown());
                mIv4.setCornerRightDown(beanList.get(3).getCornerRightDown());
                viewList.add(mIv4);
            }
            if (size > 4) {
                mIv5.setImageUri(imgurlList.get(4));
                mIv5.setCornerRightUp(beanList.get(4).getCornerRightUp());
                mIv5.setCornerLeftUp(beanList.get(4).getCornerLeftUp());
                mIv5.setCornerLeftDown(beanList.get(4).getCornerLeftDown());
                mIv5.setCornerRightDown(beanList.get(4).getCornerRightDown());
                viewList.add(mIv5);
            }


            //点击事件
            for (int i = 0; i < viewList.size(); i++) {
                final int j = i;
                viewList.get(i).setOnClickListener(view -> {
                    // Passes the view that was clicked, which is the tile the listener was set on,
                    // with its index among the filled tiles.
                    ItemOnClickUtils.indexItemOnClick(view, item, j, mcontext);
                });
            }
        } catch (Exception e) {
            // Logged only; tiles filled before the failure keep their new data.
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean item,int position) {
        try {
            // Only the base binding runs; position is not recorded for this layout.
            baseBindFloorData(item);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }
}
