/*
 * Pairs a main navigation focus index with a sub navigation index. Both start at 0, unlike the -1
 * defaults of the other focus holders here.
 */
package com.symemex.jiecheng.index.bean;

/**
 * 焦点索引对象
 */

public class NavFocusBean {
    /**
     * 主导航焦点索引
     */
    private int index;

    /**
     * 主导航-子导航焦点索引
     */
    private int indexSub;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndexSub() {
        return indexSub;
    }

    public void setIndexSub(int indexSub) {
        this.indexSub = indexSub;
    }
}
