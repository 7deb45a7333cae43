/*
 * Binds a floor of six image tiles, each with an image URI, four corner badges and a click handler
 * reporting its position. Focus changes on every tile go to this holder itself, attached once in
 * initView rather than on each bind. bindImageList fills the tiles from index-aligned lists.
 * bindFloorData stores the floor position in the static IndexAmberManager.floorPosition before the
 * base class binds the floor. Exceptions are logged and swallowed, leaving partial state.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class B1ViewHolder extends BaseViewHolder {
    /**
     * Context forwarded with each tile click.
     */
    private Context mcontext;
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;
    private CornerBadgeView mIv6;

    public B1ViewHolder(View itemView, Context context) {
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
        mIv5 = view.findViewById(R.id.id_iv_5);
        mIv6 = view.findViewById(R.id.id_iv_6);
        // Set once here with the holder itself as the listener. Focus handling therefore does not
        // depend on the bound data, and it stays attached even when bindImageList fails early.
        mIv1.setOnFocusChangeListener(this);
        mIv2.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
        mIv4.setOnFocusChangeListener(this);
        mIv5.setOnFocusChangeListener(this);
        mIv6.setOnFocusChangeListener(this);
    }

    /**
     * Needs six entries in both lists. With five images, get(5) throws after tiles 1 to 5 have
     * their images, and the badges, viewList and click handlers stay as the previous bind left
     * them.
     */
    @Override
    public void bindImageList(List<String> list, List<CornerMarkBean> cornerMarkBeans, final GetLayoutBean.DataBean dataBean) {
        try {
            mIv1.setImageUri(list.get(0));
            mIv2.setImageUri(list.get(1));
            mIv3.setImageUri(list.get(2));
            mIv4.setImageUri(list.get(3));
            mIv5.setImageUri(list.get(4));
            mIv6.setImageUri(list.get(5));

            // Entry i of cornerMarkBeans sets the four corner badges of tile i+1; for example,
            // entry 4 drives mIv5.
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
            mIv5.setCornerRightUp(cornerMarkBeans.get(4).getCornerRightUp());
            mIv5.setCornerLeftUp(cornerMarkBeans.get(4).getCornerLeftUp());
            mIv5.setCornerLeftDown(cornerMarkBeans.get(4).getCornerLeftDown());
            mIv5.setCornerRightDown(cornerMarkBeans.get(4).getCornerRightDown());
            mIv6.setCornerRightUp(cornerMarkBeans.get(5).getCornerRightUp());
            mIv6.setCornerLeftUp(cornerMarkBeans.get(5).getCornerLeftUp());
            mIv6.setCornerLeftDown(cornerMarkBeans.get(5).getCornerLeftDown());
            mIv6.setCornerRightDown(cornerMarkBeans.get(5).getCornerRightDown());

            // Clearing first keeps viewList at exactly six tiles, whatever it held before.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            viewList.add(mIv4);
            viewList.add(mIv5);
            viewList.add(mIv6);
            for (int i = 0; i < viewList.size(); i++) {
                int finalI = i;
                // The handler reads viewList at click time using the copied index finalI, so
                // clicking mIv6 passes 5.
                viewList.get(i).setOnClickListener(view -> ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), dataBean, finalI, mcontext));
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, final int floorPosition) {
        try {
            // Assigned before baseBindFloorData, so it stays set even if that call throws. The
            // static field is shared by all instances and keeps the last position written.
            IndexAmberManager.floorPosition = floorPosition;
            baseBindFloorData(dataBean);

        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Nothing is bound here beyond the two bind methods.
     */
    @Override
    public void bindViews() {

    }
}
