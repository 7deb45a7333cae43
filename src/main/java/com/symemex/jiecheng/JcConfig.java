/*
 * Builds the endpoint URLs and mini-program settings the app uses, choosing the production or
 * staging host from the build type of the libcore module rather than this app's own BuildConfig.
 * Each URL constant is filled once, when the class is initialized, by joining getBaseUrl() with a
 * path.
 */
package com.symemex.jiecheng;

import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.utils.LogUtils;

public class JcConfig {

    //设置请求头 渠道tag
    public static final String header = "huashitv";
    //大屏秘钥
    public static final String key = "YOUR_KEY_HERE";


    /**
     * The returned host ends in a slash, so each path constant is appended without one; the hosts
     * from getWeiXinURL have no trailing slash.
     */
    public static String getBaseUrl () {
        // This is a substring match, so any build type whose name contains "release" selects
        // production, and every other type gets staging.
        if (com.symemex.libcore.base.BuildConfig.BUILD_TYPE.contains("release")) {
            return "https://prod.service.example/";
        }
        return "https://staging.service.example/";
    };

    //查询订单列表
    public static final String QUERAORDERLIST = getBaseUrl()+"bms_api/member/queryOrderList?";

    //激活码激活
    public static final String ACTIVATE = getBaseUrl()+"ccms_api/hswj/api/card/activate?";

    //支付后轮询结果接口
    public static final String GETPAYRESULTCYCLE = getBaseUrl()+"bms_api/member/getPayResultCycle?";

    //退出登录
    public static final String LOGOUT = getBaseUrl()+"ums_api/member/tv/logout?";

    //校验会员

    public static final String QUERYVIPINFO = getBaseUrl()+"ums_api/member/uid/queryVipInfo?";


    //标识业务线
    public static final String businessLine = BaseConst.businessLine;

    //登录状态判断
    public static final String ISLOGIN = getBaseUrl()+"ums_api/member/tv/isLogin?";

    //云平台、酒店自动登录
    public static final String CLOUDLOGIN = getBaseUrl()+"ums_api/member/tv/cloudLogin";


    //根据环境获取不同的微信小程序的测试环境域名
    public static String getWeiXinURL () {
        if (com.symemex.libcore.base.BuildConfig.BUILD_TYPE.contains("release")) {
            //生产环境微信小程序的二维码跳转地址
            return "https://prod.service.example";
        } else {
            //预发布环境wx地址
            LogUtils.d("微信小程序测试环境");
            return "https://staging.service.example";
        }
    }
    //微信小程序的中间地址
    public static final String weiXinURL = JcConfig.getWeiXinURL();

    //prefix:小程序的环境类型 2=正式版  3=预发布
    public static int getPrefix () {
        // Logs the environment on every call, but the prefix constant below stores the result
        // once, when the class is initialized.
        if (com.symemex.libcore.base.BuildConfig.BUILD_TYPE.contains("release")) {
            //现网环境
            LogUtils.d("现网环境");
            return 2;
        } else {
            LogUtils.d("预发布环境");
            return 3;
        }
    }
    //环境-微信小程序地址参数
    public static final int prefix = JcConfig.getPrefix();
}
