package com.zendarel.bean;

/**
 * One short video of a match list.
 */
public class ShortVideoInfoListBean {
}
