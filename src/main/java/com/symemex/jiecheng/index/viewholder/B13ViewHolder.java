/*
 * Binds a floor of three titled image tiles: each gets an image URI, corner badges, a click
 * handler, a focus handler that also restyles its titles, and a main and sub title from the
 * floor's extra data. initView finds the views, and bindImageList binds tile i+1 from entry i of
 * each list. bindFloorData writes the floor position into the static
 * IndexAmberManager.floorPosition before the base class binds the floor. Exceptions in either bind
 * method are logged and swallowed, so a short list leaves the later steps undone.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class B13ViewHolder extends BaseViewHolder {
    /**
     * Context kept so the click handler can be given it.
     */
    private Context mcontext;
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;

    public B13ViewHolder(View itemView, Context context) {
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
     * Requires at least three entries in list, in cornerMarkBeans and in dataBean.getExtraData().
     * A null or short list throws inside the try, and every step after the failing get is skipped
     * for this call.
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
            // Each listener applies the shared focus style and then passes the same focus flag to
            // the tile's own changeTitleStyle, so the titles change along with the tile.
            mIv1.setOnFocusChangeListener((view, b) -> {
                TopStyleUtils.topImageChange4(view, b);
                mIv1.changeTitleStyle(b);
            });
            mIv2.setOnFocusChangeListener((view, b) -> {
                TopStyleUtils.topImageChange4(view, b);
                mIv2.changeTitleStyle(b);
            });
            mIv3.setOnFocusChangeListener((view, b) -> {
                TopStyleUtils.topImageChange4(view, b);
                mIv3.changeTitleStyle(b);
            });
            // Rebuilt each bind so that indices 0 to 2 map to tiles 1 to 3.
            viewList.clear();
            viewList.add(mIv1);
            viewList.add(mIv2);
            viewList.add(mIv3);
            for (int i = 0; i < viewList.size(); i++) {
                int finalI = i;
                // The lambda reads viewList when the tile is clicked rather than when it is bound.
                // Clicking tile two passes index 1.
                viewList.get(i).setOnClickListener(view -> ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), dataBean, finalI, mcontext));
            }
            // Titles are set last, after the click wiring. An extraData list with two entries
            // therefore still leaves all three tiles clickable, while the third tile keeps its
            // previous titles.
            mIv1.setMainTitle(dataBean.getExtraData().get(0).getName());
            mIv1.setSubTitle(dataBean.getExtraData().get(0).getTitle());
            mIv2.setMainTitle(dataBean.getExtraData().get(1).getName());
            mIv2.setSubTitle(dataBean.getExtraData().get(1).getTitle());
            mIv3.setMainTitle(dataBean.getExtraData().get(2).getName());
            mIv3.setSubTitle(dataBean.getExtraData().get(2).getTitle());

        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, final int floorPosition) {
        try {
            // Assigned before baseBindFloorData, so it stays set even if that call throws. The
            // field is static and shared by every instance, so it holds the position from
            // whichever bind wrote it last.
            IndexAmberManager.floorPosition = floorPosition;
            baseBindFloorData(dataBean);

        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * No binding is needed beyond the two bind methods.
     */
    @Override
    public void bindViews() {

    }
}
