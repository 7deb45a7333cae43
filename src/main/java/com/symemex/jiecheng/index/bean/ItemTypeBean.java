/*
 * Immutable triple that links a server floor type and its style code to a list view type; all
 * three values are fixed at construction and only read back.
 */
package com.symemex.jiecheng.index.bean;

/**
 * 楼层类型：服务端楼层type与列表viewType的对应
 */
public class ItemTypeBean {

    /**
     * 列表的viewType
     */
    private final int positionType;

    /**
     * 服务端楼层type，如imgHFloorR1C6
     */
    private final String type;

    /**
     * 楼层样式编号，如B1
     */
    private final String floor;

    /**
     * No checks are made here, so null strings are stored as given.
     */
    public ItemTypeBean(int positionType, String type, String floor) {
        this.positionType = positionType;
        this.type = type;
        this.floor = floor;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getType() {
        return type;
    }

    public String getFloor() {
        return floor;
    }
}
