package com.zendarel.bean;

/**
 * One key of the T9 keypad: value holds the letters that its popup offers (2, 4 or 5 of them),
 * value1 and value2 are the two labels shown on the key.
 */
public class T9KeyboardBean {
    private String value;
    private String value1;
    private String value2;
    /**
     * There is no setter or constructor, so the values come only from deserialisation. focusable
     * reads false when absent.
     */
    private boolean focusable;

    public String getValue() {
        return value;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public boolean isFocusable() {
        return focusable;
    }
}
