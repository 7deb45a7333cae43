/*
 * Binds a floor of seven item layouts. Each RelativeLayout holds a CornerBadgeView, and items two
 * to seven also hold a TextView that shows the item's title. Binding follows BaseTitleViewHolder:
 * the base bind collects images, corner marks, titles and names, then calls bindImageList and
 * bindTextView1List here, while the name list is not used. Focus on item one only scales its
 * layout. Items two to seven use this holder's onFocusChange, which applies the base effect and
 * then restyles the layout's second child text.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * 楼层二：right
 *
 */

public class C2ViewHolder extends BaseTitleViewHolder {
    private Context mcontext;

    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTv6;
    private TextView mTv7;
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;
    private CornerBadgeView mIv6;
    private CornerBadgeView mIv7;
    private RelativeLayout mRl1;
    private RelativeLayout mRl2;
    private RelativeLayout mRl3;
    private RelativeLayout mRl4;
    private RelativeLayout mRl5;
    private RelativeLayout mRl6;
    private RelativeLayout mRl7;

    public C2ViewHolder(View itemView, Context context) {
        super(itemView);
        this.mcontext = context;
    }

    @Override
    public void initView(View rootView) {
        mTvTitle = rootView.findViewById(R.id.id_tv_title);
        mIv1 = rootView.findViewById(R.id.id_iv_1);
        mIv2 = rootView.findViewById(R.id.id_iv_2);
        mIv3 = rootView.findViewById(R.id.id_iv_3);
        mIv4 = rootView.findViewById(R.id.id_iv_4);
        mIv5 = rootView.findViewById(R.id.id_iv_5);
        mIv6 = rootView.findViewById(R.id.id_iv_6);
        mIv7 = rootView.findViewById(R.id.id_iv_7);

        mRl1 = rootView.findViewById(R.id.id_rl_1);
        mRl2 = rootView.findViewById(R.id.id_rl_2);
        mRl3 = rootView.findViewById(R.id.id_rl_3);
        mRl4 = rootView.findViewById(R.id.id_rl_4);
        mRl5 = rootView.findViewById(R.id.id_rl_5);
        mRl6 = rootView.findViewById(R.id.id_rl_6);
        mRl7 = rootView.findViewById(R.id.id_rl_7);

        // Item one has its own listener, which scales the whole layout to 105% over 100 ms on
        // focus and back to 100% on blur. It does no text styling, since item one has no title
        // view.
        mRl1.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ViewCompat.animate(view).scaleX(1.05f).scaleY(1.05f).setDuration(100).start();
            } else {
                ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
            }
        });
        // These six layouts use this holder as their listener, so each must have a TextView as its
        // child at index 1 for floorText2StyleChange to work.
        mRl2.setOnFocusChangeListener(this); // 实现为floorText2StyleChange
        mRl3.setOnFocusChangeListener(this);
        mRl4.setOnFocusChangeListener(this);
        mRl5.setOnFocusChangeListener(this);
        mRl6.setOnFocusChangeListener(this);
        mRl7.setOnFocusChangeListener(this);
        mTv2 = rootView.findViewById(R.id.id_tv_2);
        mTv3 = rootView.findViewById(R.id.id_tv_3);
        mTv4 = rootView.findViewById(R.id.id_tv_4);
        mTv5 = rootView.findViewById(R.id.id_tv_5);
        mTv6 = rootView.findViewById(R.id.id_tv_6);
        mTv7 = rootView.findViewById(R.id.id_tv_7);
    }

    @Override
    public void bindImageList(List<String> imageUris, List<CornerMarkBean> cornerMarks, GetLayoutBean.DataBean dataBean) {

        // Needs seven URIs and seven corner marks. With five items, mIv1 to mIv5 get images, then
        // get(5) throws and is caught. All corners and viewList are then left as they were before.
        try {
            mIv1.setImageUri(imageUris.get(0));
            mIv2.setImageUri(imageUris.get(1));
            mIv3.setImageUri(imageUris.get(2));
            mIv4.setImageUri(imageUris.get(3));
            mIv5.setImageUri(imageUris.get(4));
            mIv6.setImageUri(imageUris.get(5));
            mIv7.setImageUri(imageUris.get(6));
            mIv1.setCornerRightUp(cornerMarks.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarks.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarks.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarks.get(0).getCornerRightDown());
            mIv2.setCornerRightUp(cornerMarks.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerMarks.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerMarks.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerMarks.get(1).getCornerRightDown());
            mIv3.setCornerRightUp(cornerMarks.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(cornerMarks.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(cornerMarks.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(cornerMarks.get(2).getCornerRightDown());
            mIv4.setCornerRightUp(cornerMarks.get(3).getCornerRightUp());
            mIv4.setCornerLeftUp(cornerMarks.get(3).getCornerLeftUp());
            mIv4.setCornerLeftDown(cornerMarks.get(3).getCornerLeftDown());
            mIv4.setCornerRightDown(cornerMarks.get(3).getCornerRightDown());
            mIv5.setCornerRightUp(cornerMarks.get(4).getCornerRightUp());
            mIv5.setCornerLeftUp(cornerMarks.get(4).getCornerLeftUp());
            mIv5.setCornerLeftDown(cornerMarks.get(4).getCornerLeftDown());
            mIv5.setCornerRightDown(cornerMarks.get(4).getCornerRightDown());
            mIv6.setCornerRightUp(cornerMarks.get(5).getCornerRightUp());
            mIv6.setCornerLeftUp(cornerMarks.get(5).getCornerLeftUp());
            mIv6.setCornerLeftDown(cornerMarks.get(5).getCornerLeftDown());
            mIv6.setCornerRightDown(cornerMarks.get(5).getCornerRightDown());
            mIv7.setCornerRightUp(cornerMarks.get(6).getCornerRightUp());
            mIv7.setCornerLeftUp(cornerMarks.get(6).getCornerLeftUp());
            mIv7.setCornerLeftDown(cornerMarks.get(6).getCornerLeftDown());
            mIv7.setCornerRightDown(cornerMarks.get(6).getCornerRightDown());
            // The layouts, not the images, go into viewList, because the layouts are the views
            // that take focus and clicks.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            viewList.add(mRl4);
            viewList.add(mRl5);
            viewList.add(mRl6);
            viewList.add(mRl7);
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setOnClickListener(view -> {
                });
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean floor, int floorPosition) {
        try {
            // Any exception from the base bind is caught and logged here. That includes a null
            // extra-data list, which BaseTitleViewHolder does not check.
            baseBindFloorData(floor);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindTextView1List(List<String> textList1) {
        // Index 0 is skipped because item one has no title view, so title i goes to the TextView
        // of item i+1; for example, textList1.get(3) goes to mTv4. A null title throws at trim,
        // and so does a list with fewer than seven entries. Either way the exception is caught,
        // and the remaining TextViews keep their old text.
        try {
            mTv2.setText(textList1.get(1).trim());
            mTv3.setText(textList1.get(2).trim());
            mTv4.setText(textList1.get(3).trim());
            mTv5.setText(textList1.get(4).trim());
            mTv6.setText(textList1.get(5).trim());
            mTv7.setText(textList1.get(6).trim());
        } catch (Exception e) {
            LogUtils.d("bindTextView1List exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The names are collected by the base bind, but this layout shows none of them.
     */
    @Override
    public void bindTextView2List(List<String> textList2) {

    }

    @Override
    public void bindViews() {

    }

    /**
     * 在默认焦点效果之外切换文字样式
     *
     * @param v        聚焦控件
     * @param hasFocus 是否聚焦
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The base effect runs first, then the text restyle. The cast to RelativeLayout holds only
        // because this listener is registered on mRl2 to mRl7 alone.
        super.onFocusChange(v, hasFocus);
        floorText2StyleChange((RelativeLayout) v, hasFocus);
    }
}
