package com.symemex.videoplayertv;

import android.view.ViewGroup;

/**
 * Contract for an on-screen playback controller bound to a MediaPlayerControl and anchored in a
 * ViewGroup. show(int) hides the controller after the given milliseconds without user interaction.
 * isShowing reports the current visibility. seekToTime is called when the progress bar changes.
 */
public interface IMediaController {

    /**
     * Sets the media player to be controlled by this MediaController.
     * 设置媒体播放器将被此Mediacontroller控制。
     *
     * @param player
     */
    void setMediaPlayer(MediaPlayerControl player);

    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     * 设置View是对照控制视图的锚点
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    void setAnchorView(ViewGroup view);

    /**
     * Enable or disable the control.
     * 启用或禁用控制
     *
     * @param enabled
     */
    void setEnabled(boolean enabled);

    /**
     * Show the controller on screen.显示屏幕上的控制
     */
    void show();

    /**
     * Show the controller on screen.控制在屏幕上显示。
     *
     * @param timeout The controller will be hidden after timeout milliseconds have
     *                passed without the user interacting with it.
     *                控制器将在超时后隐藏。
     */
    void show(int timeout);


    /**
     * Hide the controller from screen.
     * 从屏幕上隐藏控制器。
     */
    void hide();

    /**
     * @return <code>true</code> if the controller is currently showing.
     * 如果当前控制器显示@return <code>true</code>。
     */
    boolean isShowing();

    /**
     * 进入,离开 全屏的状态
     *
     * @param isFullscreen
     */
    void ffwd(boolean isFullscreen);

    /**
     * 滑动条发生改变时的调用
     */
    void seekToTime();
}
