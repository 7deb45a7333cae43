package com.symemex.jiecheng.index.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.zendarel.bean.GetLayoutBean;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.viewmodel.BaseVM;

/**
 * Floors of one content tab. Scoped to the ContentFragment, so the D1 and JC32 floors of the page
 * share actIndex.
 */
public class ContentViewModel extends BaseVM {

    /**
     * Every reply is posted, null included, so a failed load shows the no-data view.
     */
    public MutableLiveData<GetLayoutBean> layoutBeanLiveData = new MutableLiveData<>();

    /**
     * 回到之前的焦点
     */
    public MutableLiveData<String> goAfterFocusLiveData = new MutableLiveData<>();

    /**
     * 节目单里正在播放的位置（D1、JC32楼层共用）
     */
    public int actIndex;

    /**
     * 楼层数据
     *
     * @param navId    导航id
     * @param activity 所在页面，页面关闭后返回的数据不再下发
     */
    public void getLayoutBeanData(String navId, FragmentActivity activity) {
        LogUtils.d("getLayoutBeanData navId=" + navId);
        HomeHttpUtils.getLayout(navId, bean -> {
            // A reply that arrives after the page has begun finishing is dropped, so nothing is
            // posted to a closing page.
            if (activity.isFinishing()) {
                return;
            }
            // postValue is used because the callback thread is not known. Several posts before the
            // main thread runs deliver only the last one.
            layoutBeanLiveData.postValue(bean);
        });
    }
}
