/*
 * Binds a floor of two image tiles, each with an image URI, four corner badges, a focus style and
 * a click handler that reports its position. initView finds the title and both tiles,
 * bindImageList binds tile i+1 from entry i of each list, and bindFloorData passes the floor data
 * to the base class. Any exception is logged and swallowed.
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

public class B15ViewHolder extends BaseViewHolder {
    private static final String TAG = "B15ViewHolder";
    /**
     * Context handed to the click handler.
     */
    private Context mcontext;

    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;

    public B15ViewHolder(View itemView, Context context) {
        super(itemView);
        mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_2);
    }

    /**
     * Both lists need at least two entries, and anything past index 1 is ignored. An empty image
     * list throws at the first get, so nothing is bound.
     */
    @Override
    public void bindImageList(List<String> list, List<CornerMarkBean> cornerMarkBeans, final GetLayoutBean.DataBean dataBean) {
        try {

            mIv1.setImageUri(list.get(0));
            mIv2.setImageUri(list.get(1));
            mIv1.setCornerRightUp(cornerMarkBeans.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarkBeans.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarkBeans.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarkBeans.get(0).getCornerRightDown());
            mIv2.setCornerRightUp(cornerMarkBeans.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerMarkBeans.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerMarkBeans.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerMarkBeans.get(1).getCornerRightDown());
            mIv1.setOnFocusChangeListener(TopStyleUtils::topImageChange2);
            mIv2.setOnFocusChangeListener(TopStyleUtils::topImageChange2);

            // Cleared before adding so that viewList holds exactly the two tiles, with index 0 for
            // the first.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            for (int i = 0; i < viewList.size(); i++) {
                int finalI = i;
                // The handler looks up viewList at click time using the copied index, so the
                // second tile reports 1.
                viewList.get(i).setOnClickListener(view -> ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), dataBean, finalI, mcontext));
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only the base binding runs, and floorPosition is unused.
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
     * Nothing to bind here.
     */
    @Override
    public void bindViews() {

    }


}
