package com.zendarel.bean;

/**
 * EPG navigation entries.
 */
public class GetEpgNavBean {
}
