package com.zendarel.bean;

/**
 * One key of the on-screen keyboard: the text it types and its type (an ordinary key, or
 * SearchConstant.CLEAR / SearchConstant.DELETE).
 */
public class KeyboardBean {
    private String value;
    private int type;

    /**
     * There are no setters, so a key never changes after it is built.
     */
    public KeyboardBean(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
