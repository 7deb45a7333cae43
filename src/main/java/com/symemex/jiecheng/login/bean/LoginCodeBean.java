package com.symemex.jiecheng.login.bean;

/**
 * Reply of the request for an SMS code; retCode "00000000" means the code was sent.
 */
public class LoginCodeBean {
    /**
     * Compare as the exact string "00000000", not as a number.
     */
    private String retCode;

    public String getRetCode() {
        return retCode;
    }
}
