/*
 * Callbacks through which a player reports pause and play.
 */
package com.symemex.jiecheng.newtv;

/**
 * @ClassName: NewTvListner
 * @Description:播放器监听
 */
public interface NewTvListner {

    void playerPause();

    void playerPlay();
}
