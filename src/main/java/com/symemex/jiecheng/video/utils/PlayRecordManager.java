/*
 * Reports playback of one content item in two ways: addPlayRecord uploads a history entry once
 * enough time has played since startPlayRecord stored the start position, time stamp and content
 * data, and extReport sends typed playRecord events (start, ing, pause, end, endOver, error) built
 * from the player position and the codes of the selected definition. startPlayRecord must run
 * before either path, since both return early while mContentData is null. The static playCodeMaps,
 * keyed by the saved "Definition" preference, supplies program, movie and spec codes and is shared
 * by every instance. upType and contentcode remember the last event so that repeated start and end
 * events are dropped.
 */
package com.symemex.jiecheng.video.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnerex.api.RalneRex;
import com.ralnerex.callback.JetsenxGenericCallback;
import com.zendarel.bean.ContentListBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.ContentHttpUtils;
import com.symemex.jiecheng.utils.NewRecordCollManager;
import com.symemex.jiecheng.video.bean.JetsenxEventReportBean;
import com.symemex.jiecheng.video.bean.PlayCodeBean;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;

import java.util.HashMap;

/**
 * Tracks one playback session for two reporting paths: play-history upload through
 * ContentHttpUtils, and playRecord events sent through RalneRex.extReport.
 */
public class PlayRecordManager {

    private static final String TAG = "PlayRecordManager";
    /**
     * One minute in milliseconds; addPlayRecord uploads only when the played span is longer than
     * this, unless isRestartTime is set.
     */
    private static final int TIME = 1 * 60 * 1000;
    private String contentcode = "";
    private ContentListBean.ResultEntity mContentData;//网络请求数据上报时使用
    private String upType = "";
    private long startPlayDuration;//开始播放时的播放进度
    private String startPlayFormatTime;
    private VideoDetailStatusManager videoDetailStatusManager;
    /**
     * Last reported position and length, kept between events so that pause and end can reuse them
     * when the player reports 0.
     */
    private long currentTime, duration;
    public static HashMap<Integer, PlayCodeBean> playCodeMaps = new HashMap<>();
    private String programCode = "";//集数code
    private String movieCode = "";
    private String specCode = "";//format  码率

    /**
     * The report SDK is initialised on every construction through reportInit.
     */
    public PlayRecordManager(VideoDetailStatusManager videoDetailStatusManager) {
        this.videoDetailStatusManager = videoDetailStatusManager;
        reportInit();
    }

    public String getUpType() {
        return upType;
    }

    public void addPlayRecord() {
        addPlayRecord(false);
    }

    /**
     * playTime is taken before any reset, so a restart upload is still sent but with position 0.
     * Example: start at 30000, now at 100000 gives playTime 70000 > 60000 and uploads position
     * 100000; now at 50000 gives 20000 and only logs.
     */
    public void addPlayRecord(boolean isRestartTime) {
        if (TextUtils.isEmpty(startPlayFormatTime)) {
            return;
        }
        if (mContentData == null) {
            return;
        }
        LogUtils.d(TAG, "addPlayRecord isRestartTime:" + isRestartTime);
        long currentPosition = videoDetailStatusManager.getCurrentPosition();
        long playTime = currentPosition - startPlayDuration;
        LogUtils.d(TAG, "addPlayRecord currentPosition:" + currentPosition + " startPlayDuration:" + startPlayDuration);
        if (isRestartTime) {
            currentPosition = 0;
            startPlayDuration = 0L;
        }
        // In the hotel build the position is always sent as 0, so playback resumes from the start.
        if (BoxSharedParamsUtils.isJcHotel()) {
            currentPosition = 0;//酒店版的录像， 播放记录 已进度，都是从头开始
            startPlayDuration = 0L;//这个不恢复时间为0，会变成一直播放
        }
        if (playTime > TIME || isRestartTime) {
            LogUtils.d(TAG, "addPlayRecord记录" + " getVideoCode:" + videoDetailStatusManager.getVideoCode());
            LogUtils.d(TAG, "addPlayRecord记录" + " currentPosition:" + currentPosition);
            ContentHttpUtils.addPlayRecord(NewRecordCollManager.getDataJson(mContentData, videoDetailStatusManager.getVideoCode()), startPlayFormatTime, currentPosition, new AijiaCallback.StringResponseCallBack() {
                @Override
                public void onResponse(String response) {
                    // After a successful upload the start position drops to 0, so the next call
                    // measures playTime from position 0.
                    startPlayDuration = 0L;
                }
            });
        } else {
            LogUtils.d(TAG, "播放时长不足不上传记录");
        }
    }

    public void startPlayRecord(long playDuration, ContentListBean.ResultEntity dataResult) {
        startPlayFormatTime = DateUtils.getStringNowDate();
        // Negative start positions are clamped to 0.
        startPlayDuration = playDuration <= 0 ? 0 : playDuration;
        mContentData = dataResult;
    }

    /**
     * Clears the start position and time; addPlayRecord then returns early until startPlayRecord
     * runs again.
     */
    private void restTime() {
        startPlayDuration = 0;
        startPlayFormatTime = "";
    }

    /**
     * 捷成上报初始化
     */
    public void reportInit() {
        RalneRex.reportInit();
    }

    public void JetsenxPlayRecord(String seriesCode) {
        RalneRex.playRecord("2313871231237123123", seriesCode, "start", 66L, 66666L, "", new JetsenxGenericCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "playRecord -- success");
            }

            @Override
            public void onFail(final String code, final String message) {
                LogUtils.d(TAG, "playRecord -- code : " + code + "  message : " + message);
            }
        });
    }

    /**
     * Filters repeats before reporting; the checks use contains, so an "endOver" after an "end" is
     * also dropped as a repeat.
     */
    public void extReport(String type, String errormsg) {
        if (mContentData == null || TextUtils.isEmpty(mContentData.getContentcode())) {
            LogUtils.d(TAG, "extReport -- mContentData == null");
            return;
        }
        if (!TextUtils.isEmpty(upType) && upType.contains("end") && type.contains("end")) {
            LogUtils.d(TAG, "extReport -- 重复触发end");
            return;
        }
        // A repeated start is dropped only for the same content code; contentcode is updated in
        // extReport2 on start, ing and error, so switching content lets a new start through.
        if (!TextUtils.isEmpty(upType) && upType.contains("start") && type.contains("start") && contentcode.equals(mContentData.getContentcode())) {
            LogUtils.d(TAG, "extReport -- 避免同节目重复触发start");
            return;
        }
        // A "pause" with errormsg "pause" while the player has no duration yet (under 1) is
        // dropped, as this happens while switching episodes.
        if (type.equals("pause") && videoDetailStatusManager.getDuration() < 1 && errormsg.equals("pause")) {
            LogUtils.d(TAG, "extReport -- 解决切集时出现 出现多余pause的动作");
            return;
        }
        // upType is set before the post, so a second start that arrives before the posted one runs
        // is already filtered above.
        upType = type;
        if (type.equals("start") || type.equals("error")) {
            // start and error are posted to the Handler of the calling thread's Looper, so they
            // run after work already queued; the other types report at once.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    extReport2(type, errormsg);
                }
            });
        } else {
            extReport2(type, errormsg);
        }
    }

    public void extReport2(String type, String errormsg) {
        if (mContentData == null || TextUtils.isEmpty(mContentData.getContentcode())) {
            LogUtils.d(TAG, "extReport -- mContentData == null");
            return;
        }
        String currentProgramCode = "";
        try {
            // A missing map entry makes get return null and the call throw; the catch leaves the
            // program code empty.
            currentProgramCode = playCodeMaps.get(SharedPreferenceUtils.getInt("Definition", 1080)).getProgramCode();
        } catch (Exception e) {

        }
        // Without a program code only error events are sent.
        if (TextUtils.isEmpty(currentProgramCode)) {
            if (!type.equals("error")) {
                LogUtils.d(TAG, "extReport -- specCode == null, sdk数据未返回 format 参数");
                return;
            }
        }
        if (type.equals("ing")) {
            currentTime = videoDetailStatusManager.getCurrentPosition();
            duration = videoDetailStatusManager.getDuration();
            contentcode = mContentData.getContentcode();
        } else if (type.equals("pause")) {
            if (videoDetailStatusManager.getCurrentPosition() > 0) {
                currentTime = videoDetailStatusManager.getCurrentPosition();
            }
            if (videoDetailStatusManager.getDuration() > 0) {
                duration = videoDetailStatusManager.getDuration();
            }
        } else if (type.equals("end")) {
            // end keeps the values stored by earlier events and reads the player only if no
            // duration was ever stored.
            if (duration < 1) {
                if (videoDetailStatusManager.getCurrentPosition() > 0) {
                    currentTime = videoDetailStatusManager.getCurrentPosition();
                }
                if (videoDetailStatusManager.getDuration() > 0) {
                    duration = videoDetailStatusManager.getDuration();
                }
            }
        } else if (type.equals("endOver")) {
            // endOver reports the position as the full duration and is sent with type "end".
            currentTime = duration;
            type = "end";
        } else if (type.equals("start") || type.equals("error")) {
            if (type.equals("start")) {
                // The codes are refreshed only on start, so later ing, pause and end events carry
                // the codes from the last start.
                upDataVideoCode();
            }
            currentTime = videoDetailStatusManager.getCurrentPosition();
            duration = videoDetailStatusManager.getDuration();
            contentcode = mContentData.getContentcode();
        }
        // contentcode is empty until a start, ing or error has been handled, so an earlier pause
        // or end is not sent.
        if (TextUtils.isEmpty(contentcode)) {
            LogUtils.d(TAG, "extReport -- contentcode == null");
            return;
        }
        JetsenxEventReportBean extReportBean = new JetsenxEventReportBean();
        extReportBean.eventId = "playRecord";
        extReportBean.eventTime = System.currentTimeMillis() + "";
        extReportBean.setSeriesCode(contentcode);
        extReportBean.setProgramCode(programCode);
        extReportBean.setMovieCode(movieCode);
        extReportBean.setSpecCode(specCode);
        extReportBean.setType(type);
        extReportBean.setCurrentTime(currentTime + "");
        extReportBean.setDuration(duration + "");
        extReportBean.setErrormsg(errormsg);
        LogUtils.d(TAG, "extReport -- " + extReportBean.toString());
        RalneRex.extReport(extReportBean);
    }

    /**
     * All three codes come from the same map entry; when no entry exists the first lookup throws
     * and all three keep their previous values.
     */
    private void upDataVideoCode() {
        try {
            programCode = playCodeMaps.get(SharedPreferenceUtils.getInt("Definition", 1080)).getProgramCode();
            movieCode = playCodeMaps.get(SharedPreferenceUtils.getInt("Definition", 1080)).getMovieCode();
            specCode = playCodeMaps.get(SharedPreferenceUtils.getInt("Definition", 1080)).getSpecCode();
        } catch (Exception e) {

        }

    }
}
