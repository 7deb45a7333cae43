/*
 * Handles the NewtvSdk authorization check and the Sensors Analytics events for app start, app
 * end, login, logout, play start and play stop. Every event method returns early until
 * setHasInit(true) has been called. The exit hook, the upload log and the authorization check also
 * stop when BoxSharedParameters reports isNewTvPass. initSensorsData starts SensorsDataAPI and
 * registers header properties, so it must run before events are tracked. The hasLoadSdk flag lives
 * in a holder-class singleton, while the init flag, the play bean and other shared values are
 * static.
 */
package com.symemex.jiecheng.newtv;

import android.content.Context;

import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.AppUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import tv.newtv.ottsdk.NewtvSdk;

/**
 * @ClassName: NewTvUtils
 */

public class NewTvUtils {
    /**
     * Static gate changed only through setHasInit; while false, every tracking method and
     * newtvUplodLog does nothing, and newtvCheckQuery returns true.
     */
    private static boolean isHasInit = false;

    /**
     * Set through setHasLoadSdk on the singleton; newTvLogAppExit sends AppEnd only when it is
     * true.
     */
    private boolean hasLoadSdk;

    /**
     * Holder idiom: the JVM creates NEW_TV on the first getInstance call, under its
     * class-initialization lock.
     */
    private static final class NewTvHolder {
        static final NewTvUtils NEW_TV = new NewTvUtils();
    }

    public static NewTvUtils getInstance() {
        return NewTvHolder.NEW_TV;
    }

    public void setHasLoadSdk(boolean hasLoadSdk) {
        this.hasLoadSdk = hasLoadSdk;
    }


    /**
     * Invoked by HomeMonitor on the home key; AppEnd is sent only when isNewTvPass is false,
     * hasLoadSdk is true and isHasInit is true.
     */
    public void newTvLogAppExit() {
        try {
            LogUtils.d("newTvLog");
            if (BoxSharedParameters.getInstance().isNewTvPass()) {
                return;
            }
            if (hasLoadSdk) {
                LogUtils.d("newTvLog -- onDestroy");
                AppEnd();
                LogUtils.d("newTvLog -- onDestroy -- end");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setHasInit(boolean hasInit) {
        isHasInit = hasInit;
    }

    /**
     * 统计数据接口
     *
     * @param what  事件id
     * @param url   streamMedia 对象的url
     * @param param String ：extras 的json
     */

    public static void newtvUplodLog(int what, String url, String param) {
        // After both gates pass, the event is only written to the debug log.
        if (!isHasInit) {
            return;
        }
        if (BoxSharedParameters.getInstance().isNewTvPass()) {
            return;
        }
        try {
            LogUtils.d("logUpload -- type: " + what + " -- param :" + url + " -- wait:" + param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String programID = "";

    /**
     * Returns a new random UUID on every call, so a caller must keep the value to pair a play
     * event with its stop event.
     */
    public static String getPlayId() {
        return UUID.randomUUID().toString();
    }
    //---------begin 鉴权---------------------

    /**
     * 鉴权，未初始化、跳过鉴权或出现异常时均视为通过
     *
     * @param value 节目 id
     * @param type  类型
     */
    public static boolean newtvCheckQuery(String value, String type) {

        // Not initialized, isNewTvPass, or any exception from the SDK all return true, so only an
        // explicit false from query makes this return false.
        if (!isHasInit) {
            LogUtils.d("newtvCheckQuery -- 未来初始化未成功 -- return");
            return true;
        }
        LogUtils.d("newtvCheckQuery -- appid:" + appId + "--id:" + value + "-- type:" + "program");
        if (BoxSharedParameters.getInstance().isNewTvPass()) {
            return true;
        }
        try {
            // Always passes appId and the literal "program" as the content type.
            boolean checkValue = NewtvSdk.getInstance().getCheckQueryObj().query(appId, value, "program");
            LogUtils.d("newtvCheckQuery -- checkValue : " + checkValue);
            return checkValue;

        } catch (Exception e) {
            LogUtils.d("newtvCheckQuery -- 异常情况处理 ");
            e.printStackTrace();
            return true;
        }


    }

    //---------end 鉴权---------------------
    public static SensorsPlayBean sensorsPlayBean = new SensorsPlayBean();

    public static String resolution = "";

    public static final String appId = "YOUR_NEWTV_APP_ID";//newtv 提供

    /**
     * @param context 上下文
     * @param uuid    uuid
     */

    public static void initSensorsData(Context context, String uuid) {
        // Starts the SDK against a fixed report endpoint and enables SDK logging; this does not
        // set isHasInit.
        SensorsDataAPI.startWithConfigOptions(context, new SAConfigOptions("https://report.analytics.example:18106/sa?project=sample"));

        SensorsDataAPI.sharedInstance().enableLog(true);
        String macAddress = MacUtils.getMac(context);
        if (!StringUtils.isEmpty(macAddress)) {
            // Normalizes the MAC, e.g. "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"; the same value
            // fills both the wireless and wired fields.
            macAddress = macAddress.replace(":", "")
                    .toUpperCase();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("appKey", NewTvView.AppKey);//其他的启动日志 也需要这个头部
            object.put("channelCode", NewTvView.ChannelCode);//其他的启动日志 也需要这个头部
            object.put("uuid", uuid);//其他的启动日志 也需要这个头部
            object.put("nuid", "");//其他的启动日志 也需要这个头部
            object.put("appVersion", AppUtils.getAppVersionName());//其他的启动日志 也需要这个头部
            object.put("macAddress_wireless", macAddress);
            object.put("macAddress_wired", macAddress);
            LogUtils.d("神策头部参数：appKey=" + NewTvView.AppKey + " channelCode=" + NewTvView.ChannelCode + " uuid=" + uuid +
                    " appVersion=" + AppUtils.getAppVersionName() +
                    " mac=" + macAddress);
            // Super properties are merged into every event tracked after this call, so
            // initSensorsData must run before AppStart and the other events.
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 进入应用才有的日志
     */
    public static void AppStart() {
        LogUtils.d("神策进入应用:AppStart()");
        if (!isHasInit) {
            return;
        }
        LogUtils.d("神策进入应用:AppStart() 22");
        // Each track is followed by flush, which asks the SDK to send queued events now rather
        // than wait for its batch.
        SensorsDataAPI.sharedInstance().track("$AppStart");
        SensorsDataAPI.sharedInstance().flush();
    }

    /**
     * 退出应用才有的日志
     */
    public static void AppEnd() {
        if (!isHasInit) {
            return;
        }
        LogUtils.d("神策退出应用:AppEnd()");
        SensorsDataAPI.sharedInstance().track("$AppEnd");
        SensorsDataAPI.sharedInstance().flush();
    }

    /**
     * 登陆才有的日志
     *
     * @param isLoginSuccess 是否登陆成功
     */
    public static void Login(boolean isLoginSuccess) {
        try {
            if (!isHasInit) {
                return;
            }
            LogUtils.d("神策登录应用:Login()+isLogin=" + isLoginSuccess);
            JSONObject object = new JSONObject();
            // The result is sent as 1 or 0, not as a boolean.
            object.put("result", isLoginSuccess ? 1 : 0);//1、成功 0、失败
            SensorsDataAPI.sharedInstance().track("login", object);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出才有的日志
     *
     * @param isLogoutSuccess 是否登出成功
     */
    public static void logout(boolean isLogoutSuccess) {
        try {
            if (!isHasInit) {
                return;
            }
            LogUtils.d("神策登出应用:logout()+isLogin=" + isLogoutSuccess);
            JSONObject object = new JSONObject();
            object.put("result", isLogoutSuccess ? 1 : 0);//1、成功 0、失败
            SensorsDataAPI.sharedInstance().track("logout", object);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param cpID           String 当节目是剧集时，此字段为母片（单剧集）ID、当节目是栏目时，此字段为栏目ID、当节目是单集点播时，此字段为母片ID
     * @param cpName         String 当节目是剧集时，此字段为母片（单剧集）名称、当节目是栏目时，此字段为栏目名称、当节目是单集点播时，此字段为单集名称
     * @param programSetID   String 当节目为剧集或者栏目时，此字段为子片（单集）ID、当节目是单集点播时，此字段为空
     * @param programSetName String 当节目为剧集或者栏目时，此字段为子片（单集）名称、当节目是单集点播时，此字段为空
     * @param isfree         boolean 是否免费播放true, false
     * @param playid         String 播放事件的唯一ID
     */
    public static void play(String cpID, String cpName, String programSetID,
                            String programSetName, boolean isfree,
                            String playid) {
        try {
            if (!isHasInit) {
                return;
            }
            // Events without cpID or playid are dropped and only logged.
            if (StringUtils.isEmpty(cpID)||StringUtils.isEmpty(playid)){
                LogUtils.d("神策过滤错误数据 cpID="+cpID+" playid="+playid);
                return;
            }
            LogUtils.d("神策播放开始：" + "cpID=" + cpID + " cpName=" + cpName + " programSetID=" + programSetID + " programSetName=" + programSetName +
                    " isFree=" + isfree + " playid=" + playid);
            JSONObject object = new JSONObject();
            object.put("cpID", cpID);
            object.put("cpName", cpName);
            object.put("programSetID", programSetID);
            object.put("programSetName", programSetName);
            object.put("playType", "点播");
            object.put("isFree", isfree);
            object.put("playid", playid);
            SensorsDataAPI.sharedInstance().track("play", object);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param cpID           String 当节目是剧集时，此字段为母片（单剧集）ID、当节目是栏目时，此字段为栏目ID、当节目是单集点播时，此字段为母片ID
     * @param cpName         String 当节目是剧集时，此字段为母片（单剧集）名称、当节目是栏目时，此字段为栏目名称、当节目是单集点播时，此字段为单集名称
     * @param programSetID   String 当节目为剧集或者栏目时，此字段为子片（单集）ID、当节目是单集点播时，此字段为空
     * @param programSetName String 当节目为剧集或者栏目时，此字段为子片（单集）名称、当节目是单集点播时，此字段为空
     * @param isfree         boolean 是否免费播放true, false
     * @param playid         String 播放事件的唯一ID
     * @param time           long 播放时长，单位为毫秒，上报时换算为秒
     */
    public static void stop(String cpID, String cpName, String programSetID,
                            String programSetName, boolean isfree,
                            String playid, long time) {
        try {
            if (!isHasInit) {
                return;
            }
            // Converts milliseconds to whole seconds by integer division: 65432 becomes 65. A
            // value of -500 becomes 0 and passes the time<0 filter, while -1500 becomes -1 and is
            // dropped.
            time /= 1000;
            if (sensorsPlayBean != null) {
                // The shared play bean is reset before validation, so it is cleared even when the
                // event is then dropped.
                sensorsPlayBean.init();
            }
            if (StringUtils.isEmpty(cpID)||time<0||StringUtils.isEmpty(playid)){
                LogUtils.d("神策过滤错误数据 playLengths="+time+" cpID="+cpID+" playid="+playid);
                return;
            }
            LogUtils.d("神策播放结束:cpID=" + cpID + " cpName=" + cpName + " programSetID=" + programSetID + " programSetName=" + programSetName +
                    " isFree=" + isfree + " playid=" + playid + " playLengths=" + time);

            JSONObject object = new JSONObject();
            object.put("cpID", cpID);
            object.put("cpName", cpName);
            object.put("programSetID", programSetID);
            object.put("programSetName", programSetName);
            object.put("playType", "点播");
            object.put("isFree", isfree);
            object.put("playid", playid);
            // Sent in whole seconds after the division above.
            object.put("playLengths", time);
            SensorsDataAPI.sharedInstance().track("stop", object);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
