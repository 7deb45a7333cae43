/*
 * Handles the reply to requestOrderAuth and reports it to a JetsenxUrlCallback on the main thread.
 * A ret of "1" yields VideoInfo objects parsed by Gson from data.videoUrls and labelled by
 * RalneRex2.fillVideoFormats. A ret of "-100" re-runs RalneRex2.initAuth with the stored
 * credentials and hands over to PlayAuthInitHandler, which calls requestOrderAuth again with the
 * same codes and callback. Other ret values, parse errors and transport failures become onFail;
 * the request path is kept only for failure logging.
 */
package app.http;

import com.google.gson.Gson;
import com.ralnerex.bean.VideoInfo;
import com.ralnerex.callback.JetsenxUrlCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayAuthHandler implements HttpUtil.HttpCallback {

    /**
     * Public and final so PlayAuthInitHandler can repeat the request with the same callback,
     * product code and program code.
     */
    public final JetsenxUrlCallback callback;
    public final String productCode;
    public final String programCode;
    /**
     * Used only in onFailure's log lines to show which endpoint failed.
     */
    public final String url;

    public PlayAuthHandler(JetsenxUrlCallback videoUrlsCallback,
                           String producedCode,
                           String programCode,
                           String requestPath) {
        callback = videoUrlsCallback;
        productCode = producedCode;
        this.programCode = programCode;
        url = requestPath;
    }

    @Override
    public void onSuccess(String response) {
        Logger.debug(RalneRex2.getLogTag(), "playAuth response: " + response);
        // A null callback stops handling before parsing, so a "-100" reply then triggers no
        // re-init either.
        if (callback == null) {
            Logger.warn(RalneRex2.getLogTag(), "playAuth callback is null ");
            return;
        }

        // A missing ret, data or videoUrls field, or a Gson mapping error, lands in the catch
        // block and is reported as "604".
        try {
            JSONObject obj = new JSONObject(response);
            String ret = obj.getString("ret");
            if ("1".equals(ret)) {
                JSONObject data = obj.getJSONObject("data");
                JSONArray videoUrls = data.getJSONArray("videoUrls");
                VideoInfo[] videoList = new Gson().fromJson(videoUrls.toString(), VideoInfo[].class);
                videoList = RalneRex2.fillVideoFormats(videoList);
                // videoList is reassigned above, so this effectively final copy is what the posted
                // lambda captures.
                VideoInfo[] finalVideoList = videoList;
                RalneRex2.getMainHandler().post(() -> {
                    callback.onVideoUrls(finalVideoList);
                });
            } else {
                if ("-100".equals(ret)) {
                    // ret travels with the init handler so a failed re-init can report this code.
                    // If the repeated request again gets "-100", it re-enters this branch.
                    RalneRex2.initAuth(RalneRex2.getTenant(), RalneRex2.getAccesser(),
                            RalneRex2.getSecret(), RalneRex2.getAgCode(), RalneRex2.getMac(),
                            RalneRex2.getUid(), RalneRex2.isMemberFlag(),
                            RalneRex2.getPackageName(), RalneRex2.getUtype(),
                            RalneRex2.getExtendJson(), RalneRex2.comboCode,
                            new PlayAuthInitHandler(this, ret));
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
            Logger.debug(RalneRex2.getLogTag(), "playAuth deal response error: " + e.toString());
        }
    }

    @Override
    public void onFailure(int code, Exception e) {
        if (callback != null) {
            RalneRex2.getMainHandler().post(() -> {
                // The transport code becomes the callback's String code; the message comes from
                // the exception.
                callback.onFail(code + "", e.getMessage());
            });
        }
        Logger.debug(RalneRex2.getLogTag(), "playAuth request path: " + url);
        Logger.debug(RalneRex2.getLogTag(), "playAuth request error: " + e.toString());
    }
}
