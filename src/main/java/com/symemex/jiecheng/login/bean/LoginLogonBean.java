package com.symemex.jiecheng.login.bean;

/**
 * Reply of a successful login (code verification or login status poll); here retMsg is an object.
 */
public class LoginLogonBean {
    /**
     * This is null when the reply has no retMsg object, so callers check it before reading
     * externalId or token.
     */
    private RetMsgBean retMsg;

    public RetMsgBean getRetMsg() {
        return retMsg;
    }

    /**
     * The member's external id (the user id) and the login token.
     */
    public static class RetMsgBean {
        private String externalId;
        private String token;

        public String getExternalId() {
            return externalId;
        }

        public String getToken() {
            return token;
        }
    }
}
