/*
 * Sends analytics events as HTTP GET requests. One cached header bean is built on the first send
 * and then reused; it carries the user id, device model, IP, app version and package name, service
 * combo code and MAC. Each send replaces the contents of a shared static event list with one new
 * event, attaches that list to the cached bean, serializes the whole bean to JSON and appends it
 * as the data query parameter. The target host depends on the build type and the box kind, and
 * responses are only logged.
 */
package com.zendarel.amber;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.base.BuildConfig;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.boxShared.IpUtils;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.AppContext;
import com.symemex.libcore.utils.AppUtils;
import com.symemex.libcore.utils.JsonUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmberUtil {
    private static final String TAG = "AmberUtil";
    /**
     * Built lazily by send and kept for the life of the process, so the user id, IP and MAC
     * reflect the moment of the first send unless getCommomInfo is called again.
     */
    private static  AmberHeaderBean amberHeaderBean;
    /**
     * Shared by every send and emptied before each new event is added, so the header bean never
     * carries more than one event.
     */
    private static final List<AmberHeaderBean.EventsDTO> list = new ArrayList<>();

    /**
     * 初始化amber公用信息
     */
    public static AmberHeaderBean getCommomInfo() {

        String userId= BoxSharedParameters.getInstance().getUserId();
        // The device model name is what gets sent as the device id.
        String deviceId = Build.MODEL;

        // Always creates a fresh bean and overwrites the cached one, so calling this directly
        // resets the state that send will then reuse.
        amberHeaderBean = new AmberHeaderBean();

        AmberHeaderBean.UserDTO userDTO = new  AmberHeaderBean.UserDTO();
        AmberHeaderBean.HeaderDTO headerDTO = new  AmberHeaderBean.HeaderDTO();
        userDTO.setUserUniqueId(userId);
        amberHeaderBean.setUser(userDTO);
        headerDTO.setUserIp(IpUtils.getIpAddress());
        headerDTO.setUserVersion(AppUtils.getAppVersionName());
        // Area code, platform and the three location ids are all sent as empty strings.
        headerDTO.setUserAreacode("");
        headerDTO.setAppName(AppUtils.getPackageName());
        headerDTO.setAppId(BaseConst.serviceComboCode);
        headerDTO.setPlatform("");
        headerDTO.setLocCityId("");
        headerDTO.setLocProvinceId("");
        headerDTO.setLocCountryId("");
        headerDTO.setDeviceId(deviceId);
        // The MAC is set only when an application context is available; otherwise this field is
        // left unset.
        if (AppContext.getContext() != null)
            headerDTO.setMacUrl(MacUtils.getMac(AppContext.getContext()));
        amberHeaderBean.setHeader(headerDTO);

        return amberHeaderBean;
    }

    private static void test() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("login_type", "验证码登录");
        hashMap.put("", "");
        send("login", hashMap);
    }

    /**
     * 发送
     *
     * @param event 事件
     */
    public static void send(String event, Map<String, ?> hashMap) {

        // Lazy initialisation, so only the first send builds the header.
        if (amberHeaderBean == null) {
            amberHeaderBean = getCommomInfo();
        }

        AmberHeaderBean.EventsDTO eventsDTO = new AmberHeaderBean.EventsDTO();
        try {

            // Copies the caller's map into a fastjson JSONObject; if this step throws, the
            // exception is printed and the event still goes out, without params and without a
            // local timestamp, because the timestamp is set only after the copy succeeds.
            eventsDTO.setParams(new JSONObject(new HashMap<String, Object>(hashMap)));
            eventsDTO.setLocalTimeMs(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        eventsDTO.setEvent(event);
        // Clearing before adding keeps exactly one event per request: send("login", ...) after
        // send("play", ...) posts only the login event.
        list.clear();
        list.add(eventsDTO);
        amberHeaderBean.setEvents(list);
        sendAmberData(amberHeaderBean);
    }

    private static void sendAmberData(AmberHeaderBean amberHeaderBean) {
        String url="";
        // Release builds choose between two production hosts by box type; every other build type
        // uses the test host on port 8010.
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            //正式地址
            if (BoxSharedParamsUtils.isJcHotel() || BoxSharedParamsUtils.isJcCloud()) {
                url = "https://stats-primary.example";
            } else {
                url = "https://stats-secondary.example";
            }
        } else {
            //测试地址
            url = "https://stats-test.example:8010";
        }

        // The serialized bean, including its single event, travels in the data query parameter of
        // a GET request.
        url += "/collect" + "?data=" + JsonUtils.toJson(amberHeaderBean);
        LogUtils.d(TAG, "sendAmberData --url:" + url);
        // Each callback only logs, so a failed send is not retried and nothing is reported back to
        // the caller of send.
        HttpUtils.getInstance().executePathGet(url, 0, new HttpRequestCallback() {
            @Override
            public void onRequestNetFail(int callPath) {
                LogUtils.d(TAG, "onRequestNetFail --result :");
            }

            @Override
            public void onRequestSuccess(String result, int callPath) {
                LogUtils.d(TAG, "onRequestSuccess --result :" + result);
                if (StringUtils.isEmpty(result)) {
                    return;
                }
            }

            @Override
            public void onRequestFail(String url, String result, int callPath) {
                // Logs the request URL rather than the result body.
                LogUtils.d(TAG, "onRequestFail --result :" + url);
            }
        });
    }
}
