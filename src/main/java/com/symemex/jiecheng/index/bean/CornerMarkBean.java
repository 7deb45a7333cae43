/*
 * Holds four text values, one per corner of an item: upper left, upper right, lower left and lower
 * right. Each field stays null until its setter runs, and the class has no logic beyond plain
 * getters, setters and a readable dump.
 */
package com.symemex.jiecheng.index.bean;

public class CornerMarkBean {

    private String cornerLeftUp;

    private String cornerRightUp;

    private String cornerLeftDown;

    private String cornerRightDown;

    public String getCornerLeftUp() {
        return cornerLeftUp;
    }

    public void setCornerLeftUp(String cornerLeftUp) {
        this.cornerLeftUp = cornerLeftUp;
    }

    public String getCornerRightUp() {
        return cornerRightUp;
    }

    public void setCornerRightUp(String cornerRightUp) {
        this.cornerRightUp = cornerRightUp;
    }

    public String getCornerLeftDown() {
        return cornerLeftDown;
    }

    public void setCornerLeftDown(String cornerLeftDown) {
        this.cornerLeftDown = cornerLeftDown;
    }

    public String getCornerRightDown() {
        return cornerRightDown;
    }

    public void setCornerRightDown(String cornerRightDown) {
        this.cornerRightDown = cornerRightDown;
    }


    /**
     * Prints all four fields wrapped in single quotes. A field that was never set appears as
     * 'null', e.g. cornerLeftUp='null'.
     */
    @Override
    public String toString() {
        return "CornerMarkBean{" +
                "cornerLeftUp='" + cornerLeftUp + '\'' +
                ", cornerRightUp='" + cornerRightUp + '\'' +
                ", cornerLeftDown='" + cornerLeftDown + '\'' +
                ", cornerRightDown='" + cornerRightDown + '\'' +
                '}';
    }
}
