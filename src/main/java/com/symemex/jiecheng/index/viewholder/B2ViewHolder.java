/*
 * Fills a titled floor of four equal tiles, each a RelativeLayout container holding a
 * CornerBadgeView image and a TextView caption. initView looks up the views and registers the
 * holder as focus listener on the four containers. bindTextView2List, bindImageList and
 * bindFloorData then push data into those views by fixed index 0 to 3. bindImageList also rebuilds
 * the inherited viewList from the containers and gives each one a click handler that forwards its
 * tile index. bindFloorData writes the floor position into the static
 * IndexAmberManager.floorPosition, so that value is shared with every holder that sets it and
 * holds whichever was bound last.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * 包含标题，4个等分块。图片+文字
 */
public class B2ViewHolder extends BaseTitleViewHolder {

    private static final String TAG = B2ViewHolder.class.getSimpleName();

    /**
     * Kept for the click handlers, which pass it to ItemOnClickUtils.indexItemOnClick.
     */
    private Context mcontext;

    private CornerBadgeView mIv1;

    private CornerBadgeView mIv2;

    private CornerBadgeView mIv3;

    private CornerBadgeView mIv4;

    private RelativeLayout mRl1;

    private RelativeLayout mRl2;

    private RelativeLayout mRl3;

    private RelativeLayout mRl4;

    private TextView mTv1;

    private TextView mTv2;

    private TextView mTv3;

    private TextView mTv4;


    public B2ViewHolder(View view, Context mContext) {
        super(view);
        this.mcontext = mContext;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void bindTextView1List(List<String> titleList) {

    }

    @Override
    public void bindTextView2List(List<String> titleList) {
        // Tile n takes titleList entry n, trimmed. With two titles, get(2) throws, so mTv1 and
        // mTv2 change while mTv3 and mTv4 keep their old text; a null entry fails the same way at
        // trim().
        try {
            mTv1.setText(titleList.get(0).trim());
            mTv2.setText(titleList.get(1).trim());
            mTv3.setText(titleList.get(2).trim());
            mTv4.setText(titleList.get(3).trim());
        } catch (Exception e) {
            LogUtils.d("bindTextView1List exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        // The bind calls use the fields assigned here; while they are still null, those calls
        // throw and end in their catch blocks.
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);

        mIv1 = (CornerBadgeView) view.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView) view.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView) view.findViewById(R.id.id_iv_3);
        mIv4 = (CornerBadgeView) view.findViewById(R.id.id_iv_4);

        mRl1 = (RelativeLayout) view.findViewById(R.id.id_rl_1);
        mRl2 = (RelativeLayout) view.findViewById(R.id.id_rl_2);
        mRl3 = (RelativeLayout) view.findViewById(R.id.id_rl_3);
        mRl4 = (RelativeLayout) view.findViewById(R.id.id_rl_4);
        // The focus listener goes on the containers, not the images, which is what the cast in
        // onFocusChange relies on.
        mRl1.setOnFocusChangeListener(this);
        mRl2.setOnFocusChangeListener(this);
        mRl3.setOnFocusChangeListener(this);
        mRl4.setOnFocusChangeListener(this);

        mTv1 = (TextView) view.findViewById(R.id.id_tv_1);
        mTv2 = (TextView) view.findViewById(R.id.id_tv_2);
        mTv3 = (TextView) view.findViewById(R.id.id_tv_3);
        mTv4 = (TextView) view.findViewById(R.id.id_tv_4);
    }

    /**
     * 绑定图片数据
     */
    @Override
    public void bindImageList(List<String> imagePathList, List<CornerMarkBean> cornerMarkList, GetLayoutBean.DataBean dataBean) {
        //设置图片
        try {
            // All three steps share one try, so a short list stops the rest: with three image
            // paths, get(3) throws before any corner mark is set and before viewList is cleared,
            // leaving the previous click handlers in place.
            mIv1.setImageUri(imagePathList.get(0));
            mIv2.setImageUri(imagePathList.get(1));
            mIv3.setImageUri(imagePathList.get(2));
            mIv4.setImageUri(imagePathList.get(3));

            //设置角标(可单独设置四个角)
            mIv1.setCornerRightUp(cornerMarkList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarkList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarkList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarkList.get(0).getCornerRightDown());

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


            // Cleared before refilling so a repeat bind keeps four entries; without it, the loop
            // would also give the same containers indices 4 to 7.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            viewList.add(mRl4);

            for (int i = 0; i < viewList.size(); i++) {
                // The lambda needs an effectively final copy of i, which becomes the tile index
                // passed on. viewList.get(finalI) is read at click time and yields the same
                // container, since the list is always refilled in the same order.
                int finalI = i;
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
            // Set before delegating, so it is updated even if baseBindFloorData then throws.
            IndexAmberManager.floorPosition = floorPosition;
            baseBindFloorData(data);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        super.onFocusChange(view, b);
        // The cast holds because this class registers itself only on the four RelativeLayout
        // containers.
        RelativeLayout rl_rank = (RelativeLayout) view;
        floorText2StyleChange(rl_rank, b);
    }
}
