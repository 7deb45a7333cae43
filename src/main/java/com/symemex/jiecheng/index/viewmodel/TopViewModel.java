package com.symemex.jiecheng.index.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zendarel.bean.GetTopButtonBean;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.libcore.viewmodel.BaseVM;

/**
 * Loads the buttons of the top bar (logo, search, history, order, help, ...). A null reply is
 * dropped, so the bar keeps the buttons it shows.
 */
public class TopViewModel extends BaseVM {

    public MutableLiveData<GetTopButtonBean> topButtonData = new MutableLiveData<>();

    /**
     * 顶部按钮数据
     */
    public void getTopButtonData() {
        // Each call asks again. With two calls in flight, whichever reply arrives last is shown.
        HomeHttpUtils.getTopButton(bean -> {
            if (bean != null) {
                topButtonData.postValue(bean);
            }
        });
    }
}
