/*
 * Wraps the RalneRex SDK for playback: init logs in with channel data, and two request chains turn
 * a program code into stream URLs. The single-URL chain runs the newtvCheckQuery check, then
 * getFreeVideoUrls, and returns one URL, preferring 1080 over 720. The two-URL chain goes
 * getAllVideoUrl, then getAllVideoUrlNext to resolve a product code, then getAllVideoUrl2 to pick
 * the paid or free request, and returns both URLs. Each chain stores the movie, program and spec
 * codes of the chosen streams in play-record managers, and productCodeSp is cached across calls.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnerex.api.RalneRex;
import com.ralnerex.bean.VideoInfo;
import com.ralnerex.callback.JetsenxInitCallback;
import com.ralnerex.callback.JetsenxPricesCallback;
import com.ralnerex.callback.JetsenxUrlCallback;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.video.bean.PlayCodeBean;
import com.symemex.jiecheng.video.utils.PlayRecordContentManager;
import com.symemex.jiecheng.video.utils.PlayRecordManager;
import com.symemex.jiecheng.video.utils.PlayRecordShortManager;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RalneRexUtil {
    private static final String TAG = "RalneRexUtil";
    /**
     * Handler() without arguments binds to the Looper of the thread that first loads this class,
     * so that thread must have one.
     */
    private static Handler orderTimeOutHandler = new Handler();
    private static Thread thread;
    /**
     * Set from the first entry of the price list on the first successful lookup. While it is
     * non-empty, getAllVideoUrlNext reuses it and skips the price request; nothing in this class
     * clears it.
     */
    private static String productCodeSp; //缓存的产品包编码
    /**
     * ACCESSER and SECRET are the values sent with the price request in getAllVideoUrlNext; all
     * four fields are public and can be reassigned from outside.
     */
    public static String AGCODE = "YOUR_AGCODE";
    public static String SECRET = "YOUR_SECRET";
    public static String ACCESSER = "YOUR_ACCESSER";
    public static String TENANT = "YOUR_TENANT";


    /**
     * Logs in to the SDK with the given channel data plus BaseConst.serviceComboCode. The outcome
     * is only logged, so callers get no signal of success or failure.
     */
    public static void init(Context context, String agcode, String mac, String uid, String tenant, String secret, String accesser, String utype, String extendJson) {
        String macAddr = mac;
        String userCode = uid;
        String userType = utype;
        LogUtils.d("渠道信息> agcode:" + agcode + " mac:" + macAddr + " uid:" + uid + " tenant:" + tenant + " accesser:" + accesser + " utype:" + utype + " extendJson:" + extendJson + " comboCode:" + BaseConst.serviceComboCode);
        // A fixed MAC address is substituted when none is supplied, so the SDK always receives a
        // non-empty device id.
        if (StringUtils.isEmpty(macAddr)) {
            macAddr = "CC:8C:DA:C6:E9:9B";//取不到MAC时使用默认值
        }

        // With no uid the login falls back to the MAC: the MAC, possibly the substituted one,
        // becomes the user code, and the user type is forced to "3", overriding utype.
        if (StringUtils.isEmpty(uid)) {
            LogUtils.d("电话号码获取不到，使用Mac方式登录");
            userCode = macAddr;
            userType = "3";
        }
        RalneRex.init(context, agcode, macAddr, userCode, tenant, secret, accesser, userType, extendJson, BaseConst.serviceComboCode, new JetsenxInitCallback() {

            @Override
            public void onInitSuccess(String message, boolean isSuccess) {
                LogUtils.d("onInitSuccess()");
            }

            @Override
            public void onFail(String s, String s1) {
                LogUtils.d("onFail s=" + s);
                LogUtils.d("onFail s1=" + s1);
            }
        });

    }


    public static void getVideoUrls(String productCode, String programCode) {
        LogUtils.d("productCode:" + productCode + " programCode:" + programCode);
        RalneRex.getVideoUrls(productCode, programCode, new JetsenxUrlCallback() {
            @Override
            public void onVideoUrls(VideoInfo[] videoInfos) {
            }

            @Override
            public void onFail(String s, String s1) {
            }
        });
    }

    /**
     * Runs the NewTvUtils check for cpid with type "program" on the global queue, then switches to
     * the main queue to act on the result. On success, cpid is used as the program code and
     * programName is forwarded as cpName. On failure, the callback gets "1001" and a long toast is
     * shown.
     */
    public static void newtvCheckQuery(String cpid, String programName, GetVideoUrlCallback getVideoUrlCallback) {

        DispatchQueue.global.async(() -> {

            boolean checkValue = NewTvUtils.newtvCheckQuery(cpid, "program");
            // Switching to the main queue keeps the toast on the main thread.
            DispatchQueue.main.async(() -> {

                LogUtils.d("未来鉴权结果 checkValue=" + checkValue);
                if (checkValue) {
                    LogUtils.d("未来鉴权通过，获取播放地址");
                    getFreeVideoUrls(cpid, programName, getVideoUrlCallback);
                } else {
                    if (getVideoUrlCallback != null) {
                        getVideoUrlCallback.onResponse("1001");
                    }
                    ToastUtils.showLongToast("该节目已下线");
                }
            });
        });
    }

    /**
     * 获取可以播放节目地址
     */
    public static void getFreeVideoUrls(String programCode, String cpName, GetVideoUrlCallback getVideoUrlCallback) {
        LogUtils.d("programCode:" + programCode);
        // An empty program code returns before any request is made, and the callback is never
        // invoked in that case.
        if (StringUtils.isEmpty(programCode)) {
            return;
        }
        RalneRex.getFreeVideoUrls(programCode, new JetsenxUrlCallback() {
            @Override
            public void onVideoUrls(VideoInfo[] videoInfos) {
                String videoUrl_1080 = "";
                String videoUrl_720 = "";
                String videoUrl = "";
                if (videoInfos != null && videoInfos.length > 0) {
                    // The shared report bean is reset and tagged with this program and CP name
                    // only when at least one stream came back.
                    NewTvUtils.sensorsPlayBean.init();
                    NewTvUtils.sensorsPlayBean.setCpID(programCode);
                    NewTvUtils.sensorsPlayBean.setCpName(cpName);
                    for (VideoInfo videoInfo : videoInfos) {
                        // Keeps the first 720 match and the first 1080 match. Because of the
                        // else-if, an entry is checked for 1080 only when it is not taken as 720.
                        // Example: formats 1080P, 720P, 720P give the 1080 URL from the first
                        // entry and the 720 URL from the second, and the third is skipped. The
                        // codes left in PlayRecordShortManager and PlayRecordContentManager are
                        // those of whichever match came later in the array.
                        if (videoInfo.getFormat().contains("720") && TextUtils.isEmpty(videoUrl_720)) {
                            videoUrl_720 = videoInfo.getVideoUrl();
                            PlayCodeBean playCodeBean = new PlayCodeBean();
                            playCodeBean.setMovieCode(videoInfo.movieCode);
                            playCodeBean.setProgramCode(videoInfo.progCode);
                            playCodeBean.setSpecCode(videoInfo.specCode);
                            PlayRecordShortManager.setPlayCodeBean(playCodeBean);
                            PlayRecordContentManager.setPlayCodeBean(playCodeBean);
                        } else if (videoInfo.getFormat().contains("1080") && TextUtils.isEmpty(videoUrl_1080)) {
                            videoUrl_1080 = videoInfo.getVideoUrl();
                            PlayCodeBean playCodeBean = new PlayCodeBean();
                            playCodeBean.setMovieCode(videoInfo.movieCode);
                            playCodeBean.setProgramCode(videoInfo.progCode);
                            playCodeBean.setSpecCode(videoInfo.specCode);
                            PlayRecordShortManager.setPlayCodeBean(playCodeBean);
                            PlayRecordContentManager.setPlayCodeBean(playCodeBean);
                        }
                    }
                    // The 1080 URL wins when present and sets resolution "0". Otherwise the 720
                    // URL and resolution "1" are used; this also happens when neither format
                    // matched, which leaves videoUrl empty.
                    if (!TextUtils.isEmpty(videoUrl_1080)) {
                        NewTvUtils.resolution = "0";
                        videoUrl = videoUrl_1080;
                        LogUtils.d("videoUrl_1080:" + videoUrl_1080);
                    } else {
                        NewTvUtils.resolution = "1";
                        videoUrl = videoUrl_720;
                        LogUtils.d("videoUrl_720:" + videoUrl_720);
                    }
                    LogUtils.d("videoUrl:" + videoUrl);
                    if (getVideoUrlCallback != null) {
                        getVideoUrlCallback.onResponse(videoUrl);
                    }
                } else {
                    // A null or empty array is reported as an empty URL.
                    if (getVideoUrlCallback != null) {
                        LogUtils.d("没有获取到播放地址");
                        getVideoUrlCallback.onResponse("");
                    }
                }
            }

            @Override
            public void onFail(String s, String s1) {
                LogUtils.d("onFail s=" + s);
                LogUtils.d("onFail s1=" + s1);
                // An SDK failure is also reported as an empty URL; the error codes are only
                // logged.
                getVideoUrlCallback.onResponse("");
            }
        });
    }

    /**
     * Receives a playable URL, an empty string when nothing was found or the request failed, or
     * "1001" when the check in newtvCheckQuery rejects the program.
     */
    public interface GetVideoUrlCallback {
        void onResponse(String url);
    }

    /**
     * 获取所有播放链接
     */
    public static void getAllVideoUrl(boolean isProduct, String parentContentType, String programCode, OnGetAllVideoUrlCallback onGetAllVideoUrlCallback) {
        LogUtils.d(TAG, "getAllVideoUrl " + " parentContentType:" + parentContentType + "  programCode:" + programCode);
        // When the stored pass flag is set, the check is skipped and the chain continues on the
        // calling thread. Otherwise the check runs on the global queue, with type "program" for
        // products and "programset" for anything else. The rest of the chain then starts on that
        // background thread, including a rejection reported as "1111".
        if (BoxSharedParameters.getInstance().isNewTvPass()) {
            LogUtils.d(TAG, "getAllVideoUrl  未来鉴权放通");
            getAllVideoUrlNext(parentContentType, programCode, onGetAllVideoUrlCallback);
            return;
        }
        DispatchQueue.global.async(() -> {
            try {
                boolean queryResult = NewTvUtils.newtvCheckQuery(programCode, isProduct ? "program" : "programset");
                if (queryResult) {
                    LogUtils.d(TAG, "getAllVideoUrl  未来鉴权成功");

                    getAllVideoUrlNext(parentContentType, programCode, onGetAllVideoUrlCallback);
                } else {
                    LogUtils.d(TAG, "getAllVideoUrl  未来鉴权失败");

                    onGetAllVideoUrlCallback.onErr("1111", "该节目已下线");
                }
            } catch (Exception e) {
                // If the check throws, the thread's interrupt flag is set and the callback is
                // never invoked.
                System.out.println("Task interrupted");
                Thread.currentThread().interrupt(); // 恢复中断状态
            }
        });
    }

    private static void getAllVideoUrlNext(final String parentContentType, final String programCode, OnGetAllVideoUrlCallback onGetAllVideoUrlCallback) {
        if (!TextUtils.isEmpty(productCodeSp)) {
            getAllVideoUrl2(parentContentType, productCodeSp, programCode, onGetAllVideoUrlCallback);
            return;
        }
        RalneRex.getAllAssetPrices(ACCESSER, SECRET, new JetsenxPricesCallback() {
            @Override
            public void onAllAssetPrices(List<Map<String, Object>> list) {
                if (list != null && !list.isEmpty()) {
                    LogUtils.d(TAG, "onAllAssetPrices list.size:" + list.size());
                    // Only the first price entry is used. Its packageCode is cached before the URL
                    // request, so later calls skip this lookup.
                    final String packageCode = list.get(0).get("packageCode").toString();
                    LogUtils.d(TAG, "packageCode:" + packageCode);

                    productCodeSp = packageCode;

                    getAllVideoUrl2(parentContentType, packageCode, programCode, onGetAllVideoUrlCallback);
                } else {
                    // An empty or null price list is reported as error "-2".
                    onGetAllVideoUrlCallback.onErr("-2", "productCode is NULL");
                }
            }

            @Override
            public void onFail(String s, String s1) {
                LogUtils.d(TAG, "onFail s=" + s);
                LogUtils.d(TAG, "onFail s1=" + s1);
                onGetAllVideoUrlCallback.onErr(s, s1);
            }
        });
    }

    private static void getAllVideoUrl2(String parentContentType, final String productCode, final String programCode, OnGetAllVideoUrlCallback onGetAllVideoUrlCallback) {
        LogUtils.d(TAG, "videoUrl " + "parentContentType:" + parentContentType);
        // An empty content type fails with "-1". Type "8" takes the free request, which needs no
        // product code; any other value takes the paid request with the product code.
        if (TextUtils.isEmpty(parentContentType)) {
            onGetAllVideoUrlCallback.onErr("-1", "parentContentType is NULL");
        } else {
            if (!parentContentType.equals("8")) {
                getVideoUrls2(productCode, programCode, onGetAllVideoUrlCallback);
            } else {
                getFreeVideoUrls2(programCode, onGetAllVideoUrlCallback);
            }
        }

    }

    private static void getVideoUrls2(String productCode, String programCode, OnGetAllVideoUrlCallback onGetAllVideoUrlCallback) {
        LogUtils.d(TAG, "videoUrl " + "productCode:" + productCode + " programCode:" + programCode);
        // Matching works as in getFreeVideoUrls, but the codes go into
        // PlayRecordManager.playCodeMaps under keys 720 and 1080, and both URLs are returned with
        // isFree false. Either URL may be empty if its format was absent. An empty result fails
        // with "411".
        RalneRex.getVideoUrls(productCode, programCode, new JetsenxUrlCallback() {
            @Override
            public void onVideoUrls(VideoInfo[] videoInfos) {
                LogUtils.d(TAG, "videoUrl_all:" + Arrays.toString(videoInfos));
                if (videoInfos != null && videoInfos.length > 0) {
                    String videoUrl_1080 = "";
                    String videoUrl_720 = "";
                    for (VideoInfo videoInfo : videoInfos) {
                        if (videoInfo.getFormat().contains("720") && TextUtils.isEmpty(videoUrl_720)) {
                            videoUrl_720 = videoInfo.getVideoUrl();

                            PlayCodeBean playCodeBean = new PlayCodeBean();
                            playCodeBean.setMovieCode(videoInfo.movieCode);
                            playCodeBean.setProgramCode(videoInfo.progCode);
                            playCodeBean.setSpecCode(videoInfo.specCode);
                            // This path only puts into the map; an entry for a format missing from
                            // this response is not removed here.
                            PlayRecordManager.playCodeMaps.put(720, playCodeBean);
                        } else if (videoInfo.getFormat().contains("1080") && TextUtils.isEmpty(videoUrl_1080)) {
                            videoUrl_1080 = videoInfo.getVideoUrl();

                            PlayCodeBean playCodeBean = new PlayCodeBean();
                            playCodeBean.setMovieCode(videoInfo.movieCode);
                            playCodeBean.setProgramCode(videoInfo.progCode);
                            playCodeBean.setSpecCode(videoInfo.specCode);
                            PlayRecordManager.playCodeMaps.put(1080, playCodeBean);
                        }
                    }
                    LogUtils.d(TAG, "videoUrl_1080:" + videoUrl_1080);
                    LogUtils.d(TAG, "videoUrl_720:" + videoUrl_720);
                    if (onGetAllVideoUrlCallback != null) {
                        onGetAllVideoUrlCallback.onResponse(videoUrl_1080, videoUrl_720, false);
                    }
                } else {
                    onGetAllVideoUrlCallback.onErr("411", "未返回播放地址");
                }
            }

            @Override
            public void onFail(String s, String s1) {
                LogUtils.d(TAG, "videoUrl " + "onFail:" + s + "  msg:" + s1);
                onGetAllVideoUrlCallback.onErr(s, s1);
            }
        });
    }

    private static void getFreeVideoUrls2(String programCode, OnGetAllVideoUrlCallback onGetAllVideoUrlCallback) {
        LogUtils.d(TAG, "videoUrl " + "programCode:" + programCode);
        // An empty program code returns without calling the callback.
        if (StringUtils.isEmpty(programCode)) {
            return;
        }
        // Same matching and storage as getVideoUrls2, but with isFree true and "410" for an empty
        // result.
        RalneRex.getFreeVideoUrls(programCode, new JetsenxUrlCallback() {
            @Override
            public void onVideoUrls(VideoInfo[] videoInfos) {
                String videoUrl_1080 = "";
                String videoUrl_720 = "";
                if (videoInfos != null && videoInfos.length > 0) {
                    for (VideoInfo videoInfo : videoInfos) {
                        if (videoInfo.getFormat().contains("720") && TextUtils.isEmpty(videoUrl_720)) {
                            videoUrl_720 = videoInfo.getVideoUrl();

                            PlayCodeBean playCodeBean = new PlayCodeBean();
                            playCodeBean.setMovieCode(videoInfo.movieCode);
                            playCodeBean.setProgramCode(videoInfo.progCode);
                            playCodeBean.setSpecCode(videoInfo.specCode);
                            PlayRecordManager.playCodeMaps.put(720, playCodeBean);
                        } else if (videoInfo.getFormat().contains("1080") && TextUtils.isEmpty(videoUrl_1080)) {
                            videoUrl_1080 = videoInfo.getVideoUrl();

                            PlayCodeBean playCodeBean = new PlayCodeBean();
                            playCodeBean.setMovieCode(videoInfo.movieCode);
                            playCodeBean.setProgramCode(videoInfo.progCode);
                            playCodeBean.setSpecCode(videoInfo.specCode);
                            PlayRecordManager.playCodeMaps.put(1080, playCodeBean);
                        }
                    }
                    LogUtils.d(TAG, "videoUrl_1080:" + videoUrl_1080);
                    LogUtils.d(TAG, "videoUrl_720:" + videoUrl_720);
                    if (onGetAllVideoUrlCallback != null) {
                        onGetAllVideoUrlCallback.onResponse(videoUrl_1080, videoUrl_720, true);
                    }
                } else {
                    onGetAllVideoUrlCallback.onErr("410", "未返回播放地址");
                }
            }

            @Override
            public void onFail(String s, String s1) {
                LogUtils.d(TAG, "videoUrl " + "onFail:" + s + "  msg:" + s1);
                onGetAllVideoUrlCallback.onErr(s, s1);
            }
        });
    }

    /**
     * onResponse hands back both URLs, each possibly empty, and whether the free request served
     * them. onErr carries either the SDK's own code and message or one of the local codes "-1",
     * "-2", "410", "411" and "1111".
     */
    public interface OnGetAllVideoUrlCallback {
        void onResponse(String videoUrl_1080, String videoUrl_720, boolean isFree);

        void onErr(String s, String s1);
    }


}
