/*
 * Builds and sends the portal's home, layout, list, search and filter requests and the service
 * host's member and upgrade queries. It turns each reply into a bean or a plain failure for the
 * screen's callback. Portal calls start from commonParams(), which adds the signed identity
 * fields, then add their own keys and go through post(), which files the returned disposable in
 * PENDING under the activity on top at that moment. The adapters nullOnFail, beanOrFail and
 * videoResult map success, network failure and server fault onto each callback's shape, with
 * parse() turning unusable JSON into null. release() disposes only the entries of pages gone or
 * going and of no page, and the member and upgrade queries bypass post() entirely, so release()
 * never touches them.
 */
package com.zendarel.httputils;

import android.app.Activity;

import com.google.gson.Gson;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.LogUtils;
import com.zendarel.bean.ContentListBean;
import com.zendarel.bean.GetGameSeasonInfoListBean;
import com.zendarel.bean.GetLayoutBean;
import com.zendarel.bean.GetLayoutNavBean;
import com.zendarel.bean.GetShortVideoBean;
import com.zendarel.bean.GetTopButtonBean;
import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.bean.GetsystemBean;
import com.zendarel.bean.GettagslistBean;
import com.zendarel.bean.SearchRecommendBean;
import com.zendarel.bean.SearchResultBean;
import com.zendarel.bean.UpApkBean;
import com.zendarel.bean.UpApkRequestBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Static helpers for the portal's home, list, search and filter endpoints, and for the member and
 * upgrade queries of the service host. Portal requests carry the same signed identity fields as
 * ContentHttpUtils and are kept until release() drops the replies still on their way.
 */
public class HomeHttpUtils extends BaseHttpUtils {

    /**
     * 系统配置
     */
    private static final String GET_SYSTEM = PATH_PARAM + "/content/getsystem.do";
    /**
     * 栏目内容列表（分页）
     */
    private static final String GET_CONTENT_LIST = PATH_PARAM + "/content/getcontentlist.do";
    /**
     * 内容详情
     */
    private static final String GET_CONTENT_DETAIL = PATH_PARAM + "/content/getcontentlistDetail.do";
    /**
     * 子栏目（标签）列表
     */
    private static final String GET_TAGS_LIST = PATH_PARAM + "/content/gettagslist.do";
    /**
     * 赛事推荐列表
     */
    private static final String GET_GAME_RECOMMEND = PATH_PARAM + "/game/getGameRecomendList.do";
    /**
     * 热门推荐
     */
    private static final String GET_HOT_LIST = PATH_PARAM + "/search/getHotList.do";
    /**
     * 搜索
     */
    private static final String SEARCH_CONTENT = PATH_PARAM + "/search/searchContent.do";
    /**
     * 筛选
     */
    private static final String FILTER_CONTENT = PATH_PARAM + "/search/filterContent.do";
    /**
     * 首页导航
     */
    private static final String GET_LAYOUT_NAV = PATH_PARAM + "/layout/getLayoutNav.do";
    /**
     * 导航页的楼层
     */
    private static final String GET_LAYOUT = PATH_PARAM + "/layout/getLayout.do";
    /**
     * 顶部按钮
     */
    private static final String GET_TOP_BUTTON = PATH_PARAM + "/layout/getTopButton.do";
    /**
     * 短视频
     */
    private static final String GET_SHORT_VIDEO = PATH_PARAM + "/layout/getShortVideo.do";
    /**
     * 游戏视频
     */
    private static final String GET_GAME_CHANNEL = PATH_PARAM + "/layout/getGameChannel.do";
    /**
     * 用户信息，拼在服务地址后
     */
    private static final String GET_USER_INFO = "ums_api/member/tv/getUserInfo?";
    /**
     * 升级信息，拼在服务地址后
     */
    private static final String GET_UPGRADE_INFO = "ums_api/app/tv/getUpgradeInfo?";
    /**
     * The upgrade reply's retCode must equal this before its package list is read; any other code
     * is handled like a reply with no package.
     */
    private static final String SUCCESS_CODE = "00000000";
    /**
     * Search pages hold three rows of six, so the screen's prefetch of the last two rows does not
     * chain further loads; filter pages hold ten, the count that the filter screen's page counter
     * assumes.
     */
    private static final String SEARCH_PAGE_SIZE = "18";
    private static final String FILTER_PAGE_SIZE = "10";

    /**
     * Portal requests not yet returned, under the page on top when each was made (null before any).
     */
    private static final Map<Activity, CompositeDisposable> PENDING = new HashMap<>();

    /**
     * 获取系统配置
     *
     * @param callBack 结果回调，网络不通时 netFail，其余失败 fail
     */
    public static void getsystemData(AijiaCallback.GetsystemCallBack callBack) {
        // The reply must parse as a GetsystemBean; an unparseable body and a server fault both end
        // in fail(), so only a lost network reaches netFail().
        post(GET_SYSTEM, commonParams(), new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String message, int errorCode) {
                GetsystemBean bean = parse(message, GetsystemBean.class);
                if (bean == null) {
                    callBack.fail();
                } else {
                    callBack.onResponse(bean);
                }
            }

            @Override
            public void onRequestNetFail(int errorCode) {
                callBack.netFail();
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                callBack.fail();
            }
        });
    }

    /**
     * 获取栏目下的内容
     *
     * @param kind      "12" 栏目内容，"13" 当前内容的相关推荐
     * @param catalogId 栏目id
     * @param callback  结果回调
     */
    public static void getcontentlist(String kind, String catalogId, AijiaCallback.GetcontentlistCallback callback) {
        TreeMap<String, String> params = commonParams();
        params.put("kind", kind);
        params.put("catalogid", catalogId);
        // Shares GET_CONTENT_LIST with the paged call below; this one sends kind and no page keys.
        post(GET_CONTENT_LIST, params, beanOrFail(GetcontentlistBean.class, callback::onResponse, callback::onFail));
    }

    /**
     * 列表页分页获取栏目内容，失败时回调 null
     *
     * @param catalogId 栏目id
     * @param pageIndex 页码，从1开始
     * @param pageSize  每页数量
     */
    public static void getcontentlistInListPage(String catalogId, String pageIndex, String pageSize, AijiaCallback.GetContentlistInListPageCallback callback) {
        TreeMap<String, String> params = commonParams();
        params.put("catalogid", catalogId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // On failure nullOnFail passes a null message, and Gson.fromJson returns null for null
        // input, so the callback gets null for every failure as well as for a body that is not
        // valid JSON.
        post(GET_CONTENT_LIST, params, nullOnFail(message -> callback.onResponse(parse(message, GetcontentlistBean.class))));
    }

    /**
     * 获取内容详情
     *
     * @param contentCode 剧集编码或节目编码
     */
    public static void getcontentlistDetail(String contentCode, AijiaCallback.ContentListCallback callback) {
        TreeMap<String, String> params = commonParams();
        params.put("contentcode", contentCode);
        post(GET_CONTENT_DETAIL, params, beanOrFail(ContentListBean.class, callback::onResponse, callback::onFail));
    }

    /**
     * 获取子栏目（标签），失败时回调 null
     *
     * @param parentId 父栏目id
     */
    public static void gettagslist(String parentId, AijiaCallback.GettagslistCallback callback) {
        TreeMap<String, String> params = commonParams();
        params.put("parentid", parentId);
        post(GET_TAGS_LIST, params, nullOnFail(message -> callback.onResponse(parse(message, GettagslistBean.class))));
    }

    /**
     * 获取导航下的赛事推荐
     */
    public static void getGameRecomendList(String navId, AijiaCallback.GetGameSeasonInfoListBeanCallBack callBack) {
        TreeMap<String, String> params = commonParams();
        params.put("navid", navId);
        // The error text beanOrFail supplies is dropped because this callback's fail() takes no
        // argument.
        post(GET_GAME_RECOMMEND, params, beanOrFail(GetGameSeasonInfoListBean.class, callBack::onResponse, error -> callBack.fail()));
    }

    /**
     * 热门推荐
     *
     * @param count 条数
     */
    public static void getContentList(int count, AijiaCallback.RecommendCallback callback) {
        TreeMap<String, String> params = commonParams();
        // The count is sent as the page size; no page index is sent, so only the first page is
        // ever asked for.
        params.put("pagesize", String.valueOf(count));
        post(GET_HOT_LIST, params, beanOrFail(SearchRecommendBean.class, callback::onResponse, callback::onFail));
    }

    /**
     * 搜索：键盘输入的字母、数字匹配节目名称首字母
     *
     * @param keyword   关键字
     * @param typeName  一级栏目（电影、电视剧、少儿），"" 为全部
     * @param pageIndex 页码，从1开始
     */
    public static void getVideoResult(String keyword, String typeName, int pageIndex, AijiaCallback.VideoResultCallback callback) {
        TreeMap<String, String> params = commonParams();
        params.put("keyword", keyword);
        params.put("firstproject", typeName);
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", SEARCH_PAGE_SIZE);
        // Search and filter share videoResult, so a reply that parses but has a null result fails
        // the same way as a bad body.
        post(SEARCH_CONTENT, params, videoResult(callback));
    }

    /**
     * 筛选，各项 "" 为全部
     *
     * @param type      栏目（电影、电视剧、少儿、动漫）
     * @param kind      类型
     * @param area      地区
     * @param year      年代："2024"、"2014-2012" 或 "更早"
     * @param pageIndex 页码，从1开始
     */
    public static void getShaixuan(String type, String kind, String area, String year, int pageIndex, AijiaCallback.VideoResultCallback callback) {
        TreeMap<String, String> params = commonParams();
        params.put("firstproject", type);
        params.put("secondproject", kind);
        params.put("originalcountry", area);
        params.put("releaseyear", year);
        params.put("pageindex", String.valueOf(pageIndex));
        // With pages of ten, 32 matches span pages 1 to 4, which the filter screen shows as 1/4.
        params.put("pagesize", FILTER_PAGE_SIZE);
        post(FILTER_CONTENT, params, videoResult(callback));
    }

    /**
     * 查询登录用户的会员信息；失败时回调空字符串，回调可为 null
     *
     * @param baseUrl 服务地址，以 "/" 结尾
     */
    public static void getUserMemberInfo(String baseUrl, AijiaCallback.StringResponseCallBack callBack) {
        // The token serves twice: the memberCode in the query is derived from it, and it is also
        // handed to the request itself.
        String token = BoxSharedParameters.getInstance().getToken();
        String url = baseUrl + GET_USER_INFO + "memberCode=" + BaseConst.getMemberCode(token);
        // Sent outside post(), so this request is never in PENDING and release() never drops it; a
        // null callBack is allowed and the reply is then ignored.
        HttpUtils.getInstance().mHttpGetUserInfo(url, token, BaseConst.header, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String message, int errorCode) {
                if (callBack != null) {
                    callBack.onResponse(message);
                }
            }

            @Override
            public void onRequestNetFail(int errorCode) {
                if (callBack != null) {
                    // Network failure and server fault both become an empty string, so the caller
                    // cannot tell one from the other.
                    callBack.onResponse("");
                }
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                if (callBack != null) {
                    callBack.onResponse("");
                }
            }
        });
    }

    /**
     * 查询升级包，回调其中版本号最高的一个；没有升级包或请求失败时 fail
     *
     * @param baseUrl 服务地址，以 "/" 结尾
     */
    public static void getApkVersion(String baseUrl, AijiaCallback.OnUpApkCallBack callBack) {
        // baseUrl must end in "/" because the path is appended directly; the query values are
        // appended as they are.
        String url = baseUrl + GET_UPGRADE_INFO + "businessLine=" + BaseConst.businessLine
                + "&serviceComboCode=" + BaseConst.serviceComboCode
                + "&mac=" + BoxSharedParameters.getInstance().getMac();
        // Also outside post(), so release() does not drop this request.
        HttpUtils.getInstance().mHttpGetLogin(url, BaseConst.header, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String message, int errorCode) {
                UpApkBean bean = parse(message, UpApkBean.class);
                UpApkBean.RetMsgBean.ListInfoBean newest = null;
                // Each link of the reply is checked before the list is walked; a wrong retCode, a
                // missing retMsg or a missing list leaves newest null and ends in fail().
                if (bean != null && SUCCESS_CODE.equals(bean.getRetCode()) && bean.getRetMsg() != null
                        && bean.getRetMsg().getListInfo() != null) {
                    for (UpApkBean.RetMsgBean.ListInfoBean info : bean.getRetMsg().getListInfo()) {
                        // Strict > keeps the first of equal versions, and a versionSeq that is not
                        // a number counts as -1: "12", "15" and "x" pick the "15" entry, while a
                        // list of only unparseable versions picks its first entry.
                        if (newest == null || versionOf(info) > versionOf(newest)) {
                            newest = info;
                        }
                    }
                }
                // An empty list also leaves newest null and ends here.
                if (newest == null) {
                    callBack.fail();
                    return;
                }
                // Only these four fields of the chosen entry reach the caller.
                UpApkRequestBean upApk = new UpApkRequestBean();
                upApk.setVersionCode(newest.getVersionSeq());
                upApk.setUrgentStatus(newest.getUrgentStatus());
                upApk.setPackageLocation(newest.getPackageLocation());
                upApk.setPackageStatus(newest.getPackageStatus());
                callBack.onResponse(upApk);
            }

            @Override
            public void onRequestNetFail(int errorCode) {
                callBack.fail();
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                callBack.fail();
            }
        });
    }

    /**
     * 获取首页导航，失败时回调 null
     */
    public static void getLayoutNav(AijiaCallback.GetLayoutNavBeanCallBack callBack) {
        post(GET_LAYOUT_NAV, commonParams(), nullOnFail(message -> callBack.onResponse(parse(message, GetLayoutNavBean.class))));
    }

    /**
     * 获取导航页的楼层，失败时回调 null
     *
     * @param navId 导航id
     */
    public static void getLayout(String navId, AijiaCallback.GetLayoutBeanCallBack callBack) {
        TreeMap<String, String> params = commonParams();
        params.put("navid", navId);
        post(GET_LAYOUT, params, nullOnFail(message -> callBack.onResponse(parse(message, GetLayoutBean.class))));
    }

    /**
     * 获取顶部按钮，失败时回调 null
     */
    public static void getTopButton(AijiaCallback.GeTopButtonBeanCallBack callBack) {
        post(GET_TOP_BUTTON, commonParams(), nullOnFail(message -> callBack.onResponse(parse(message, GetTopButtonBean.class))));
    }

    /**
     * 获取短视频（分页），失败时回调 null
     */
    public static void getShortVideo(String pageCode, String pageNo, String pageSize, AijiaCallback.GetShortVideoBeanCallBack callBack) {
        // pageNo is sent as "pageindex" by pageParams.
        post(GET_SHORT_VIDEO, pageParams(pageCode, pageNo, pageSize), nullOnFail(message -> callBack.onResponse(parse(message, GetShortVideoBean.class))));
    }

    /**
     * 获取游戏视频（分页），失败时回调 null
     */
    public static void getGameChannel(String pageCode, String pageNo, String pageSize, AijiaCallback.GetShortVideoBeanCallBack callBack) {
        post(GET_GAME_CHANNEL, pageParams(pageCode, pageNo, pageSize), nullOnFail(message -> callBack.onResponse(parse(message, GetShortVideoBean.class))));
    }

    /**
     * Adds the paging keys used by the short-video and game-channel calls to the common fields.
     */
    private static TreeMap<String, String> pageParams(String pageCode, String pageNo, String pageSize) {
        TreeMap<String, String> params = commonParams();
        params.put("pagecode", pageCode);
        params.put("pageindex", pageNo);
        params.put("pagesize", pageSize);
        return params;
    }

    /**
     * 页面销毁时丢弃尚未返回的门户请求：those of the pages destroyed or finishing, and those made with
     * no page, not those of the pages still open.
     */
    public static void release() {
        // The explicit iterator allows removal while walking; removing from PENDING inside a
        // for-each over its entries would throw ConcurrentModificationException.
        Iterator<Map.Entry<Activity, CompositeDisposable>> pages = PENDING.entrySet().iterator();
        while (pages.hasNext()) {
            Map.Entry<Activity, CompositeDisposable> page = pages.next();
            // A null key holds requests made before any activity was on top, so those are always
            // dropped; clear() disposes every request in the set before the entry is removed,
            // while pages still open keep theirs.
            if (page.getKey() == null || page.getKey().isDestroyed() || page.getKey().isFinishing()) {
                page.getValue().clear();
                pages.remove();
            }
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
     * both become -1 and lose against any non-negative version.
     */
    private static long versionOf(UpApkBean.RetMsgBean.ListInfoBean info) {
        try {
            return Long.parseLong(info.getVersionSeq());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Every portal request starts from this map, and callers add their own keys to it; TreeMap
     * keeps the keys in their natural, alphabetical order.
     */
    private static TreeMap<String, String> commonParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stbid", getStbId());
        // One time value for both "timeshift" and "sign", as in ContentHttpUtils.
        String timeShift = getTimeShift();
        params.put("timeshift", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("username", getUserName());
        params.put("channelid", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        return params;
    }

    private static void post(String path, TreeMap<String, String> params, HttpRequestCallback callback) {
        // The key is whatever activity is on top when the request goes out, possibly null; HashMap
        // accepts a null key, so such requests share one set that the next release() drops.
        Activity page = AppManager.getAppManager().currentActivity();
        CompositeDisposable requests = PENDING.get(page);
        if (requests == null) {
            requests = new CompositeDisposable();
            PENDING.put(page, requests);
        }
        // The disposable stays in its page's set until release() clears that page.
        requests.add(HttpUtils.getInstance().executePostDisposable(path, params, 0, callback));
    }

    /**
     * A body that is not the expected JSON gives null, which the callers treat as a failure.
     */
    private static <T> T parse(String message, Class<T> type) {
        // A body that is valid JSON of another shape can still yield a bean with unset fields;
        // only syntax or type errors reach the catch.
        try {
            return new Gson().fromJson(message, type);
        } catch (RuntimeException e) {
            // Only the bean type and the exception message are logged, not the body.
            LogUtils.e("HomeHttpUtils parse " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Receives the body, or null on any failure, from nullOnFail.
     */
    private interface OnMessage {
        void onMessage(String message);
    }

    /**
     * For the callbacks that only have onResponse: every failure arrives as a null body.
     */
    private static HttpRequestCallback nullOnFail(OnMessage onMessage) {
        return new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String message, int errorCode) {
                onMessage.onMessage(message);
            }

            @Override
            public void onRequestNetFail(int errorCode) {
                onMessage.onMessage(null);
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                onMessage.onMessage(null);
            }
        };
    }

    private interface OnBean<T> {
        void onBean(T bean);
    }

    private interface OnFail {
        void onFail(String error);
    }

    /**
     * For the callbacks with a failure method: a body that is no such bean fails with the body, no
     * network with "", any other failure with its code.
     */
    private static <T> HttpRequestCallback beanOrFail(Class<T> type, OnBean<T> onBean, OnFail onFail) {
        return new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String message, int errorCode) {
                // Transport succeeded but the body is not the expected JSON: the raw body is
                // passed on as the error text.
                T bean = parse(message, type);
                if (bean == null) {
                    onFail.onFail(message);
                } else {
                    onBean.onBean(bean);
                }
            }

            @Override
            public void onRequestNetFail(int errorCode) {
                onFail.onFail("");
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                onFail.onFail(faultCode);
            }
        };
    }

    /**
     * Same mapping as beanOrFail for SearchResultBean, except that a reply whose result is null
     * also counts as a failure and passes the body to onFail.
     */
    private static HttpRequestCallback videoResult(AijiaCallback.VideoResultCallback callback) {
        return new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String message, int errorCode) {
                SearchResultBean bean = parse(message, SearchResultBean.class);
                if (bean == null || bean.getResult() == null) {
                    callback.onFail(message);
                } else {
                    callback.onResponse(bean);
                }
            }

            @Override
            public void onRequestNetFail(int errorCode) {
                callback.onFail("");
            }

            @Override
            public void onRequestFail(String faultCode, String faultString, int errorCode) {
                callback.onFail(faultCode);
            }
        };
    }
}
