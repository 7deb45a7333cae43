/*
 * Binds one floor of five image tiles, each with corner badges and a caption. initView finds the
 * views and makes the five RelativeLayout containers the focus targets. bindImageList sets the
 * images and badges, rebuilds the shared viewList with those containers and attaches click
 * handlers that pass each tile's index to ItemOnClickUtils. bindTextView2List fills the captions,
 * and bindFloorData hands the item to the base class. Each of these steps catches and logs its own
 * exceptions.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class B4ViewHolder  extends BaseTitleViewHolder {

    /**
     * Image tiles in display order; tile n takes entry n-1 of both the image URL list and the
     * corner badge list.
     */
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private CornerBadgeView mIv3;
    private CornerBadgeView mIv4;
    private CornerBadgeView mIv5;

    /**
     * Containers around each tile. They receive the focus and click listeners instead of the
     * images, and the RelativeLayout cast in onFocusChange depends on that.
     */
    private RelativeLayout mRl1;
    private RelativeLayout mRl2;
    private RelativeLayout mRl3;
    private RelativeLayout mRl4;
    private RelativeLayout mRl5;

    /**
     * Captions under the tiles, filled by bindTextView2List.
     */
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;

    private Context mcontext;

    public B4ViewHolder(View view, Context context) {
        super(view);
        this.mcontext = context;
    }

    @Override
    public void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);

        mIv1 = (CornerBadgeView)view.findViewById(R.id.id_iv_1);
        mIv2 = (CornerBadgeView)view.findViewById(R.id.id_iv_2);
        mIv3 = (CornerBadgeView)view.findViewById(R.id.id_iv_3);
        mIv4 = (CornerBadgeView)view.findViewById(R.id.id_iv_4);
        mIv5 = (CornerBadgeView)view.findViewById(R.id.id_iv_5);

        mRl1 = (RelativeLayout)view.findViewById(R.id.id_rl_1);
        mRl2 = (RelativeLayout)view.findViewById(R.id.id_rl_2);
        mRl3 = (RelativeLayout)view.findViewById(R.id.id_rl_3);
        mRl4 = (RelativeLayout)view.findViewById(R.id.id_rl_4);
        mRl5 = (RelativeLayout)view.findViewById(R.id.id_rl_5);
        // Focus goes to the containers, so every focus change reaches onFocusChange with a
        // RelativeLayout.
        mRl1.setOnFocusChangeListener(this);
        mRl2.setOnFocusChangeListener(this);
        mRl3.setOnFocusChangeListener(this);
        mRl4.setOnFocusChangeListener(this);
        mRl5.setOnFocusChangeListener(this);

        mTv1 = (TextView) view.findViewById(R.id.id_tv_1);
        mTv2 = (TextView) view.findViewById(R.id.id_tv_2);
        mTv3 = (TextView) view.findViewById(R.id.id_tv_3);
        mTv4 = (TextView) view.findViewById(R.id.id_tv_4);
        mTv5 = (TextView) view.findViewById(R.id.id_tv_5);
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void bindImageList(List<String> imgurlList, List<CornerMarkBean> beanList, GetLayoutBean.DataBean item) {
        try{
            // Both lists need at least five entries. A shorter list throws at the first missing
            // index, the catch below logs it, and the viewList rebuild and click wiring after that
            // point are skipped.
            mIv1.setImageUri(imgurlList.get(0));
            mIv2.setImageUri(imgurlList.get(1));
            mIv3.setImageUri(imgurlList.get(2));
            mIv4.setImageUri(imgurlList.get(3));
            mIv5.setImageUri(imgurlList.get(4));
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
            mIv4.setCornerRightUp(beanList.get(3).getCornerRightUp());
            mIv4.setCornerLeftUp(beanList.get(3).getCornerLeftUp());
            mIv4.setCornerLeftDown(beanList.get(3).getCornerLeftDown());
            mIv4.setCornerRightDown(beanList.get(3).getCornerRightDown());
            mIv5.setCornerRightUp(beanList.get(4).getCornerRightUp());
            mIv5.setCornerLeftUp(beanList.get(4).getCornerLeftUp());
            mIv5.setCornerLeftDown(beanList.get(4).getCornerLeftDown());
            mIv5.setCornerRightDown(beanList.get(4).getCornerRightDown());

            // viewList is inherited and reused across binds, so it is cleared before the five
            // containers are added. A container's position in it is the index its click reports.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            viewList.add(mRl4);
            viewList.add(mRl5);
            //点击事件
            for (int i = 0; i < viewList.size(); i++) {
                // Copy of i for the lambda. viewList.get(j) is read again at click time; for
                // example, clicking the third tile passes mRl3 with index 2.
                final int j = i;
                viewList.get(i).setOnClickListener(view -> {
                    ItemOnClickUtils.indexItemOnClick(viewList.get(j), item, j, mcontext);
                });
            }
        } catch (Exception e) {
            // Any exception, such as a missing index or a null bean, ends here and is only logged.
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
            // Each caption is trimmed of surrounding whitespace. A list shorter than five, or a
            // null entry, throws and leaves the later captions as they were.
            mTv1.setText(textList.get(0).trim());
            mTv2.setText(textList.get(1).trim());
            mTv3.setText(textList.get(2).trim());
            mTv4.setText(textList.get(3).trim());
            mTv5.setText(textList.get(4).trim());
        } catch (Exception e) {
            LogUtils.d("bindTextView1List exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean item,int position) {
        try {
            // Only the base floor binding runs; position is not used in this holder.
            baseBindFloorData(item);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // The cast holds because only mRl1 to mRl5 register this listener. The base handler runs
        // first, then the container and its focus state go to floorText2StyleChange.
        floorText2StyleChange((RelativeLayout) v, hasFocus);
    }
}
