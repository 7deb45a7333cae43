/*
 * Sends home-page analytics events. Each public method fills a raw HashMap of string fields, logs
 * it through LogUtils.d, and passes it with an event name to AmberUtil.send. The public static
 * fields navName, recommentType and floorPosition are shared state that the methods read while
 * building events, so they must hold the current page name, recommendation type and floor index
 * before a click is reported. The bean-based recommendClick derives the seven recommendation
 * fields from a layout bean and delegates to the seven-string overload.
 */
package com.symemex.jiecheng.index;

import com.zendarel.amber.AmberUtil;
import com.zendarel.bean.GetLayoutBean;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName: IndexAmberManager
 * Description: 埋点
 */
public class IndexAmberManager {
    /**
     * 点击顶部栏按钮埋点
     *
     * @param buttonName 按钮名称
     */
    public static void topButtonClick(String buttonName) {
        // page_name is read from the static navName, which starts as an empty string, so a call
        // made before navName is assigned sends an empty page name.
        HashMap params = new HashMap();
        params.put ("page_button", buttonName);
        params.put ("page_name", navName);
        LogUtils.d ("top_button_click:" + params.toString ());
        AmberUtil.send ("top_button_click", params);
    }

    /**
     * Floor index that the bean-based recommendClick turns into the leading digits of
     * recommend_location. It defaults to 0, which gives "000".
     */
    public static int floorPosition;

    /**
     * 点击底部栏按钮埋点
     *
     * @param buttonName 按钮名称
     */
    public static void bottomButtonClick(String buttonName, String buttonType) {
		// Unlike bottomButtonClick(String), this overload sends the event even when navName is
		// empty.
		HashMap params = new HashMap();
		params.put("page_button", buttonName);
		params.put("page_name", navName);
		LogUtils.d("bottom_button_click:" + params.toString());
		AmberUtil.send("bottom_button_click", params);
    }

    /**
     * 页面曝光埋点
     *
     * @param tabAlias 页面别名
     */
    public static void pageExposure(String tabAlias) {
        // Only the tab alias is sent; navName plays no part in exposure events.
        HashMap params = new HashMap();
        params.put ("top_tab_name", tabAlias);
        LogUtils.d ("page_exposure:" + params.toString ());
        AmberUtil.send ("page_exposure", params);
    }

    /**
     * 推荐位点击埋点
     *
     * @param topTabName        标签栏名称
     * @param recommendId       推荐位ID
     * @param recommendType     推荐位类型
     * @param recommendLocation 推荐位位置
     * @param contactType       内容类型
     * @param contentName       推荐位标题
     * @param contentId         内容ID
     */
    public static void recommendClick(String topTabName, String recommendId,
                                      String recommendType, String recommendLocation, String contactType, String contentName,
                                      String contentId) {

        HashMap params = new HashMap();
        params.put("top_tab_name", topTabName);
        params.put("recommend_id", recommendId);
        params.put("recommend_type", recommendType);
        params.put("recommend_location", recommendLocation);
        params.put("contact_type", contactType);
        params.put("content_name", contentName);
        params.put("content_id", contentId);
        LogUtils.d("recommend_click:" + params.toString());
        AmberUtil.send("recommend_click", params);
        // After every recommendation click the type falls back to recommend_type1. A caller that
        // reports a recommend_type2 click must set recommentType again before each such click.
        recommentType = recommend_type1;
    }

    public static void bottomButtonClick(String msg) {
        // An empty or null navName suppresses the event entirely, so nothing is logged or sent.
        if (!StringUtils.isEmpty(navName)) {
            HashMap params = new HashMap();
            params.put("page_button", msg);
            params.put("page_name", navName);
            LogUtils.d("bottom_button_click:" + params.toString());
            AmberUtil.send("bottom_button_click", params);
        }
    }

    public static void recommendClick(GetLayoutBean.DataBean.ExtraDataBean extraDataBean, String position) {
        if (extraDataBean != null) {
            String recommendId = extraDataBean.getPositionid ();
            String contentId = extraDataBean.getContentcode ();
            // The bean's type code is looked up in ActionPageNameList. A code outside "1" to "7"
            // yields null, and that null is put into the event as is.
            String contentName = ActionPageNameList.get (extraDataBean.getType ());
            String tabAlias = extraDataBean.getName ();
            String recommendType = recommentType;
            String topTabName = navName;
            String idStr = "";
            // Pads floorPosition to at least three digits: 3 becomes "003" and 12 becomes "012",
            // while 123 becomes "0123".
            if (floorPosition >= 10) {
                idStr = "0" + floorPosition;
            } else if (floorPosition < 10) {
                idStr = "00" + floorPosition;
            } else {
                idStr = floorPosition + "";
            }
            // Example: floorPosition 3 and position "5" give "003" + "00" + "5" = "003005".
            String recommendLocation = idStr + "00" + position;
            if (!StringUtils.isEmpty (recommendLocation)) {
                // In this argument order the action label lands in contact_type and the bean's
                // name in content_name of the seven-string overload.
                recommendClick (topTabName, recommendId, recommendType,
                        recommendLocation, contentName, tabAlias, contentId);
            }
        }
    }

    // 推荐位类型
    public static String recommend_type1 = "图文";
    public static String recommend_type2 = "视频窗";

    public static String navName = "";
    /**
     * Static fields are initialised in textual order, so recommend_type1 is already set here and
     * recommentType starts equal to it.
     */
    public static String recommentType = recommend_type1;
    //    推荐位行为类型名称
    private static final Map<String, String> ActionPageNameList = initActionPageName ();

    /**
     * Maps action type codes "1" to "7" to the page-name labels that the bean-based recommendClick
     * sends as contact_type.
     */
    private static Map<String, String> initActionPageName() {
        Map<String, String> list = new HashMap<String, String> (16);
        list.put ("1", "点播详情页");
        list.put ("2", "点播播放页");
        list.put ("3", "栏目");
        list.put ("4", "搜索页");
        list.put ("5", "外链");
        list.put ("6", "跳转apk");
        list.put ("7", "无动作");
        return list;
    }
}
