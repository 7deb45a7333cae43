package com.zendarel.bean;

/**
 * Star popularity ranking.
 */
public class StarInfoIndexBean {
}
