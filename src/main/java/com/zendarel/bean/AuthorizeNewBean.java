package com.zendarel.bean;

/**
 * Reply of the content authorisation call.
 */
public class AuthorizeNewBean {
}
