/*
 * Reports detail-page analytics events through AmberUtil. Each static method chooses a full-screen
 * or windowed event name from its flag and fills a new property map under fixed keys. It then logs
 * the name and map at debug level and sends them. No state is kept between calls, so the methods
 * can be called in any order.
 */
package com.symemex.jiecheng.video.amber;

import com.zendarel.amber.AmberUtil;
import com.symemex.libcore.utils.LogUtils;

import java.util.HashMap;

public class DetailAmberManager {
    private static final String TAG = "DetailAmberManager";

    /**
     * channelId is reported under the module_source key, while the other arguments keep keys
     * matching their meaning. A null argument is stored in the HashMap as a null value rather than
     * skipped.
     */
    public static void videoPageEnter(final boolean isFullScreen, final String channelId, final String contentName, final String contentId, final String mediaClassify) {
        String eventName;
        if (isFullScreen) {
            eventName = "fullscreen_enter";
        } else {
            eventName = "video_page_enter";
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("module_source", channelId);
        properties.put("content_name", contentName);
        properties.put("content_id", contentId);
        properties.put("media_classify", mediaClassify);
        LogUtils.d(TAG, eventName + ":" + properties.toString());
        AmberUtil.send(eventName, properties);
    }

    /**
     * eventId identifies which button was pressed and is sent under video_button_click, next to
     * the content's name, id and classification.
     */
    public static void videoPageClick(final boolean isFullScreen, final boolean isPay, final String contentName, final String contentId, final String mediaClassify, final String eventId) {
        String eventName;
        if (isFullScreen) {
            eventName = "fullscreen_click";
        } else {
            eventName = "video_page_click";
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("content_name", contentName);
        properties.put("content_id", contentId);
        properties.put("is_free", isPay);
        properties.put("media_classify", mediaClassify);
        properties.put("video_button_click", eventId);
        LogUtils.d(TAG, eventName + ":" + properties.toString());
        AmberUtil.send(eventName, properties);
    }

    /**
     * Unlike the other two events, this one carries no source module or button id, only the item's
     * name, id and classification.
     */
    public static void videoRecommendClick(final boolean isFullScreen, final String contentName, final String contentId, final String mediaClassify) {
        String eventName;
        if (isFullScreen) {
            eventName = "fullscreen_recommend_click";
        } else {
            eventName = "video_recommend_click";
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("content_name", contentName);
        properties.put("content_id", contentId);
        properties.put("media_classify", mediaClassify);
        LogUtils.d(TAG, eventName + ":" + properties.toString());
        AmberUtil.send(eventName, properties);
    }
}
