/*
 * Keeps one app-wide record of which VideoContainer in a list is the active player, found through
 * the LinearLayoutManager passed to setLinearLayoutManager. calculateVideoVisible walks the
 * laid-out rows, tells each container whether it is fully on screen and stores one of them. The
 * play, release, focus and full-screen calls then forward to that stored container, and do nothing
 * while none is stored. releaseLayout drops the layout manager, after which both calculate methods
 * return early and leave the stored container as it was.
 */
package com.symemex.jiecheng.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.widget.VideoContainer;
import com.symemex.libcore.utils.LogUtils;

public class VideoContainerHelper {

    private LinearLayoutManager mLinearLayoutManager;
    private VideoContainer mVideoContainer;

    /**
     * Holder-class idiom: INSTANCE is built the first time getInstance touches SingletonHolder,
     * and class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final VideoContainerHelper INSTANCE = new VideoContainerHelper();
    }

    private VideoContainerHelper() {
    }

    public static VideoContainerHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        this.mLinearLayoutManager = layoutManager;
        LogUtils.d("setLinearLayoutManager:" + mLinearLayoutManager);
    }

    public void calculateVideoVisible() {
        if (mLinearLayoutManager == null) {
            return;
        }
        LogUtils.d("calculateVideoVisible:" + mLinearLayoutManager);
        // Cleared first so that a scan finding no fully visible container leaves none stored,
        // rather than a player from an earlier scan.
        mVideoContainer = null;
        int startPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        int endPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        int firstCompletelyPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        for (int i = startPosition; i <= endPosition; i++) {
            boolean isCompletelyVisible = i >= firstCompletelyPosition && i <= lastCompletelyPosition;
            LogUtils.d("wcg, calculateVideoVisible isCompletelyVisible: " + isCompletelyVisible);
            View itemView = mLinearLayoutManager.findViewByPosition(i);
            LogUtils.d("pos: " + i);
            LogUtils.d("itemView: " + itemView);
            if (itemView != null) {
                VideoContainer container = itemView.findViewById(R.id.id_video_container);
                if (container != null) {
                    container.onVisibilityChange(isCompletelyVisible);
                    // Later rows overwrite earlier ones. With visible rows 3 to 6 and fully
                    // visible rows 4 to 5, rows 3 and 6 get false, rows 4 and 5 get true, and row
                    // 5's container is kept.
                    if (isCompletelyVisible) {
                        mVideoContainer = container;
                    }
                }
            }
        }
    }

    /**
     * Picks the container at one adapter position without checking visibility and without calling
     * onVisibilityChange on any row. A position that is not laid out, or has no container, leaves
     * nothing stored.
     */
    public void calculateVideoVisible(int pos) {
        if (mLinearLayoutManager == null) {
            return;
        }
        LogUtils.d("calculateVideoVisible:" + mLinearLayoutManager);
        mVideoContainer = null;
        View itemView = mLinearLayoutManager.findViewByPosition(pos);
        LogUtils.d("pos: " + pos);
        LogUtils.d("itemView: " + itemView);
        if (itemView != null) {
            VideoContainer container = itemView.findViewById(R.id.id_video_container);
            if (container != null) {
                mVideoContainer = container;
            }
        }
    }

    public boolean isFullScreen() {
        return mVideoContainer != null && mVideoContainer.isFullScreen();
    }

    public void exitFullScreen() {
        if (mVideoContainer != null) {
            mVideoContainer.exitFullScreen();
        }
    }

    public void release() {
        if (mVideoContainer != null) {
            mVideoContainer.release();
        }
    }

    public void startPlay() {
        if (mVideoContainer != null) {
            mVideoContainer.startPlay();
        }
    }

    public void releaseLayout() {
        mLinearLayoutManager = null;
    }

    public void setVideoGetFocus(boolean getFocus) {
        if (mVideoContainer != null) {
            mVideoContainer.setVideoGetFocus(getFocus);
        }
    }

}
