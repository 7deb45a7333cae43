/*
 * Binds a titled floor of four fixed tiles, each a layout holding a badge image and a text view.
 * bindFloorData stores the floor position in IndexAmberManager and passes the bean to
 * baseBindFloorData. bindImageList sets the four images and their corner badges, then wires each
 * tile's click to ItemOnClickUtils with the tile's index. Focus changes on the tiles restyle them
 * through floorText2StyleChange.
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

public class JC1ViewHolder extends BaseTitleViewHolder {
    private CornerBadgeView mIv1;
    private RelativeLayout mRl1;
    private TextView mTv1;
    private CornerBadgeView mIv2;
    private RelativeLayout mRl2;
    private TextView mTv2;
    private CornerBadgeView mIv3;
    private RelativeLayout mRl3;
    private TextView mTv3;
    private CornerBadgeView mIv4;
    private RelativeLayout mRl4;
    private TextView mTv4;
    private static final String TAG = "JC1ViewHolder";
    private Context mcontext;

    public JC1ViewHolder(View itemView, Context context) {
        super(itemView);
        mcontext = context;
    }

    /**
     * Only the four tile layouts get this holder as focus listener, which onFocusChange's cast
     * relies on.
     */
    @Override
    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_2);
        mIv3 = view.findViewById(R.id.id_iv_3);
        mIv4 = view.findViewById(R.id.id_iv_4);

        mRl1 = view.findViewById(R.id.id_rl_1);
        mRl2 = view.findViewById(R.id.id_rl_2);
        mRl3 = view.findViewById(R.id.id_rl_3);
        mRl4 = view.findViewById(R.id.id_rl_4);
        mRl1.setOnFocusChangeListener(this);
        mRl2.setOnFocusChangeListener(this);
        mRl3.setOnFocusChangeListener(this);
        mRl4.setOnFocusChangeListener(this);

        mTv1 = view.findViewById(R.id.id_tv_1);
        mTv2 = view.findViewById(R.id.id_tv_2);
        mTv3 = view.findViewById(R.id.id_tv_3);
        mTv4 = view.findViewById(R.id.id_tv_4);
    }

    /**
     * Both lists need at least four entries; a shorter one throws at the first missing index, and
     * the catch below leaves that tile and every step after it, including the click listeners,
     * unset.
     */
    @Override
    public void bindImageList(List<String> mImageViewList, List<CornerMarkBean> cornerMarkBeans, GetLayoutBean.DataBean dataBean) {
        try {
            mIv1.setImageUri(mImageViewList.get(0));
            mIv2.setImageUri(mImageViewList.get(1));
            mIv3.setImageUri(mImageViewList.get(2));
            mIv4.setImageUri(mImageViewList.get(3));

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

            // viewList is cleared before refilling so on every rebind entry i is tile i+1 and the
            // click index matches the tile.
            viewList.clear();
            viewList.add(mRl1);
            viewList.add(mRl2);
            viewList.add(mRl3);
            viewList.add(mRl4);

            for (int i = 0; i < viewList.size(); i++) {
                // The lambda needs an effectively final copy of the loop index; clicks pass 0 to 3
                // with the bean and context.
                int finalI = i;
                viewList.get(i).setOnClickListener(v -> {
                    ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), dataBean, finalI, mcontext);
                });
            }

        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, int floorPosition) {

        try {
            // Static and so shared by every holder: the last floor bound sets it, and it is
            // written before baseBindFloorData runs.
            IndexAmberManager.floorPosition = floorPosition;
            baseBindFloorData(dataBean);
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void bindTextView1List(List<String> textView1List) {

    }

    @Override
    public void bindTextView2List(List<String> textView2List) {

    }


    @Override
    public void onFocusChange(View view, boolean b) {
        super.onFocusChange(view, b);
        // The cast holds because initView registers this listener only on RelativeLayout tiles.
        RelativeLayout rl = (RelativeLayout) view;
        floorText2StyleChange(rl, b);
    }
}
