package com.zendarel.bean;

/**
 * List of services.
 */
public class GetServiceListBean {
}
