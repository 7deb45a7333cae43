/*
 * Wraps the portal's play-record and favorites endpoints as static methods. Each method builds a
 * TreeMap of form parameters and posts it through the HttpUtils singleton. Every request carries
 * the same identity block: box id, a timeshift value with a sign computed from it, the user id
 * from BoxSharedParameters, channel, sptoken and portal code. Calls that add a play record or a
 * favorite also copy many content fields out of a detail JSON string via
 * DataValueUtils.getDataValues. Results come back only through callbacks: string callbacks get the
 * raw body, or an empty string on any failure, while favorite add and delete parse the body into a
 * CollectBean or call fail().
 */
package com.zendarel.httputils;

import com.google.gson.Gson;
import com.zendarel.bean.CollectBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.libcore.boxShared.BoxSharedParameters;

import java.util.TreeMap;

/**
 * Has no instance state; every method is static and calls the static helpers inherited from
 * BaseHttpUtils, so the class is used without being constructed.
 */
public class ContentHttpUtils extends BaseHttpUtils {

    /**
     * 按剧集查询播放记录
     */
    private static final String FIND_SINGE_PLAY_RECORD = "/IPTVPortalInterface/NewZonePlay/findPlayrecordByseries.do";

    /**
     * 按剧集查询播放记录
     *
     * @param parentCode 剧集编码
     * @param stringResponseCallBack 结果回调，失败时返回空字符串
     */
    public static void findPlayrecordByseries(String parentCode, AijiaCallback.StringResponseCallBack stringResponseCallBack) {
        // A TreeMap keeps parameter keys in sorted order, so the map iterates alphabetically
        // whatever order the puts below happen in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stbid", getStbId());
        params.put("parentcode", parentCode);
        // The timeshift is read once, and the same string is both sent and passed to getSign, so
        // the sign is always computed from exactly the value transmitted.
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        // username comes from the shared BoxSharedParameters singleton rather than a BaseHttpUtils
        // helper, so it is whatever user id is stored there at the moment of the call.
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        // The method returns nothing; its only output is the HttpRequestCallback below. The
        // caller's callback is invoked without a null check in all three branches, so callers must
        // pass one.
        HttpUtils.getInstance().executePost(FIND_SINGE_PLAY_RECORD, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                // A network failure and a server fault both collapse to an empty string, and
                // errorCode is dropped, so the caller cannot tell them apart or from a successful
                // empty body.
                stringResponseCallBack.onResponse("");
            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                // The body is passed through unparsed; interpreting it is left to the caller.
                stringResponseCallBack.onResponse(message);
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                stringResponseCallBack.onResponse("");
            }
        });


    }

    /**
     * 添加播放记录
     */
    private static final String ALL_PLAY_RECORD = "/IPTVPortalInterface/NewZonePlay/addPlayrecord.do";

    /**
     * 添加播放记录
     *
     * @param json 内容详情json
     * @param playtime 播放时间
     * @param playlong 播放时长
     * @param stringResponseCallBack 结果回调，失败时返回空字符串
     */
    public static void addPlayRecord(String json, String playtime, long playlong, AijiaCallback.StringResponseCallBack stringResponseCallBack) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stbid", getStbId());
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        // isay is always sent as the literal "0" by this method; callers have no way to change it.
        params.put("isay", "0");
        params.put("playtime", playtime);
        // playlong is turned into its decimal string, e.g. 125L becomes "125"; playtime is sent
        // exactly as given.
        params.put("playlong", String.valueOf(playlong));
        // Each field below is read by the same top-level key from the detail JSON. getDataValues
        // reparses the whole string per call and returns "" when it cannot parse, so a bad json
        // still produces a request with empty fields instead of throwing. An absent key gives
        // null, which TreeMap accepts as a value.
        params.put("parentcode", DataValueUtils.getDataValues(json, "parentcode"));
        params.put("contentcode", DataValueUtils.getDataValues(json, "contentcode"));
        params.put("actordisplay", DataValueUtils.getDataValues(json, "actordisplay"));
        params.put("actordisplayen", DataValueUtils.getDataValues(json, "actordisplayen"));
        params.put("categoryid", DataValueUtils.getDataValues(json, "categoryid"));
        params.put("categoryname", DataValueUtils.getDataValues(json, "categoryname"));
        params.put("categorynameen", DataValueUtils.getDataValues(json, "categorynameen"));
        params.put("contentcountryid", DataValueUtils.getDataValues(json, "contentcountryid"));
        params.put("originalcountry", DataValueUtils.getDataValues(json, "originalcountry"));
        params.put("originalcountryen", DataValueUtils.getDataValues(json, "originalcountryen"));
        params.put("contentkindid", DataValueUtils.getDataValues(json, "contentkindid"));
        params.put("contentkindname", DataValueUtils.getDataValues(json, "contentkindname"));
        params.put("contentkindnameen", DataValueUtils.getDataValues(json, "contentkindnameen"));
        params.put("contenttype", DataValueUtils.getDataValues(json, "contenttype"));
        params.put("contentyearid", DataValueUtils.getDataValues(json, "contentyearid"));
        params.put("cpname", DataValueUtils.getDataValues(json, "cpname"));
        params.put("duration", DataValueUtils.getDataValues(json, "duration"));
        params.put("midimg", DataValueUtils.getDataValues(json, "midimg"));
        params.put("midimg2", DataValueUtils.getDataValues(json, "midimg2"));
        params.put("extendimg", DataValueUtils.getDataValues(json, "extendimg"));
        params.put("posterimg3", DataValueUtils.getDataValues(json, "posterimg3"));
        params.put("icon", DataValueUtils.getDataValues(json, "icon"));
        params.put("contentname", DataValueUtils.getDataValues(json, "contentname"));
        params.put("writerdisplay", DataValueUtils.getDataValues(json, "writerdisplay"));
        params.put("writerdisplayen", DataValueUtils.getDataValues(json, "writerdisplayen"));
        params.put("episodeindex", DataValueUtils.getDataValues(json, "episodeindex"));
        // Same callback contract as findPlayrecordByseries: the raw body on success, "" on either
        // failure, and no null check on the callback.
        HttpUtils.getInstance().executePost(ALL_PLAY_RECORD, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                stringResponseCallBack.onResponse("");
            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                stringResponseCallBack.onResponse(message);
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                stringResponseCallBack.onResponse("");
            }
        });


    }

    /**
     * 查询是否已收藏
     */
    private static final String is_COLLECT = "/IPTVPortalInterface/NewZoneColl/iscoll.do";

    /**
     * 查询是否已收藏
     *
     * @param contentcode 内容编码
     * @param stringResponseCallBack 结果回调，失败时返回空字符串
     */
    public static void isCollect(String contentcode, AijiaCallback.StringResponseCallBack stringResponseCallBack) {
        // Same identity block and callback handling as findPlayrecordByseries, but keyed by
        // contentcode instead of parentcode.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stbid", getStbId());
        params.put("contentcode", contentcode);
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        HttpUtils.getInstance().executePost(is_COLLECT, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                stringResponseCallBack.onResponse("");
            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                stringResponseCallBack.onResponse(message);
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                stringResponseCallBack.onResponse("");
            }
        });


    }

    /**
     * 收藏添加接口
     */
    private static final String ADD_COLLECT = "/IPTVPortalInterface/NewZoneColl/addcoll.do";

    /**
     * 收藏添加接口
     *
     * @param json 内容详情json
     * @param collectResponseCallBack 结果回调
     */
    public static void addCollect(String json, AijiaCallback.CollectResponseCallBack collectResponseCallBack) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("stbid", getStbId());
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        params.put("contentcode", DataValueUtils.getDataValues(json,"parentcode"));
        params.put("actordisplay", DataValueUtils.getDataValues(json,"actordisplay"));
        params.put("actordisplayen", DataValueUtils.getDataValues(json,"actordisplayen"));
        params.put("categoryid", DataValueUtils.getDataValues(json,"categoryid"));
        params.put("categoryname", DataValueUtils.getDataValues(json,"categoryname"));
        params.put("categorynameen", DataValueUtils.getDataValues(json,"categorynameen"));
        params.put("contentcountryid", DataValueUtils.getDataValues(json,"contentcountryid"));
        params.put("originalcountry", DataValueUtils.getDataValues(json,"originalcountry"));
        params.put("originalcountryen", DataValueUtils.getDataValues(json,"originalcountryen"));
        params.put("contentkindid", DataValueUtils.getDataValues(json,"contentkindid"));
        params.put("contentkindname", DataValueUtils.getDataValues(json,"contentkindname"));
        params.put("contentkindnameen", DataValueUtils.getDataValues(json,"contentkindnameen"));
        params.put("contenttype", DataValueUtils.getDataValues(json,"contenttype"));
        params.put("contentyearid", DataValueUtils.getDataValues(json,"contentyearid"));
        params.put("cpname", DataValueUtils.getDataValues(json,"cpname"));
        params.put("duration", DataValueUtils.getDataValues(json,"duration"));
        params.put("midimg", DataValueUtils.getDataValues(json,"midimg"));
        params.put("midimg2", DataValueUtils.getDataValues(json,"midimg2"));
        params.put("extendimg", DataValueUtils.getDataValues(json,"extendimg"));
        params.put("posterimg3", DataValueUtils.getDataValues(json,"posterimg3"));
        params.put("icon", DataValueUtils.getDataValues(json,"icon"));
        params.put("contentname", DataValueUtils.getDataValues(json,"contentname"));
        params.put("writerdisplay", DataValueUtils.getDataValues(json,"writerdisplay"));
        params.put("writerdisplayen", DataValueUtils.getDataValues(json,"writerdisplayen"));
        // Unlike addPlayRecord, this request also carries spid and spname, and sends no
        // episodeindex, playtime, playlong or isay.
        params.put("spid", DataValueUtils.getDataValues(json,"spid"));
        params.put("spname", DataValueUtils.getDataValues(json,"spname"));
        // Unlike the string-returning calls above, every branch here checks the callback for null,
        // so passing null just fires the request and ignores the outcome.
        HttpUtils.getInstance().executePost(ADD_COLLECT, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                if (collectResponseCallBack != null) {
                    // Both failure branches call fail() with no arguments, discarding errorCode
                    // and any fault strings.
                    collectResponseCallBack.fail();
                }

            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                if (collectResponseCallBack != null) {
                    // A new Gson is built per response. A null body yields a null bean, while a
                    // body that is not valid JSON makes fromJson throw inside this callback before
                    // onResponse is reached.
                    CollectBean collectBean = new Gson().fromJson(message, CollectBean.class);
                    collectResponseCallBack.onResponse(collectBean);
                }

            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                if (collectResponseCallBack != null) {
                    collectResponseCallBack.fail();
                }

            }
        });


    }

    /**
     * 收藏删除接口
     */
    private static final String DEL_COLLECT = "/IPTVPortalInterface/NewZoneColl/delectcoll.do";

    /**
     * 收藏删除接口
     *
     * @param contentcode 内容编码，"$$remove_all$$" 表示删除全部
     * @param collectResponseCallBack 结果回调
     */
    public static void delCollect(String contentcode, AijiaCallback.CollectResponseCallBack collectResponseCallBack) {
        TreeMap<String, String> params = new TreeMap<>();
        // The sentinel is mapped to an empty contentcode before it is put into params; any other
        // value, null included, is sent unchanged. The literal on the left keeps a null
        // contentcode from throwing here.
        if ("$$remove_all$$".equals(contentcode)) {
            contentcode = "";
        }
        params.put("stbid", getStbId());
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        params.put("contentcode", contentcode);
        HttpUtils.getInstance().executePost(DEL_COLLECT, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                if (collectResponseCallBack != null) {
                    collectResponseCallBack.fail();
                }


            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                if (collectResponseCallBack != null) {
                    // Delete responses are read into the same CollectBean type as addCollect, with
                    // the same null and parse behaviour.
                    CollectBean collectBean = new Gson().fromJson(message, CollectBean.class);
                    collectResponseCallBack.onResponse(collectBean);
                }

            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                if (collectResponseCallBack != null) {
                    collectResponseCallBack.fail();
                }

            }
        });


    }

    /**
     * 删除播放记录
     */
    private static final String DELETE_PLAY_RECORD = "/IPTVPortalInterface/NewZonePlay/deletePlayrecord.do";

    /**
     * 删除播放记录
     *
     * @param parentcode 剧集编码
     * @param playHistoryCallBack 结果回调，失败时返回空字符串
     */
    public static void delPlayHistory(String parentcode, AijiaCallback.StringResponseCallBack playHistoryCallBack) {
        // Uses the same parameter set as findPlayrecordByseries on a different endpoint, but here
        // every branch null-checks the callback.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stbid", getStbId());
        params.put("parentcode", parentcode);
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());

        HttpUtils.getInstance().executePost(DELETE_PLAY_RECORD, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                if (playHistoryCallBack != null) {
                    // Failure again reaches the caller as "", the same value a failed lookup or
                    // list call gives.
                    playHistoryCallBack.onResponse("");
                }

            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                if (playHistoryCallBack != null) {
                    playHistoryCallBack.onResponse(message);
                }
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                if (playHistoryCallBack != null) {
                    playHistoryCallBack.onResponse("");
                }

            }
        });

    }

    /**
     * 获取收藏列表
     */
    private static final String GET_COLLECT = "/IPTVPortalInterface/NewZoneColl/getlistcoll.do";

    /**
     * 获取收藏列表
     *
     * @param pageNumber 页码
     * @param pageSize 每页数量
     * @param responseCallBack 结果回调，失败时返回空字符串
     */
    public static void getCollect(String pageNumber, String pageSize, AijiaCallback.StringResponseCallBack responseCallBack) {
        // pageNumber and pageSize are put into params, so each page gets its own request.
        TreeMap<String, String> params = new TreeMap<>();

        params.put("stbid", getStbId());
        // Both paging values are sent as the given strings with no numeric check, so e.g. "abc"
        // reaches the server unchanged.
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        // The callback is optional: each branch checks it for null, and failures give "" as in the
        // other string-returning calls.
        HttpUtils.getInstance().executePost(GET_COLLECT, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                if (responseCallBack != null) {
                    responseCallBack.onResponse("");
                }
            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                if (responseCallBack != null) {
                    responseCallBack.onResponse(message);
                }

            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                if (responseCallBack != null) {
                    responseCallBack.onResponse("");
                }

            }
        });


    }


    /**
     * 获取历史记录
     */
    private static final String FIND_PLAY_RECORD = "/IPTVPortalInterface/NewZonePlay/findPlayrecord.do";

    /**
     * 获取历史记录
     *
     * @param pageNumber 页码
     * @param pageSize 每页数量
     * @param responseCallBack 结果回调，失败时返回空字符串
     */
    public static void getPlayHistory(String pageNumber, String pageSize, AijiaCallback.StringResponseCallBack responseCallBack) {
        TreeMap<String, String> params = new TreeMap<>();

        params.put("stbid", getStbId());
        // Like getCollect, this call does send the paging values. They are passed through as
        // strings with no range check.
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", BoxSharedParameters.getInstance().getUserId());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        // Apart from the endpoint, this matches getCollect step for step, including the null
        // checks and the empty-string failures.
        HttpUtils.getInstance().executePost(FIND_PLAY_RECORD, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int errorCode) {
                if (responseCallBack != null) {
                    responseCallBack.onResponse("");
                }

            }

            @Override
            public void onRequestSuccess(String message, int errorCode) {
                if (responseCallBack != null) {
                    responseCallBack.onResponse(message);
                }
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                if (responseCallBack != null) {
                    responseCallBack.onResponse("");
                }
            }
        });


    }



}
