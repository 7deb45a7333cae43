/*
 * Fills a titled floor of four equal image-only tiles, each a CornerBadgeView with no caption.
 * initView finds the four images and registers the holder as their focus listener; no
 * onFocusChange override is defined here, so the inherited handler reacts to focus. bindImageList
 * sets images and corner marks by index 0 to 3 and puts the images themselves into the inherited
 * viewList as click targets. bindFloorData hands the data to baseBindFloorData.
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
 * 包含标题，4个等分块。仅图片
 */
public class B2_2ViewHolder extends BaseViewHolder {


    /**
     * Passed to ItemOnClickUtils.indexItemOnClick when a tile is clicked.
     */
    private Context mcontext;

    private CornerBadgeView mIv1;

    private CornerBadgeView mIv2;

    private CornerBadgeView mIv3;

    private CornerBadgeView mIv4;


    public B2_2ViewHolder(View view, Context mContext) {
        super(view);
        this.mcontext = mContext;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initView(View view) {
        // The bind methods use the fields set here; while they are null, those calls throw and end
        // in their catch blocks.
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);

        mIv1 = (CornerBadgeView) view.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView) view.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView) view.findViewById(R.id.id_iv_3);
        mIv4 = (CornerBadgeView) view.findViewById(R.id.id_iv_4);

        mIv1.setOnFocusChangeListener(this);
        mIv2.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
        mIv4.setOnFocusChangeListener(this);
    }

    /**
     * 绑定图片数据
     */
    @Override
    public void bindImageList(List<String> imagePathList, List<CornerMarkBean> cornerMarkList, GetLayoutBean.DataBean dataBean) {
        //设置图片
        try {
            // Each list needs at least four entries. With three image paths, get(3) throws, the
            // corner marks stay unset and viewList is not rebuilt, so the earlier click handlers
            // remain.
            mIv1.setImageUri(imagePathList.get(0));
            mIv2.setImageUri(imagePathList.get(1));
            mIv3.setImageUri(imagePathList.get(2));
            mIv4.setImageUri(imagePathList.get(3));

            //设置角标(可单独设置四个角)
            mIv1.setCornerRightUp(cornerMarkList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarkList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarkList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarkList.get(0).getCornerRightDown());

            // Corner entry n supplies all four corners of image n; if cornerMarkList has only one
            // entry, get(1) throws here and images two to four keep their old marks.
            mIv2.setCornerRightUp(cornerMarkList.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerMarkList.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerMarkList.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerMarkList.get(1).getCornerRightDown());

            mIv3.setCornerRightUp(cornerMarkList.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(cornerMarkList.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(cornerMarkList.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(cornerMarkList.get(2).getCornerRightDown());

            mIv4.setCornerRightUp(cornerMarkList.get(3).getCornerRightUp());
            mIv4.setCornerLeftUp(cornerMarkList.get(3).getCornerLeftUp());
            mIv4.setCornerLeftDown(cornerMarkList.get(3).getCornerLeftDown());
            mIv4.setCornerRightDown(cornerMarkList.get(3).getCornerRightDown());


            // The click targets are the image views themselves, so the index passed on counts
            // images 0 to 3. Clearing first keeps a repeat bind at four entries.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            viewList.add(mIv4);

            for (int i = 0; i < viewList.size(); i++) {
                int finalI = i;
                // finalI is the effectively final copy of i that the lambda needs; the view is
                // looked up in viewList when the click happens.
                viewList.get(finalI).setOnClickListener(v -> {
                    ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), dataBean, finalI, mcontext);
                });
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 设置数据
     */
    @Override
    public void bindFloorData(GetLayoutBean.DataBean data, int floorPosition) {
        try {
            baseBindFloorData(data);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }



}
