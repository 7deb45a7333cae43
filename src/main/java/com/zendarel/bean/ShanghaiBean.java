package com.zendarel.bean;

/**
 * Common base of the Shanghai history and collection reports.
 */
public class ShanghaiBean {
}
