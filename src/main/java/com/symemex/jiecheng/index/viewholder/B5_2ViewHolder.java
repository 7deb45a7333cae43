/*
 * Binds a floor of three image tiles with corner badges and captions. The RelativeLayout
 * containers get the focus and click listeners instead of the images, and onFocusChange passes the
 * focused container to floorText2StyleChange. bindImageList sets the images and badges and wires
 * clicks with indices 0 to 2, and bindTextView2List fills the three captions. bindFloorData saves
 * the floor position in IndexAmberManager before the base binding runs.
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
 * b5三张图带文字
 */
public class B5_2ViewHolder extends BaseTitleViewHolder {
    /**
     * Image tiles; tile n takes entry n-1 of the image and badge lists.
     */
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;

    /**
     * Containers that take focus and clicks; onFocusChange relies on this to cast to
     * RelativeLayout.
     */
    private RelativeLayout mRl1;
    private RelativeLayout mRl2;
    private RelativeLayout mRl3;

    /**
     * Captions set by bindTextView2List.
     */
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;

    private Context mcontext;

    public B5_2ViewHolder(View view, Context context) {
        super(view);
        this.mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);

        mIv1 = (CornerBadgeView)view.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView)view.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView)view.findViewById(R.id.id_iv_3);

        mRl1 = (RelativeLayout)view.findViewById(R.id.id_rl_1);
        mRl2 = (RelativeLayout)view.findViewById(R.id.id_rl_2);
        mRl3 = (RelativeLayout)view.findViewById(R.id.id_rl_3);
        mRl1.setOnFocusChangeListener(this);
        mRl2.setOnFocusChangeListener(this);
        mRl3.setOnFocusChangeListener(this);

        mTv1 = (TextView) view.findViewById(R.id.id_tv_1);
        mTv2 = (TextView) view.findViewById(R.id.id_tv_2);
        mTv3 = (TextView) view.findViewById(R.id.id_tv_3);
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void bindImageList(List<String> imgurlList, List<CornerMarkBean> beanList, GetLayoutBean.DataBean item) {
        try{
            // Each list needs at least three entries. Otherwise the first missing index throws,
            // the catch logs it, and no click listeners are attached.
            mIv1.setImageUri(imgurlList.get(0));
            mIv2.setImageUri(imgurlList.get(1));
            mIv3.setImageUri(imgurlList.get(2));
            //设置角标
            mIv1.setCornerRightUp(beanList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(beanList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(beanList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(beanList.get(0).getCornerRightDown());
            mIv2.setCornerRightUp(beanList.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(beanList.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(beanList.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(beanList.get(1).getCornerRightDown());
            mIv3.setCornerRightUp(beanList.get(2).getCornerRightUp());
            mIv3.setCornerLeftUp(beanList.get(2).getCornerLeftUp());
            mIv3.setCornerLeftDown(beanList.get(2).getCornerLeftDown());
            mIv3.setCornerRightDown(beanList.get(2).getCornerRightDown());

            // Cleared before adding so repeated binds do not append duplicates; list position
            // equals the click index.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            //点击事件
            for (int i = 0; i < viewList.size(); i++) {
                // Effectively final copy for the lambda; the container is looked up in viewList
                // again when the click happens.
                final int j = i;
                viewList.get(i).setOnClickListener(view -> {
                    ItemOnClickUtils.indexItemOnClick(viewList.get(j), item, j, mcontext);
                });
            }
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindTextView1List(List<String> textList) {

    }

    @Override
    public void bindTextView2List(List<String> textList) {
        try{
            // Captions are trimmed. A short list or a null entry throws and leaves the remaining
            // captions unchanged.
            mTv1.setText(textList.get(0).trim());
            mTv2.setText(textList.get(1).trim());
            mTv3.setText(textList.get(2).trim());
        } catch (Exception e) {
            LogUtils.d("bindTextView1List exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean item, int position) {
        try {
            // Saved to the static field first, so it is recorded even if baseBindFloorData throws.
            IndexAmberManager.floorPosition = position;
            baseBindFloorData(item);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // The base handler runs before the caption style change. The cast is valid because only
        // mRl1 to mRl3 register this listener.
        floorText2StyleChange((RelativeLayout) v, hasFocus);
    }
}
