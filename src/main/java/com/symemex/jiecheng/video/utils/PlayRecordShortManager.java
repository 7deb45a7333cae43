/*
 * Sends playRecord events for a short-video player, reading position and duration straight from a
 * VideoViewTv and the codes from one static PlayCodeBean set through setPlayCodeBean. The content
 * code is static as well, set by setContentcode and shared by all instances, and nothing is
 * reported while it is empty. start is debounced: each start cancels a pending one and posts it
 * again one second later, and any end-type call cancels it. Other types go straight to extReport2,
 * which fills the position fields by type and hands the bean to RalneRex.extReport.
 */
package com.symemex.jiecheng.video.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnerex.api.RalneRex;
import com.symemex.jiecheng.video.bean.JetsenxEventReportBean;
import com.symemex.jiecheng.video.bean.PlayCodeBean;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.videoplayertv.VideoViewTv;

public class PlayRecordShortManager {

    private static final String TAG = "PlayRecordManager";
    private static String contentcode = "";
    private String upType = "";
    private long currentTime, duration;
    public static PlayCodeBean playCodeBean = new PlayCodeBean();
    private String programCode = "";//节目code
    private String movieCode = "";
    private String specCode = "";//format  码率
    private VideoViewTv mVideoViewTv;

    public PlayRecordShortManager(VideoViewTv videoViewTv) {
        this.mVideoViewTv = videoViewTv;
    }

    public static void setPlayCodeBean(PlayCodeBean playCodeBean) {
        PlayRecordShortManager.playCodeBean = playCodeBean;
    }

    public String getUpType() {
        return upType;
    }

    /**
     * A null value is ignored and keeps the current code; an empty string is stored and stops
     * reporting.
     */
    public void setContentcode(String contentcode) {
        if (contentcode == null)
            return;
        PlayRecordShortManager.contentcode = contentcode;
    }

    public void extReport(String type, String errormsg) {
        if (TextUtils.isEmpty(contentcode)) {
            LogUtils.d(TAG, "extReport -- mContentData == null");
            return;
        }
        // The pending start is cancelled before the repeat check, so even a dropped repeat end
        // cancels it.
        if (type.contains("end")) {
            startHandler.removeCallbacks(startRunnable);
        }
        if (!TextUtils.isEmpty(upType) && upType.contains("end") && type.contains("end")) {
            LogUtils.d(TAG, "extReport -- 重复触发end");
            return;
        }
        if (type.equals("start")) {
            startHandler.removeCallbacks(startRunnable);
            // Example: start calls at 0 s and 0.5 s send a single start at 1.5 s; upType becomes
            // "start" only when the runnable runs.
            startHandler.postDelayed(startRunnable, 1000);
        } else {
            upType = type;
            extReport2(type, errormsg);
        }
    }

    /**
     * Created with the Looper of the constructing thread, where the delayed start runs.
     */
    private final Handler startHandler = new Handler();
    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            upType = "start";
            extReport2(upType, "");
        }
    };

    public void extReport2(String type, String errormsg) {
        if (TextUtils.isEmpty(contentcode)) {
            LogUtils.d(TAG, "extReport -- mContentData == null");
            return;
        }

        // Without a program code in playCodeBean only error events are sent.
        if (TextUtils.isEmpty(playCodeBean.getProgramCode())) {
            if (!type.equals("error")) {
                LogUtils.d(TAG, "extReport -- specCode == null");
                return;
            }
        }
        if (type.equals("ing")) {
            currentTime = mVideoViewTv.getCurrentPosition();
            duration = mVideoViewTv.getDuration();
        } else if (type.equals("pause")) {
            if (mVideoViewTv.getCurrentPosition() > 0) {
                currentTime = mVideoViewTv.getCurrentPosition();
            }
            if (mVideoViewTv.getDuration() > 0) {
                duration = mVideoViewTv.getDuration();
            }
        } else if (type.equals("end")) {
            // end keeps the earlier values and reads the player only if no duration was ever
            // stored.
            if (duration < 1) {
                if (mVideoViewTv.getCurrentPosition() > 0) {
                    currentTime = mVideoViewTv.getCurrentPosition();
                }
                if (mVideoViewTv.getDuration() > 0) {
                    duration = mVideoViewTv.getDuration();
                }
            }
        } else if (type.equals("endOver")) {
            // endOver reports the position as the full duration and is sent with type "end".
            currentTime = duration;
            type = "end";
        } else if (type.equals("start")) {
            // Codes are copied only on start, so later events carry the codes from the last start.
            upDataVideoCode();
            currentTime = mVideoViewTv.getCurrentPosition();
            duration = mVideoViewTv.getDuration();
        } else if (type.equals("error")) {
            // error clears the codes, so this event and later ones are sent without codes until
            // the next start.
            programCode = "";//节目code
            movieCode = "";
            specCode = "";//format  码率
            currentTime = mVideoViewTv.getCurrentPosition();
            duration = mVideoViewTv.getDuration();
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

    private void upDataVideoCode() {
        programCode = playCodeBean.getProgramCode();//节目code
        movieCode = playCodeBean.getMovieCode();
        specCode = playCodeBean.getSpecCode();//format  码率
    }
}
