/*
 * Sends two analytics events through AmberUtil.send: one for the user's choice on the update
 * prompt and one for the update's outcome. Both carry the force flag and the current and target
 * versions. The static methods keep no state.
 */
package com.symemex.jiecheng.downapk.amber;

import com.zendarel.amber.AmberUtil;
import com.symemex.libcore.utils.LogUtils;

import java.util.HashMap;

public class DownApkAmberManager {

    private static final String TAG = "DownApkAmberManager";

    /**
     * Adds the clicked button's label to the shared keys under "button_click" and sends it as
     * "apk_update".
     */
    public static void apkUpdate(boolean isForce, String currentVersion, String updateVersion, String buttonClick) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_force", isForce);
        map.put("current_version", currentVersion);
        map.put("update_version", updateVersion);
        map.put("button_click", buttonClick);
        LogUtils.d(TAG, "apk_update:" + map.toString());
        AmberUtil.send("apk_update", map);
    }

    /***
     * @param isSuccessful   成功 true, 失败 false,
     */
    // 更新完成（成功或失败）
    public static void apkUpdateResult(boolean isForce, String currentVersion, String updateVersion, boolean isSuccessful) {
        // The logged map comes from a HashMap, so its keys may not print in the order they were
        // put.
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_force", isForce);
        map.put("current_version", currentVersion);
        map.put("update_version", updateVersion);
        map.put("is_successful", isSuccessful);
        LogUtils.d(TAG, "apk_update_result:" + map.toString());
        AmberUtil.send("apk_update_result", map);
    }
}
