package com.zendarel.bean;

/**
 * Main gold-medal board.
 */
public class GoldMainBean {
}
