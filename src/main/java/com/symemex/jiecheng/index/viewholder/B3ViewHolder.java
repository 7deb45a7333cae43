/*
 * Fills a titled floor of six equal tiles, each a RelativeLayout container with a CornerBadgeView
 * image and a TextView caption. initView finds the title and the eighteen tile views and registers
 * the holder as focus listener on the six containers. bindTextView2List, bindImageList and
 * bindFloorData then fill these views by fixed index 0 to 5. bindImageList rebuilds the inherited
 * viewList from the containers and attaches click handlers that pass each tile index to
 * ItemOnClickUtils. bindFloorData first records the floor position in the static
 * IndexAmberManager.floorPosition, a value shared with other holders that write it.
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
 * 包含标题，6个等分块。图片+文字
 */
public class B3ViewHolder extends BaseTitleViewHolder {


    /**
     * Handed to ItemOnClickUtils.indexItemOnClick on each click.
     */
    private Context mcontext;

    private CornerBadgeView mIv1;

    private CornerBadgeView mIv2;

    private CornerBadgeView mIv3;

    private CornerBadgeView mIv4;

    private CornerBadgeView mIv5;

    private CornerBadgeView mIv6;

    private RelativeLayout mRl1;

    private RelativeLayout mRl2;

    private RelativeLayout mRl3;

    private RelativeLayout mRl4;

    private RelativeLayout mRl5;

    private RelativeLayout mRl6;

    private TextView mTv1;

    private TextView mTv2;

    private TextView mTv3;

    private TextView mTv4;

    private TextView mTv5;

    private TextView mTv6;


    public B3ViewHolder(View view, Context mContext) {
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
        // Titles map by index to captions one to six, after trimming. A list of four updates mTv1
        // to mTv4, then get(4) throws and mTv5 and mTv6 keep their previous text.
        try {
            mTv1.setText(titleList.get(0).trim());
            mTv2.setText(titleList.get(1).trim());
            mTv3.setText(titleList.get(2).trim());
            mTv4.setText(titleList.get(3).trim());
            mTv5.setText(titleList.get(4).trim());
            mTv6.setText(titleList.get(5).trim());
        } catch (Exception e) {
            LogUtils.d("bindTextView1List exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);

        // The bind methods read the fields assigned below; before this runs they are null and each
        // bind call ends in its catch block.
        mIv1 = (CornerBadgeView) view.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView) view.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView) view.findViewById(R.id.id_iv_3);
        mIv4 = (CornerBadgeView) view.findViewById(R.id.id_iv_4);
        mIv5 = (CornerBadgeView) view.findViewById(R.id.id_iv_5);
        mIv6 = (CornerBadgeView) view.findViewById(R.id.id_iv_6);

        mRl1 = (RelativeLayout) view.findViewById(R.id.id_rl_1);
        mRl2 = (RelativeLayout) view.findViewById(R.id.id_rl_2);
        mRl3 = (RelativeLayout) view.findViewById(R.id.id_rl_3);
        mRl4 = (RelativeLayout) view.findViewById(R.id.id_rl_4);
        mRl5 = (RelativeLayout) view.findViewById(R.id.id_rl_5);
        mRl6 = (RelativeLayout) view.findViewById(R.id.id_rl_6);
        // Only the six containers get the focus listener, which matches the RelativeLayout cast in
        // onFocusChange.
        mRl1.setOnFocusChangeListener(this);
        mRl2.setOnFocusChangeListener(this);
        mRl3.setOnFocusChangeListener(this);
        mRl4.setOnFocusChangeListener(this);
        mRl5.setOnFocusChangeListener(this);
        mRl6.setOnFocusChangeListener(this);

        mTv1 = (TextView) view.findViewById(R.id.id_tv_1);
        mTv2 = (TextView) view.findViewById(R.id.id_tv_2);
        mTv3 = (TextView) view.findViewById(R.id.id_tv_3);
        mTv4 = (TextView) view.findViewById(R.id.id_tv_4);
        mTv5 = (TextView) view.findViewById(R.id.id_tv_5);
        mTv6 = (TextView) view.findViewById(R.id.id_tv_6);

    }

    /**
     * 绑定图片数据
     */
    @Override
    public void bindImageList(List<String> imagePathList, List<CornerMarkBean> cornerMarkList, GetLayoutBean.DataBean dataBean) {
        //设置图片
        try {
            // Both lists need six entries. Images, corner marks and click handlers share one try,
            // so with five image paths get(5) throws before any corner mark is set or viewList is
            // rebuilt, and the earlier click handlers stay attached.
            mIv1.setImageUri(imagePathList.get(0));
            mIv2.setImageUri(imagePathList.get(1));
            mIv3.setImageUri(imagePathList.get(2));
            mIv4.setImageUri(imagePathList.get(3));
            mIv5.setImageUri(imagePathList.get(4));
            mIv6.setImageUri(imagePathList.get(5));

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

            // With only four corner entries, get(4) throws here, so tiles five and six keep their
            // old marks and the click handlers are not rebound.
            mIv5.setCornerRightUp(cornerMarkList.get(4).getCornerRightUp());
            mIv5.setCornerLeftUp(cornerMarkList.get(4).getCornerLeftUp());
            mIv5.setCornerLeftDown(cornerMarkList.get(4).getCornerLeftDown());
            mIv5.setCornerRightDown(cornerMarkList.get(4).getCornerRightDown());

            mIv6.setCornerRightUp(cornerMarkList.get(5).getCornerRightUp());
            mIv6.setCornerLeftUp(cornerMarkList.get(5).getCornerLeftUp());
            mIv6.setCornerLeftDown(cornerMarkList.get(5).getCornerLeftDown());
            mIv6.setCornerRightDown(cornerMarkList.get(5).getCornerRightDown());


            // Cleared before refilling so a repeat bind keeps six entries; without it, the loop
            // would also give the same containers indices 6 to 11.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            viewList.add(mRl4);
            viewList.add(mRl5);
            viewList.add(mRl6);

            for (int i = 0; i < viewList.size(); i++) {
                // The effectively final copy of i is captured as the tile index.
                // viewList.get(finalI) is looked up when the click happens and yields the same
                // container, since the list is refilled in the same order.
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
            // Set before delegating, so the shared value is updated even if baseBindFloorData then
            // throws.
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
        // The cast holds because this class registers the listener only on the six containers.
        RelativeLayout rl_rank = (RelativeLayout) view;
        floorText2StyleChange(rl_rank, b);
    }

}
