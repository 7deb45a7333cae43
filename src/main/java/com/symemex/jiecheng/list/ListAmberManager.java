/*
 * Sends list-screen analytics events through AmberUtil.send, each as an event name plus a string
 * map built per call. Two static fields hold the current top- and second-level classification,
 * shared by every caller. ListActivity clears them with init and sets the top level from the tags
 * reply, and the one-argument listPageExposure stores the second level. listPageClick reports
 * whichever values were last stored, so it depends on those earlier calls.
 */
package com.symemex.jiecheng.list;

import com.zendarel.amber.AmberUtil;
import com.symemex.libcore.utils.LogUtils;

import java.util.HashMap;

/**
 * 列表Amber管理类
 *
 */
public class ListAmberManager {
    /**
     * Public and static, so any class may overwrite it; it stays null until init or an assignment
     * sets it.
     */
    public static String top_level_classification;
    public static String secondLevelClassification;

    /**
     * 发送列表入口埋点事件
     *
     * @param module_source 模块来源
     */
    public static void listEnter(String module_source) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("module_source", module_source);
        LogUtils.d("list_enter:" + hashMap.toString());
        AmberUtil.send("list_enter", hashMap);
    }

    /**
     * 发送埋点事件
     *
     * @param top_level_classification    一级分类
     * @param second_level_classification 二级分类
     */
    public static void listPageExposure(String top_level_classification, String second_level_classification) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("top_level_classification", top_level_classification);
        hashMap.put("second_level_classification", second_level_classification);
        LogUtils.d("list_page_exposure:" + hashMap.toString());
        AmberUtil.send("list_page_exposure", hashMap);
    }

    public static void listPageExposure(String secondLevelClassification) {
        // Stored before sending so that later listPageClick events carry this second level.
        ListAmberManager.secondLevelClassification = secondLevelClassification;
        listPageExposure(ListAmberManager.top_level_classification, secondLevelClassification);
    }

    /**
     * 发送埋点事件
     *
     * @param content_name 页面点击-内容名称
     * @param content_id   页面点击-内容详情ID
     */
    public static void listPageClick(String content_name, String content_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("top_level_classification", top_level_classification);
        hashMap.put("second_level_classification", secondLevelClassification);
        hashMap.put("content_name", content_name);
        hashMap.put("content_id", content_id);
        LogUtils.d("list_page_click:" + hashMap.toString());
        AmberUtil.send("list_page_click", hashMap);
    }

    public static void init() {
        top_level_classification = "";
        secondLevelClassification = "";
    }
}
