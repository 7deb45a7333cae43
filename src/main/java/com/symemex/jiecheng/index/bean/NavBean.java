/*
 * Holds the current navigation entry as a name and an id. Both are strings that stay null until
 * their setters run.
 */
package com.symemex.jiecheng.index.bean;

public class NavBean {

    private String nowNavName;

    private String nowNavId;

    public String getNowNavName() {
        return nowNavName;
    }

    public void setNowNavName(String nowNavName) {
        this.nowNavName = nowNavName;
    }

    public String getNowNavId() {
        return nowNavId;
    }

    public void setNowNavId(String nowNavId) {
        this.nowNavId = nowNavId;
    }
}
