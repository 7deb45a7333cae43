/*
 * Binds a floor of three image tiles: each gets an image URI, four corner badges, the focus style
 * from TopStyleUtils.topImageChange2 and a click handler tied to its position. initView finds the
 * title and tile views, bindImageList binds them from index-aligned lists, and bindFloorData
 * passes the floor record to the base class. Failures are logged and swallowed, which leaves a
 * partial bind.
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

public class B14ViewHolder extends BaseViewHolder {
    /**
     * Context passed along on each tile click.
     */
    private Context mcontext;
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;

    public B14ViewHolder(View itemView, Context context) {
        super(itemView);
        this.mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_2);
        mIv3 = view.findViewById(R.id.id_iv_3);
    }

    /**
     * Needs three entries in both lists. If cornerMarkBeans has two, get(2) throws after tile 3's
     * image is already set, and no focus or click listener is attached in this call.
     */
    @Override
    public void bindImageList(List<String> list, List<CornerMarkBean> cornerMarkBeans, final GetLayoutBean.DataBean dataBean) {
        try {
            mIv1.setImageUri(list.get(0));
            mIv2.setImageUri(list.get(1));
            mIv3.setImageUri(list.get(2));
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
            mIv1.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            mIv2.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            mIv3.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            // Rebuilt each bind so that indices 0 to 2 always map to tiles 1 to 3.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            for (int i = 0; i < viewList.size(); i++) {
                int finalI = i;
                // A click on tile 1 calls indexItemOnClick with index 0. finalI exists because the
                // lambda needs an effectively final value.
                viewList.get(i).setOnClickListener(view -> ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), dataBean, finalI, mcontext));
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Base binding only, and floorPosition is not used.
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
     * Empty, since binding happens in the two bind methods.
     */
    @Override
    public void bindViews() {

    }
}
