/*
 * Resumes a play-auth request after RalneRex2.initAuth: on init success it calls requestOrderAuth
 * again with the owner's codes and callback; on init failure it posts the owner's original ret
 * with a fixed message on the main thread.
 */
package app.http;

import com.ralnerex.callback.JetsenxInitCallback;

public class PlayAuthInitHandler implements JetsenxInitCallback {

    public final PlayAuthHandler owner;
    public final String ret;

    public PlayAuthInitHandler(PlayAuthHandler owner, String ret) {
        this.owner = owner;
        this.ret = ret;
    }

    @Override
    public void onInitSuccess(String memberCode, boolean isNetError) {
        RalneRex2.requestOrderAuth(owner.productCode, owner.programCode, owner.callback);
    }

    @Override
    public void onFail(String code, String msg) {
        RalneRex2.getMainHandler().post(() -> {
            owner.callback.onFail(ret, "token失效!");
        });
    }
}
