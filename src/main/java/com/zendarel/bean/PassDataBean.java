package com.zendarel.bean;

/**
 * Reply of the pass switch call.
 */
public class PassDataBean {
}
