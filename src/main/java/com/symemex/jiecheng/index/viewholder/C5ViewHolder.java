/*
 * Binds a floor of three image badges to layout data, each with an image URI, four corner badges
 * and a click handler. The badges themselves take focus and clicks. initView must run first to
 * look up the views and to make this holder the focus listener for the second and third badges.
 * bindImageList attaches the first badge's topImageChange2 styling. bindFloorData passes the data
 * straight to the base binding.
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

public class C5ViewHolder extends BaseTitleViewHolder {

    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private Context mcontext;

    public C5ViewHolder(View itemView, Context context) {
        super(itemView);
        mcontext = context;
    }

    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_2);
        mIv3 = view.findViewById(R.id.id_iv_3);
        // Only the second and third badges use this holder's focus handling; the first badge's
        // focus listener is attached in bindImageList.
        mIv2.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
    }

    @Override
    public void bindImageList(List<String> imageList, List<CornerMarkBean> cornerMarkBeanList, GetLayoutBean.DataBean bean) {
        // Both lists need at least three entries; a short list or a null element throws, and the
        // catch logs it and skips every later step, including the focus listener and click
        // handlers below.
        try {
            mIv1.setImageUri(imageList.get(0));
            mIv2.setImageUri(imageList.get(1));
            mIv3.setImageUri(imageList.get(2));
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

            // This listener is set on every bind and replaces the previous one; if an earlier get
            // throws, the line is skipped and any listener from an earlier bind stays in place.
            mIv1.setOnFocusChangeListener((view, hasFocus) -> TopStyleUtils.topImageChange2(view,hasFocus));

            // The badges are the clickable items here, so positions 0 to 2 map to mIv1 to mIv3; a
            // click on mIv2 passes position 1.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            for (int i = 0; i < viewList.size(); i++) {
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
            // Exceptions from the base binding are logged and swallowed rather than passed to the
            // caller.
            baseBindFloorData(bean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews() {

    }

}
