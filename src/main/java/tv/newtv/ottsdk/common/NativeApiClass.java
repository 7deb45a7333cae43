/*
 * Implements NativeApiInterface by forwarding each call to the static native method of the same
 * name on NativeApi and returning its result unchanged. NewtvSdk does not call this object
 * directly: it wraps it in a proxy whose handler is a NativeApiRelinkInterceptor and calls the
 * proxy. The only Java logic here is therefore the forwarding itself. Int results are native
 * status codes; NewtvSdk treats 0 as success for getData and getServerAddress and then reads the
 * output from the TransferData passed in. The proxy is built from this class's getInterfaces(), so
 * a method added here must also be declared in NativeApiInterface to be reachable through
 * NewtvSdk.nativeApiInterface.
 */
package tv.newtv.ottsdk.common;

import java.util.Map;

public class NativeApiClass implements NativeApiInterface {


    /**
     * The only method that alters its input: it fills key_serial with null before reaching native
     * init.
     */
    @Override
    public int init(String deviceLogCode, String loginType, String skipLogin, String key) {
        return NativeApi.init(deviceLogCode, loginType, skipLogin, key, null);
    }

    /**
     * The overload NewtvSdk.init calls; key_serial arrives as "" when the caller used NewtvSdk's
     * five-argument init.
     */
    @Override
    public int init(String deviceLogCode, String loginType, String skipLogin, String key, String key_serial) {
        return NativeApi.init(deviceLogCode, loginType, skipLogin, key, key_serial);
    }

    @Override
    public int setDebugLevel(int level) {
        return NativeApi.setDebugLevel(level);
    }

    @Override
    public int setData(String key, String value) {
        return NativeApi.setData(key, value);
    }

    /**
     * Native code writes the value into result; NewtvSdk reads it only when this returns 0.
     */
    @Override
    public int getData(String key, TransferData result) {
        return NativeApi.getData(key, result);
    }

    @Override
    public int getServerAddress(String key, TransferData result) {
        return NativeApi.getServerAddress(key, result);
    }

    /**
     * NewtvSdk filters out null and empty maps before reaching here; direct callers get no such
     * check.
     */
    @Override
    public int setServerAddress(Map<String, String> serverMap) {
        return NativeApi.setServerAddress(serverMap);
    }

    @Override
    public int setNTLogEnable(boolean isEnable) {
        return NativeApi.setNTLogEnable(isEnable);
    }

    /**
     * Like the other epg methods, the payload comes back in the caller-supplied TransferData and
     * the int is only a status.
     */
    @Override
    public int epgGetPanelList(TransferData result) {
        return NativeApi.epgGetPanelList(result);
    }

    @Override
    public int epgGetPageInfo(String panelId, TransferData result) {
        return NativeApi.epgGetPageInfo(panelId, result);
    }

    @Override
    public int epgGetContentDetail(String contID, TransferData result) {
        return NativeApi.epgGetContentDetail(contID, result);
    }

    @Override
    public int epgGetDetailSubContent(String programID, String MD5, TransferData result) {
        return NativeApi.epgGetDetailSubContent(programID, MD5, result);
    }

    @Override
    public int epgGetCategoryTree(String Id, TransferData result) {
        return NativeApi.epgGetCategoryTree(Id, result);
    }

    @Override
    public int epgGetCategoryContent(String catID, TransferData result) {
        return NativeApi.epgGetCategoryContent(catID, result);
    }

    @Override
    public int epgGetCornerList(TransferData result) {
        return NativeApi.epgGetCornerList(result);
    }

    @Override
    public int epgGetSystemResource(String resID, String serviceID, TransferData result) {
        return NativeApi.epgGetSystemResource(resID, serviceID, result);
    }

    @Override
    public int epgGetAlternateList(String contID, TransferData result) {
        return NativeApi.epgGetAlternateList(contID, result);
    }

    @Override
    public int epgGetAppListBySpeech(TransferData result) {
        return NativeApi.epgGetAppListBySpeech(result);
    }

    @Override
    public int epgGetFilterKeywords(String catID, TransferData result) {
        return NativeApi.epgGetFilterKeywords(catID, result);
    }

    /**
     * startPos and pageSize reach native code without any range check on the Java side.
     */
    @Override
    public int epgGetSearch(String keyword, int startPos, int pageSize, TransferData result) {
        return NativeApi.epgGetSearch(keyword, startPos, pageSize, result);
    }

    @Override
    public int adGetAD(Map<String, String> params, TransferData result) {
        return NativeApi.adGetAD(params, result);
    }

    /**
     * Reports carry no TransferData; only the native status comes back.
     */
    @Override
    public int adReport(String jsonBody) {
        return NativeApi.adReport(jsonBody);
    }

    @Override
    public int adEnablePreloadHotAd(String jsonBody) {
        return NativeApi.adEnablePreloadHotAd(jsonBody);
    }

    @Override
    public int adGetLocalAd(String adPostID, TransferData result) {
        return NativeApi.adGetLocalAd(adPostID, result);
    }

    /**
     * Returns the native String directly rather than a status code with a TransferData.
     */
    @Override
    public String loginDeviceLogin(int position) {
        return NativeApi.loginDeviceLogin(position);
    }

    @Override
    public String getYspLoginToken(String userName, String password, String spType, String expire, String extraInfo) {
        return NativeApi.getYspLoginToken(userName, password, spType, expire, extraInfo);
    }

    @Override
    public int upgradeGetInfo(int bootType, int upgradeType, int position, TransferData result) {
        return NativeApi.upgradeGetInfo(bootType, upgradeType, position, result);
    }

    /**
     * requestType is passed as a raw int with no validation here.
     */
    @Override
    public int payScanPay(int requestType, Map<String, String> data, TransferData result) {
        return NativeApi.payScanPay(requestType, data, result);
    }

    @Override
    public int payPaPay(Map<String, String> data, TransferData result) {
        return NativeApi.payPaPay(data, result);
    }

    @Override
    public int payPaPayActive(Map<String, String> data, TransferData result) {
        return NativeApi.payPaPayActive(data, result);
    }

    @Override
    public int payQueryPaPayOrder(String payid, TransferData result) {
        return NativeApi.payQueryPaPayOrder(payid, result);
    }

    @Override
    public int payUnifyRefund(Map<String, String> data, TransferData result) {
        return NativeApi.payUnifyRefund(data, result);
    }

    @Override
    public int payQueryOrder(Map<String, String> data, TransferData result) {
        return NativeApi.payQueryOrder(data, result);
    }

    @Override
    public int payGetOrderFlow(Map<String, String> data, TransferData result) {
        return NativeApi.payGetOrderFlow(data, result);
    }

    /**
     * Returns a native boolean and has no output object, unlike checkQuery2 and checkQueryLive.
     */
    @Override
    public boolean checkQuery(String rightid, String contentType, String other) {
        return NativeApi.checkQuery(rightid, contentType, other);
    }

    @Override
    public int checkQuery2(String requestType, TransferData result) {
        return NativeApi.checkQuery2(requestType, result);
    }

    @Override
    public boolean checkQueryLive(String parmas, String contentid, TransferData result) {
        return NativeApi.checkQueryLive(parmas, contentid, result);
    }

    /**
     * Both user-centre calls return a String and also receive a TransferData that native code may
     * fill.
     */
    @Override
    public String ucACFGetAccessToken(String key, String value, TransferData result) {
        return NativeApi.ucACFGetAccessToken(key, value, result);
    }

    @Override
    public String ucACFGetUserId(String key, String value, TransferData result) {
        return NativeApi.ucACFGetUserId(key, value, result);
    }
}
