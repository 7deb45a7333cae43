/*
 * Feeds the short-video and game-video tab. Four loaders call HomeHttpUtils and post each reply to
 * one of two LiveData values: one for first pages, one for later pages. Three setters relay
 * adapter events to the page. Short-video and game loaders write to the same pair, so observers
 * see whichever reply arrives last.
 */
package com.symemex.jiecheng.index.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zendarel.bean.GetShortVideoBean;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.viewmodel.BaseVM;

/**
 * Short-video and game-video tab: the first page goes to getShortVideoBeanData and later pages to
 * contentListPageData; the list adapter reports focus, item switches and play addresses through
 * the other values. Replies are posted as they come, null included.
 */
public class ShortVideoViewModel extends BaseVM {

    /**
     * 第一个节目聚焦时显示上切换提示
     */
    public MutableLiveData<Boolean> showTipData = new MutableLiveData<>();

    /**
     * contentCode + "@@@" + 播放地址
     */
    public MutableLiveData<String> gotoPlayData = new MutableLiveData<>();

    /**
     * 节目单切换，"2001" 销毁当前播放器
     */
    public MutableLiveData<String> selectItemData = new MutableLiveData<>();

    /**
     * Shared by getShortVideo and getGameChannel, so an observer cannot tell which request a value
     * came from.
     */
    public MutableLiveData<GetShortVideoBean> getShortVideoBeanData = new MutableLiveData<>();

    /**
     * Shared by both paging methods, in the same way the first-page value is shared.
     */
    public MutableLiveData<GetShortVideoBean> contentListPageData = new MutableLiveData<>();

    /**
     * 短视频推荐列表（第一页）
     */
    public void getShortVideo(String pageCode, String pageNo, String pageSize) {
        LogUtils.d("getShortVideo pageCode=" + pageCode + " pageNo=" + pageNo + " pageSize=" + pageSize);
        HomeHttpUtils.getShortVideo(pageCode, pageNo, pageSize, bean -> getShortVideoBeanData.postValue(bean));
    }

    /**
     * 游戏视频列表（第一页）
     */
    public void getGameChannel(String pageCode, String pageNo, String pageSize) {
        LogUtils.d("getGameChannel pageCode=" + pageCode + " pageNo=" + pageNo + " pageSize=" + pageSize);
        HomeHttpUtils.getGameChannel(pageCode, pageNo, pageSize, bean -> getShortVideoBeanData.postValue(bean));
    }

    /**
     * 短视频分页
     */
    public void getContentListPage(String pageCode, String page, String size) {
        LogUtils.d("getContentListPage pageCode=" + pageCode + " page=" + page + " size=" + size);
        // Paging reuses the first-page endpoint with another page number; only the target LiveData
        // differs.
        HomeHttpUtils.getShortVideo(pageCode, page, size, bean -> contentListPageData.postValue(bean));
    }

    /**
     * 游戏视频分页
     */
    public void getContentListGamePage(String pageCode, String page, String size) {
        LogUtils.d("getContentListGamePage pageCode=" + pageCode + " page=" + page + " size=" + size);
        HomeHttpUtils.getGameChannel(pageCode, page, size, bean -> contentListPageData.postValue(bean));
    }

    public void showOrHideTipUI(boolean show) {
        // postValue may be called off the main thread; if several posts land before the main
        // thread runs, only the last is delivered.
        showTipData.postValue(show);
    }

    public void selectItem(String select) {
        selectItemData.postValue(select);
    }

    /**
     * Passed through unchanged; the caller builds the "@@@" string.
     */
    public void gotoPlay(String playInfo) {
        gotoPlayData.postValue(playInfo);
    }
}
