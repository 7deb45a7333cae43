/*
 * Holds an authorization reply: a result string, an integer balance and an auth code, with plain
 * accessors and a debug string.
 */
package com.zendarel.bean;

public class AuthBean {
    private String Result;
    private int Balance;
    private String AuthCode;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public int getBalance() {
        return Balance;
    }

    public void setBalance(int balance) {
        Balance = balance;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    @Override
    public String toString() {
        return "AuthBean{" +
                "Result='" + Result + '\'' +
                ", Balance=" + Balance +
                ", AuthCode='" + AuthCode + '\'' +
                '}';
    }
}
