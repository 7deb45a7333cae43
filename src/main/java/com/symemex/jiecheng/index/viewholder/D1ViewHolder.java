/*
 * Shows a home-page floor with two poster tiles, a video player tile and a vertical program list.
 * bindImageList fills the posters from the first two layout entries and gives the rest to
 * D1ContentAdapter as the program list. bindFloorData then starts the first program through
 * playAndChange, and nextVodInfo moves to the following program when playback ends.
 * ContentViewModel's actIndex records the list position now playing, and the list clicks, the
 * player tile and nextVodInfo all read it. playAndChange reads the adapter created in
 * bindImageList, so bindImageList has to run before bindFloorData or nextVodInfo.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
 * D1楼层
 */
public class D1ViewHolder extends BaseExVideoViewHolder {
    private CornerBadgeView mIv1;
    private CornerBadgeView mIv2;
    private RelativeLayout mR9;
    private RelativeLayout mR10;
    private RelativeLayout mR0;
    private VerticalRecyclerViewTv mRvProgramList;

    /**
     * Got through the parent fragment; its actIndex is a program-list position, counted without
     * the two poster entries.
     */
    private final ContentViewModel contentViewModel;
    private static final String TAG = "D1ViewHolder";

    private D1ContentAdapter mD1ContentAdapter;
    /**
     * Kept so playAndChange can open the detail page of the playing entry.
     */
    private GetLayoutBean.DataBean floor;

    /**
     * Holds the layout entries from index 2 onward; it is cleared and refilled on each
     * bindImageList call.
     */
    List<GetLayoutBean.DataBean.ExtraDataBean> mExtraDataList = new ArrayList<>();

    public D1ViewHolder(View itemView, Context mContext, Fragment parentFragment) {
        super(itemView);
        this.mContext = mContext;
        contentViewModel = BaseVM.getSafeViewModel(parentFragment, ContentViewModel.class);

    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initView(View view) {
        view.setTag("1");
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mIv1 = view.findViewById(R.id.id_iv_1);
        mIv2 = view.findViewById(R.id.id_iv_2);
        mRvProgramList = view.findViewById(R.id.id_d1_rv_program);
        mRvProgramList.setVerticalCenter();
        mRvProgramList.setFocusMoveSpeedLimit();
        mVideoContainer = view.findViewById(R.id.id_video_container);
        mR0 = view.findViewById(R.id.id_rl_3);
        mR9 = view.findViewById(R.id.id_rl_1);
        mR10 = view.findViewById(R.id.id_rl_2);

        // Focus restyles the tile and switches the title style of the badge inside it.
        mR9.setOnFocusChangeListener((v, hasFocus) -> {
            TopStyleUtils.topImageChange(v, hasFocus);
            mIv1.changeTitleStyle(hasFocus);
        });

        mR10.setOnFocusChangeListener((v, hasFocus) -> {
            TopStyleUtils.topImageChange(v, hasFocus);
            mIv2.changeTitleStyle(hasFocus);
        });



    }

    @Override
    public void clearList() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * 绑定图片
     */
    @Override
    public void bindImageList(List<String> list, List<CornerMarkBean> cornerMarkBeanList, GetLayoutBean.DataBean dataBean) {
        // Any exception, such as fewer than two images, corner marks or entries, is caught and
        // logged, and the floor stays partly bound.
        try {
            mIv1.setImageUri(list.get(0));
            mIv2.setImageUri(list.get(1));

            mIv1.setCornerRightUp(cornerMarkBeanList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarkBeanList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarkBeanList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarkBeanList.get(0).getCornerRightDown());

            mIv2.setCornerRightUp(cornerMarkBeanList.get(1).getCornerRightUp());
            mIv2.setCornerLeftUp(cornerMarkBeanList.get(1).getCornerLeftUp());
            mIv2.setCornerLeftDown(cornerMarkBeanList.get(1).getCornerLeftDown());
            mIv2.setCornerRightDown(cornerMarkBeanList.get(1).getCornerRightDown());

            mIv1.setMainTitle(dataBean.getExtraData().get(0).getName());
            mIv1.setSubTitle(dataBean.getExtraData().get(0).getTitle());

            mIv2.setMainTitle(dataBean.getExtraData().get(1).getName());
            mIv2.setSubTitle(dataBean.getExtraData().get(1).getTitle());

            // With five entries, entries 0 and 1 fill the posters and entries 2, 3 and 4 become
            // list positions 0, 1 and 2.
            List<GetLayoutBean.DataBean.ExtraDataBean> extraDataList = dataBean.getExtraData();
            //前两项是图片，其余的作为节目单
            mExtraDataList.clear();
            for (int i = 2; i < extraDataList.size(); i++) {
                mExtraDataList.add(extraDataList.get(i));
            }

            // A new adapter is created on every bind, and it holds this reused list.
            mD1ContentAdapter = new D1ContentAdapter(mExtraDataList);

            VerticalLinearLayoutManagerTv linearLayoutManagerTv = new VerticalLinearLayoutManagerTv(mContext, 1, false);
            mRvProgramList.setLayoutManager(linearLayoutManagerTv);
            mRvProgramList.setAdapter(mD1ContentAdapter);

            //跳转页面
            viewList.clear();
            viewList.add(mR9);
            viewList.add(mR10);
            viewList.add(mR0);

            // Views 0 and 1 are the posters and open entries 0 and 1; view 2 is the player tile.
            for (int i = 0; i < viewList.size(); i++) {
                if (i==2){//当前所播放的节目的type字段，赋予mR0
                    // An actIndex past the end of the new list falls back to 0. With an empty
                    // list, get(0) throws, and the catch below handles it.
                    int act = contentViewModel.actIndex < mExtraDataList.size() ? contentViewModel.actIndex : 0;
                    String type = mExtraDataList.get(act).getType();
                    // The tag is the type of the program playing at bind time and is not updated
                    // when another program starts.
                    viewList.get(i).setTag(type);
                }

                int index = i;
                viewList.get(i).setOnClickListener(v -> {
                    if (index<2) {
                        ItemOnClickUtils.indexItemOnClick(viewList.get(index), dataBean, index, mContext);
                    } else if (index==2){
                        // actIndex is read when the click happens. Adding 2 skips the poster
                        // entries, so playing position 1 opens entry 3.
                        ItemOnClickUtils.indexItemOnClick(viewList.get(index), dataBean, contentViewModel.actIndex+2, mContext);

                    }
                });
            }

            //节目单点击回调
            mD1ContentAdapter.setOnItemClickListener(new D1ContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    LogUtils.d("d1楼层，节目单 pos=" + pos);

                    // A click on a different program switches playback. A click on the program
                    // already playing opens its detail page instead.
                    playAndChange(pos, "click");

                }
            });

        } catch (Exception e) {
            LogUtils.d("bindImage exception==" + e.getMessage());
            e.printStackTrace();
        }


    }

    @Override
    public void bindFloorData(GetLayoutBean.DataBean dataBean, int position) {
        try {
            this.floor = dataBean;
            // The order matters here: "focus" always plays position 0 and resets actIndex to 0.
            baseBindFloorData(dataBean);
            playAndChange( 0,"focus");
            curFloorStyle = "D1";
        } catch (Exception e) {
            LogUtils.d("bindFloorData exception==" + e.getMessage());
            e.printStackTrace();
        }


    }

    private void playAndChange(int i, String playType) {

        LogUtils.d("position=" + i);
        LogUtils.d("contentViewModel.actIndex=" + contentViewModel.actIndex);


        // i is an adapter position; an index out of range throws to the caller's catch.
        GetLayoutBean.DataBean.ExtraDataBean srcData = mD1ContentAdapter.getExtraDataBeanList().get(i);
        String srcPlayUrl = srcData.getType(); //播放类型
        String image = srcData.getImage();  //图片地址


        // The player is released and shows this entry's image and type before the branch is
        // chosen, so this also happens when the call only navigates.
        if (mVideoContainer != null) {
            mVideoContainer.release();
            mVideoContainer.hideClError();
            mVideoContainer.setImageUrl(image);
            mVideoContainer.setPlayType(srcPlayUrl);
        }

        // && binds tighter than ||, so this reads (click on a position other than actIndex) or
        // focus. With actIndex 1, a click on position 1 goes to the else branch.
        if (playType.equals("click") && i != contentViewModel.actIndex || playType.equals("focus")) {
            //点击了另一个节目或自动播放时，切换播放
            contentViewModel.actIndex = i;

            //获取contentCode
            String contentCode = srcData.getContentcode();
            String defaultIcon = srcData.getName();
            LogUtils.d("D1楼层获取播放地址 i=" + i + " contentCode=" + contentCode);

            //设置成焦点
            mVideoContainer.setVideoGetFocus(true);
            // The play URL is looked up asynchronously. An empty result or the literal "1001"
            // shows an error code instead of playing.
            RalneRexUtil.newtvCheckQuery(contentCode, defaultIcon, playUrl -> {
                LogUtils.d("playUrl: " + playUrl);
                if (StringUtils.isEmpty(playUrl) || playUrl.equals("1001")) {
                    showErrorCode("MG3-000000");
                    return;
                }
                LogUtils.d("mTitleName: " + mTitleName);
                startPlay(playUrl, contentCode, null, 0, "");

            });
        } else {
            //点击的是当前播放的视频，直接跳转到二级页面
            //前面还有两张图片所以要加2
            ItemOnClickUtils.indexItemOnClick(null,floor, i+2, mContext);
        }
    }
    @Override
    public void nextVodInfo() {
        LogUtils.d("D1楼层，播放结束，播放下一个节目 ");
        try {
            // With four programs, actIndex 0 to 2 advances and actIndex 3 replays the last
            // program. A larger actIndex does nothing.
            if (contentViewModel.actIndex < mD1ContentAdapter.getItemCount() - 1) {
               contentViewModel.actIndex++;
                // The list highlight moves to the new position before playback is requested.
                mD1ContentAdapter.nextPlayChangeStyle(contentViewModel.actIndex);
                playAndChange(contentViewModel.actIndex, "focus");
            } else if (contentViewModel.actIndex == mD1ContentAdapter.getItemCount() - 1) {
                //最后一个节目重复播放
                LogUtils.d("D1楼层，播放结束，已经是最后一个节目，循环播放这个节目 ");
                playAndChange(contentViewModel.actIndex, "focus");
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
