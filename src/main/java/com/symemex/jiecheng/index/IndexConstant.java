/*
 * Holds fixed home-page data and derives match states. It provides a static floor layout table,
 * integer and string constants, a match-status label map, and a play error message map. The three
 * matchStatus overloads share one rule set: they parse the start and network times, widen the live
 * window by beforetime, and then pick a status code. getMatchStatus turns that code into a label.
 * getPlayId builds a 34-character random id and keeps it in the shared static playId when asked to
 * create one.
 */
package com.symemex.jiecheng.index;

import android.text.TextUtils;

import com.zendarel.bean.GetGameSeasonInfoListBean;
import com.zendarel.bean.GetGameSeasonInfoRecommendBean;
import com.symemex.jiecheng.index.bean.ItemTypeBean;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassName: IndexConstant
 * Description: 首页常量
 */
public class IndexConstant {
    /**
     * Built once at class load. The list keeps insertion order, not the numeric ids, so 58 and 59
     * sit between 55 and 31.
     */
    public static final List<ItemTypeBean> floorMapList = getFloorMap ();
    public final static int FIRST_FOCUS = 1000;
    public final static int GO_CHOSEN = 2000;
    public final static int DELAY_CONTENT_LOAD = 3000;
    public final static int DELAY_SHORTVIDEO_LAOD = 4000;
    public static final String NAVID_PARAM1 = "media_id";

    private IndexConstant() {
    }

    private static List<ItemTypeBean> getFloorMap() {

        List<ItemTypeBean> floorMap = new ArrayList<ItemTypeBean> (60);
        floorMap.add (new ItemTypeBean (1, "imgHFloorR1C6", "B1"));
        floorMap.add (new ItemTypeBean (2, "imgHFloorR1C4s", "B2"));
        floorMap.add (new ItemTypeBean (5, "imgSFloorR1C6s", "B3"));
        floorMap.add (new ItemTypeBean (7, "imgHFloorR1C3", "B5"));
        floorMap.add (new ItemTypeBean (8, "imgHFloorR1C3s", "B5-2"));
        floorMap.add (new ItemTypeBean (12, "imgHFloorR1C2", "B9"));
        floorMap.add (new ItemTypeBean (14, "imgHFloorR1C4A11", "B11"));
        floorMap.add (new ItemTypeBean (16, "imgHFloorR1C3A14", "B13"));
        floorMap.add (new ItemTypeBean (21, "imgHFloorR2C5A4", "C3"));
        floorMap.add (new ItemTypeBean (26, "imgHFloorR2C5", "C7=D5"));
        floorMap.add (new ItemTypeBean (55, "imgHFloorR1C1A49", "A49"));
        //JC1
        floorMap.add (new ItemTypeBean (58, "imgHFloorR1C4_notitlte", "JC1"));

        floorMap.add (new ItemTypeBean (29, "newsAndfirsts", "D1"));
        //JC32
        floorMap.add (new ItemTypeBean (59, "newsAndcommend", "JC32"));
        floorMap.add (new ItemTypeBean (31, "hotMovie", "D4"));
        floorMap.add (new ItemTypeBean (57, "toTop", "toTop"));
        return floorMap;
    }


    /**
     * Maps string status codes to display labels. Codes "2", "3" and "4" share one replay label,
     * and "5" to "9" are reached through matchstatus values of 3 and above.
     */
    private static final Map<String, String> MATCH_STATUS = initMatchStatus();

    // 比赛状态映射
    private static Map<String, String> initMatchStatus() {
        Map<String, String> MATCH_STATUS = new HashMap<> (16);
        MATCH_STATUS.put("0", "未开始");
        MATCH_STATUS.put("1", "直播中");
        MATCH_STATUS.put("2", "回看");
        MATCH_STATUS.put("3", "回看");
        MATCH_STATUS.put("4", "回看");
        MATCH_STATUS.put("5", "时间待定");
        MATCH_STATUS.put("6", "延期");
        MATCH_STATUS.put("7", "延迟");
        MATCH_STATUS.put("8", "取消");
        MATCH_STATUS.put("9", "待定");
        return MATCH_STATUS;

    }

    /**
     * Returns the label for a code, or the code itself when no label exists: "1" gives the live
     * label, "12" gives "12". A null key returns null, because TextUtils.isEmpty accepts null.
     */
    public static String getMatchStatus(String key) {
        String keyValue = MATCH_STATUS.get(key);

        return TextUtils.isEmpty(keyValue) ? key : keyValue;
    }

    /**
     * 计算比赛状态
     *
     * @param info 播控接口
     * @return matchstatus状态
     */
    public static String matchStatus(GetGameSeasonInfoRecommendBean.ResultEntity info, String timeNetwork, long timeDifference) {
        // Follows the same rules as the two-argument overload, except that timeDifference is added
        // to the parsed network time.
        long beforetime = 0;
        long starttime = 0;
        long durationTime = 0;
        long stampNetwork = 0;
        int matchstate = info.getMatchstatus();
        String mediaStatus = "0";
        String url = "";
        String contentId = "";
        // All parsing sits in one try block. The first failure, such as a non-numeric beforetime,
        // leaves every later field at its default. url and contentId then stay empty, so a
        // finished match reports "2".
        try {
            if (!TextUtils.isEmpty(info.getStarttimeString())) {
                starttime = DateUtils.stringDateToStamp(info.getStarttimeString(), "yyyy-MM-dd HH:mm:ss");
            }
            if (!TextUtils.isEmpty(timeNetwork)) {
                stampNetwork = DateUtils.stringDateToStamp(timeNetwork, "yyyy-MM-dd HH:mm:ss");
                // The offset applies only when timeNetwork is non-empty. With an empty timeNetwork
                // the current time stays 0, and any positive start minus beforetime reads as not
                // started.
                stampNetwork = stampNetwork + timeDifference;
            }
            if (info.getGameduration() != 0) {
                // The cast to long comes before multiplying, so a large duration cannot overflow
                // int arithmetic. For example, 90 gives 5,400,000.
                durationTime = (long) info.getGameduration() * 60 * 1000;
            }

            if (!TextUtils.isEmpty(info.getBeforetime())) {
                // beforetime opens the live window early, in the same units as the duration. With
                // times in milliseconds, a 20:00 start and a beforetime of 15 count as live from
                // 19:45.
                beforetime = (long) Integer.parseInt(info.getBeforetime()) * 60 * 1000;
            }
            if (info.getBackchannelurl() != null) {
                url = info.getBackchannelurl();
            } else {
                url = info.getBackchannellist();
            }
            contentId = info.getContentid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // matchstatus values of 3 or more bypass the clock and shift by two into the MATCH_STATUS
        // keys: 3 gives "5" and 6 gives "8".
        if (matchstate >= 3) {
            mediaStatus = String.valueOf(matchstate + 2);
        } else {
            // Example with start 20:00, beforetime 15 and duration 120: at 19:30 the result is
            // "0", at 19:50 it is "1", and at 22:10 it is a replay code. A time exactly equal to
            // either boundary matches no branch and keeps "0".
            if (((starttime - beforetime) > stampNetwork)) {
                mediaStatus = "0";   //未开始
            } else if (((starttime - beforetime) < stampNetwork) && (starttime + durationTime) > stampNetwork) {
                mediaStatus = "1";  //直播中
            } else if ((starttime + durationTime) < stampNetwork) {
                // Replay code: "2" when neither url nor contentId is present, "3" when only url is
                // present, and "4" whenever contentId is present, with or without url.
                if (TextUtils.isEmpty(url) && TextUtils.isEmpty(contentId)) {
                    mediaStatus = "2";  //不支持回看
                } else if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(contentId)) {
                    mediaStatus = "3";  //回看直播流
                } else if (!TextUtils.isEmpty(contentId)) {
                    mediaStatus = "4";  //回看点播cid
                } else {
                    mediaStatus = "0";
                }
            }
        }
        return mediaStatus;
    }

    /**
     * 计算比赛状态
     *
     * @param info 播控接口
     * @return matchstatus状态
     */
    public static String matchStatus(GetGameSeasonInfoRecommendBean.ResultEntity info, String timeNetwork) {
        long beforetime = 0;
        long starttime = 0;
        long durationTime = 0;
        long stampNetwork = 0;
        // Values below 3 are resolved purely by comparing the clock against the start window.
        int matchstate = info.getMatchstatus();
        String mediaStatus = "0";
        String url = "";
        String contentId = "";
        try {
            if (!TextUtils.isEmpty(info.getStarttimeString())) {
                starttime = DateUtils.stringDateToStamp(info.getStarttimeString(), "yyyy-MM-dd HH:mm:ss");
            }
            if (!TextUtils.isEmpty(timeNetwork)) {
                // The network time is used exactly as parsed, with no offset, so device and server
                // clock differences are not corrected here.
                stampNetwork = DateUtils.stringDateToStamp(timeNetwork, "yyyy-MM-dd HH:mm:ss");
            }
            if (info.getGameduration() != 0) {
                durationTime = (long) info.getGameduration() * 60 * 1000;
            }

            if (!TextUtils.isEmpty(info.getBeforetime())) {
                beforetime = (long) Integer.parseInt(info.getBeforetime()) * 60 * 1000;
            }
            if (info.getBackchannelurl() != null) {
                url = info.getBackchannelurl();
            } else {
                url = info.getBackchannellist();
            }
            contentId = info.getContentid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (matchstate >= 3) {
            mediaStatus = String.valueOf(matchstate + 2);
        } else {
            if (((starttime - beforetime) > stampNetwork)) {
                mediaStatus = "0";   //未开始
            } else if (((starttime - beforetime) < stampNetwork) && (starttime + durationTime) > stampNetwork) {
                mediaStatus = "1";  //直播中
            } else if ((starttime + durationTime) < stampNetwork) {
                if (TextUtils.isEmpty(url) && TextUtils.isEmpty(contentId)) {
                    mediaStatus = "2";  //不支持回看
                } else if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(contentId)) {
                    mediaStatus = "3";  //回看直播流
                } else if (!TextUtils.isEmpty(contentId)) {
                    mediaStatus = "4";  //回看点播cid
                } else {
                    mediaStatus = "0";
                }
            }
        }
        return mediaStatus;
    }

	/**
	 * Holds the last id stored by getPlayId(1), and is null until that first call.
	 */
	public static String playId;

	/**
	 * Returns len random characters. Each index is (int)(Math.random() * 14), so it falls between
	 * 0 and 13 of the literal.
	 */
	private static String getStringAt (int len) {
		StringBuilder sb = new StringBuilder ();
		for (int i = 0; i < len; i++) {
			sb.append ("123456789abcdef".charAt ((int) (Math.random () * 14)));
		}
		return sb.toString ();
	}

	/**
	 * 随机生成34位长度的字符串
	 * @param isCreate 1生成新的，其他值不生成直接返回
	 * @return playId
	 */
	public static String getPlayId (int isCreate) {
		// Layout: 8 random characters, then three groups of 4, then 7 zeros, 3 time characters and
		// 4 random characters, giving 8 + 12 + 7 + 3 + 4 = 34.
		StringBuilder sb = new StringBuilder ();
		sb.append (getStringAt (8));
		for (int i = 0; i < 3; i++) {
			sb.append (getStringAt (4));
		}
		long sTime = System.currentTimeMillis ();
		sb.append ("0000000");
		// Only the first three hex digits of the current time are kept. The random fallback covers
		// a hex string of three characters or fewer.
		String aTime = Long.toHexString (sTime);
		LogUtils.d ("sTime:" + aTime);
		if (aTime.length () > 3) {
			sb.append (aTime.substring (0, 3));
		} else {
			sb.append (getStringAt (3));
		}
		sb.append (getStringAt (4));
		// Any other isCreate value discards the string just built and returns the stored playId,
		// which is null if no id was ever created.
		if (isCreate == 1) {
			playId = sb.toString ();
		}
		return playId;
	}

    /**
     * 计算比赛状态
     *
     * @param info 播控接口
     * @return matchstatus状态
     */
    public static String matchStatus(GetGameSeasonInfoListBean.ResultEntity info, String timeNetwork) {
        long beforetime = 0;
        long starttime = 0;
        long durationTime = 0;
        long stampNetwork = 0;
        // Applies the same status rules to the list bean type. The network time takes no offset
        // here.
        int matchstate = info.getMatchstatus();
        String mediaStatus = "0";
        String url = "";
        String contentId = "";
        try {
            if (!TextUtils.isEmpty(info.getStarttimeString())) {
                starttime = DateUtils.stringDateToStamp(info.getStarttimeString(), "yyyy-MM-dd HH:mm:ss");
            }
            if (!TextUtils.isEmpty(timeNetwork)) {
                stampNetwork = DateUtils.stringDateToStamp(timeNetwork, "yyyy-MM-dd HH:mm:ss");
            }

            // Computed without a zero check; a duration of 0 still yields 0, so the result matches
            // the guarded overloads.
            durationTime = (long) info.getGameduration() * 60 * 1000;
            // As in the overloads above, an empty or missing beforetime is skipped before
            // parseInt, so the url and contentId after it are still read.
            if (!TextUtils.isEmpty(info.getBeforetime())) {
                beforetime = (long) Integer.parseInt(info.getBeforetime()) * 60 * 1000;
            }
            if (info.getBackchannelurl() != null) {
                url = info.getBackchannelurl();
            } else {
                url = info.getBackchannellist();
            }
            contentId = info.getContentid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shift by two is identical to the other overloads, so getMatchStatus labels the
        // results the same way.
        if (matchstate >= 3) {
            mediaStatus = String.valueOf(matchstate + 2);
        } else {
            if (((starttime - beforetime) > stampNetwork)) {
                mediaStatus = "0";   //未开始
            } else if (((starttime - beforetime) < stampNetwork) && (starttime + durationTime) > stampNetwork) {
                mediaStatus = "1";  //直播中
            } else if ((starttime + durationTime) < stampNetwork) {
                if (TextUtils.isEmpty(url) && TextUtils.isEmpty(contentId)) {
                    mediaStatus = "2";  //不支持回看
                } else if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(contentId)) {
                    mediaStatus = "3";  //回看直播流
                } else if (!TextUtils.isEmpty(contentId)) {
                    mediaStatus = "4";  //回看点播cid
                }
            }
        }
        return mediaStatus;
    }

    /**
     * Maps play error code strings to message text. get returns null for any code not listed, and
     * several codes share the same retry message.
     */
    public static final Map<String, String> PLAY_ERROR = getPlayError();

    private static Map<String, String> getPlayError() {
        Map<String, String> map = new HashMap<>(16);
        map.put("MG3-000000", "请稍后重试或观看其他节目");
        map.put("1111", "WL_播放鉴权失败");
        map.put("MG2-1", "请稍后重试或观看其他节目");
        map.put("MG2-100", "播放地址，服务端异常");
        map.put("MG2--1004", "请求流，IO异常");
        map.put("MG2--110", "请求流，超时");
        map.put("MG2--1007", "播放器不支持");
        map.put("MG2--1010", "播放器不支持");
        map.put("MG3-60001", "请稍后重试或观看其他节目");
        map.put("100002", "尊敬的用户您好！VR节目播放依赖于机顶盒芯片能力，经检测您的机顶盒不支持观看VR节目，烦请选择其它分类继续观看！");
        map.put("100003", "抱歉，页面迷路了~");
        map.put("MG3-10006", "请稍后重试或观看其他节目");
        map.put("MG3-10007", "请稍后重试或观看其他节目");
        map.put("MG3-10008", "请稍后重试或观看其他节目");
        return map;
    }
}
