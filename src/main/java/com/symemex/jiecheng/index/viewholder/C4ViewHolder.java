/*
 * Binds a floor of five image tiles inside focusable containers to layout data. Each tile gets its
 * image URI, four corner badges and a click handler, but no titles. initView must run first to
 * look up the views and attach focus handling. Four containers route focus to this holder's
 * onFocusChange, which applies the base styling plus floorText2StyleChange. The third container
 * only gets the topImageChange2 effect. bindFloorData passes the data straight to the base
 * binding.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class C4ViewHolder extends BaseTitleViewHolder {

    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;
    /**
     * Used only by the click handlers, which pass it on to ItemOnClickUtils.
     */
    private Context mcontext;
    private RelativeLayout mRl1;
    private RelativeLayout mRl2;
    private RelativeLayout mRl3;
    private RelativeLayout mRl4;
    private RelativeLayout mRl5;

    public C4ViewHolder(View itemView, Context context) {
        super(itemView);
        mcontext = context;
    }

    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_2);
        mIv3 = view.findViewById(R.id.id_iv_3);
        mIv4 = view.findViewById(R.id.id_iv_4);
        mIv5 = view.findViewById(R.id.id_iv_5);
        mRl1 = view.findViewById(R.id.id_rl_1);
        mRl2 = view.findViewById(R.id.id_rl_2);
        mRl3 = view.findViewById(R.id.id_rl_3);
        mRl4 = view.findViewById(R.id.id_rl_4);
        mRl5 = view.findViewById(R.id.id_rl_5);
        // Tiles 1, 2, 4 and 5 share this holder as focus listener, while tile 3 gets only
        // topImageChange2, with no base focus handling and no floorText2StyleChange.
        mRl1.setOnFocusChangeListener(this);
        mRl2.setOnFocusChangeListener(this);
        mRl3.setOnFocusChangeListener((view1, hasFocus) -> TopStyleUtils.topImageChange2(view1,hasFocus));
        mRl4.setOnFocusChangeListener(this);
        mRl5.setOnFocusChangeListener(this);
    }

    @Override
    public void bindImageList(List<String> imageList, List<CornerMarkBean> cornerMarkBeanList, GetLayoutBean.DataBean bean) {
        // The image and corner lists each need at least five entries; a short list or a null
        // element throws, the catch logs it, and the rest is skipped. With four images, for
        // example, the first four tiles get images and no tile gets corners or click handlers.
        try {
            mIv1.setImageUri(imageList.get(0));
            mIv2.setImageUri(imageList.get(1));
            mIv3.setImageUri(imageList.get(2));
            mIv4.setImageUri(imageList.get(3));
            mIv5.setImageUri(imageList.get(4));
            mIv1.setCornerRightUp(cornerMarkBeanList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarkBeanList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarkBeanList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarkBeanList.get(0).getCornerRightDown());

            mIv2.setCornerRightUp(cornerMarkBeanList.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerMarkBeanList.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerMarkBeanList.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerMarkBeanList.get(1).getCornerRightDown());

            mIv3.setCornerRightUp(cornerMarkBeanList.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(cornerMarkBeanList.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(cornerMarkBeanList.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(cornerMarkBeanList.get(2).getCornerRightDown());

            mIv4.setCornerRightUp(cornerMarkBeanList.get(3).getCornerRightUp());
            mIv4.setCornerLeftUp(cornerMarkBeanList.get(3).getCornerLeftUp());
            mIv4.setCornerLeftDown(cornerMarkBeanList.get(3).getCornerLeftDown());
            mIv4.setCornerRightDown(cornerMarkBeanList.get(3).getCornerRightDown());

            mIv5.setCornerRightUp(cornerMarkBeanList.get(4).getCornerRightUp());
            mIv5.setCornerLeftUp(cornerMarkBeanList.get(4).getCornerLeftUp());
            mIv5.setCornerLeftDown(cornerMarkBeanList.get(4).getCornerLeftDown());
            mIv5.setCornerRightDown(cornerMarkBeanList.get(4).getCornerRightDown());

            // Rebuilt on each bind so that positions 0 to 4 map to mRl1 to mRl5 in order.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            viewList.add(mRl4);
            viewList.add(mRl5);
            for (int i = 0; i < viewList.size(); i++) {
                // Copied into a final local for the lambda; viewList is read again when the click
                // happens, so a click on mRl4 passes position 3.
                final int finalI = i;
                viewList.get(i).setOnClickListener(view -> ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), bean, finalI, mcontext));
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }

    }


    @Override
    public void bindTextView1List(List<String> textList1) {


    }

    @Override
    public void bindTextView2List(List<String> textList2) {

    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean bean, int floorPosition) {
        try {
            // Exceptions from the base binding are logged and swallowed, so the holder is left
            // partly bound instead of the error propagating to the caller.
            baseBindFloorData(bean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only reached for tiles 1, 2, 4 and 5, which are all RelativeLayouts, so the cast holds
        // for the listeners set in initView.
        super.onFocusChange(v,hasFocus);
       floorText2StyleChange((RelativeLayout) v, hasFocus);

    }

    @Override
    public void bindViews() {

    }

}
