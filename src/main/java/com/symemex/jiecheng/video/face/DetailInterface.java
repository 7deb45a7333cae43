/*
 * Groups two callback interfaces: one reports whether the item is ordered, plus an info string,
 * and the other delivers a video URL.
 */
package com.symemex.jiecheng.video.face;

public class DetailInterface {
    /**
     * 判断是否购买的回调接口
     */
    public interface OnJudgeIsOrderCallBack {
        void onJudgeIsOrder(boolean isOrder, String info);
    }

    /**
     * 获取返回视频地址的回调接口
     */
    public interface OnGetVideUrlCallBack {
        void onSuccessVideoUrl(String url);
    }
}
