/*
 * Drives one home-page floor with a video player tile, two picture tiles and a scrolling program
 * list beside the player. bindImageList hands the last two extra-data entries to the picture tiles
 * and all earlier entries to a new D1ContentAdapter. bindFloorData must run after it, because it
 * at once plays program 0 through playAndChange, which reads that adapter. playAndChange and
 * nextVodInfo keep the playing row in the view model's actIndex. They fetch a play URL
 * asynchronously and then either start playback or show an error code.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.adapter.D1ContentAdapter;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.index.viewmodel.ContentViewModel;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.jiecheng.widget.VideoContainer;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;
import com.symemex.libcore.widget.VerticalLinearLayoutManagerTv;
import com.symemex.libcore.widget.VerticalRecyclerViewTv;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局 D1：两张图片、一个播放窗口和节目单
 */
public class JC32ViewHolder extends BaseExVideoViewHolder {
    private final static String TAG = "JC32ViewHolder";
    /**
     * Holds actIndex, the program-list position now playing; playAndChange, nextVodInfo and the
     * player tile's click listener all read it.
     */
    private final ContentViewModel contentViewModel;
    private RelativeLayout mR0; // 播放
    // 第1张图
    private RelativeLayout mR9;
    // 第2张图
    private RelativeLayout mR10;

    private VerticalRecyclerViewTv mRvProgramList;
    /**
     * Picture tiles that take the last two entries of the image, corner-mark and extra-data lists,
     * in that order.
     */
    private CornerBadgeView mIv1, mIv2;
    private D1ContentAdapter mD1ContentAdapter;
    // 剧目单集合
    List<GetLayoutBean.DataBean.ExtraDataBean> mExtraDataList = new ArrayList<>();

    /**
     * The context is kept for click routing and the layout manager; the view model is looked up
     * from the given fragment.
     */
    public JC32ViewHolder(View itemView, Context mContext, Fragment fragment) {
        super(itemView);
        this.mContext = mContext;
        this.contentViewModel = BaseVM.getSafeViewModel(fragment, ContentViewModel.class);

    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initView(View itemView) {
        itemView.setTag("1");
        this.mTvTitle = itemView.findViewById(R.id.id_tv_title);
        // 找到控件
        mIv1 = itemView.findViewById(R.id.id_iv_1);
        mIv2 = itemView.findViewById(R.id.id_iv_2);

        mRvProgramList = itemView.findViewById(R.id.id_d1_rv_program);
        // 获取焦点的item在中间
        mRvProgramList.setVerticalCenter();
        // 移动速度
        mRvProgramList.setFocusMoveSpeedLimit();
        // mVideoContainer and mTvTitle are base-class fields assigned here; playAndChange checks
        // the container for null before resetting it.
        mVideoContainer = itemView.findViewById(R.id.id_video_container);
        mR0 = itemView.findViewById(R.id.id_rl_3);
        mR9 = itemView.findViewById(R.id.id_rl_1);
        mR10 = itemView.findViewById(R.id.id_rl_2);

        // On focus, a picture tile is restyled by TopStyleUtils and its overlaid titles change
        // style to match.
        mR9.setOnFocusChangeListener((v, hasFocus) -> {
            TopStyleUtils.topImageChange(v, hasFocus);
            // 图片上面文字变色
            mIv1.changeTitleStyle(hasFocus);
        });
        mR10.setOnFocusChangeListener((v, hasFocus) -> {
            TopStyleUtils.topImageChange(v, hasFocus);
            // 图片上面文字变色
            mIv2.changeTitleStyle(hasFocus);
        });

    }

    @Override
    public void bindImageList(List<String> imageList, List<CornerMarkBean> markBeans, GetLayoutBean.DataBean dataBean) {
        try {
            // With 5 images, pos1 is 3 and pos2 is 4. With fewer than 2, an index goes negative
            // and get throws; the catch below logs it, and the adapter and click listeners are
            // then not set.
            int imgUrlSize = imageList.size();
            int pos1 = imgUrlSize - 2; // 第1张图
            int pos2 = imgUrlSize - 1; // 第2张图

            mIv1.setImageUri(imageList.get(pos1));
            mIv2.setImageUri(imageList.get(pos2));

            mIv1.setCornerRightUp(markBeans.get(pos1).getCornerRightUp());
            mIv1.setCornerLeftUp(markBeans.get(pos1).getCornerLeftUp());
            mIv1.setCornerLeftDown(markBeans.get(pos1).getCornerLeftDown());
            mIv1.setCornerRightDown(markBeans.get(pos1).getCornerRightDown());

            mIv2.setCornerRightUp(markBeans.get(pos2).getCornerRightUp());
            mIv2.setCornerLeftUp(markBeans.get(pos2).getCornerLeftUp());
            mIv2.setCornerLeftDown(markBeans.get(pos2).getCornerLeftDown());
            mIv2.setCornerRightDown(markBeans.get(pos2).getCornerRightDown());

            mIv1.setMainTitle(dataBean.getExtraData().get(pos1).getName());
            mIv1.setSubTitle(dataBean.getExtraData().get(pos1).getTitle());
            mIv2.setMainTitle(dataBean.getExtraData().get(pos2).getName());
            mIv2.setSubTitle(dataBean.getExtraData().get(pos2).getTitle());
            // 节目单适配器
            List<GetLayoutBean.DataBean.ExtraDataBean> extraDataList = dataBean.getExtraData();
            // Cleared first so that binding again replaces the program list instead of appending
            // to it.
            mExtraDataList.clear();
            // The program list takes every extra-data entry except the last two, which belong to
            // the picture tiles. With 5 entries it holds indexes 0 to 2, so adapter position p is
            // floor index p.
            for (int i = 0; i < extraDataList.size() - 2; i++) {
                mExtraDataList.add(extraDataList.get(i));
            }
            // A new adapter is built on each bind; playAndChange and nextVodInfo read program
            // entries and the item count from it.
            mD1ContentAdapter = new D1ContentAdapter(mExtraDataList);

            // 控制线性布局的lm

            VerticalLinearLayoutManagerTv d1RvLm = new VerticalLinearLayoutManagerTv(mContext, LinearLayoutManager.VERTICAL, false);

            // 给RecyclerView添加线性布局lm
            mRvProgramList.setLayoutManager(d1RvLm);

            // 适配器的创建
            mRvProgramList.setAdapter(mD1ContentAdapter);

            mR9.setOnClickListener(v -> {
                ItemOnClickUtils.indexItemOnClick(null, dataBean, pos1, mContext);
            });
            mR10.setOnClickListener(v -> {
                ItemOnClickUtils.indexItemOnClick(null, dataBean, pos2, mContext);
            });
            mR0.setOnClickListener(v -> {
                // actIndex is an adapter position, and it equals the extra-data index, so the
                // player tile opens the entry now playing.
                ItemOnClickUtils.indexItemOnClick(null, dataBean, contentViewModel.actIndex, mContext);
            });

            // 给适配器添加点击事件
            mD1ContentAdapter.setOnItemClickListener(position -> {
                LogUtils.d("JC32楼层，节目单 pos=" + position);
                playAndChange(position, "click");
            });
        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * The floor from bindFloorData, used by playAndChange when a click on the playing row opens
     * that entry.
     */
    private GetLayoutBean.DataBean floor;

    @Override
    public void bindFloorData(GetLayoutBean.DataBean floor, int floorNum) {
        try {
            this.floor = floor;
            baseBindFloorData(floor);
            // Uses "focus" so that actIndex is reset to 0 and playback always starts. If
            // bindImageList has not created the adapter, this throws and the catch below logs it.
            playAndChange(0, "focus");
            curFloorStyle = "D1";
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * @param position 要播放的item的位置
     * @param eventType  事件类型
     */
    private void playAndChange(int position, String eventType) {
        LogUtils.d("position=" + position);
        LogUtils.d("contentViewModel.actIndex=" + contentViewModel.actIndex);
        // 其中的一个模板对象
        GetLayoutBean.DataBean.ExtraDataBean bean = mD1ContentAdapter.getExtraDataBeanList().get(position);
        String type = bean.getType();
        String image = bean.getImage();
        // The player is reset and given the poster and play type before the branch below, so the
        // open-entry path also releases current playback.
        if (mVideoContainer != null) {
            mVideoContainer.release();
            mVideoContainer.hideClError();
            mVideoContainer.setImageUrl(image);
            mVideoContainer.setPlayType(type);
        }

        // With actIndex 2, a click on row 1 sets actIndex to 1 and plays it. A second click on row
        // 2 opens that entry through indexItemOnClick and fetches nothing. "focus" always plays.
        if ((eventType.equals("click") && position != contentViewModel.actIndex) || eventType.equals("focus")) {
            contentViewModel.actIndex = position;
        } else {
            ItemOnClickUtils.indexItemOnClick(null, floor, position, mContext);
            return;
        }


        String contentcode = bean.getContentcode();
        String name = bean.getName();
        LogUtils.d("D1楼层获取播放地址 i=" + position + " contentCode=" + contentcode);
        mVideoContainer.setVideoGetFocus(true);
        // The URL arrives in a callback, and this method returns before it runs.
        RalneRexUtil.newtvCheckQuery(contentcode, name, playUrl -> {
            LogUtils.d("playUrl: " + playUrl);
            // An empty result or "1001" shows the error code instead of starting playback.
            if (!StringUtils.isEmpty(playUrl) && !playUrl.equals("1001")) {
                LogUtils.d("mTitleName: " + mTitleName);
                startPlay(playUrl, contentcode, null, 0, "");
            } else {
                showErrorCode("MG3-000000");
            }
        });
    }


    @Override
    public void nextVodInfo() {
        LogUtils.d("D1楼层，播放结束，播放下一个节目 ");
        try {
            // With 3 programs, actIndex 0 moves to 1 and 1 moves to 2, with the adapter restyling
            // the new row each time; at 2 the last program plays again.
            if (contentViewModel.actIndex < (mD1ContentAdapter.getItemCount() - 1)) {

                contentViewModel.actIndex++;
                mD1ContentAdapter.nextPlayChangeStyle(contentViewModel.actIndex);
                playAndChange(contentViewModel.actIndex, "focus");
            } else if (contentViewModel.actIndex == (mD1ContentAdapter.getItemCount() - 1)) {
                LogUtils.d("D1楼层，播放结束，已经是最后一个节目，循环播放这个节目 ");
                //混播这里如果当前节目已经是最后一条则直接播最后一条
                playAndChange(contentViewModel.actIndex, "focus");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearList() {

    }
}
