/*
 * Stores a remembered focus as a main index and a sub index. The main index starts at 0, while the
 * sub index starts at -1.
 */
package com.symemex.jiecheng.index.bean;

/**
 * 定义D1位记住旋转前的焦点
 */

public class MyIndexBean {
    private int myIndex;

    /**
     * 记住上次焦点的子焦点，如果没有就是-1
     */
    private int myIndexSub = -1;

    public int getMyIndex() {
        return myIndex;
    }

    public void setMyIndex(int myIndex) {
        this.myIndex = myIndex;
    }

    public int getMyIndexSub() {
        return myIndexSub;
    }

    public void setMyIndexSub(int myIndexSub) {
        this.myIndexSub = myIndexSub;
    }
}
