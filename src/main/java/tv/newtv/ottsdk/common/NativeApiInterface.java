/*
 * Declares the contract of the native library, with one method for each native method in
 * NativeApi. A java.lang.reflect.Proxy can only intercept interface methods, so NewtvSdk types
 * nativeApiInterface as this interface. That lets every call pass through
 * NativeApiRelinkInterceptor before reaching NativeApiClass. Methods return an int status, a
 * boolean or a String, and most hand data back through a caller-supplied TransferData.
 */
package tv.newtv.ottsdk.common;

import java.util.Map;

public interface NativeApiInterface {

    /**
     * NewtvSdk.init uses the five-argument form below, not this one.
     */
    int init(String deviceLogCode, String loginType, String skipLogin, String key);

    int init(String deviceLogCode, String loginType, String skipLogin, String key, String key_serial);

    int setDebugLevel(int level);

    int setData(String key, String value);

    /**
     * NewtvSdk reads result only when this returns 0.
     */
    int getData(String key, TransferData result);

    int getServerAddress(String key, TransferData result);

    int setServerAddress(Map<String, String> serverMap);

    int setNTLogEnable(boolean isEnable);

    int epgGetPanelList(TransferData result);

    int epgGetPageInfo(String panelId, TransferData result);

    int epgGetContentDetail(String contID, TransferData result);

    int epgGetDetailSubContent(String programID, String MD5, TransferData result);

    int epgGetCategoryTree(String Id, TransferData result);

    int epgGetCategoryContent(String catID, TransferData result);

    int epgGetCornerList(TransferData result);

    int epgGetSystemResource(String resID, String serviceID, TransferData result);

    int epgGetAlternateList(String contID, TransferData result);

    int epgGetAppListBySpeech(TransferData result);

    int epgGetFilterKeywords(String catID, TransferData result);

    /**
     * startPos and pageSize select the slice of search results.
     */
    int epgGetSearch(String keyword, int startPos, int pageSize, TransferData result);

    /**
     * 广告
     */

    int adGetAD(Map<String, String> params, TransferData result);

    /**
     * Returns only a status; nothing comes back in a TransferData.
     */
    int adReport(String jsonBody);

    int adEnablePreloadHotAd(String jsonBody);

    int adGetLocalAd(String adPostID, TransferData result);

    /**
     * Returns the login reply as a String, not a status code.
     */
    String loginDeviceLogin(int position);

    String getYspLoginToken(String userName, String password, String spType, String expire, String extraInfo);

    int upgradeGetInfo(int bootType, int upgradeType, int position, TransferData result);

    int payScanPay(int requestType, Map<String, String> data, TransferData result);

    int payPaPay(Map<String, String> data, TransferData result);

    int payPaPayActive(Map<String, String> data, TransferData result);

    int payQueryPaPayOrder(String payid, TransferData result);

    int payUnifyRefund(Map<String, String> data, TransferData result);

    int payQueryOrder(Map<String, String> data, TransferData result);

    int payGetOrderFlow(Map<String, String> data, TransferData result);

    /**
     * Answers with a boolean and takes no output object.
     */
    boolean checkQuery(String rightid, String contentType, String other);

    int checkQuery2(String requestType, TransferData result);

    boolean checkQueryLive(String parmas, String contentid, TransferData result);

    String ucACFGetAccessToken(String key, String value, TransferData result);

    String ucACFGetUserId(String key, String value, TransferData result);
}
