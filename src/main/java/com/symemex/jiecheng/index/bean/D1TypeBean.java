package com.symemex.jiecheng.index.bean;

/**
 * D1页type装饰状态
 */
public class D1TypeBean {

    /**
     * 正常无装饰
     */
    public static final int NORMAL = 0;

    /**
     * 获取焦点装饰
     */
    public static final int FOCUSED = 1;

    /**
     * 正在播放装饰
     */
    public static final int PLAYING = 2;

    /**
     * 正在播放+获取了焦点的装饰
     */
    public static final int PLAYINGANDFOCUSED = 3;
}
