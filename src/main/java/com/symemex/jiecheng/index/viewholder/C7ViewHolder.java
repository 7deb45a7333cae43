/*
 * Renders a home-page floor with one lead slot and four picture tiles, where the lead slot shows
 * either a still picture or a focus-driven video preview depending on the first data entry's
 * showtype. bindFloorData calls baseBindFloorData, which reads showType and fills picture URLs and
 * corner marks, then calls bindImageList to fill tiles, titles and click targets. In video mode
 * nothing plays at bind time: focus on the video box later calls isShowVideoView, which starts
 * playback. Player callbacks then start and stop a ten-second Handler loop that sends progress
 * reports through playRecordManager, and losing focus ends the report and releases the player.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.video.utils.PlayRecordContentManager;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.jiecheng.widget.VideoContainer;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：视频推画组件
 */
public class C7ViewHolder extends BaseExVideoViewHolder {
    /**
     * 控制视频显示和图片显示
     */
    private String showType = "0";
    private TextView mTvTitle;
    private RelativeLayout mRlVideoBox;
    private CornerBadgeView mIv1, mIv2, mIv3, mIv4, mIv5;
    /**
     * Floor data kept from the last bindFloorData so that focus callbacks and goOnPlayVideo can
     * restart playback with the same entry.
     */
    private GetLayoutBean.DataBean currentFloor;
    public C7ViewHolder(View itemView, Context mContext, Fragment mFragment) {
        super(itemView);
        this.mContext = mContext;
    }

    /**
     * 控制视频打点逻辑
     */
    PlayRecordContentManager playRecordManager;
    /**
     * Created with no Looper argument, so it posts onto the thread that builds the holder.
     */
    private final Handler headHandler = new Handler();//直播，点播打点
    /**
     * Sends an "ing" report and reschedules itself every ten seconds. If the player's view is gone
     * it returns before reposting, which ends the loop. When playRecordManager is null it skips
     * the report but still reposts.
     */
    private final Runnable headRunnable = new Runnable() {
        @Override
        public void run() {
            if (playRecordManager != null) {
                if (mVideoContainer.getVideoViewTv() == null){
                    return;
                }
                playRecordManager.extReport("ing", "");
            }
            //10s
            headHandler.postDelayed(headRunnable, 10 * 1000L);
        }
    };

    @Override
    public void initView(View itemView) {
        // Tag "1" is the starting value; isShowVideoView switches it to "0" once picture mode is
        // applied.
        itemView.setTag("1");
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIv1 = itemView.findViewById(R.id.id_iv_1);
        // Each tile's listener runs the shared focus handling and also restyles that tile's own
        // title.
        mIv1.setOnFocusChangeListener((v, hasFocus) -> {
            LogUtils.d("mIv1   onFocusChange =" + hasFocus);
            onFocusChange(v, hasFocus);
            mIv1.changeTitleStyle(hasFocus);
        });
        mIv2 = itemView.findViewById(R.id.id_iv_2);
        mIv2.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChange(v, hasFocus);
            mIv2.changeTitleStyle(hasFocus);
        });
        mIv3 = itemView.findViewById(R.id.id_iv_3);
        mIv3.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChange(v, hasFocus);
            mIv3.changeTitleStyle(hasFocus);
        });
        mIv4 = itemView.findViewById(R.id.id_iv_4);
        mIv4.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChange(v, hasFocus);
            mIv4.changeTitleStyle(hasFocus);
        });
        mIv5 = itemView.findViewById(R.id.id_iv_5);
        mIv5.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChange(v, hasFocus);
            mIv5.changeTitleStyle(hasFocus);
        });
        mVideoContainer=itemView.findViewById(R.id.id_video_container);
        mRlVideoBox=itemView.findViewById(R.id.id_rl_1);
        // 视频播放 播放记录 EPG打点
        playRecordManager = new PlayRecordContentManager(mVideoContainer);

        //播放上报
        mVideoContainer.setOnPlayVideListener(new VideoContainer.OnPlayVideListener() {
            @Override
            public void play(String cutWhere) {
                LogUtils.d("OnPlayVideListener  play =" + playRecordManager.getUpType());
                // Clears any pending tick before posting a new one, so a repeated play callback
                // leaves only one report loop running.
                headHandler.removeCallbacks(headRunnable);
                // The content code is set before "start" is reported, so the report carries the
                // item that is now playing.
                playRecordManager.setContentcode(getmContentCode());
                playRecordManager.extReport("start", "");
                //10s
                headHandler.postDelayed(headRunnable, 10 * 1000L);
            }
            @Override
            public void error(String errorcode) {
                LogUtils.d("OnPlayVideListener  error =" + playRecordManager.getUpType());
                // Stops the periodic reports so that no "ing" reports follow the error report.
                headHandler.removeCallbacks(headRunnable);
                playRecordManager.setContentcode(getmContentCode());
                playRecordManager.extReport("error", errorcode);
            }
            @Override
            public void release() {
                LogUtils.d("OnPlayVideListener  release =" + playRecordManager.getUpType());
                headHandler.removeCallbacks(headRunnable);
                // "end" is sent only when a report type has been recorded, so releasing a player
                // that never reported anything sends nothing.
                if (!TextUtils.isEmpty(playRecordManager.getUpType())) {
                    playRecordManager.extReport("end", "");
                }
            }
        });

        mRlVideoBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d("mRlVideoBox  onFocusChange =" + hasFocus);
                mVideoContainer.setVideoGetFocus(hasFocus);
                // Focus changes only matter in video mode; in picture mode the box is made
                // unfocusable by isShowVideoView.
                if("1".equals(showType)){
                    if(hasFocus){
                        showProgress(0);
                        // Gaining focus starts playback of the first entry of currentFloor, with
                        // mIv1 as the picture that gets hidden.
                        isShowVideoView("1",mIv1, currentFloor);
                    }else {
                        //失去焦点释放资源

                        //取消打点任务
                        playRecordManager.removeCallbacks();
                        //释放播放器资源
                        if (!TextUtils.isEmpty(playRecordManager.getUpType()) && playRecordManager.getUpType().contains("start")) {
                            headHandler.removeCallbacks(headRunnable);
                            playRecordManager.extReport("endFocus", "");

                        }
                        // The player is released on every loss of focus in video mode, whether or
                        // not a report was sent.
                        mVideoContainer.release();
                    }
                }
            }
        });
    }

    @Override
    public void bindViews() {

    }

    /**
     * 视频框仍有焦点时继续播放
     */
    public void goOnPlayVideo() {
        // Resumes only in video mode and only while the video box still holds focus, using the
        // same steps as the focus-gain branch.
        if(!"1".equals(showType)) return;
        if(mRlVideoBox.isFocused()){
            mVideoContainer.setVideoGetFocus(true);
            showProgress(0);
            isShowVideoView("1",mIv1, currentFloor);
        }
    }

    /**
     * 设置组件标题
     * @param title 组件名称
     */
    @Override
    public void setGroupTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 是否显示组件标题
     * @param titleIsShow 0 不显示 1显示
     * @param title 组件名称
     */
    @Override
    public void isHideGroupTitle(String titleIsShow, String title) {
        // When either argument is empty, the method returns and the title keeps its current
        // visibility. Only "1" makes it visible; any other non-empty value hides it.
        if(StringUtils.isEmpty(titleIsShow))return;
        if(StringUtils.isEmpty(title)){
            return;
        }
        if(titleIsShow.equals("1")){
            mTvTitle.setVisibility(View.VISIBLE);
        }else {
            mTvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 图片展示 点击事件
     * @param imgUrl 图片地址
     * @param cornerMarkBeanList 角标
     * @param bean 组件数据
     */
    @Override
    public void bindImageList(List<String> imgUrl, List<CornerMarkBean> cornerMarkBeanList, GetLayoutBean.DataBean bean){
        // Each picture list and the extra data are read by position. Any index or null failure is
        // caught and logged, and the steps after the failing line are not applied.
        try {
            mIv1.setImageUri(imgUrl.get(0));
            mIv1.setCornerRightUp(cornerMarkBeanList.get(0).getCornerRightUp());
            mIv1.setCornerLeftUp(cornerMarkBeanList.get(0).getCornerLeftUp());
            mIv1.setCornerLeftDown(cornerMarkBeanList.get(0).getCornerLeftDown());
            mIv1.setCornerRightDown(cornerMarkBeanList.get(0).getCornerRightDown());

            // Tiles 2 to 5 get pictures and corner marks only when that many URLs exist.
            // cornerMarkBeanList is read at the same index, so it must be at least as long as
            // imgUrl.
            if (imgUrl.size() > 1) {
                mIv2.setImageUri(imgUrl.get(1));
                mIv2.setCornerRightUp(cornerMarkBeanList.get(1).getCornerRightUp());
                mIv2.setCornerLeftUp(cornerMarkBeanList.get(1).getCornerLeftUp());
                mIv2.setCornerLeftDown(cornerMarkBeanList.get(1).getCornerLeftDown());
                mIv2.setCornerRightDown(cornerMarkBeanList.get(1).getCornerRightDown());
            }
            if (imgUrl.size() > 2) {
                mIv3.setImageUri(imgUrl.get(2));
                mIv3.setCornerRightUp(cornerMarkBeanList.get(2).getCornerRightUp());
                mIv3.setCornerLeftUp(cornerMarkBeanList.get(2).getCornerLeftUp());
                mIv3.setCornerLeftDown(cornerMarkBeanList.get(2).getCornerLeftDown());
                mIv3.setCornerRightDown(cornerMarkBeanList.get(2).getCornerRightDown());
            }
            if (imgUrl.size() > 3) {
                mIv4.setImageUri(imgUrl.get(3));
                mIv4.setCornerRightUp(cornerMarkBeanList.get(3).getCornerRightUp());
                mIv4.setCornerLeftUp(cornerMarkBeanList.get(3).getCornerLeftUp());
                mIv4.setCornerLeftDown(cornerMarkBeanList.get(3).getCornerLeftDown());
                mIv4.setCornerRightDown(cornerMarkBeanList.get(3).getCornerRightDown());
            }
            if (imgUrl.size() > 4) {
                mIv5.setImageUri(imgUrl.get(4));
                mIv5.setCornerRightUp(cornerMarkBeanList.get(4).getCornerRightUp());
                mIv5.setCornerLeftUp(cornerMarkBeanList.get(4).getCornerLeftUp());
                mIv5.setCornerLeftDown(cornerMarkBeanList.get(4).getCornerLeftDown());
                mIv5.setCornerRightDown(cornerMarkBeanList.get(4).getCornerRightDown());
            }

            // The click targets are rebuilt on every bind. Slot 0 is the video box in video mode
            // and mIv1 otherwise, so showType must already be set when this runs.
            viewList.clear();
            if ("1".equals(showType)) {
                viewList.add(mRlVideoBox);
                hideProgress();
            } else {
                viewList.add(mIv1);
            }
            viewList.add(mIv2); viewList.add(mIv3); viewList.add(mIv4); viewList.add(mIv5);

            for (int i = 0; i < viewList.size(); i++) {
                // In video mode the box's tag is set to the first entry's type, which the shared
                // click handler can read from the view.
                if (i == 0 && "1".equals(showType)) {
                    String type =
                            bean.getExtraData().get(i).getType();
                    viewList.get(i).setTag(type);
                }
                int finalI = i;
                viewList.get(i).setOnClickListener(v -> {
                    // A click on slot 0 also sets the shared recommend type before dispatch. For
                    // example, in video mode a click on the video box passes index 0 and sets
                    // recommend_type2.
                    if (finalI == 0) {
                        IndexAmberManager.recommentType = IndexAmberManager.recommend_type2;
                    }
                    ItemOnClickUtils.indexItemOnClick(viewList.get(finalI), bean, finalI, mContext);
                });
            }

            //主标题
            mIv1.setMainTitle(bean.getExtraData().get(0).getName());
            //副标题
            mIv1.setSubTitle(bean.getExtraData().get(0).getTitle());

            // The titles for entries 1 to 4 are read without the size checks used above, so a
            // floor with fewer than five entries ends in the catch at this point.
            mIv2.setMainTitle(bean.getExtraData().get(1).getName());
            mIv2.setSubTitle(bean.getExtraData().get(1).getTitle());

            mIv3.setMainTitle(bean.getExtraData().get(2).getName());
            mIv3.setSubTitle(bean.getExtraData().get(2).getTitle());

            mIv4.setMainTitle(bean.getExtraData().get(3).getName());
            mIv4.setSubTitle(bean.getExtraData().get(3).getTitle());

            mIv5.setMainTitle(bean.getExtraData().get(4).getName());
            mIv5.setSubTitle(bean.getExtraData().get(4).getTitle());
        }catch (Exception e){
            LogUtils.d("bindImage exception==" +  e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 绑定组件数据 设置主标题
     * @param bean 组件数据
     */
    @Override
    public void baseBindFloorData(GetLayoutBean.DataBean bean) {
        // A null bean leaves the view unchanged. An empty extra list leaves showType at its
        // previous value and passes empty lists down.
        if (bean == null) return;
        int size = bean.getExtraData().size();
        List<String> imgUrl = new ArrayList<>();
        List<CornerMarkBean> cornerMarkBeanList = new ArrayList<>();
        for (int i=0;i<size;i++){
            GetLayoutBean.DataBean.ExtraDataBean extraDataBean =
                    bean.getExtraData().get(i);
            // Only entry 0 decides showType. The corner-mark copy is the same in both branches.
            if(i==0){
                showType = extraDataBean.getShowtype();
                LogUtils.d("showType=" + showType);
                imgUrl.add(extraDataBean.getImage());
                CornerMarkBean c = new CornerMarkBean();
                c.setCornerLeftUp(bean.getExtraData().get(i).getCornerLeftUp());
                c.setCornerRightUp(bean.getExtraData().get(i).getCornerRightUp());
                c.setCornerLeftDown(bean.getExtraData().get(i).getCornerLeftDown());
                c.setCornerRightDown(bean.getExtraData().get(i).getCornerRightDown());
                cornerMarkBeanList.add(c);
            }else{
                imgUrl.add(extraDataBean.getImage());
                CornerMarkBean c = new CornerMarkBean();
                c.setCornerLeftUp(bean.getExtraData().get(i).getCornerLeftUp());
                c.setCornerRightUp(bean.getExtraData().get(i).getCornerRightUp());
                c.setCornerLeftDown(bean.getExtraData().get(i).getCornerLeftDown());
                c.setCornerRightDown(bean.getExtraData().get(i).getCornerRightDown());
                cornerMarkBeanList.add(c);
            }
        }
        // Runs after the loop, so the showType just read decides whether slot 0 in bindImageList
        // is the video box.
        bindImageList(imgUrl,cornerMarkBeanList,bean);

        String titleIsShow = bean.getTitleShow();
        String title = bean.getTitle();
        
        isHideGroupTitle(titleIsShow,title);
        // The title text is set even when isHideGroupTitle returned early, but its visibility only
        // changes when both values are non-empty.
        setGroupTitle(title);
    }

    /**
     *
     * @param showType showType == 0 :显示图片 showType == 1 :显示视频
     * @param imageView   当前组件
     * @param bean 组件数据
     */
    public void isShowVideoView(String showType, CornerBadgeView imageView, GetLayoutBean.DataBean bean){
        // The parameter shadows the field. An empty value is treated as "0", and any value other
        // than "0" or "1" does nothing.
        if (StringUtils.isEmpty(showType)) {
            showType = "0";
        }
        if (showType.equals("0")) {
            LogUtils.d("show image=" + showType);
            // Picture mode makes the box unfocusable, hides the player and its error and progress
            // views, shows the given tile and releases the player.
            mRlVideoBox.setFocusable(false);
            mVideoContainer.setVisibility(View.GONE);
            hideClError();
            hideProgress();
            imageView.setVisibility(View.VISIBLE);
            itemView.setTag("0");
            mVideoContainer.release();
        } else if (showType.equals("1")) {
            LogUtils.d("show video=" + showType);
            mVideoContainer.setVisibility(View.VISIBLE);
            String image = bean.getExtraData().get(0).getImage();
            LogUtils.d("imageUrl=" +image);
            // The first entry's picture is handed to the container before playback starts.
            mVideoContainer.setImageUrl(image);
            mRlVideoBox.setFocusable(true);
            imageView.setVisibility(View.GONE);
            String type =
                    bean.getExtraData().get(0).getType();
            String contentcode =
                    bean.getExtraData().get(0).getContentcode();
            String playurl =
                    bean.getExtraData().get(0).getPlayurl();
            String multicastProgramUrl = bean.getExtraData().get(0).getMulticastProgramUrl();
            String multicastChannelId = bean.getExtraData().get(0).getMulticastChannelId();
            String name = bean.getExtraData().get(0).getName();
            String mgjscode = bean.getExtraData().get(0).getMgjscode();
            String resolution  = bean.getExtraData().get(0).getMediaResolution();
            String contentType = bean.getExtraData().get(0).getContenttype();

            if(!StringUtils.isEmpty(contentType)){
                // A contenttype of "1" replaces the entry's type with "8" before it is passed to
                // startPlay. For example, type "2" with contenttype "1" becomes "8".
                if("1".equals(contentType)){
                    LogUtils.d("playType == 8 ,movie");
                    type = "8";
                }
            }
            startPlay(showType, type, contentcode, playurl, name, mgjscode, multicastChannelId,multicastProgramUrl,resolution);
        }
    }
    @Override
    public void bindFloorData(GetLayoutBean.DataBean bean,int position) {
        try {
            // Stores the floor position in a static field on IndexAmberManager, shared across all
            // holders.
            IndexAmberManager.floorPosition = position;
            baseBindFloorData(bean);
            // Assigned after baseBindFloorData, so the focus handlers always see the floor that
            // was just bound.
            currentFloor = bean;
            if(showType.equals("0")){
                isShowVideoView(showType,mIv1, bean);
            }else {
                LogUtils.d("显示视频=" +showType);
                // In video mode the bind shows only the poster on mIv1 and makes the box
                // focusable. The player stays hidden until the box gains focus.
                mIv1.setVisibility(View.VISIBLE);
                mVideoContainer.setVisibility(View.GONE);
                String image = bean.getExtraData().get(0).getImage();
                mVideoContainer.setImageUrl(image);
                mRlVideoBox.setFocusable(true);
                hideProgress();
            }

        }catch (Exception e){
            LogUtils.d("bindFloorData exception==" +  e.getMessage());
            e.printStackTrace();
        }
    }

}
