/*
 * Static client for a media platform's open API, built around shared session state. initAuth
 * stores the caller's credentials and, on a ret "1" reply, saves memberCode plus the app and user
 * tokens; every later request reads these through buildCommonParams, buildHeaders and the
 * Authorization and X-Auth-Token headers. checkInit blocks most calls until agCode, accesser,
 * secret and memberCode are all set. Each request goes through HttpUtil with a callback that
 * parses JSON, branches on a ret or code field and mostly posts results to the main thread. A
 * cached format table labels returned videos, and events are shipped through log producers created
 * on first use.
 */
package app.http;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnerex.bean.JetsenxEvent;
import com.ralnerex.bean.JetsenxPlayEvent;
import com.ralnerex.bean.MovieFormatInfo;
import com.ralnerex.bean.SeriesInfo;
import com.ralnerex.bean.VideoInfo;
import com.ralnerex.callback.JetsenxBaseCallback;
import com.ralnerex.callback.JetsenxChangeOrderCallback;
import com.ralnerex.callback.JetsenxFreeSeriesCallback;
import com.ralnerex.callback.JetsenxGenericCallback;
import com.ralnerex.callback.JetsenxIaaCallback;
import com.ralnerex.callback.JetsenxInitCallback;
import com.ralnerex.callback.JetsenxPayQrcodeCallback;
import com.ralnerex.callback.JetsenxPreOrderCallback;
import com.ralnerex.callback.JetsenxPricesCallback;
import com.ralnerex.callback.JetsenxRefreshCallback;
import com.ralnerex.callback.JetsenxSpecificationsCallback;
import com.ralnerex.callback.JetsenxUrlCallback;
import com.volcengine.model.tls.ClientConfig;
import com.volcengine.model.tls.LogItem;
import com.volcengine.model.tls.exception.LogException;
import com.volcengine.model.tls.producer.CallBack;
import com.volcengine.model.tls.producer.Result;
import com.volcengine.service.tls.Producer;
import com.volcengine.service.tls.ProducerImpl;
import com.volcengine.tls.android.producer.LogProducerClient;
import com.volcengine.tls.android.producer.LogProducerConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract with only static members, so all callers in the process share one set of credentials,
 * tokens, caches and log senders.
 */
public abstract class RalneRex2 {
    public static final boolean isDebug = false;
    /**
     * Created together with producerCallback on the first sendEventLog call; a null in either
     * field makes that method build both again.
     */
    public static LogProducerClient logClient;
    /**
     * Shared by sendEventLog and sendEventV1; whichever of them initializes last installs its own
     * callback here.
     */
    public static CallBack producerCallback;
    /**
     * Bound to the main Looper, so every Runnable posted through it runs on the main thread; most
     * response handlers deliver their callback results this way.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pool of five threads used by getVideoUrlsAsync to start getVideoUrls away from the calling
     * thread.
     */
    public static final ExecutorService workExecutor = Executors.newFixedThreadPool(5);
    public static String logTag = "JetsenxNetUtil";
    /**
     * The credential and device fields below start empty and are written by initAuth; an empty
     * agCode, accesser or secret makes checkInit report that init is missing.
     */
    public static String tenant = "";
    public static String secret = "";
    public static String accesser = "";
    public static String mac = "";
    public static String uid = "";
    public static String agCode = "";
    /**
     * Written by a successful initAuth or reInit reply or by setMemberCode; checkInit also treats
     * an empty value as not initialized, so init is only complete after the server replies.
     */
    public static String memberCode = "";
    public static String packageName = "";
    public static boolean memberFlag = false;
    public static String utype = "";
    public static String extendJson = "";
    /**
     * Holds "Bearer " plus the appToken from the init or login reply and is sent as the
     * Authorization header by most requests.
     */
    public static String authorization = "";
    /**
     * userToken goes out as X-Auth-Token; it and refreshToken are replaced together by initAuth,
     * reInit and a successful refreshToken call.
     */
    public static String userToken = "";
    public static String refreshToken = "";
    /**
     * When non-null, getVideoUrls compares requested program codes with these entries and diverts
     * matching requests to getFreeVideoUrls.
     */
    public static SeriesInfo[] seriesList = null;
    /**
     * Format cache filled by fetchMovieSpecs; while it is null, applyMovieFormats leaves videos
     * unlabelled and several request methods start a background fetch.
     */
    public static MovieFormatInfo[] movieFormats = null;
    /**
     * Created on the first sendEventV1 call, independently of logClient.
     */
    public static Producer tlsProducer;
    /**
     * sessionId, deviceId, appName and appVersion are copied into every event record by
     * sendEventLog and sendEventV1.
     */
    public static String sessionId = "";
    public static String deviceId = "";
    public static String appName = "";
    public static String appVersion = "";
    public static String comboCode = "";

    /**
     * The getters below expose the stored session fields, mainly so the response handlers can
     * rebuild an initAuth call with the current credentials.
     */
    public static String getLogTag() {
        return logTag;
    }

    public static String getTenant() {
        return tenant;
    }

    public static String getAgCode() {
        return agCode;
    }

    public static String getSecret() {
        return secret;
    }

    public static String getUid() {
        return uid;
    }

    public static String getMac() {
        return mac;
    }

    public static boolean isMemberFlag() {
        return memberFlag;
    }

    public static String getExtendJson() {
        return extendJson;
    }

    public static String getUtype() {
        return utype;
    }

    public static String getAccesser() {
        return accesser;
    }

    public static String getMemberCode() {
        return memberCode;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Each setter stores its argument in the static field and returns the value just stored.
     */
    public static String setAuthorization(String authorization) {
        RalneRex2.authorization = authorization;
        return RalneRex2.authorization;
    }

    public static String setMemberCode(String memberCode) {
        RalneRex2.memberCode = memberCode;
        return RalneRex2.memberCode;
    }

    public static String setUserToken(String userToken) {
        RalneRex2.userToken = userToken;
        return RalneRex2.userToken;
    }

    public static String setRefreshToken(String refreshToken) {
        RalneRex2.refreshToken = refreshToken;
        return RalneRex2.refreshToken;
    }

    /**
     * 刷新token
     *
     * @param refreshCallback
     */
    public static void refreshToken(JetsenxRefreshCallback refreshCallback) {
        // checkInit gets a null callback here, so when init is missing the caller only sees a
        // logged warning and no failure call.
        if (checkInit(null)) {
            return;
        }
        // buildHeaders returns a fresh map, so adding Authorization, Content-Type and Cookie here
        // does not affect other requests.
        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("Content-Type", "application/json");
        headers.put("Cookie", "locale=en-us");

        // The current refresh token and user token are both sent as form fields so the server can
        // issue a new pair.
        Map formdata = new HashMap();
        formdata.put("refreshToken", refreshToken);
        formdata.put("token", userToken);

        // Success needs code "1000" and a non-empty token; every other outcome, including a parse
        // error or a transport failure, falls back to a full login through reInitWithCallback when
        // a callback was given.
        HttpUtil.postForm("https://api.media-platform.example/services/open/sdk/user/refreshToken", formdata, headers, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Logger.debug(getLogTag(), "refreshToken response received");
                    JSONObject obj = new JSONObject(response);
                    if ("1000".equals(obj.getString("code"))) {
                        JSONObject data = obj.getJSONObject("data");
                        String token = data.getString("token");
                        // This local shadows the static refreshToken field; setRefreshToken is
                        // what writes the new value to the static.
                        String refreshToken = data.getString("refreshToken");
                        if (!TextUtils.isEmpty(token)) {
                            setUserToken(token);
                            setRefreshToken(refreshToken);
                            if (refreshCallback != null) {
                                // Called directly rather than through mainHandler, so it runs on
                                // the thread HttpUtil uses for its callback.
                                refreshCallback.onRefreshSuccess();
                            }
                        } else {
                            if (refreshCallback != null) {
                                reInitWithCallback(refreshCallback);
                            }
                        }
                    } else {
                        if (refreshCallback != null) {
                            reInitWithCallback(refreshCallback);
                        }
                    }
                } catch (Exception e) {
                    if (refreshCallback != null) {
                        reInitWithCallback(refreshCallback);
                    }
                    Logger.debug(getLogTag(), "refreshToken deal response error: " + e.toString());
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                if (refreshCallback != null) {
                    reInitWithCallback(refreshCallback);
                }
                Logger.debug(getLogTag(), "refreshToken request error: " + e.toString());
            }
        });
    }

    /**
     * Falls back to a full login; the outcome reaches refreshCallback as onRefreshSuccess or
     * onRefreshFail.
     */
    public static void reInitWithCallback(JetsenxRefreshCallback refreshCallback) {
        reInit(refreshCallback);
    }

    public static void reportSimpleEvent(String eventId) {
        reportEvent(eventId);
    }

    /**
     * Builds an event holding only the id and the current epoch milliseconds as a string; any
     * exception from sending is caught and logged, so callers of reportEvent and reportSimpleEvent
     * see none.
     */
    public static void reportEvent(String eventId) {
        JetsenxEvent event = new JetsenxEvent();
        event.eventId = eventId;
        event.eventTime = System.currentTimeMillis() + "";

        try {
            sendEventLog(event);
        } catch (Exception e) {
            Logger.debug(logTag, "sdkReport " + eventId + " result:" + e.getMessage());
        }
    }

    /**
     * Builds the log client on first use, then flattens the common signed params, device and app
     * fields and the event itself into one map and hands it to the client with producerCallback.
     * Unlike reportEvent, exceptions propagate to the caller. Because producerCallback is shared
     * with sendEventV1, which may replace it, either method can rebuild its sender when the other
     * ran first.
     */
    public static void sendEventLog(JetsenxEvent event) throws LogException, InterruptedException {
        if (logClient == null ||
                producerCallback == null
        ) {
            // Packets are sent when they reach 256 * 1024 = 262144 bytes or 512 logs, or when the
            // packet timeout of 1000 expires; the client uses lz4 compression, 2 send threads and
            // a retry count of 3.
            LogProducerConfig config = new LogProducerConfig()
                    .setEndpoint(ApiConfig.endPoint)
                    .setRegion(ApiConfig.region)
                    .setAccessKeyId(ApiConfig.accessKey)
                    .setAccessKeySecret(ApiConfig.secretKey)
                    .setSecurityToken(ApiConfig.token)
                    .setTopicId(ApiConfig.topicId)
                    .setCompressType("lz4")
                    .setSendThreadCount(2)
                    .setRetryCount(3)
                    .setPacketLogBytes(256 * 1024)
                    .setPacketLogCount(512)
                    .setPacketTimeout(1000);
            // start() runs before any sendLog call; the started client stays in the static field
            // so later events reuse it.
            logClient = new LogProducerClient(config);
            logClient.start();
            // Logs the overall success flag and, for each attempt, its success flag, request id,
            // error code, error message and HTTP code.
            producerCallback = new CallBack() {
                @Override
                public void onComplete(Result result) {
                    Logger.debug(getLogTag(), "extReport result: success=" + result.isSuccess());
                    for (int i = 0; i < result.getAttempts().size(); i++) {
                        Logger.debug(getLogTag(), "extReport result: attempt[" + i + "] success="
                                + result.getAttempts().get(i).isSuccess()
                                + ", requestId=" + result.getAttempts().get(i).getRequestId()
                                + ", errorCode=" + result.getAttempts().get(i).getErrorCode()
                                + ", errorMessage=" + result.getAttempts().get(i).getErrorMessage()
                                + ", httpCode=" + result.getAttempts().get(i).getHttpCode()
                        );

                    }
                }
            };
        }
        // Starts from buildCommonParams, so each record also carries accesser, a fresh reqtime
        // with its MD5 token, agCode, mac, uid, utype and tenant.
        Map logItemMap = buildCommonParams();
        logItemMap.put("timestamp", System.currentTimeMillis() + "");
        logItemMap.put("sessionId", sessionId);
        logItemMap.put("deviceId", deviceId);
        logItemMap.put("deviceModel", Build.MODEL); // 设备型号: android.os.Build.MODEL
        logItemMap.put("os", "Android");
        logItemMap.put("osVersion", Build.VERSION.RELEASE); // 系统版本: android.os.Build.VERSION.RELEASE
        logItemMap.put("publicIpv4", DeviceInfo2.getPublicIpv4());
        logItemMap.put("appId", "1");
        logItemMap.put("appName", appName);
        logItemMap.put("appVersion", appVersion);
        logItemMap.put("channel", "test");
        // memberCode and comboCode are read at send time, so events sent before init completes
        // carry whatever these fields hold then.
        logItemMap.put("memberCode", memberCode);
        logItemMap.put("comboCode", comboCode);
        logItemMap.put("eventId", event.eventId);
        logItemMap.put("eventTime", event.eventTime);
        // The whole event object is also serialized with Gson, so fields beyond eventId and
        // eventTime travel inside this single value.
        logItemMap.put("event", new Gson().toJson(event));

        // The source tag embeds the public IPv4 returned by DeviceInfo2, so it differs between
        // networks.
        String source = "sdk-android-" + DeviceInfo2.getPublicIpv4(); // 事件上报的来源
        logClient.sendLog(source, "reportV2", logItemMap, System.currentTimeMillis(), producerCallback);
    }

    /**
     * Same as sendEventLog; exceptions reach the caller.
     */
    public static void sendEvent(JetsenxEvent event) throws LogException, InterruptedException {
        sendEventLog(event);
    }

    /**
     * Builds a LogItem from the same fields as sendEventLog, but takes the event body as a ready
     * string and sends it through a separate Producer under the "reportV1" tag.
     */
    public static void sendEventV1(JetsenxEvent event, String jsonString) throws LogException, InterruptedException {
        // producerCallback is shared with sendEventLog: if that method created it first,
        // tlsProducer is still null here, so both are rebuilt and the callback is replaced with
        // this one.
        if (tlsProducer == null ||
                producerCallback == null) {
            ClientConfig config = new ClientConfig(ApiConfig.endPoint, ApiConfig.region, ApiConfig.accessKey, ApiConfig.secretKey, ApiConfig.token);
            tlsProducer = ProducerImpl.defaultProducer(config.getEndpoint(), config.getRegion(), config.getAccessKeyId(), config.getAccessKeySecret(), config.getSecurityToken());
            tlsProducer.start();
            producerCallback = new CallBack() {
                @Override
                public void onComplete(Result result) {
                    Logger.debug(getLogTag(), "extReport result:" + result);
                }
            };
        }

        // The item timestamp and the "timestamp" content below are taken from two separate clock
        // reads.
        LogItem logItem = new LogItem(System.currentTimeMillis());

        Map commonParams = buildCommonParams();
        // Copies each common parameter into the log item as a key and value pair.
        for (Map.Entry<String, String> entry : ((Map<String, String>) commonParams).entrySet()) {
            logItem.addContent(entry.getKey(), entry.getValue());
        }

        logItem.addContent("timestamp", System.currentTimeMillis() + "");
        logItem.addContent("sessionId", sessionId);
        logItem.addContent("deviceId", deviceId);
        logItem.addContent("deviceModel", Build.MODEL); // 设备型号: android.os.Build.MODEL
        logItem.addContent("os", "Android");
        logItem.addContent("osVersion", Build.VERSION.RELEASE); // 系统版本: android.os.Build.VERSION.RELEASE
        logItem.addContent("publicIpv4", DeviceInfo2.getPublicIpv4());
        logItem.addContent("appId", "1");
        logItem.addContent("appName", appName);
        logItem.addContent("appVersion", appVersion);
        logItem.addContent("channel", "test");
        logItem.addContent("memberCode", memberCode);
        logItem.addContent("comboCode", comboCode);
        logItem.addContent("eventId", event.eventId);
        logItem.addContent("eventTime", event.eventTime);
        // jsonString is stored as given; reportMapEvent passes the HashMap.toString() text of its
        // parameters here.
        logItem.addContent("event", jsonString.toString());

        String source = "sdk-android-" + DeviceInfo2.getPublicIpv4(); // 事件上报的来源
        tlsProducer.sendLogV2("", ApiConfig.topicId, source, "reportV1", logItem, producerCallback);
    }

    public static MovieFormatInfo[] setMovieFormats(MovieFormatInfo[] movieFormats) {
        RalneRex2.movieFormats = movieFormats;
        return movieFormats;
    }

    /**
     * Entry point used by the response handlers; labelling itself happens in applyMovieFormats.
     */
    public static VideoInfo[] fillVideoFormats(VideoInfo[] videos) {
        return applyMovieFormats(videos);
    }

    /**
     * Labels each video in place: the first format whose code contains the video's specCode as a
     * substring supplies format and desc. Example: specCode "4K" checked against codes "HD" then
     * "4K_HDR" matches the second. Videos with no match, and all videos while movieFormats is
     * null, keep what Gson parsed, and the same array is returned.
     */
    public static VideoInfo[] applyMovieFormats(VideoInfo[] videos) {
        if (movieFormats != null) {
            for (int i = 0; i < videos.length; i++) {
                String specCode = videos[i].getSpecCode();
                for (MovieFormatInfo format : movieFormats) {
                    if (format.getCode().contains(specCode)) {
                        videos[i].setFormat(format.getName());
                        videos[i].setDesc(format.getDesc());
                        // break keeps the first matching format, so the order of the cached table
                        // decides which label wins.
                        break;
                    }
                }
            }
        }
        return videos;
    }

    /**
     * 获取视频播放地址
     *
     * @param productCode         产品代码
     * @param programCode         节目代码
     * @param VideoUrlsCallback
     */
    public static void requestOrderAuth(String productCode, String programCode, JetsenxUrlCallback VideoUrlsCallback) {

        // Returns early, after posting a "605" failure to the callback, when init has not
        // completed.
        if (checkInit(VideoUrlsCallback)) {
            return;
        }

        // The format fetch runs alongside this request and is not awaited, so if this reply
        // arrives first its videos go out without format labels.
        if (movieFormats == null) {
            fetchMovieSpecs(null);
        }

        // The query carries the common signed params plus product, member and program codes; the
        // headers add both the app token and the user token.
        Map params = buildCommonParams();
        params.put("productCode", productCode);
        params.put("memberCode", memberCode);
        params.put("programCode", programCode);

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        String requestPath = "https://api.media-platform.example/bms_api/openapi/orderAuth";
        // PlayAuthHandler keeps the codes and callback so it can repeat this exact call after a
        // re-init triggered by ret "-100".
        HttpUtil.get(requestPath, params, headers, new PlayAuthHandler(VideoUrlsCallback, productCode, programCode, requestPath));
    }

    /**
     * 获取视频播放地址
     *
     * @param productCode
     * @param programCode
     * @param VideoUrlsCallback
     */
    public static void requestOrderAuthByExternalId(String productCode, String programCode, JetsenxUrlCallback VideoUrlsCallback) {
        // Posts "605" and stops when init has not completed.
        if (checkInit(VideoUrlsCallback)) {
            return;
        }

        // Starts a format fetch that is not awaited, so the first replies may come back
        // unlabelled.
        if (movieFormats == null) {
            fetchMovieSpecs(null);
        }

        Map params = buildCommonParams();
        params.put("productCode", productCode);
        params.put("memberCode", memberCode);
        params.put("programCode", programCode);

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        String requestPath = "https://api.media-platform.example/bms_api/openapi/orderAuthByExternalId";
        // Same request shape as requestOrderAuth against a different endpoint;
        // OrderAuthExternalHandler calls this method again after a re-init.
        HttpUtil.get(requestPath, params, headers, new OrderAuthExternalHandler(VideoUrlsCallback, productCode, programCode));
    }

    /**
     * 重新登录以刷新token
     *
     * @param refreshCallback
     */
    public static void reInit(JetsenxRefreshCallback refreshCallback) {
        // Signs like initAuth: the token is MD5 over accesser + secret + epoch seconds, so
        // 12345678 ms gives reqtime "12345". Unlike initAuth it does not send utype or extendJson
        // and leaves the stored credentials as they are.
        String reqTime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqTime;
        Map<String, String> params = new HashMap<>();
        params.put("accesser", accesser);
        params.put("reqtime", reqTime);
        params.put("token", Md5Util.md5(token));
        params.put("agcode", agCode);
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("isMemeber", memberFlag + "");
        params.put("type", "sdk");
        params.put("packageName", packageName);
        params.put("source", "sdk");

        String requestPath = "https://api.media-platform.example/ums_api/member/openapi/login";
        // Results go to refreshCallback directly, not through mainHandler.
        HttpUtil.get(requestPath, params, buildHeaders(), new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.debug(getLogTag(), "againInit response received");
                // With a null callback the reply is not parsed, so no new member code or tokens
                // are stored.
                if (refreshCallback == null) {
                    Logger.warn(getLogTag(), "againInit callback is null ");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");
                    if ("1".equals(ret)) {
                        JSONObject data = obj.getJSONObject("data");
                        String memberCode = data.getString("memberCode");
                        // memberCode, the Bearer app token and both user tokens are stored before
                        // onRefreshSuccess, so a request repeated from that callback uses them.
                        setMemberCode(memberCode);
                        String appToken = "Bearer " + data.getString("appToken");
                        setAuthorization(appToken);
                        String userToken = data.getString("userToken");
                        setUserToken(userToken);
                        String refreshToken = data.getString("refreshToken");
                        setRefreshToken(refreshToken);
                        refreshCallback.onRefreshSuccess();
                    } else {
                        // Any ret other than "1" keeps the old tokens and reports onRefreshFail.
                        refreshCallback.onRefreshFail();
                    }
                } catch (Exception e) {
                    refreshCallback.onRefreshFail();
                    Logger.debug(getLogTag(), "againInit deal response error: " + e.toString());
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                if (refreshCallback != null) {
                    refreshCallback.onRefreshFail();
                }
                Logger.debug(getLogTag(), "againInit request error: " + e.toString());
            }
        });
    }

    /**
     * Loads the format table into movieFormats when the reply code is "200"; any other code, a
     * parse error or a transport failure leaves the cache as it was. In every case a non-null
     * initCallback then gets onInitSuccess with the current memberCode on the main thread, so init
     * completes even when no formats were loaded.
     */
    public static void fetchMovieSpecs(JetsenxInitCallback initCallback) {
        Map headers = buildHeaders();
        headers.put("Authorization", authorization);

        String requestPath = "https://api.media-platform.example/services/open/sdk/common/getMovieSpecifications";

        // No query params are sent; the request relies on the Authorization header alone.
        HttpUtil.get(requestPath, null, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.debug(getLogTag(), "getMovieSpecifications response: " + response);
                    JSONObject obj = new JSONObject(response);
                    String code = obj.getString("code");
                    if ("200".equals(code)) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray specs = data.getJSONArray("specs");
                        MovieFormatInfo[] movieFormats = new Gson().fromJson(specs.toString(), MovieFormatInfo[].class);
                        // Replaces the whole cache, so later labelling uses only this table.
                        setMovieFormats(movieFormats);
                    }
                    getMainHandler().post(() -> {
                        if (initCallback != null) {
                            initCallback.onInitSuccess(memberCode, false);
                        }
                    });
                } catch (Exception e) {
                    Logger.debug(getLogTag(), "getMovieSpecifications deal response error: " + e.toString());
                    getMainHandler().post(() -> {
                        if (initCallback != null) {
                            initCallback.onInitSuccess(memberCode, false);
                        }
                    });
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                Logger.debug(getLogTag(), "getMovieSpecifications request error: " + e.toString());
                getMainHandler().post(() -> {
                    if (initCallback != null) {
                        initCallback.onInitSuccess(memberCode, false);
                    }
                });
            }
        });
    }


    /**
     * 获取影视格式
     */
    public static void fetchMovieSpecsInit(JetsenxInitCallback initCallback) {
        // Called by initAuth after login so that init success is signalled once the format table
        // request finishes.
        fetchMovieSpecs(initCallback);
    }

    /**
     * 获取免费剧集
     */
    public static void getFreeSeries(JetsenxFreeSeriesCallback freeSeriesCallback) {

        // Posts "605" to the callback and returns when init has not completed.
        if (checkInit(freeSeriesCallback)) {
            return;
        }

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);

        String requestPath = "https://api.media-platform.example/services/open/sdk/common/getFreeSeries";

        HttpUtil.get(requestPath, null, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.debug(getLogTag(), "getFreeSeries response: " + response);
                // A null callback stops handling here, although the request was still sent.
                if (freeSeriesCallback == null) {
                    Logger.warn(getLogTag(), "getFreeSeries callback is null ");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(response);
                    String code = obj.getString("code");
                    // This endpoint family signals success with code "200" rather than ret "1";
                    // any other code is passed on with the raw reply.
                    if ("200".equals(code)) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray list_tmp = data.getJSONArray("list");
                        // Copies the JSON array into a plain String array of the same length for
                        // the callback.
                        String[] list = new String[list_tmp.length()];
                        for (int i = 0; i < list_tmp.length(); i++) {
                            list[i] = list_tmp.getString(i);
                        }

                        getMainHandler().post(() -> {
                            freeSeriesCallback.onSuccess(list);
                        });
                    } else {
                        getMainHandler().post(() -> {
                            freeSeriesCallback.onFail(code, response);
                        });
                    }
                } catch (Exception e) {
                    getMainHandler().post(() -> {
                        freeSeriesCallback.onFail("604", "返回数据异常!");
                    });
                    Logger.debug(getLogTag(), "getFreeSeries deal response error: " + e.toString());
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (freeSeriesCallback != null) {
                    getMainHandler().post(() -> {
                        freeSeriesCallback.onFail(code + "", e.getMessage());
                    });
                }
                Logger.debug(getLogTag(), "getFreeSeries request error: " + e.toString());
            }
        });
    }


    /**
     * 获取预订单
     *
     * @param productCode
     * @param seriesCode
     * @param vendorPolicyCode
     * @param paySourceAgent
     * @param preOrderCallback
     */
    public static void createPreOrder(String accesser, String secret, String productCode, String vendorPolicyCode,
                                      String seriesCode, String paySourceAgent, JetsenxPreOrderCallback preOrderCallback) {
        // The accesser and secret parameters shadow the static fields: the URL is signed with the
        // values passed in, while checkInit still checks the stored ones.
        if (checkInit(preOrderCallback)) {
            return;
        }

        String reqtime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqtime;

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        // Every value travels in the query string exactly as given, and the form body is null.
        String requestPath = "https://api.media-platform.example/bms_api/openapi/createPreOrder" + "?accesser=" + accesser + "&reqtime=" + reqtime + "&token=" + Md5Util.md5(token)
                + "&memberCode=" + memberCode + "&productCode=" + productCode + "&vendorPolicyCode=" + vendorPolicyCode
                + "&paySourceAgent=" + paySourceAgent + "&seriesCode=" + seriesCode;

        HttpUtil.postForm(requestPath, null, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.debug(getLogTag(), "createPreOrder response: " + response);
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");
                    if ("1".equals(ret)) {
                        JSONObject data = obj.getJSONObject("data");
                        String orderCode = data.getString("orderCode");
                        // getInt throws when preTime is missing or not numeric, which routes the
                        // reply to the "604" failure.
                        int preTime = data.getInt("preTime");
                        getMainHandler().post(() -> {
                            preOrderCallback.onCreatePreOrder(orderCode, preTime);
                        });
                    } else {
                        getMainHandler().post(() -> {
                            preOrderCallback.onFail(ret, response);
                        });
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(RalneRex2.getLogTag(), "createPreOrder -- message : " + e.getMessage(), e);
                    getMainHandler().post(() -> {
                        preOrderCallback.onFail("604", "返回数据异常!");
                    });
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (preOrderCallback != null) {
                    getMainHandler().post(() -> {
                        preOrderCallback.onFail(code + "", e.getMessage());
                    });
                }
            }
        });
    }

    /**
     * 修改订单信息
     *
     * @param accesser             接入方标识
     * @param secret               密钥
     * @param orderCode            订单号
     * @param actionType           操作类型
     * @param payAccountType       支付方式
     * @param refundReason         退款原因
     * @param changeOrderCallback
     */
    public static void changeOrder(String accesser, String secret, String orderCode, int actionType,
                                   String payAccountType, String refundReason, JetsenxChangeOrderCallback changeOrderCallback) {
        // Stops with a posted "605" when init has not completed.
        if (checkInit(changeOrderCallback)) {
            return;
        }

        // As in createPreOrder, the signature uses the accesser and secret passed in, not the
        // stored ones.
        String reqtime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqtime;

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        String requestPath = "https://api.media-platform.example/bms_api/openapi/changeOrderDetail" + "?accesser=" + accesser + "&reqtime=" + reqtime + "&token=" + Md5Util.md5(token)
                + "&orderCode=" + orderCode + "&actionType=" + actionType + "&payAccountType=" + payAccountType
                + "&refundReason=" + refundReason;

        HttpUtil.postForm(requestPath, null, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.debug(getLogTag(), "changeOrderDetail response: " + response);
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");
                    // desc is read before ret is checked, so a reply without desc fails with "604"
                    // even when ret carries an error code.
                    String desc = obj.getString("desc");

                    if ("1".equals(ret)) {
                        // data is optional: without it the callback gets desc, the orderCode
                        // passed in and a payFee of 0; with it, a missing orderCode or payFee
                        // defaults to "" or 0.
                        JSONObject data = obj.optJSONObject("data");
                        if (data == null) {
                            getMainHandler().post(() -> {
                                changeOrderCallback.onChangeOrderDetail(desc, orderCode, 0);
                            });
                            return;
                        }

                        String orderCodeStr = data.has("orderCode") ? data.getString("orderCode") : "";
                        int payFee = data.has("payFee") ? data.getInt("payFee") : 0;

                        getMainHandler().post(() -> {
                            changeOrderCallback.onChangeOrderDetail(desc, orderCodeStr, payFee);
                        });
                    } else {
                        getMainHandler().post(() -> {
                            changeOrderCallback.onFail(ret, response);
                        });
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(RalneRex2.getLogTag(), "changeOrderDetail -- message : " + e.getMessage(), e);
                    getMainHandler().post(() -> {
                        changeOrderCallback.onFail("604", "返回数据异常!");
                    });
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (changeOrderCallback != null) {
                    getMainHandler().post(() -> {
                        changeOrderCallback.onFail(code + "", e.getMessage());
                    });
                }
            }

        });
    }


    /**
     * 获取免费节目
     *
     * @param progCodes
     * @param VideoUrlsCallback
     */
    public static void getFreeVideoUrls(String progCodes, JetsenxUrlCallback VideoUrlsCallback) {
        // Posts "605" and returns when init has not completed.
        if (checkInit(VideoUrlsCallback)) {
            return;
        }

        // The format fetch is started but not awaited, so early replies may be unlabelled.
        if (movieFormats == null) {
            fetchMovieSpecs(null);
        }
        JsonObject requestBody = new JsonObject();
        // Turns the comma list into a JSON array body: "a,b" becomes {"progCodes":["a","b"]};
        // entries are not trimmed, so "a, b" sends " b".
        String[] progCodeArray = progCodes.split(",");
        JsonElement jsonElement = new Gson().toJsonTree(progCodeArray);
        requestBody.add("progCodes", jsonElement);

        Map headers = buildHeaders();
        // Only the app Authorization header is sent here, without X-Auth-Token.
        headers.put("Authorization", authorization);

        String requestPath = "https://api.media-platform.example/services/open/sdk/common/getFreeVideoUrls";

        HttpUtil.postJson(requestPath, requestBody.toString(), headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.debug(getLogTag(), "getFreeVideoUrls response: " + response);
                if (VideoUrlsCallback == null) {
                    Logger.warn(getLogTag(), "getFreeVideoUrls callback is null ");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(response);
                    String code = obj.getString("code");
                    if ("200".equals(code)) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray videoUrls = data.getJSONArray("videoUrls");
                        // Gson maps each array element to a VideoInfo; a mapping error lands in
                        // the catch block as "604".
                        VideoInfo[] videoList = new Gson().fromJson(videoUrls.toString(), VideoInfo[].class);
                        videoList = fillVideoFormats(videoList);
                        VideoInfo[] finalVideoList = videoList;
                        getMainHandler().post(() -> {
                            VideoUrlsCallback.onVideoUrls(finalVideoList);
                        });
                    } else {
                        getMainHandler().post(() -> {
                            VideoUrlsCallback.onFail(code, response);
                        });
                    }
                } catch (Exception e) {
                    getMainHandler().post(() -> {
                        VideoUrlsCallback.onFail("604", "返回数据异常!");
                    });
                    Logger.debug(getLogTag(), "getFreeVideoUrls deal response error: " + e.toString());
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (VideoUrlsCallback != null) {
                    getMainHandler().post(() -> {
                        VideoUrlsCallback.onFail(code + "", e.getMessage());
                    });
                }
                Logger.debug(getLogTag(), "getFreeVideoUrls request error: " + e.toString());
            }
        });
    }

    /**
     * 获取点播视频播放地址
     *
     * @param progCodes           节目代码，多个以逗号分隔
     * @param auth                接口入参Authorization
     * @param VideoUrlsCallback   回调
     */
    public static void getVideoUrls(String progCodes, String auth, JetsenxUrlCallback VideoUrlsCallback) {
        // Posts "605" and returns when init has not completed.
        if (checkInit(VideoUrlsCallback)) {
            return;
        }

        // If any requested code equals a program in seriesList, the whole request goes to
        // getFreeVideoUrls: "a,b" with a series program "b" takes that path, including the
        // non-series code "a".
        if (seriesList != null && hasSeriesProgram(progCodes)) {
            getFreeVideoUrls(progCodes, VideoUrlsCallback);
            return;
        }

        JsonObject requestBody = new JsonObject();
        String[] progCodeArray = progCodes.split(",");
        JsonElement jsonElement = new Gson().toJsonTree(progCodeArray);
        requestBody.add("progCodes", jsonElement);

        Map headers = buildHeaders();
        // Uses the auth string supplied by the caller instead of the stored authorization.
        headers.put("Authorization", auth);

        String requestPath = "https://api.media-platform.example/services/open/sdk/common/getVideoUrls";

        HttpUtil.postJson(requestPath, requestBody.toString(), headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.debug(getLogTag(), "getVideoUrls response: " + response);
                if (VideoUrlsCallback == null) {
                    Logger.warn(getLogTag(), "getVideoUrls callback is null ");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(response);
                    String code = obj.getString("code");
                    // Success requires code "200"; the reply's videos are then labelled with the
                    // cached formats before delivery.
                    if ("200".equals(code)) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray videoUrls = data.getJSONArray("videoUrls");
                        VideoInfo[] videoList = new Gson().fromJson(videoUrls.toString(), VideoInfo[].class);
                        videoList = fillVideoFormats(videoList);
                        VideoInfo[] finalVideoList = videoList;
                        getMainHandler().post(() -> {
                            VideoUrlsCallback.onVideoUrls(finalVideoList);
                        });
                    } else {
                        getMainHandler().post(() -> {
                            VideoUrlsCallback.onFail(code, response);
                        });
                    }
                } catch (Exception e) {
                    getMainHandler().post(() -> {
                        VideoUrlsCallback.onFail("604", "返回数据异常!");
                    });
                    Logger.debug(getLogTag(), "getMovieUrls deal response error: " + e.toString());
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (VideoUrlsCallback != null) {
                    getMainHandler().post(() -> {
                        VideoUrlsCallback.onFail(code + "", e.getMessage());
                    });
                }
                Logger.debug(getLogTag(), "getMovieUrls request error: " + e.toString());
            }
        });
    }

    /**
     * 在工作线程中获取点播视频播放地址
     */
    public static void getVideoUrlsAsync(String progCodes, String auth, JetsenxUrlCallback VideoUrlsCallback) {
        // Checks init on the caller's thread so a missing init is reported without queuing work;
        // getVideoUrls checks again on the worker thread.
        if (checkInit(VideoUrlsCallback)) {
            return;
        }
        // The returned Future is dropped; results arrive through the callback, which
        // getVideoUrls's handler posts to the main thread.
        workExecutor.submit(() -> {
            getVideoUrls(progCodes, auth, VideoUrlsCallback);
        });
    }

    /**
     * Requires seriesList to be non-null, as getVideoUrls checks first; matching is exact string
     * equality per comma-separated code, so " b" does not match "b".
     */
    public static boolean hasSeriesProgram(String progCodes) {
        String[] progCodeArray = progCodes.split(",");
        for (SeriesInfo entry : seriesList) {
            String program_code = entry.getProgram();
            if (Arrays.asList(progCodeArray).contains(program_code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取影视格式
     */
    public static void getMovieSpecifications(JetsenxSpecificationsCallback specificationsCallback) {
        // Unlike fetchMovieSpecs, it hands the parsed formats to the caller and leaves the
        // movieFormats cache unchanged; a non-"200" reply reports its message field as the failure
        // text.
        if (checkInit(specificationsCallback)) {
            return;
        }

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);

        String requestPath = "https://api.media-platform.example/services/open/sdk/common/getMovieSpecifications";

        HttpUtil.get(requestPath, null, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.debug(getLogTag(), "getMovieSpecifications response: " + response);
                    JSONObject obj = new JSONObject(response);
                    String code = obj.getString("code");
                    if ("200".equals(code)) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray specs = data.getJSONArray("specs");
                        MovieFormatInfo[] movieFormats = new Gson().fromJson(specs.toString(), MovieFormatInfo[].class);
                        getMainHandler().post(() -> {
                            specificationsCallback.onMovieSpecifications(movieFormats);
                        });
                    } else {
                        // A reply without message throws here and is reported as "604" instead of
                        // its own code.
                        String msg = obj.getString("message");
                        getMainHandler().post(() -> {
                            specificationsCallback.onFail(code, msg);
                        });
                    }
                } catch (Exception e) {
                    Logger.debug(getLogTag(), "getMovieSpecifications deal response error: " + e.toString());
                    getMainHandler().post(() -> {
                        specificationsCallback.onFail("604", "返回数据异常!");
                    });
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (specificationsCallback != null) {
                    getMainHandler().post(() -> {
                        specificationsCallback.onFail(code + "", e.getMessage());
                    });
                }
                Logger.debug(getLogTag(), "getMovieSpecifications request error: " + e.toString());
            }
        });
    }

    /**
     * 获取支付二维码地址
     *
     * @param agCode              渠道agcode
     * @param accesser            接入方标识
     * @param secret              密钥
     * @param orderCode           订单号
     * @param type                二维码类型
     * @param source              来源
     * @param payQrcodeCallback
     */
    public static void getPayQrcodeUrl(String agCode, String accesser, String secret, String orderCode,
                                       int type, String source, JetsenxPayQrcodeCallback payQrcodeCallback) {
        // Posts "605" and returns when init has not completed.
        if (checkInit(payQrcodeCallback)) {
            return;
        }

        // The signature uses the accesser and secret passed in; reqtime is epoch seconds.
        String reqtime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqtime;

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        // Signing and agcode go in the query string, while orderCode, type and source are sent as
        // form fields.
        String requestPath = "https://api.media-platform.example/bms_api/openapi/getPayQrcodeUrl" + "?accesser=" + accesser + "&reqtime=" + reqtime + "&token=" + Md5Util.md5(token) + "&agcode=" + agCode;

        Map formParams = new HashMap();
        formParams.put("orderCode", orderCode);
        formParams.put("type", type + "");
        formParams.put("source", source);

        HttpUtil.postForm(requestPath, formParams, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.debug(getLogTag(), "getPayQrcodeUrl response: " + response);
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");

                    if ("1".equals(ret)) {
                        JSONObject data = obj.getJSONObject("data");
                        String codeUrl = data.getString("codeUrl");
                        // Both codeUrl and qrcodeUrl are required; if either is missing, getString
                        // throws and the caller gets "604".
                        String qrcodeUrl = data.getString("qrcodeUrl");
                        getMainHandler().post(() -> {
                            payQrcodeCallback.onPayQrcode(codeUrl, qrcodeUrl);
                        });
                    } else {
                        getMainHandler().post(() -> {
                            payQrcodeCallback.onFail(ret, response);
                        });
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(RalneRex2.getLogTag(), "getPayQrcodeUrl -- message : " + e.getMessage(), e);
                    getMainHandler().post(() -> {
                        payQrcodeCallback.onFail("604", "返回数据异常!");
                    });
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (payQrcodeCallback != null) {
                    getMainHandler().post(() -> {
                        payQrcodeCallback.onFail(code + "", e.getMessage());
                    });
                }
            }
        });
    }

    /**
     * 查询所有资产的价格
     *
     * @param accesser            接入方标识
     * @param secret              密钥
     * @param pricesCallback      回调
     */
    public static void getAllAssetPrices(String accesser, String secret, JetsenxPricesCallback pricesCallback) {
        // Posts "605" and returns when init has not completed.
        if (checkInit(pricesCallback)) {
            return;
        }

        String reqtime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqtime;

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        // The stored memberCode selects whose prices are returned; the signature uses the accesser
        // and secret passed in.
        String requestPath = "https://api.media-platform.example/bms_api/openapi/getAllAssetPrices" + "?accesser=" + accesser + "&reqtime=" + reqtime + "&token=" + Md5Util.md5(token)
                + "&memberCode=" + memberCode;

        HttpUtil.postForm(requestPath, null, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.debug(getLogTag(), "getAllAssetPrices response: " + response);
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");

                    if ("1".equals(ret)) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("prices");

                        // Parsing of each price entry is delegated to
                        // DeviceInfo2.parseAssetPrices; an exception there becomes the "604"
                        // failure.
                        List assetPriceList = DeviceInfo2.parseAssetPrices(jsonArray);
                        getMainHandler().post(() -> {
                            pricesCallback.onAllAssetPrices(assetPriceList);
                        });
                    } else {
                        getMainHandler().post(() -> {
                            pricesCallback.onFail(ret, response);
                        });
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(RalneRex2.getLogTag(), "getAllAssetPrices -- message : " + e.getMessage(), e);
                    getMainHandler().post(() -> {
                        pricesCallback.onFail("604", "返回数据异常!");
                    });
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (pricesCallback != null) {
                    getMainHandler().post(() -> {
                        pricesCallback.onFail(code + "", e.getMessage());
                    });
                }
            }

        });
    }

    /**
     * iaa播放信息更新
     *
     * @param playUrl           播放地址
     * @param requestBody       业务当前json的请求数据
     * @param iaaCallback
     */
    public static void iaaUpdate(String playUrl, String requestBody, JetsenxIaaCallback iaaCallback) {
        // Posts "605" and returns when init has not completed.
        if (checkInit(iaaCallback)) {
            return;
        }

        if (movieFormats == null) {
            fetchMovieSpecs(null);
        }

        String reqtime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqtime;
        // Uri.encode escapes playUrl so its own reserved characters stay inside this one query
        // value; the other values are appended as given.
        String requestPath = "https://api.media-platform.example/bms_api/openapi/iaaUpdate" + "?accesser=" + accesser + "&reqtime=" + reqtime + "&token=" + Md5Util.md5(token)
                + "&agcode=" + agCode + "&memberCode=" + memberCode + "&mac=" + mac + "&uid=" + uid
                + "&playUrl=" + Uri.encode(playUrl);

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        // requestBody is sent unchanged as the JSON body.
        HttpUtil.postJson(requestPath, requestBody, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.debug(getLogTag(), "iaaUpdate response: " + response);
                if (iaaCallback == null) {
                    Logger.warn(getLogTag(), "iaaUpdate callback is null ");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");

                    if ("1".equals(ret)) {
                        JSONObject data = obj.getJSONObject("data");
                        getMainHandler().post(() -> {
                            // On success the callback receives the data object serialized back to
                            // a JSON string.
                            iaaCallback.onSuccess(data.toString());
                        });
                    } else {
                        getMainHandler().post(() -> {
                            iaaCallback.onFail(ret, response);
                        });
                    }
                } catch (Exception e) {
                    getMainHandler().post(() -> {
                        iaaCallback.onFail("604", "返回数据异常!");
                    });
                    Logger.debug(getLogTag(), "iaaUpdate deal response error: " + e.toString());
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (iaaCallback != null) {
                    getMainHandler().post(() -> {
                        iaaCallback.onFail(code + "", e.getMessage());
                    });
                }
                Logger.debug(getLogTag(), "iaaUpdate request error: " + e.toString());
            }
        });
    }

    /**
     * iaa鉴权
     *
     * @param productCode          产品代码
     * @param programCode          节目代码
     * @param movieCode            电影code
     * @param requestBody          业务当前json的请求数据
     * @param iaaCallback
     */
    public static void iaaAuth(String productCode, String programCode, String movieCode,
                               String requestBody, JetsenxIaaCallback iaaCallback) {
        // Posts "605" and returns when init has not completed.
        if (checkInit(iaaCallback)) {
            return;
        }

        if (movieFormats == null) {
            fetchMovieSpecs(null);
        }

        String reqtime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqtime;
        // The signed query combines the stored agcode, memberCode, mac and uid with the product,
        // program and movie codes passed in.
        String requestPath = "https://api.media-platform.example/bms_api/openapi/iaaAuth" + "?accesser=" + accesser + "&reqtime=" + reqtime + "&token=" + Md5Util.md5(token)
                + "&agcode=" + agCode + "&memberCode=" + memberCode + "&programCode=" + programCode + "&mac=" + mac + "&movieCode=" + movieCode
                + "&uid=" + uid + "&productCode=" + productCode;

        Map headers = buildHeaders();
        headers.put("Authorization", authorization);
        headers.put("X-Auth-Token", userToken);

        HttpUtil.postJson(requestPath, requestBody, headers, new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.debug(getLogTag(), "iaaAuth response: " + response);
                if (iaaCallback == null) {
                    Logger.warn(getLogTag(), "iaaAuth callback is null ");
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");

                    if ("1".equals(ret)) {
                        // A ret of "1" without a data object throws here and is reported as "604".
                        JSONObject data = obj.getJSONObject("data");
                        getMainHandler().post(() -> {
                            iaaCallback.onSuccess(data.toString());
                        });
                    } else {
                        getMainHandler().post(() -> {
                            iaaCallback.onFail(ret, response);
                        });
                    }
                } catch (Exception e) {
                    getMainHandler().post(() -> {
                        iaaCallback.onFail("604", "返回数据异常!");
                    });
                    Logger.debug(getLogTag(), "iaaAuth deal response error: " + e.toString());
                }
            }


            @Override
            public void onFailure(int code, Exception e) {
                if (iaaCallback != null) {
                    getMainHandler().post(() -> {
                        iaaCallback.onFail(code + "", e.getMessage());
                    });
                }
                Logger.debug(getLogTag(), "iaaAuth request error: " + e.toString());
            }
        });
    }


    /**
     * 上报自定义参数事件
     *
     * @param params 事件参数
     */
    public static void reportMapEvent(HashMap params) throws LogException, InterruptedException {
        // Adds eventId "reportV1" and the current time to the caller's map, so the map passed in
        // is changed, then sends params.toString(), which for a HashMap is text of the form
        // {key=value, ...}.
        JetsenxPlayEvent event = new JetsenxPlayEvent();
        event.eventId = "reportV1";
        event.eventTime = System.currentTimeMillis() + "";

        params.put("eventId", event.eventId);
        params.put("eventTime", event.eventTime);

        sendEventV1(event, params.toString());


    }

    /**
     * 上报播放事件，先回调成功再发送
     *
     * @param param1                 播放事件
     * @param jetsenxGenericCallback 回调
     */
    public static void reportPlayEvent(JetsenxPlayEvent param1, JetsenxGenericCallback jetsenxGenericCallback) throws LogException, InterruptedException {
        // jetsenxGenericCallback is told of success synchronously and before sending, so an
        // exception from sendEventLog reaches the caller through the throws clause but never this
        // callback.
        jetsenxGenericCallback.onSuccess();
        sendEventLog(param1);

    }


    /**
     * Returns true when init is missing, telling the caller to stop: an empty or null agCode,
     * accesser, secret or memberCode counts. When a callback is given, a "605" failure is posted
     * to it on the main thread.
     */
    public static boolean checkInit(JetsenxBaseCallback baseCallback) {
        if (TextUtils.isEmpty(agCode) ||
                TextUtils.isEmpty(accesser) ||
                TextUtils.isEmpty(secret) ||
                TextUtils.isEmpty(memberCode)) {
            Logger.warn(logTag, "请先进行init初始化！");
            if (baseCallback != null) {
                mainHandler.post(() -> {
                    baseCallback.onFail("605", "请先进行init初始化！");
                });
            }
            return true;
        }

        return false;
    }

    /**
     * Stores every argument in the static fields before sending, so they persist even if login
     * fails, while memberCode and the tokens are set only by a ret "1" reply, which is what lets
     * checkInit pass. On success it reports a "userInit" event and fetches movie formats, whose
     * completion signals onInitSuccess. Failures post onFail with the server ret, "604" for an
     * unparsable reply, or the transport code.
     */
    public static void initAuth(String tenant, String accesser, String secret, String agCode, String mac, String uid,
                                boolean memberFlag, String packageName, String utype, String extendJson, String
                                        comboCode, JetsenxInitCallback initCallback) {
        RalneRex2.tenant = tenant;
        RalneRex2.secret = secret;
        RalneRex2.accesser = accesser;
        RalneRex2.mac = mac;
        RalneRex2.uid = uid;
        RalneRex2.agCode = agCode;
        RalneRex2.packageName = packageName;
        RalneRex2.memberFlag = memberFlag;
        RalneRex2.utype = utype;
        RalneRex2.extendJson = extendJson;
        RalneRex2.comboCode = comboCode;

        // The token is MD5 over accesser + secret + epoch seconds: accesser "a", secret "s" and
        // reqtime "12345" hash the text "as12345".
        String reqTime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqTime;
        Map<String, String> params = new HashMap<>();
        params.put("accesser", accesser);
        params.put("reqtime", reqTime);
        params.put("token", Md5Util.md5(token));
        params.put("agcode", agCode);
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("isMemeber", memberFlag + "");
        params.put("type", "sdk");
        params.put("packageName", packageName);
        params.put("source", "sdk");
        params.put("utype", utype);
        params.put("extendJson", extendJson);

        String requestPath = "https://api.media-platform.example/ums_api/openapi/init";
        HttpUtil.get(requestPath, params, buildHeaders(), new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.debug(getLogTag(), "initAuth response received");
                // A null initCallback is only logged; the reply is still parsed and the session
                // stored.
                if (initCallback == null) {
                    Logger.debug(getLogTag(), "initAuth callback is null ");
                }

                try {
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.getString("ret");
                    if ("1".equals(ret)) {
                        // reportSimpleEvent catches its own send errors, so a logging failure does
                        // not stop the session from being stored.
                        RalneRex2.reportSimpleEvent("userInit");
                        JSONObject data = obj.getJSONObject("data");
                        String memberCode = data.getString("memberCode");
                        setMemberCode(memberCode);
                        String appToken = "Bearer " + data.getString("appToken");
                        setAuthorization(appToken);
                        String userToken = data.getString("userToken");
                        setUserToken(userToken);
                        String refreshToken = data.getString("refreshToken");
                        setRefreshToken(refreshToken);
                        // Completion is signalled from fetchMovieSpecs after the spec request
                        // finishes, whether or not it succeeds.
                        fetchMovieSpecsInit(initCallback);
                    } else {
                        getMainHandler().post(() -> {
                            if (initCallback != null) {
                                initCallback.onFail(ret, response);
                            }
                        });
                    }
                } catch (Exception e) {
                    getMainHandler().post(() -> {
                        if (initCallback != null) {
                            initCallback.onFail("604", "返回数据异常!");
                        }
                    });
                    Logger.debug(getLogTag(), "initAuth deal response error: " + e.toString());
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                if (initCallback != null) {
                    getMainHandler().post(() -> {
                        initCallback.onFail(code + "", e.getMessage());
                    });
                }
                Logger.debug(getLogTag(), "initAuth request error: " + e.toString());
            }
        });
    }

    /**
     * 构建请求接口的一些公共query参数
     */
    public static HashMap buildCommonParams() {
        // Computes a fresh signature on every call: reqtime is epoch seconds, so 12345678 ms gives
        // "12345", and token is md5(accesser + secret + reqtime). agCode is sent under both
        // "agCode" and "agcode"; callers add their own keys to the returned map.
        HashMap params = new HashMap();
        params.put("accesser", accesser);
        String reqTime = System.currentTimeMillis() / 1000 + "";
        String token = accesser + secret + reqTime;
        params.put("reqtime", reqTime);
        params.put("token", Md5Util.md5(token));
        params.put("agCode", agCode);
        params.put("agcode", agCode);
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("utype", utype);
        params.put("tenant", tenant);
        return params;
    }

    /**
     * 构建请求头
     */
    public static Map buildHeaders() {
        // A new map on each call, so callers can add Authorization and X-Auth-Token freely;
        // sdkVersion carries the device's Android API level from Build.VERSION.SDK_INT.
        Map headers = new HashMap();
        headers.put("tenant", tenant);
        headers.put("versionCode", "23");
        headers.put("versionName", "com.ralnerex");
        headers.put("sdkVersion", Build.VERSION.SDK_INT + "");
        return headers;
    }


}
