/*
 * Keeps a default focus position as a main navigation index and a sub navigation index. Both start
 * at -1 and stay there until set, so -1 means no default was stored.
 */
package com.symemex.jiecheng.index.bean;

/**
 * 默认焦点保存
 */

public class DefaultNavFocusBean {
    /**
     * 默认主导航焦点
     */
    private int defaultIndex = -1;

    /**
     * 默认子导航焦点
     */
    private int defaultIndexSub = -1;

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public int getDefaultIndexSub() {
        return defaultIndexSub;
    }

    public void setDefaultIndexSub(int defaultIndexSub) {
        this.defaultIndexSub = defaultIndexSub;
    }
}
