package com.symemex.jiecheng.index.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zendarel.bean.GetLayoutNavBean;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.libcore.viewmodel.BaseVM;

/**
 * Loads the home nav bar. A null reply is dropped, so the observer keeps the nav it has.
 */
public class IndexViewModel extends BaseVM {

    public MutableLiveData<GetLayoutNavBean> topNavLiveData = new MutableLiveData<>();

    /**
     * 首页导航数据
     */
    public void getTopNavData() {
        HomeHttpUtils.getLayoutNav(bean -> {
            // postValue can be called off the main thread. If replies come faster than they are
            // dispatched, only the last is delivered.
            if (bean != null) {
                topNavLiveData.postValue(bean);
            }
        });
    }
}
