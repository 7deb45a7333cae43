/*
 * Resumes an order-auth-by-external-id request once RalneRex2.initAuth finishes: init success
 * repeats the request with the owner's codes and callback, and init failure posts the owner's
 * original ret with a fixed message on the main thread.
 */
package app.http;

import com.ralnerex.callback.JetsenxInitCallback;

public class OrderAuthExternalInitHandler implements JetsenxInitCallback {
    public final OrderAuthExternalHandler owner;
    public final String ret;
    public OrderAuthExternalInitHandler(OrderAuthExternalHandler owner, String ret) {
        this.owner = owner;
        this.ret = ret;
    }

    @Override
    public void onInitSuccess(String memberCode, boolean isNetError) {
        RalneRex2.requestOrderAuthByExternalId(owner.productCode, owner.programCode, owner.callback);
    }

    @Override
    public void onFail(String code, String msg) {
        RalneRex2.getMainHandler().post(() -> {
            owner.callback.onFail(ret, "token失效!");
        });
    }
}
