package com.symemex.jiecheng.index.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.symemex.jiecheng.index.bean.DefaultNavFocusBean;
import com.symemex.jiecheng.index.bean.MyIndexBean;
import com.symemex.jiecheng.index.bean.NavBean;
import com.symemex.jiecheng.index.bean.NavResideBean;
import com.symemex.libcore.viewmodel.BaseVM;

/**
 * Focus state of the home nav bar, shared by IndexActivity and the nav adapters and view holders.
 * All values are set and read on the main thread.
 */
public class NavViewModel extends BaseVM {

    /**
     * 首次进入时默认获得焦点的导航
     */
    public MutableLiveData<DefaultNavFocusBean> defaultFocusIndex = new MutableLiveData<>();

    /**
     * 当前停留的导航（一级index，二级indexSub）
     */
    public MutableLiveData<NavResideBean> resideIndex = new MutableLiveData<>();

    /**
     * “我的”导航所在的位置
     */
    public MutableLiveData<MyIndexBean> myIndex = new MutableLiveData<>();

    /**
     * 当前展示内容的导航
     */
    public MutableLiveData<NavBean> nowNavBean = new MutableLiveData<>();
}
