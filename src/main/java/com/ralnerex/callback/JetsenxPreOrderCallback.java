/*
 * Reports a created pre-order's code and an int policyNum, or errors through onFail.
 */
package com.ralnerex.callback;

public interface JetsenxPreOrderCallback extends JetsenxBaseCallback {
    void onCreatePreOrder(String preOrderCode, int policyNum);

}
