/*
 * Extends the base floor binding so that, besides image URIs and corner marks, it also collects
 * each extra-data item's title and name into two parallel lists and passes them to two subclass
 * hooks. A bind runs in this order: images and corner marks go to bindImageList, then the group
 * title's visibility and text are set, then the title list and the name list are handed over. The
 * class also has a focus helper that switches the second child TextView of an item layout between
 * marquee scrolling in a focus colour and end-ellipsis in white.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要字段title，集团title，name的楼层
 * 布局视图需包含：
 * 1.title：mTvTitle=rootView.findViewById(R.id.id_tv_title);
 * 2.集团title：bindTextView1List(List<String> texts1)
 * 3.name：bindTextView2List(List<String> texts2);
 **/
public abstract class BaseTitleViewHolder extends BaseViewHolder {

    public BaseTitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据，另外收集title与name文字
     */
    @Override
    public void baseBindFloorData(GetLayoutBean.DataBean floor) {
        // Only a null floor is rejected here, so callers must pass a floor whose extra-data list
        // is non-null.
        if (floor == null) return;
        int size = floor.getExtraData().size();
        LogUtils.d("floor extraDataSize: " + size);
        List<String> imageUris = new ArrayList<>();
        List<CornerMarkBean> cornerMarks = new ArrayList<>();
        List<String> textList1 = new ArrayList<>();
        List<String> textList2 = new ArrayList<>();
        // Each index i fills position i of all four lists, so they stay parallel: entry 2 of
        // textList1 is the title of the same item whose image is entry 2 of imageUris. Null titles
        // and names are added as they are.
        for (int i = 0; i < size; i++) {
            GetLayoutBean.DataBean.ExtraDataBean extraDataBean = floor.getExtraData().get(i);
            imageUris.add(extraDataBean.getImage());
            // 收集角标数据
            CornerMarkBean cornerMarkBean = new CornerMarkBean();
            cornerMarkBean.setCornerLeftUp(floor.getExtraData().get(i).getCornerLeftUp());
            cornerMarkBean.setCornerRightUp(floor.getExtraData().get(i).getCornerRightUp());
            cornerMarkBean.setCornerLeftDown(floor.getExtraData().get(i).getCornerLeftDown());
            cornerMarkBean.setCornerRightDown(floor.getExtraData().get(i).getCornerRightDown());
            cornerMarks.add(cornerMarkBean);
            textList1.add(extraDataBean.getTitle());
            textList2.add(extraDataBean.getName());
        }
        // 这里子类实现
        bindImageList(imageUris, cornerMarks, floor);
        String titleShow = floor.getTitleShow();
        String floorTitle = floor.getTitle();
        // 是否显示标题
        isHideGroupTitle(titleShow, floorTitle);
        // 设置标题内容
        setGroupTitle(floorTitle);
        // The text lists are bound after the title, and each subclass chooses which indexes it
        // reads; C2ViewHolder, for example, skips index 0.
        bindTextView1List(textList1);
        bindTextView2List(textList2);
    }

    /**
     * Gets one title per extra-data item, in list order. The list can be shorter than the number
     * of views, so an implementation that reads fixed indexes must expect
     * IndexOutOfBoundsException.
     */
    public abstract void bindTextView1List(List<String> textList1);

    /**
     * Gets one name per extra-data item, in the same order as the titles.
     */
    public abstract void bindTextView2List(List<String> textList2);

    /**
     * 根据焦点切换第二个子控件文字的滚动效果与颜色
     *
     * @param parentView 父布局
     * @param hasFocus   是否聚焦
     */
    public void floorText2StyleChange(RelativeLayout parentView, boolean hasFocus) {
        // The layout must keep its TextView at child index 1. Any other view type there throws
        // ClassCastException, and with fewer than two children getChildAt returns null and the
        // method returns.
        TextView textView = (TextView) parentView.getChildAt(1);
        if (textView == null) {
            return;
        }
        Context context = textView.getContext();
        if (context == null) {
            return;
        }
        //聚焦时字幕滚动效果
        if (hasFocus) {
            // A marquee only scrolls while the TextView is selected, so selection and MARQUEE are
            // switched on together. On blur both are reverted, and the text stops and ends with an
            // ellipsis.
            textView.setSelected(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.index_top_text_focus));
        } else {
            textView.setSelected(false);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}
