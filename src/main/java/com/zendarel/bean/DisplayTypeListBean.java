/*
 * Pairs a display name, required by the only constructor, with a line-show flag that starts false
 * and changes only through setLineShow.
 */
package com.zendarel.bean;

public class DisplayTypeListBean {
    private String name;
    private boolean isLineShow = false;

    public DisplayTypeListBean(String name) {
        this.name = name;
    }

    public boolean isLineShow() {
        return isLineShow;
    }

    public void setLineShow(boolean lineShow) {
        isLineShow = lineShow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
