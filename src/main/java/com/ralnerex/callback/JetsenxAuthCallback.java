package com.ralnerex.callback;

/**
 * Success delivers the number as an int; failures arrive through onFail.
 */
public interface JetsenxAuthCallback extends JetsenxBaseCallback {
    /**
     * 鉴权成功
     * @param gmccNum 号码
     * @param messageToken token
     */
    void onAuthSuccess( int gmccNum,String messageToken);
}
