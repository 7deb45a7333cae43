/*
 * Client calls for the match-zone features: vote counts, casting votes, the popular-star ranking,
 * reporting likes and a paged short-video list. Each public method fills a TreeMap with the shared
 * fields (timestamp, sign, sptoken, portalcode, channelId, and in most cases stbid) plus its own
 * arguments. It then posts the map to a fixed path through the HttpUtils instance and relays the
 * outcome to the caller's callback. On success the response string is parsed with Gson into the
 * bean for that endpoint. Both failure callbacks collapse into one fail notification, and the
 * methods keep no state of their own.
 */
package com.zendarel.httputils;

import com.google.gson.Gson;
import com.zendarel.bean.ShortVideoBean;
import com.zendarel.bean.ShortVideoInfoListBean;
import com.zendarel.bean.StarInfoIndexBean;
import com.zendarel.bean.SubmitPointsLikesBean;
import com.zendarel.bean.SupportVoteBean;
import com.zendarel.bean.TopicVoteInfoBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.callback.CommonCallback;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.libcore.boxShared.BoxSharedParameters;

import java.util.TreeMap;

/**
 * 赛事直播 请求
 */
public class MatchHttpUtils extends BaseHttpUtils {
    // 投票数信息
    private static final String GET_VOTE_INFO = "/v1/mtp-sportZone/voteInfo";
    // 投票：支持、点赞
    private static final String VOTE_SUPPORT = "/v1/mtp-sportZone/voteSupport";
    // 最热星民排名
    private static final String GET_POPULARITY_RANK = "/v1/mtp-sportZone/star/getPopularityRank";
    // 提交最热星民人气值
    private static final String SUBMIT_LIKE = "/v1/mtp-sportZone/star/submitPopularPointsLike";
    // 获取短视频列表数据
    private static final String getShortVideoList = "/v1/mtp-sportZone/shortVideoList";

    /**
     * 获取投票数
     *
     * @param topicId
     * @param seasonCode
     * @param mCommonCallback
     */
    public static void getVoteInfo(String topicId, String seasonCode, CommonCallback mCommonCallback) {
        // TreeMap keeps keys in natural String order, so these fields iterate as channelId,
        // portalcode, seasonCode, sign, sptoken, stbid, timestamp, topicId, whatever order they
        // are put in.
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("stbid", getStbId());
        // The timestamp is read once and that same string is used for the sign, so the sign always
        // matches the timestamp actually sent.
        String time = getTimeShift();
        params.put("timestamp", time);
        params.put("sign", getSign(time));
        params.put("channelId", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        params.put("topicId", topicId);
        params.put("seasonCode", seasonCode);
        HttpUtils.getInstance().executePost(GET_VOTE_INFO, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String result, int phase) {
                // With a null callback the request is still sent; the reply is simply neither
                // parsed nor delivered.
                if (mCommonCallback != null) {
                    Gson gson = new Gson();
                    // Gson fills TopicVoteInfoBean by field name, and fields absent from the JSON
                    // keep their default values.
                    TopicVoteInfoBean jsonResult = gson.fromJson(result, TopicVoteInfoBean.class);
                    mCommonCallback.onResponse(jsonResult);
                }

            }

            @Override
            public void onRequestNetFail(int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }

            // Network failure and server-reported failure end in the same onFail, so callers
            // cannot tell them apart, and resultCode and resultDesc are not passed on.
            @Override
            public void onRequestFail(String resultCode, String resultDesc, int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }
        });

    }


    /**
     * 赛事直播投票
     *
     * @param teamAId
     * @param teamBId
     * @param teamASupport
     * @param teamBSupport
     * @param topicId
     * @param seasonCode
     * @param mCommonCallback
     */
    public static void voteSupport(String teamAId, String teamBId, String teamASupport,
                                   String teamBSupport, String topicId, String seasonCode, CommonCallback mCommonCallback) {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("stbid", getStbId());
        String time = getTimeShift();
        params.put("timestamp", time);
        params.put("sign", getSign(time));
        params.put("channelId", getChannelId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        params.put("teamAId", teamAId);
        params.put("teamBId", teamBId);
        // The support arguments are sent under the keys teamACount and teamBCount, as strings
        // exactly as given.
        params.put("teamACount", teamASupport);
        params.put("teamBCount", teamBSupport);
        params.put("topicId", topicId);
        params.put("seasonCode", seasonCode);
        HttpUtils.getInstance().executePost(VOTE_SUPPORT, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String result, int phase) {
                if (mCommonCallback != null) {
                    Gson gson = new Gson();
                    // The vote reply uses SupportVoteBean, the same bean that
                    // submitPopularPointsLike parses its reply into.
                    SupportVoteBean jsonResult = gson.fromJson(result, SupportVoteBean.class);
                    mCommonCallback.onResponse(jsonResult);
                }

            }

            @Override
            public void onRequestNetFail(int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }

            @Override
            public void onRequestFail(String resultCode, String resultDesc, int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }
        });

    }


    /**
     * 最热星民排名接口
     *
     * @param seasonCode
     * @param mCommonCallback
     */
    public static void getPopularityRank(String seasonCode, CommonCallback mCommonCallback) {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("stbid", getStbId());
        String time = getTimeShift();
        params.put("timestamp", time);
        params.put("sign", getSign(time));
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        params.put("channelId", getChannelId());
        // seasonCode is the only field here beyond the shared ones.
        params.put("seasonCode", seasonCode);
        HttpUtils.getInstance().executePost(GET_POPULARITY_RANK, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String result, int phase) {
                if (mCommonCallback != null) {
                    Gson gson = new Gson();
                    StarInfoIndexBean jsonResult = gson.fromJson(result, StarInfoIndexBean.class);
                    mCommonCallback.onResponse(jsonResult);
                }

            }

            @Override
            public void onRequestNetFail(int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }

            @Override
            public void onRequestFail(String resultCode, String resultDesc, int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }
        });
    }

    /**
     * 提交最热星民，上报点赞
     *
     * @param seasonCode
     * @param mCommonCallback
     */
    public static void submitPopularPointsLike(SubmitPointsLikesBean pointsLikesBean, ShortVideoInfoListBean shortVideoInfoListBean, int id, String seasonCode, CommonCallback mCommonCallback) {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        // Here the key is stbId with a capital I, while the other requests in this class send
        // stbid.
        params.put("stbId", getStbId());
        String time = getTimeShift();
        params.put("timestamp", time);
        params.put("sign", getSign(time));
        // userId is read from BoxSharedParameters at call time, and only this request sends it.
        params.put("userId", BoxSharedParameters.getInstance().getUserId());
        params.put("sptoken", getSpToken());
        params.put("portalcode", getPortalCode());
        // id picks which bean goes in as pointsLikes: 0 sends pointsLikesBean and 1 sends
        // shortVideoInfoListBean. Any other value, for example 2, leaves pointsLikes out of the
        // request entirely. The bean that is not picked is never read, so it may be null. The
        // value stored is the bean object itself, not a string, and HttpUtils handles its
        // encoding.
        if (id == 0) {//最热星民上报
            params.put("pointsLikes", pointsLikesBean);
        } else if (id == 1) {//短视频上报
            params.put("pointsLikes", shortVideoInfoListBean);
        }
        params.put("channelId", getChannelId());
        params.put("seasonCode", seasonCode);
        HttpUtils.getInstance().executePost(SUBMIT_LIKE, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String result, int phase) {
                if (mCommonCallback != null) {
                    Gson gson = new Gson();
                    SupportVoteBean jsonResult = gson.fromJson(result, SupportVoteBean.class);
                    mCommonCallback.onResponse(jsonResult);
                }
            }

            @Override
            public void onRequestNetFail(int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }

            @Override
            public void onRequestFail(String resultCode, String resultDesc, int phase) {
                if (mCommonCallback != null) {
                    mCommonCallback.onFail();
                }
            }
        });
    }


    /**
     * 短视频列表的数据接口
     *
     * @param colName
     * @param pageIndex
     * @param seasonCode
     * @param columnId
     * @param callBack
     */
    public static void getShortVideoList(String colName, String pageIndex, String seasonCode, String columnId, AijiaCallback.GetShortVideoCallBack callBack) {
        // This request sends no stbid, and its channelId comes straight from BoxSharedParameters
        // rather than from getChannelId().
        TreeMap<String, Object> params = new TreeMap<>();
        String timeShift = getTimeShift();
        params.put("seasonCode", seasonCode);
        params.put("columnId", columnId);
        params.put("columnName", colName);
        params.put("pageIndex", pageIndex);
        // The page size is fixed at 10, so callers page only through pageIndex, and every value,
        // pageIndex included, is sent as a string.
        params.put("pageSize", "10");
        params.put("portalcode", getPortalCode());
        params.put("sptoken", getSpToken());
        params.put("timestamp", timeShift);
        params.put("sign", getSign(timeShift));
        params.put("channelId", BoxSharedParameters.getInstance().getChannelId());
        HttpUtils.getInstance().executePost(getShortVideoList, params, 0, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String result, int phase) {
                if (callBack != null) {
                    // This uses the guarded fromJson helper, so a body that cannot be parsed
                    // reaches callBack.onResponse as null instead of throwing, and onResponse must
                    // handle null.
                    ShortVideoBean jsonResult = fromJson(result, ShortVideoBean.class);
                    callBack.onResponse(jsonResult);
                }
            }

            @Override
            public void onRequestNetFail(int phase) {
                if (callBack != null) {
                    // This callback type names its failure method fail(), and both failure paths
                    // still lead to it.
                    callBack.fail();
                }
            }

            @Override
            public void onRequestFail(String resultCode, String resultDesc, int phase) {
                if (callBack != null) {
                    callBack.fail();
                }
            }
        });
    }

    /**
     * Parses json into clazz with a new Gson and turns any exception, such as malformed JSON, into
     * a null result. Null also comes back when Gson itself returns null, so callers cannot tell no
     * data from a failed parse.
     */
    private static <K> K fromJson(String json, Class<K> clazz) {
        try {
            Gson gson = new Gson();
            K v = gson.fromJson(json, clazz);
            return v;
        } catch (Exception e) {
            return null;
        }
    }
}
