package tv.newtv.ottsdk.common;

import java.util.Map;

/**
 * JNI entry points backed by the newtvsdk library. Int results of 0 mean success, as the callers
 * in NewtvSdk check; results for the calls that fill data come back through the TransferData
 * argument.
 */
public class NativeApi {

    /**
     * key_serial may be null, which is what the four-argument overload in NativeApiClass passes.
     */
    public native static int init(String deviceLogCode, String loginType, String skipLogin, String key, String key_serial);

    public native static int setDebugLevel(int level);

    public native static int setData(String key, String value);

    public native static int getData(String key, TransferData result);

    public native  static int getServerAddress(String key, TransferData result);

    public native static int setServerAddress(Map<String, String> serverMap);

    public native static int setNTLogEnable(boolean isEnable);

    /**
     * 获取EPG模块View对象
     */

    public native static int epgGetPanelList(TransferData result);

    /**
     * 获取topbar，tab，繁体设置，文件源
     *
     * @param panelId 模板id
     */

    public native static int epgGetPageInfo(String panelId, TransferData result);

    /**
     * 获取模板详细信息
     *
     * @param contID 模板id
     */

    public native static int epgGetContentDetail(String contID, TransferData result);

    /**
     * 获取 子内容列表
     * @param programID 内容id
     * @param MD5 内容列表md5
     **/

    public native static int epgGetDetailSubContent(String programID, String MD5, TransferData result);

    /**
     * 获取目录树列表
     * @param Id 父内容ID
     */

    public native static int epgGetCategoryTree(String Id, TransferData result);

    /**
     * 获取目录内容
     * @param catID 类别ID
     **/

    public native static int epgGetCategoryContent(String catID, TransferData result);

    /**
     * 获取角标内容
     **/

    public native static int epgGetCornerList(TransferData result);

    /**
     * 获取资源列表
     * @param resID 资源列表ID
     */

    public native static int epgGetSystemResource(String resID, String serviceID,TransferData result);

    /**
     * 获取替补列表
     * @param contID 内容ID
     */

    public native static int epgGetAlternateList(String contID, TransferData result);

    /**
     * 获取需要语音的列表
     */

    public native static int epgGetAppListBySpeech(TransferData result);

    /**
     * 获取搜索过滤词列表
     */

    public native static int epgGetFilterKeywords(String catID, TransferData result);


    /**
     * 搜索
     * @param keyword 搜索关键词
     * @param startPos 搜索起始位置
     * @param pageSize 指定搜索返回数量
     */

    public native static int epgGetSearch(String keyword, int startPos, int pageSize, TransferData result);

    /**
     * 获取广告列表
     *
     * @param params 请求参数的map
     */

    public native static int adGetAD(Map<String, String> params, TransferData result);

    /**
     * 广告播放上报
     *
     * @param jsonBody 播放上报报文
     */

    public native static int adReport(String jsonBody);

    /**
     * 常用广告开启预加载
     */

    public native static int adEnablePreloadHotAd(String jsonBody);

    /**
     * 从缓存中加载广告
     *
     * @param adPostID 广告位ID
     */

    public native static int adGetLocalAd(String adPostID, TransferData result);

    /**
     * 设备登录
     */

    public native static String loginDeviceLogin(int position);

    /**
     * 获取YSP登录Token
     * @param userName 回调获得的用户名
     * @param password 回调获得的密码
     * @param spType 指定ysp类型
     * @param extraInfo 透传扩展字段
     */

    public native static String getYspLoginToken(String userName, String password, String spType, String expire, String extraInfo);

    /**
     * 升级信息
     */

    public native static int upgradeGetInfo(int bootType, int upgradeType, int position, TransferData result);

    /**
     * 扫码支付
     *
     * @param requestType 支付类型
     * @param data  请求参数
     */
    public native static int payScanPay(int requestType, Map<String, String> data, TransferData result);

    /**
     * 支拍拍付
     *
     * @param data 请求参数
     */

    public native static int payPaPay(Map<String, String> data, TransferData result);

    /**
     * 支拍拍激活
     *
     * @param data 请求参数
     */
    public native static int payPaPayActive(Map<String, String> data, TransferData result);

    /**
     * 支拍拍查询
     *
     * @param payid 支付id
     */

    public native static int payQueryPaPayOrder(String payid, TransferData result);

    /**
     * 统一退款接口
     *
     * @param data 请求参数
     */

    public native static int payUnifyRefund(Map<String, String> data, TransferData result);

    /**
     * 支付查询
     * @param data 请求参数
     */

    public native static int payQueryOrder(Map<String, String> data, TransferData result);


    /**
     * 获取支付流水
     * @param data 请求参数
     */

    public native static int payGetOrderFlow(Map<String, String> data, TransferData result);

    /**
     * 权益查询
     * @param rightid 权益id
     * @param contentType 内容类型
     * @param other 其他参数
     */

    public native static boolean checkQuery(String rightid, String contentType, String other);

    /**
     * 权益查询2
     */


    public native static int checkQuery2(String requestType, TransferData result);


    /**
     * 频道直播权益查询
     */

    public native static boolean checkQueryLive(String params, String contentid, TransferData result);

    /**
     * 获取ACF用户Token
     */
    public native static String ucACFGetAccessToken(String key, String value, TransferData result);

    /**
     * 获取ACF用户Uid
     */
    public native static String ucACFGetUserId(String key, String value, TransferData result);
}
