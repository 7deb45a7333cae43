/*
 * Drives a small inline video window for home-page floors through a VideoContainer. The public
 * startPlay with string arguments resolves content, either by fetching list details or by a direct
 * check query, into a play URL. It then calls the private-state startPlay, which records the URL
 * and content code and starts playback on the UI thread. setVideoViewListener wires completion,
 * error and info callbacks that report to NewTvUtils, show errors or progress, and either advance
 * (style D1) or replay the same URL. videoError, mWindowUrl and isOnStart are shared between those
 * callbacks and startPlay, so their resets decide whether a completion restarts playback.
 */
package com.symemex.jiecheng.index.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zendarel.bean.ContentListBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.SystemConfigManager;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.IndexConstant;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.utils.VideoContainerHelper;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.jiecheng.widget.VideoContainer;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.videoplayertv.VideoViewTv;

import java.util.List;

/**
 * 视频基类
 */
public abstract class BaseExVideoViewHolder extends BaseViewHolder {
    /**
     * Stays 0 throughout the shown code, since startPlay only ever assigns 0; while it is 0,
     * checkTrySee exits at once.
     */
    private   int chargeType = 0;  //  为0时不进行试看检查
    /**
     * Kept in a field so the same Runnable instance can be removed later; each evaluation of a
     * method reference can produce a new object, and DispatchQueue.main.remove needs the one that
     * was scheduled.
     */
    private   final Runnable mFeatureTrySeeRunnable = this::checkTrySee;
    /**
     * Last URL handed to the container; completion replays it, and showErrorCode nulls it.
     */
    private   String mWindowUrl;
    private   String mContentCode;
    private   int urlType;
    private   String playID;//playID
    private   String channelID;//channelID
    private String resolution = "1";//默认为1
    private String mPlayType;
    public String mNavID;
    /**
     * Makes onStart's work run once per play; it is reset by startPlay and onEnd.
     */
    private boolean isOnStart = false;
    private final MutableLiveData<String> mutableLivePlayUrl = new MutableLiveData<>();
    protected String mTitleName;
    /**
     * Cast to Activity in startPlay and showErrorCode, so it must hold an Activity or those calls
     * throw ClassCastException.
     */
    protected   Context mContext;
    public VideoContainer mVideoContainer;
    private int videoError;
    private String programID;

    public void setImageUrl(String url) {
        mVideoContainer.setImageUrl(url);
    }



    public String getmContentCode() {
        return mContentCode;
    }

    /**
     * Safe to call from any thread because all work is posted to the UI thread. The programID
     * parameter is not read inside; the lambda's this.programID is the field.
     */
    public   void startPlay(final String playUrl, final String contentCode, final List<ContentListBean.ResultEntity> listBeans,final int playType,final String programID) {
        LogUtils.d("startPlay windowUrl:" + playUrl);
        LogUtils.d("startPlay contentCode:" + contentCode);
        ((Activity) mContext).runOnUiThread(() -> {
            if (null == mVideoContainer) {
                return;
            }
            // Cleared before playback so the info callback for the new stream runs onStart again.
            isOnStart = false;
            //添加播放监听
            mVideoContainer.setPlayerListener(new VideoContainer.IPlayerListener() {
                @Override
                public void OnPlayerListener(VideoViewTv videoView) {
                    setVideoViewListener(videoView);
                }

                @Override
                public void OnStart() {
                }

                @Override
                public void OnEnd() {
                    LogUtils.d("setPlayerListener OnEnd");
                    onEnd();
                }

                @Override
                public void onResume() {
                }

                @Override
                public void onPause() {
                    LogUtils.d("setPlayerListener onPause");
                    LogUtils.d("setPlayerListener onPause 11");
                }

            });
            // playType 2 comes from the completion replay and skips ID setup so the replay keeps
            // its earlier playID and channelID. Type 0 is on-demand and blanks an empty programID.
            // Any other value is treated as a channel and pulls channelID from the URL.
            urlType = playType;
            if (playType!=2) {
                if (playType == 0) {
                    //programID为空时置为""
                    if (TextUtils.isEmpty(this.programID)) {
                        this.programID = "";
                    }
                } else {
                    //获取channelID
                    this.channelID = getChannelId(playUrl);
                    this.chargeType = 0;
                    resolution = "2";
                }
                // Only reached for non-replay types, so each fresh start gets a new playID while a
                // replay keeps the old one.
                playID = IndexConstant.getPlayId(1);
            }
            // The ID updates above still happen for an empty URL; only playback is skipped.
            if (StringUtils.isEmpty(playUrl)) {
                return;
            }
            mWindowUrl = playUrl;
            mContentCode = contentCode;
            // Resetting to 0 re-enables the auto-replay on completion that an earlier error had
            // turned off.
            videoError = 0;
            mVideoContainer.setWindowUrl(playUrl);
            mVideoContainer.setTitle(mTitleName);
            mVideoContainer.startPlay();

        });
    }
    /**
     * Reached from the info callback; the isOnStart check stops repeated info events for one
     * stream from redoing this.
     */
    private void onStart(){
        LogUtils.d("setPlayerListener OnStart");
        if (!isOnStart) {
            DispatchQueue.global.async(() -> {
                mContext.getString(R.string.play_type_index);
                Activity activity = AppManager.getAppManager().currentActivity();
            });
            isOnStart = true;
        }
    }
    //检查是否进行到时间 ---主页播放视频
    private void checkTrySee( ) {
        // Reschedules itself until the trial limit is reached, then shows the trial prompt.
        if (null == mVideoContainer) return;
        //只有是试看时才继续检查
        if (chargeType == 0) return;
        //1、判断是否进行到时间
        int currentPosition = mVideoContainer.getCurrentPosition();
        // The configured duration is in minutes and converted to milliseconds. With 5 minutes the
        // limit is 300000; at position 120000 the runnable is posted again after 180000 ms.
        int trialDuration = SystemConfigManager.getInstance().getTryLookDuration()*60*1000;
        LogUtils.d("currentPosition : " + currentPosition);
        LogUtils.d("trialDuration : " + trialDuration);
        if (currentPosition >= trialDuration) {
            mVideoContainer.showTrySee();
        } else  {
            DispatchQueue.main.after(trialDuration - currentPosition, mFeatureTrySeeRunnable);
        }
    }

    /**
     * Only a started play can have a pending trial check, so removal is tied to isOnStart and the
     * flag is cleared for the next stream.
     */
    private void onEnd(){
        if (isOnStart) {
            isOnStart = false;
            DispatchQueue.main.remove(mFeatureTrySeeRunnable);
        }
    }

    public BaseExVideoViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing when showType is empty or "0". Otherwise playType must be non-null, since
     * equals is called on it. Values other than 1, 4, 5, 7 and 8 are ignored.
     */
    public void startPlay(String showType, String playType, String contentCode, final String parentCode, String title, final String programID, String CPname, String CPcontentcode, String playurl) {
        LogUtils.d("startPlay = showType:" + showType + "   playType:" + playType + "  contentCode:" + contentCode+" contentName="+title);
        if (!StringUtils.isEmpty(showType) && !showType.equals("0")) {
            if (playType.equals("1")) {
                if (mContext instanceof IndexActivity) {
                    final IndexActivity indexActivity = (IndexActivity) this.mContext;
                    // Records the nav ID before the request so the async response can be checked
                    // for being stale.
                    mNavID = indexActivity.getCurrentNavId();
                    LogUtils.d("getContentListDetail pre,mNavID=" + mNavID);
                    //获取详情
                    HomeHttpUtils.getcontentlistDetail(contentCode, new AijiaCallback.ContentListCallback() {
                        @Override
                        public void onResponse(ContentListBean contentListBean) {
                            try {
                                String newNavid = indexActivity.getCurrentNavId();
                                LogUtils.d("getContentlistDetail after,mNavID=" + mNavID);
                                // Drops the response if the user switched nav tabs while it was in
                                // flight; the check applies only when both IDs are non-empty.
                                if (!StringUtils.isEmpty(mNavID) && !StringUtils.isEmpty(newNavid)) {
                                    if (!mNavID.equals(newNavid)) {
                                        LogUtils.d("navid is also change, nav is switch");
                                        return;
                                    }
                                }

                                // An empty or missing result shows MG3-000000 in the video window
                                // instead of playing.
                                if (contentListBean == null || contentListBean.getResult() == null || contentListBean.getResult().size() <= 0) {

                                    showErrorCode("MG3-000000");
                                    return;
                                }

                                List<ContentListBean.ResultEntity> listResult = contentListBean.getResult();
                                ContentListBean.ResultEntity contentListResult = listResult.get(0);

                                // Plays the first subcontent of the first result. An empty
                                // subcontent list throws in get(0) and falls to the catch below,
                                // with no error shown.
                                if (null != contentListResult.getSubcontents()) {//有子集进行判断
                                    String codeContentCode = contentListResult.getSubcontents().get(0).getContentcode();
                                    String codeTitle = contentListResult.getSubcontents().get(0).getName();

                                    LogUtils.d("获取子集code==" + codeContentCode);
                                    RalneRexUtil.newtvCheckQuery(codeContentCode, codeTitle, playUrl -> {
                                        LogUtils.d("playUrl: " + playUrl);
                                        // In this branch an empty or 1001 answer returns silently,
                                        // unlike the direct branch below, which shows MG3-000000.
                                        if (StringUtils.isEmpty(playUrl) || playUrl.equals("1001")) {//地址为空或者为1001
                                            return;
                                        }
                                        // The title comes from the parent result, while the
                                        // content code comes from the subcontent.
                                        mTitleName = contentListResult.getName();
                                        LogUtils.d("mTitleName: "+mTitleName);
                                        // Type 0 starts on-demand play with a fresh playID.
                                        startPlay(playUrl, codeContentCode, listResult, 0,"");
                                    });
                                } else {
                                    LogUtils.d("不需要鉴权 但是没内容");
                                    showErrorCode("MG3-000000");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            } else if (playType.equals("4") || playType.equals("5") || playType.equals("7") || playType.equals("8")) {
                // Direct check using the given content code; mTitleName is not updated here and
                // keeps its previous value.
                RalneRexUtil.newtvCheckQuery(contentCode, title, playUrl -> {
                    LogUtils.d("playUrl: " + playUrl);
                    if (StringUtils.isEmpty(playUrl) || playUrl.equals("1001")) {//地址为空或者为1001
                        showErrorCode("MG3-000000");
                        return;
                    }
                    LogUtils.d("mTitleName: "+mTitleName);

                    startPlay(playUrl, contentCode, null, 0, "");
                });
            }
        }
    }

    /**
     * 从播放地址的Contentid参数获取channelID
     */

    private String getChannelId(String windowUrl) {
        // Reads the Contentid query parameter. A URL whose query holds Contentid=abc gives abc, an
        // empty or non-hierarchical URL gives "", and a hierarchical URL without the parameter
        // gives null from Uri.getQueryParameter.
        try {
            if (TextUtils.isEmpty(windowUrl)) {
                return "";
            }
            Uri uri = Uri.parse(windowUrl);
            if (uri.isHierarchical()) {
                return uri.getQueryParameter("Contentid");
            }
        } catch (Exception e) {
            LogUtils.d("wcg, getChannelId: " + e.getMessage());
        }
        return "";
    }

    /**
     * 将播放类型转换为NewTv播放类型
     *
     * @param playType
     * @return
     */
    private String changeResolutionNewTv(String playType) {
        // Maps 1 to 1, 2 to 0, 3 to the default 4, and 4 to 5; every other value becomes 3. A null
        // argument throws on the string switch.
        String result = "4";
        switch (playType) {
            case "1":
                result = "1";
                break;
            case "2":
                result = "0";
                break;
            case "3":
                break;
            case "4":
                result = "5";
                break;
            default:
                result = "3";

        }
        return result;
    }
    //切换小屏和图片
    public void isShowVideoView(String status, CornerBadgeView imageView) {
        // Returns before touching imageView when no container exists, so the image's visibility is
        // then left unchanged.
        if (null == mVideoContainer) {
            return;
        }
        // A missing status counts as 0, which shows the still image. Values other than 0 and 1
        // change nothing.
        if (StringUtils.isEmpty(status)) {
            status = "0";
        }
        LogUtils.d("showTypeshowTypeshowType" + status);


        if ("0".equals(status)) {
            hideProgress();
            imageView.setVisibility(View.VISIBLE);
        } else if ("1".equals(status)) {
            imageView.setVisibility(View.GONE);
            showProgress(0);
        }
    }

    /**
     * Checked on completion; only D1 takes the advance-to-next path.
     */
    public   String curFloorStyle = "normal";
    /**
     * The base version only logs, so with D1 and no error, completion releases the player and
     * stops unless a subclass overrides this.
     */
    public   void nextVodInfo(){
        LogUtils.d("Base --- nextVodInfo: ");
    }

    /**
     * Registers completion, error, info and seek listeners on each new video view; a null view is
     * ignored.
     */
    public void setVideoViewListener(VideoViewTv mVideoView) {
        if (null == mVideoView) {
            return;
        }
        mVideoView.setmPreparedListener(videoView-> {
        });
        //设置结束监听
        mVideoView.setmOnCompletionListener(mediaPlayer -> {
            LogUtils.d("FloorVideoViewUtils videoView play complete");

            //上报NewTv数据
            String cpID = NewTvUtils.sensorsPlayBean.getCpID();
            String cpName = NewTvUtils.sensorsPlayBean.getCpName();
            NewTvUtils.stop(NewTvUtils.sensorsPlayBean.getCpID(), NewTvUtils.sensorsPlayBean.getCpName(), "", "", true, NewTvUtils.sensorsPlayBean.getPlayid(), NewTvUtils.sensorsPlayBean.getPlayLengths());
            // D1 floors advance to other content instead of replaying.
            if (curFloorStyle.equals("D1")) {

                // videoError keeps its last error code until startPlay starts new content, so
                // after an error completions stop restarting until then.
                if (videoError == 0) {
                    mVideoView.release(true);
                    mVideoView.releaseError(true);
                    nextVodInfo();
                    return;
                }

            }
            LogUtils.d("FloorVideoViewUtils videoView play complete -- else ");
            // Replay path: leave full screen, release the player, cancel trial checks, then
            // restart the same URL as type 2. If showErrorCode nulled mWindowUrl, startPlay gets
            // no URL and does not start.
            if (videoError == 0) {
                if (VideoContainerHelper.getInstance().isFullScreen()) {
                    VideoContainerHelper.getInstance().exitFullScreen();
                }
                mVideoView.release(true);
                mVideoView.releaseError(true);
                onEnd();
                // Resets per-play report data but keeps the content-provider identity for the
                // replay.
                NewTvUtils.sensorsPlayBean.init();
                NewTvUtils.sensorsPlayBean.setCpID(cpID);
                NewTvUtils.sensorsPlayBean.setCpName(cpName);
                startPlay(mWindowUrl, mContentCode, null, 2, "");
            } else {
                LogUtils.d("videoView play videoError=" + videoError);
            }

        });
        //设置播放中断监听
        mVideoView.setmErrorListener((videoView, i, i1) -> {

            LogUtils.d("FloorVideoViewUtils videoView play onError" + i + "  " + i1);
            // Storing the code blocks the replay paths in the completion listener.
            videoError = i;
            showErrorCode("MG2-" + i);
            return false;
        });

        mVideoView.setmInfoListener((videoView, i, i1) -> {
            LogUtils.d("BaseExVideoViewHolder", "videoView play onInfo" + i + " " + i1);
            // Code 710 forwards its extra value i1 to the progress display.
            if (i == 710) {
                showProgress(i1);
            }
            // Code 3 is when the play report is sent with a fresh playid and the stream duration,
            // and onStart, error hiding and progress hiding happen.
            if (i == 3) {
                LogUtils.d("videoView play onInfo=" + i + " " + i1);
                //上报NewTv数据
                NewTvUtils.sensorsPlayBean.setPlayid(NewTvUtils.getPlayId());
                NewTvUtils.sensorsPlayBean.setPlayLengths(mVideoView.getDuration());
                NewTvUtils.play(NewTvUtils.sensorsPlayBean.getCpID(), NewTvUtils.sensorsPlayBean.getCpName(), "", "", true, NewTvUtils.sensorsPlayBean.getPlayid());
                onStart();
                hideClError();
                hideProgress();

            }
            return false;
        });
        mVideoView.setmSeekListener(mediaPlayer -> LogUtils.d("seek 完成--- "));
    }

    /**
     * Posts to the UI thread because the HTTP, check-query and player callbacks may arrive off it.
     */
    public void showErrorCode(final String error) {

        LogUtils.d("showErrorCode:" + error);
        ((Activity) mContext).runOnUiThread(() -> {
            if (null == mVideoContainer) {
                return;
            }
            // Does nothing if the container is gone by the time the runnable runs.
            mVideoContainer.showErrorCode(error);
            //出现错误时清空当前播放地址
            mWindowUrl = null;
        });
    }

    public void hideProgress() {
        if (null == mVideoContainer) {
            return;
        }
        mVideoContainer.hideProgress();
    }

    public void hideClError() {
        if (null == mVideoContainer) {
            return;
        }
        mVideoContainer.hideClError();
    }

    public void showProgress(int ifok) {
        if (null == mVideoContainer) {
            return;
        }
        mVideoContainer.showProgress(ifok);
    }

    /**
     * Only 5 and 7 pick a full-screen mode (1 and 0 respectively) and record mPlayType;
     * mVideoContainer must be set before either is passed.
     */
    public boolean isGo2FullPlay(String playType) {
        if (StringUtils.isEmpty(playType)) {
            return false;
        }
        if (playType.equals("5"))
        {
            mVideoContainer.setModeFullScreen(1);
            mPlayType = playType;
            return true;
        } else if (playType.equals("7"))
        {
            mVideoContainer.setModeFullScreen(0);
            mPlayType = playType;
            return true;
        } else {
            return false;
        }
    }

    public void onResume() {

    }

}
