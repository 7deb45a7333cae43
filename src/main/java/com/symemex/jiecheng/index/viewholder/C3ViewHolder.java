/*
 * Binds a floor of five image tiles inside focusable containers to layout data. Each tile gets its
 * image URI, four corner badges, a click handler and a main and sub title. initView must run
 * first, because it looks up the views and attaches focus styling that bindImageList relies on.
 * bindImageList fills each tile by position, so entry 0 of every list goes to the first tile.
 * bindFloorData records the floor position in a static field before the base binding runs.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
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

public class C3ViewHolder extends BaseTitleViewHolder {

    /**
     * Badge views for the five tiles in layout order; mIv1 takes entry 0 of each list given to
     * bindImageList, and mIv5 takes entry 4.
     */
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;
    private final Context mcontext;
    /**
     * Containers that wrap the matching badges; these, not the badges, receive focus and clicks
     * and go into viewList.
     */
    private RelativeLayout mRl1;
    private RelativeLayout mRl2;
    private RelativeLayout mRl3;
    private RelativeLayout mRl4;
    private RelativeLayout mRl5;

    public C3ViewHolder(View itemView, Context context) {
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
        // The first tile is styled with topImageChange2 while the other four use topImageChange;
        // each listener also switches the title style of the badge inside the same container.
        mRl1.setOnFocusChangeListener((view1, hasFocus) -> {
            TopStyleUtils.topImageChange2(view1,hasFocus);
            mIv1.changeTitleStyle(hasFocus);
        });
        mRl2.setOnFocusChangeListener((view12, hasFocus) -> {
            TopStyleUtils.topImageChange(view12,hasFocus);
            mIv2.changeTitleStyle(hasFocus);
        });
        mRl3.setOnFocusChangeListener((view13, hasFocus) -> {
            TopStyleUtils.topImageChange(view13,hasFocus);
            mIv3.changeTitleStyle(hasFocus);
        });
        mRl4.setOnFocusChangeListener((view14, hasFocus) -> {
            TopStyleUtils.topImageChange(view14,hasFocus);
            mIv4.changeTitleStyle(hasFocus);
        });
        mRl5.setOnFocusChangeListener((view15, hasFocus) -> {
            TopStyleUtils.topImageChange(view15,hasFocus);
            mIv5.changeTitleStyle(hasFocus);
        });
    }

    @Override
    public void bindImageList(List<String> imageList, List<CornerMarkBean> cornerMarkBeanList, GetLayoutBean.DataBean bean) {
        // Every list, including the extra data, needs at least five entries; a shorter list or a
        // null element throws, the catch logs it, and every step after the failing get is skipped.
        // With three images, for example, mIv1 to mIv3 get images but no tile gets corners, click
        // handlers or titles.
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

            // viewList is cleared and refilled on each bind so that positions 0 to 4 always map to
            // mRl1 to mRl5.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            viewList.add(mRl4);
            viewList.add(mRl5);
            for (int i = 0; i < viewList.size(); i++) {
                // The index is copied into a final local so the lambda can capture it; viewList is
                // read again at click time, so a click on mRl3 passes position 2.
                final int finalI = i;
                viewList.get(i).setOnClickListener(view -> ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), bean, finalI, mcontext));
            }
            // Titles are set after the click handlers, so a short extra-data list leaves the tiles
            // clickable but without titles.
            mIv1.setMainTitle(bean.getExtraData().get(0).getName());
            mIv1.setSubTitle(bean.getExtraData().get(0).getTitle());
            mIv2.setMainTitle(bean.getExtraData().get(1).getName());
            mIv2.setSubTitle(bean.getExtraData().get(1).getTitle());
            mIv3.setMainTitle(bean.getExtraData().get(2).getName());
            mIv3.setSubTitle(bean.getExtraData().get(2).getTitle());
            mIv4.setMainTitle(bean.getExtraData().get(3).getName());
            mIv4.setSubTitle(bean.getExtraData().get(3).getTitle());
            mIv5.setMainTitle(bean.getExtraData().get(4).getName());
            mIv5.setSubTitle(bean.getExtraData().get(4).getTitle());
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
            // IndexAmberManager.floorPosition is static, so it holds whichever floor position was
            // assigned last, not one per holder.
            IndexAmberManager.floorPosition = floorPosition;
            baseBindFloorData(bean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast expects a RelativeLayout; the focus listeners set in initView are lambdas, so
        // they do not call this method.
        super.onFocusChange(v,hasFocus);
        floorText2StyleChange((RelativeLayout) v, hasFocus);

    }

}
