package com.zendarel.bean;

/**
 * Page of match short videos.
 */
public class ShortVideoBean {
}
