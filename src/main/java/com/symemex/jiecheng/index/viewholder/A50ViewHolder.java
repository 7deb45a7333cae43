/*
 * Shows one image tile with corner badges, filled from the first entry of the floor's image and
 * corner lists, and sends clicks to ItemOnClickUtils.indexItemOnClick. It sets no titles, and
 * focus styling uses topImageChange2 alone. bindFloorData passes the floor straight to
 * baseBindFloorData without recording the position. Exceptions in either binding method are caught
 * and logged.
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

public class A50ViewHolder extends BaseViewHolder {
    private final Context mcontext;
    private CornerBadgeView mIv1;

    public A50ViewHolder(View itemView, Context context) {
        super(itemView);
        this.mcontext = context;
    }

    @Override
    public void initView(View itemView) {
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIv1 = itemView.findViewById(R.id.id_iv_1);
        mIv1.setOnFocusChangeListener((v, hasFocus) -> TopStyleUtils.topImageChange2(v, hasFocus));
    }

    @Override
    public void bindViews() {
        viewList.add(mIv1);
    }

    @Override
    public void bindImageList(List<String> mlist, List<CornerMarkBean> cornerList, GetLayoutBean.DataBean floorBean) {
        try {
            // mlist and cornerList each need an entry at index 0. If either is empty the exception
            // is logged, and the click listener is not attached on this bind.
            mIv1.setImageUri(mlist.get(0));
            mIv1.setCornerRightUp(cornerList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerList.get(0).getCornerRightDown());

            // Rebuilt on each bind so the list holds exactly mIv1, and the click handler's
            // position is 0.
            viewList.clear();
            viewList.add(mIv1);

            for (int i = 0; i < viewList.size(); i++) {
                final int position = i;
                viewList.get(i).setOnClickListener(v -> ItemOnClickUtils.indexItemOnClick(viewList.get(position), floorBean, position, mcontext));
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean floorBean, int mfloorPosition) {
        try {

            baseBindFloorData(floorBean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

}
