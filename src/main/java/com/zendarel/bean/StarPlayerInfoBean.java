package com.zendarel.bean;

/**
 * One player of a star popularity vote.
 */
public class StarPlayerInfoBean {
}
