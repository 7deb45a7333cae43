package com.zendarel.bean;

/**
 * List of matches.
 */
public class GetMatchListBean {
}
