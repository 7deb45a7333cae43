/*
 * Handles the reply to requestOrderAuthByExternalId and turns it into calls on a
 * JetsenxUrlCallback, posted to the main thread through RalneRex2's Handler. A ret of "1" gives
 * parsed videos labelled by RalneRex2.fillVideoFormats. A ret of "-100" re-runs RalneRex2.initAuth
 * with the stored credentials and passes control to OrderAuthExternalInitHandler, which repeats
 * the request with the same product code, program code and callback. Any other ret, an unparsable
 * reply or a transport failure becomes onFail.
 */
package app.http;

import com.google.gson.Gson;
import com.ralnerex.bean.VideoInfo;
import com.ralnerex.callback.JetsenxUrlCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderAuthExternalHandler implements HttpUtil.HttpCallback {

    /**
     * Public and final so OrderAuthExternalInitHandler can reuse the callback and both codes when
     * it repeats the request after a re-init.
     */
    public final JetsenxUrlCallback callback;
    public final String productCode;
    public final String programCode;

    public OrderAuthExternalHandler(JetsenxUrlCallback videoUrlsCallback,
                           String producedCode,
                           String programCode) {
        callback = videoUrlsCallback;
        productCode = producedCode;
        this.programCode = programCode;
    }

    @Override
    public void onSuccess(String response) {
        Logger.debug(RalneRex2.getLogTag(), "orderAuthByExternalId response: " + response);
        // With a null callback the reply is not parsed at all, so even a "-100" reply starts no
        // re-init.
        if (callback == null) {
            Logger.warn(RalneRex2.getLogTag(), "orderAuthByExternalId callback is null ");
            return;
        }

        // Any JSON error, such as a missing ret, data or videoUrls field, or a Gson mapping
        // failure, ends in the "604" failure in the catch block.
        try {
            JSONObject obj = new JSONObject(response);
            String ret = obj.getString("ret");
            if ("1".equals(ret)) {
                JSONObject data = obj.getJSONObject("data");
                JSONArray videoUrls = data.getJSONArray("videoUrls");
                VideoInfo[] videoList = new Gson().fromJson(videoUrls.toString(), VideoInfo[].class);
                videoList = RalneRex2.fillVideoFormats(videoList);
                // A final copy is needed because videoList is reassigned above and a lambda can
                // capture only effectively final locals.
                VideoInfo[] finalVideoList = videoList;
                RalneRex2.getMainHandler().post(() -> {
                    callback.onVideoUrls(finalVideoList);
                });
            } else {
                if ("-100".equals(ret)) {
                    // The current ret is handed to the init handler so that a failed re-init
                    // reports this code to the callback. A repeated request that again gets "-100"
                    // comes back through this same path.
                    RalneRex2.initAuth(RalneRex2.getTenant(), RalneRex2.getAccesser(),
                            RalneRex2.getSecret(), RalneRex2.getAgCode(), RalneRex2.getMac(),
                            RalneRex2.getUid(), RalneRex2.isMemberFlag(),
                            RalneRex2.getPackageName(), RalneRex2.getUtype(),
                            RalneRex2.getExtendJson(), RalneRex2.comboCode,
                            new OrderAuthExternalInitHandler(this, ret));
                } else {
                    RalneRex2.getMainHandler().post(() -> {
                        callback.onFail(ret, response);
                    });
                }
            }
        } catch (Exception e) {
            RalneRex2.getMainHandler().post(() -> {
                callback.onFail("604", "返回数据异常!");
            });
            Logger.debug(RalneRex2.getLogTag(), "orderAuthByExternalId deal response error: " + e.toString());
        }
    }

    @Override
    public void onFailure(int code, Exception e) {
        if (callback != null) {
            RalneRex2.getMainHandler().post(() -> {
                // The numeric transport code is turned into a decimal string to fit the callback's
                // String code parameter.
                callback.onFail(code + "", e.getMessage());
            });
        }
        Logger.debug(RalneRex2.getLogTag(), "orderAuthByExternalId request error: " + e.toString());
    }
}
