/*
 * Binds one floor of an index screen made of four image tiles, giving each tile an image URI, four
 * corner badges, a focus-change style and a click handler that reports its position. initView
 * finds the title and the four tiles, and bindImageList then binds tile i+1 from entry i of each
 * parallel list. bindFloorData passes the floor record to the base class. The inherited viewList
 * is rebuilt on each bind and read again when a tile is clicked. Any exception is logged and
 * swallowed, so a bind can stop partway.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class B12ViewHolder extends BaseViewHolder {
    /**
     * Context from the constructor, passed to the click handler with each click.
     */
    private Context mcontext;
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;

    public B12ViewHolder(View itemView, Context context) {
        super(itemView);
        mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_2);
        mIv3 = view.findViewById(R.id.id_iv_3);
        mIv4 = view.findViewById(R.id.id_iv_4);
    }

    /**
     * Needs at least four entries in both list and cornerMarkBeans. With only three images, get(3)
     * throws after tiles 1 to 3 have their new images, and no badges, listeners or viewList update
     * happen in this call.
     */
    @Override
    public void bindImageList(List<String> list, List<CornerMarkBean> cornerMarkBeans, final GetLayoutBean.DataBean dataBean) {
        try {
            mIv1.setImageUri(list.get(0));
            mIv2.setImageUri(list.get(1));
            mIv3.setImageUri(list.get(2));
            mIv4.setImageUri(list.get(3));

            // Entry i of cornerMarkBeans sets all four corners of tile i+1, so entry 0 goes to
            // mIv1 and entry 3 to mIv4.
            mIv1.setCornerRightUp(cornerMarkBeans.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarkBeans.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarkBeans.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarkBeans.get(0).getCornerRightDown());
            mIv2.setCornerRightUp(cornerMarkBeans.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerMarkBeans.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerMarkBeans.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerMarkBeans.get(1).getCornerRightDown());
            mIv3.setCornerRightUp(cornerMarkBeans.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(cornerMarkBeans.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(cornerMarkBeans.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(cornerMarkBeans.get(2).getCornerRightDown());
            mIv4.setCornerRightUp(cornerMarkBeans.get(3).getCornerRightUp());
            mIv4.setCornerLeftUp(cornerMarkBeans.get(3).getCornerLeftUp());
            mIv4.setCornerLeftDown(cornerMarkBeans.get(3).getCornerLeftDown());
            mIv4.setCornerRightDown(cornerMarkBeans.get(3).getCornerRightDown());

            mIv1.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            mIv2.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            mIv3.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            mIv4.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            // Clearing first stops tiles from an earlier bind from piling up, so viewList holds
            // exactly these four tiles in order.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            viewList.add(mIv4);
            for (int i = 0; i < viewList.size(); i++) {
                int finalI = i;
                // finalI is the effectively final copy the lambda needs. The handler looks
                // viewList up at click time, so clicking the third tile passes index 2 and
                // whatever viewList holds at position 2 then.
                viewList.get(i).setOnClickListener(view -> ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), dataBean, finalI, mcontext));
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only the base binding runs here, and floorPosition is not used.
     */
    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, final int floorPosition) {
        try {
            baseBindFloorData(dataBean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Empty, because the two bind methods do all of the binding.
     */
    @Override
    public void bindViews() {

    }
}
