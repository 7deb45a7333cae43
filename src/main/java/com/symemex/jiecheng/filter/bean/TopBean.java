/*
 * One option of a filter bar: its display name plus a mutable selected flag, changed through
 * setSelect when the selection moves.
 */
package com.symemex.jiecheng.filter.bean;

/**
 * 筛选项：名称，以及是否为该筛选栏当前选中的一项
 */
public class TopBean {
    private String name;
    private boolean select;

    public TopBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
