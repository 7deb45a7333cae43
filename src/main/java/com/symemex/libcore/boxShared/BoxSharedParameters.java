/*
 * Holds one process-wide set of box, account and playback parameters on a lazily created singleton
 * that other code reads and writes through getters and setters. initBoxInfo fills gaps: it
 * recomputes isTongYong from the build flavor, takes mac from MacUtils and channelId from
 * BoxSharedParamsUtils, and copies stbId into tongYongStbId, in each case only when the field is
 * still empty. Several getters call initBoxInfo when their value is empty before returning it, so
 * the first read can trigger device lookups. Many setters ignore empty input, so account fields
 * are cleared only through clearData and logout.
 */
package com.symemex.libcore.boxShared;

import android.text.TextUtils;

import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

/**
 * 功能描述：单例模式 公共参数<br>
 */
public class BoxSharedParameters {
    private static final String TAG = "BoxSharedParameters";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BoxSharedParameters instance;

    private String channelId;
    /**
     * Defaults to "fs". setChannelType replaces it except while the province code equals "90".
     */
    private String channelType = "fs";

    private String mac;
    private String stbId;      //机顶盒序列号
    private String tongYongStbId;
    private String sn;
    private String model;
    private String loginInfo;
    private String IP;
    private String userId;
    private String passId;
    private String vrType;
    private boolean isTongYong;
    private String epgUrl;
    private String token;
    private String phoneNumber;
    /**
     * Starts as an empty string. setData skips empty input and clearData resets the field to an
     * empty string, so getData never returns null.
     */
    private String data = "";
    private String port;// 端口
    /**
     * Public and defaults to "0". setPlatform keeps the current value when it is given an empty
     * string.
     */
    public String platform = "0";// 平台标志位
    private boolean isNewTvPass = false;
    private boolean isShowSearchHot = true;                 //是否显示热词
    private String searchCornerUrl;        //搜索脚标路径
    private String hotSearchId;            //热搜id
    private String provinceCode = "";                //省份编码
    private String provinceId = "";
    private int videoPlayType = 0;                      //视频播放器类型
    private String epgServer = "";
    private boolean isToPass;
    private String STBModel = "";    // 机顶盒型号
    private String STBMAC = ""; // 机顶盒MAC
    private String provInteface = "";

    private String ayUrl = "";

    private boolean isDoHttps = false;
    private int ottRtspFlag = 0;    //视频播放协议类型

    private String ottUserToken;
    private String csPid;

    private String cdnAddress;
    private String backCdnAddress;     //备用地址
    private int loadType = 1;

    private boolean silenceSwitch = true;
    private int silenceTiming = 15;

    private String cdnInfo;

    private boolean isHttpsPass = true;//https是否成功，默认为true

    /**
     * Uses double-checked locking. The unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BoxSharedParameters getInstance() {
        if (instance == null) {
            synchronized (BoxSharedParameters.class) {
                if (instance == null) {
                    instance = new BoxSharedParameters();
                }
            }
        }
        return instance;
    }

    /**
     * Each step fills a field only while it is still empty, so values stored earlier through
     * setters take priority over device lookups. isTongYong is recomputed on every call.
     * tongYongStbId copies whatever stbId holds at this moment, so it keeps that value, possibly
     * null, even if setStbId runs later.
     */
    public void initBoxInfo() {
        this.isTongYong = BoxSharedParamsUtils.judgeTongYong();
        if (TextUtils.isEmpty(mac)) {
            // MacUtils.getMac tries the cached wired MAC, then the local MAC, then MacUtils2.
            this.mac = MacUtils.getMac(ContextUtils.getApplicationContext());
        }

        if (TextUtils.isEmpty(channelId)) {
            // Takes the utility singleton's id, derived from the APP_CHANNEL_NAME metadata. It can
            // still be null here.
            channelId = BoxSharedParamsUtils.getInstance().getChannelId();
        }

        if (TextUtils.isEmpty(tongYongStbId)) {
            this.tongYongStbId = stbId;
        }
    }


    /**
     * 是否将https转为http
     *
     * @param isDoHttps
     */
    public void setDoHttps(boolean isDoHttps) {
        this.isDoHttps = isDoHttps;
    }

    public void setOttRtspFlag(String flag) {
        // 不做处理，ottRtspFlag保持原值
    }

    public void setProvInteface(String provInteface) {
        this.provInteface = provInteface;
    }

    public String getProvInteface() {
        return provInteface;
    }

    public void setVrType(String vr) {
        this.vrType = vr;
    }

    public String getVrType() {
        return vrType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getLoadType() {
        return loadType;
    }

    public boolean isDoHttps() {
        return this.isDoHttps;
    }

    public void setPlatform(String ottType) {
        if (!TextUtils.isEmpty(ottType)) {
            this.platform = ottType;
        }
    }

    public String getSTBModel() {
        return STBModel;
    }

    public void setSTBModel(String sTBModel) {
        STBModel = sTBModel;
    }

    public String getSTBMAC() {
        return STBMAC;
    }

    public void setSTBMAC(String sTBMAC) {
        STBMAC = sTBMAC;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        if (TextUtils.isEmpty(data)) return;
        this.data = data;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setAyUrl(String ayUrl) {
        this.ayUrl = ayUrl;
    }

    public String getAyUrl() {
        return ayUrl;
    }

    public boolean isNewTvPass() {
        return isNewTvPass;
    }

    public void setNewTvPass(boolean newTvPass) {
        isNewTvPass = newTvPass;
    }

    public boolean isShowSearchHot() {
        return isShowSearchHot;
    }

    public void setShowSearchHot(boolean showSearchHot) {
        isShowSearchHot = showSearchHot;
    }

    public int getVideoPlayType() {
        // Logs the value on every read and on every write.
        LogUtils.d("getVideoPlayType: " + videoPlayType);
        return videoPlayType;
    }

    public void setVideoPlayType(int videoPlayType) {
        LogUtils.d("videoPlayType: " + videoPlayType);
        this.videoPlayType = videoPlayType;
    }

    public boolean isToPass() {
        return isToPass;
    }

    public String getSearchCornerUrl() {
        return searchCornerUrl;
    }

    public void setSearchCornerUrl(String searchCornerUrl) {
        this.searchCornerUrl = searchCornerUrl;
    }

    public String getHotSearchId() {
        return hotSearchId;
    }

    public void setHotSearchId(String hotSearchId) {
        this.hotSearchId = hotSearchId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setToPass(boolean isToPass) {
        this.isToPass = isToPass;
    }

    /**
     * Clears data, phone number, user id and pass id but keeps token, so isLogin turns false
     * because userId is now empty. logout, by contrast, clears token too but keeps passId, data
     * and phoneNumber.
     */
    public void clearData() {
        data = "";
        phoneNumber = "";
        userId = "";
        passId = "";
    }

    public boolean isTongYong() {
        return isTongYong;
    }


    public void setChannelType(String channelType) {
        // Reads the province code through the singleton, which is this same object. When it equals
        // "90" the call returns early and the earlier channel type stays.
        if (BoxSharedParameters.getInstance().getProvinceCode().equals("90")) {
            return;
        }
        this.channelType = channelType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {

        if (TextUtils.isEmpty(channelId)) {
            initBoxInfo();
        }

        // If the field is still empty after initBoxInfo, "001" is returned without being stored,
        // so each later call tries the lookup again.
        return TextUtils.isEmpty(channelId) ? "001" : channelId;
    }

    public String getChannelType() {

        if (TextUtils.isEmpty(channelType)) {
            initBoxInfo();
        }

        return channelType;
    }

    public String getUserId() {
        // Maps null to "" so that callers always get a non-null id.
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public boolean isLogin() {
        // Counts as logged in only when both userId and token are non-empty.
        return !StringUtils.isEmpty(userId) && !StringUtils.isEmpty(token);

    }

    public void logout() {
        userId = "";
        token = "";
    }

    public void setUserId(String userId) {
        // Empty input is ignored, so this cannot log a user out. Use logout or clearData for that.
        if (TextUtils.isEmpty(userId)) return;
        this.userId = userId;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        if (TextUtils.isEmpty(token)) return;
        this.token = token;
    }

    public String getMac() {

        if (TextUtils.isEmpty(mac)) {
            initBoxInfo();
        }

        return mac;
    }

    public void setMac(String mac) {
        if (TextUtils.isEmpty(mac)) return;
        this.mac = mac;
    }

    public String getModel() {

        if (TextUtils.isEmpty(model)) {
            initBoxInfo();
        }

        return model;
    }

    public void setModel(String model) {
        if (TextUtils.isEmpty(model)) return;
        this.model = model;
    }

    public String getSn() {

        if (TextUtils.isEmpty(sn)) {
            initBoxInfo();
        }

        return sn;
    }

    public void setSn(String sn) {
        if (TextUtils.isEmpty(sn)) return;
        this.sn = sn;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getStbId() {

        if (TextUtils.isEmpty(stbId)) {
            initBoxInfo();
        }

        return stbId;
    }

    public void setStbId(String stbId) {
        if (TextUtils.isEmpty(stbId)) return;
        this.stbId = stbId;
    }

    public String getIP() {

        if (TextUtils.isEmpty(IP)) {
            initBoxInfo();
        }

        return IP;
    }

    public void setIP(String IP) {
        if (TextUtils.isEmpty(IP)) return;
        this.IP = IP;
    }

    public String getTongYongStbId() {
        // When isToPass is set, returns the live stbId. Otherwise returns the copy that
        // initBoxInfo made, which stays null until initBoxInfo has run with stbId set.
        if (isToPass) {
            return stbId;
        } else {
            return tongYongStbId;
        }
    }

    public String getPhoneNumber() {

        if (TextUtils.isEmpty(phoneNumber)) {
            initBoxInfo();
        }
        LogUtils.d("BoxSharedParametersget phoneNumber: " + phoneNumber);

        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return;
        this.phoneNumber = phoneNumber;
    }

    public int getOttRtspFlag() {
        return ottRtspFlag;
    }

    public String getEpgServer() {
        return epgServer;
    }

    public void setEpgServer(String epgServer) {
        this.epgServer = epgServer;
    }

    public String getOttUserToken() {
        // Logs only whether the token is present, never its value.
        LogUtils.d("BoxSharedParametersget ottUserToken: " + (TextUtils.isEmpty(ottUserToken) ? "empty" : "set"));

        return ottUserToken;
    }

    public void setOttUserToken(String ottUserToken) {
        this.ottUserToken = ottUserToken;
    }

    public String getCsPid() {
        return csPid;
    }

    public void setCsPid(String csPid) {
        this.csPid = csPid;
    }

    public String getCdnAddress() {
        return cdnAddress;
    }

    public void setCdnAddress(String cdnAddress) {
        this.cdnAddress = cdnAddress;
    }

    public String getBackCdnAddress() {
        return backCdnAddress;
    }

    public void setBackCdnAddress(String backCdnAddress) {
        this.backCdnAddress = backCdnAddress;
    }

    public boolean isSilenceSwitch() {
        return silenceSwitch;
    }

    public void setSilenceSwitch(boolean silenceSwitch) {
        this.silenceSwitch = silenceSwitch;
    }

    public int getSilenceTiming() {
        return silenceTiming;
    }

    public void setSilenceTiming(int silenceTiming) {
        this.silenceTiming = silenceTiming;
    }

    public String getCdnInfo() {
        return cdnInfo;
    }

    public void setCdnInfo(String cdnInfo) {
        this.cdnInfo = cdnInfo;
    }

    public boolean isHttpsPass() {
        return isHttpsPass;
    }

    public void setHttpsPass(boolean httpsPass) {
        isHttpsPass = httpsPass;
    }
}
