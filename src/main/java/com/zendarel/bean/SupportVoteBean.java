package com.zendarel.bean;

/**
 * Reply of a topic vote or a popularity like.
 */
public class SupportVoteBean {
}
