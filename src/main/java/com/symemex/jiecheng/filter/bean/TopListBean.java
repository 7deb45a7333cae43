/*
 * Groups two TopBean lists, list2 and list3, in one object. The constructor and setters store the
 * given references without copying, and each starts as an empty list until replaced.
 */
package com.symemex.jiecheng.filter.bean;

import java.util.ArrayList;
import java.util.List;

public class TopListBean {

    private List<TopBean> list2 = new ArrayList<>();
    private List<TopBean> list3 = new ArrayList<>();

    public TopListBean(List<TopBean> list2, List<TopBean> list3) {
        this.list2 = list2;
        this.list3 = list3;
    }

    public List<TopBean> getList2() {
        return list2;
    }

    public void setList2(List<TopBean> list2) {
        this.list2 = list2;
    }

    public List<TopBean> getList3() {
        return list3;
    }

    public void setList3(List<TopBean> list3) {
        this.list3 = list3;
    }
}
