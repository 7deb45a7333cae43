/*
 * Binds a floor of six image tiles. Each tile is a CornerBadgeView that shows one image URI and
 * the four corner marks of the matching extra-data item. initView finds the title and the six
 * tiles and makes this holder each tile's focus listener, so focus uses the base default effect.
 * bindFloorData hands over to the base bind, which calls back into bindImageList here. That method
 * also refills the shared viewList with the six tiles and gives each one a click listener.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * 楼层一：小图标6个
 **/
public class C1ViewHolder extends BaseViewHolder {

    private Context mcontext;
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;
    private CornerBadgeView mIv6;

    public C1ViewHolder(View itemView, Context mcontext) {
        super(itemView);
        this.mcontext = mcontext;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initView(View rootView) {
        // All seven ids must exist in the layout. A missing tile id gives null, and the
        // setOnFocusChangeListener calls below then throw during construction.
        mTvTitle = rootView.findViewById(R.id.id_tv_title);
        mIv1 = rootView.findViewById(R.id.id_iv_1);
        mIv2 = rootView.findViewById(R.id.id_iv_2);
        mIv3 = rootView.findViewById(R.id.id_iv_3);
        mIv4 = rootView.findViewById(R.id.id_iv_4);
        mIv5 = rootView.findViewById(R.id.id_iv_5);
        mIv6 = rootView.findViewById(R.id.id_iv_6);
        mIv1.setOnFocusChangeListener(this);
        mIv2.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
        mIv4.setOnFocusChangeListener(this);
        mIv5.setOnFocusChangeListener(this);
        mIv6.setOnFocusChangeListener(this);

    }

    @Override
    public void bindImageList(List<String> imageUris, List<CornerMarkBean> cornerMarks, GetLayoutBean.DataBean floor) {
        // Needs at least six URIs and six corner marks, and any items after the sixth are ignored.
        // With four items, mIv1 to mIv4 get images, then get(4) throws IndexOutOfBoundsException,
        // which is caught below. No corners are set in that case, since they come after all the
        // images, and viewList is not refilled.
        try {
            mIv1.setImageUri(imageUris.get(0));
            mIv2.setImageUri(imageUris.get(1));
            mIv3.setImageUri(imageUris.get(2));
            mIv4.setImageUri(imageUris.get(3));
            mIv5.setImageUri(imageUris.get(4));
            mIv6.setImageUri(imageUris.get(5));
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
            // Clearing first stops a rebind of this recycled holder from adding the same tiles
            // again, so after each full bind the list holds exactly six views.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            viewList.add(mIv4);
            viewList.add(mIv5);
            viewList.add(mIv6);
            for (int i = 0; i < viewList.size(); i++) {
                // Setting a click listener also makes each tile clickable.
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
            // A null floor throws NullPointerException at toString. It is caught below and only
            // logged.
            LogUtils.d("c1 floor=" + floor.toString());
            baseBindFloorData(floor);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

}
