/*
 * Sends play-record events to RalneRex.extReport, each with the series code, the program, movie
 * and spec codes, a position, a duration and an event type. extReport is the entry point: it drops
 * a second end-type report in a row and holds start for one second so repeated starts collapse
 * into one, then extReport2 checks preconditions, samples the player and builds the event.
 * contentcode and playCodeBean are static, so every instance shares them; both must be set before
 * start, which copies the codes and fetches the player that later ing, pause and end reports read.
 */
package com.symemex.jiecheng.video.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnerex.api.RalneRex;
import com.symemex.jiecheng.video.bean.JetsenxEventReportBean;
import com.symemex.jiecheng.video.bean.PlayCodeBean;
import com.symemex.jiecheng.widget.VideoContainer;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.videoplayertv.VideoViewTv;

public class PlayRecordContentManager {

    private static final String TAG = "PlayRecordManager";

    /**
     * Static: setPlayCodeBean replaces it for all instances, and start copies its codes.
     */
    public static PlayCodeBean playCodeBean = new PlayCodeBean();
    /**
     * Last type sent through extReport, or "start" once the delayed start has run; empty before
     * that.
     */
    private String upType = "";
    /**
     * Static and shared; while it is empty no event is sent.
     */
    private static String contentcode = "";
    private String programCode = "";
    private String movieCode = "";
    private String specCode = "";
    private long currentTime;
    private long duration;
    private VideoViewTv mVideoViewTv;
    private VideoContainer mVideoContainer;

    public PlayRecordContentManager(VideoContainer mVideoContainer) {
        this.mVideoContainer = mVideoContainer;
    }

    public static void setPlayCodeBean(PlayCodeBean tPlayCodeBean) {
        playCodeBean = tPlayCodeBean;
    }

    public String getUpType() {
        return upType;
    }

    public void setContentcode(String tcontentcode) {
        // A null code is ignored, so the previous series code stays.
        if (tcontentcode == null) return;
        contentcode = tcontentcode;
    }

    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that creates the
     * manager.
     */
    private final Handler startHandler = new Handler();
    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            upType = "start";
            extReport2(upType, "");
        }
    };

    public void removeCallbacks() {
        startHandler.removeCallbacks(startRunnable);
    }

    public void extReport(String tType, String emsg) {
        if (TextUtils.isEmpty(contentcode)) {
            LogUtils.d(TAG, "extReport -- mContentData == null");
            return;
        }

        // "end", "endOver" and "endFocus" all contain end, so after one of them another is skipped
        // until a different type is sent; upType becomes start only when the delayed runnable
        // runs, so during that second it still holds the earlier type.
        if (!TextUtils.isEmpty(upType) && upType.contains("end") && tType.contains("end")) {
            LogUtils.d(TAG, "extReport -- 重复触发end");
            return;
        }

        if (tType.equals("start")) {
            startHandler.removeCallbacks(startRunnable);
            // Removing before posting means calls within one second leave a single start, sent one
            // second after the last call.
            startHandler.postDelayed(startRunnable, 1000);
        } else {
            upType = tType;
            extReport2(upType, emsg);
        }
    }


    public void extReport2(String type, String emsg) {
        if (TextUtils.isEmpty(contentcode)) {
            LogUtils.d(TAG, "extReport -- mContentData == null");
            return;
        }

        // Error reports still go out without a program code; every other type needs one.
        if (TextUtils.isEmpty(playCodeBean.getProgramCode()) && !type.equals("error")) {
            LogUtils.d(TAG, "extReport -- specCode == null");
            return;
        }

        // Start fetches the player itself and error reads none, so only these two run without one.
        if (mVideoViewTv == null && !type.equals("start") && !type.equals("error")) {
            LogUtils.d(TAG, "extReport -- mVideoViewTv == null");
            return;
        }

        if (type.equals("ing")) {
            if (!mVideoViewTv.isPlaying()) {
                LogUtils.d(TAG, "extReport -- ing == 没有播放");
                return;
            }
            currentTime = mVideoViewTv.getCurrentPosition();
            duration = mVideoViewTv.getDuration();
        } else if (type.equals("pause")) {
            // Pause keeps the earlier values when the player reports 0 or less.
            if (mVideoViewTv.getCurrentPosition() > 0) {
                currentTime = mVideoViewTv.getCurrentPosition();
            }
            if (mVideoViewTv.getDuration() > 0) {
                duration = mVideoViewTv.getDuration();
            }
        } else if (type.equals("end")) {
            // End samples only if no duration is recorded yet, so after ing at 30000 of 60000 it
            // sends those numbers without reading the player.
            if (duration < 1) {
                if (mVideoViewTv.getCurrentPosition() > 0) {
                    currentTime = mVideoViewTv.getCurrentPosition();
                }
                if (mVideoViewTv.getDuration() > 0) {
                    duration = mVideoViewTv.getDuration();
                }
            }

        } else if (type.equals("endOver")) {
            // Playback that ran out is reported as end with the position equal to the duration.
            currentTime = duration;
            type = "end";
        } else if (type.equals("endFocus")) {
            if (mVideoViewTv.getCurrentPosition() > 0) {
                currentTime = mVideoViewTv.getCurrentPosition();
            }
            if (mVideoViewTv.getDuration() > 0) {
                duration = mVideoViewTv.getDuration();
            }
            type = "end";
        } else if (type.equals("start")) {
            //保存code
            upDataVideoCode();
            // Start copies the codes from playCodeBean, clears the times and takes the container's
            // current player for later reports.
            currentTime = 0;
            duration = 0;
            mVideoViewTv = mVideoContainer.getVideoViewTv();
        } else if (type.equals("error")) {
            // Error clears the codes and times, so its event carries empty codes and zero times,
            // and later events keep the codes empty until the next start.
            programCode = "";
            movieCode = "";
            specCode = "";
            currentTime = 0;
            duration = 0;
        }

        JetsenxEventReportBean event = new JetsenxEventReportBean();
        event.eventId = "playRecord";
        // Wall-clock milliseconds, sent as a string.
        event.eventTime = System.currentTimeMillis() + "";
        event.setSeriesCode(contentcode);
        event.setProgramCode(programCode);
        event.setMovieCode(movieCode);
        event.setSpecCode(specCode);
        event.setType(type);
        event.setCurrentTime(currentTime + "");
        event.setDuration(duration + "");
        event.setErrormsg(emsg);

        LogUtils.d(TAG, "extReport -- " + event.toString());

        RalneRex.extReport(event);
    }

    private void upDataVideoCode() {
        programCode = playCodeBean.getProgramCode();
        movieCode = playCodeBean.getMovieCode();
        specCode = playCodeBean.getSpecCode();
    }
}
