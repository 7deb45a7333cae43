/*
 * Builds analytics event maps for order page views, product clicks, payments and refunds and sends
 * each through AmberUtil.send. The events share public static fields: orderView records the media
 * and content details, orderProductClick clears the product and order fields through init before
 * storing the chosen product, and orderPay and vipOrderPay then report everything held, so the
 * expected order is view, click, fill orderId and orderPrice, then pay. orderFefund uses only its
 * parameters. All state is process-wide and unsynchronised.
 */
package com.symemex.jiecheng.order;

import com.zendarel.amber.AmberUtil;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderAmberManager {

    /**
     * Set by orderView and kept across init, so a later payment event reports the last viewed
     * content.
     */
    public static String mediaClassify;
    public static String packageName = "";
    public static String contentId;
    public static String contentName;
    public static String order_type1 = "单点";
    public static String order_type2 = "包周期";
    public static String pay_Method1 = "支付宝/微信";
    public static String pay_Method2 = "会员卡核销";

    public static String productId;
    public static String productName;
    public static String productType;
    public static String orderId;
    public static String orderPrice;
    /**
     * Defaults to pay_Method1 and returns to it after init and after orderPay.
     */
    public static String payMethod = pay_Method1;
    public static boolean isUpgrade = false;

    /**
     * 下单页访问
     *
     * @param refer_page_path 来源路径
     * @param media_classify  媒资分类
     * @param content_id      内容id
     * @param content_name    内容名称
     */
    public static void orderView(String refer_page_path, String media_classify, String content_id, String content_name) {
        // A null source path is reported as 首页顶部按钮; the other null arguments become empty strings,
        // and those substituted values are what the static fields keep.
        if (refer_page_path == null) {
            refer_page_path = "首页顶部按钮";
        }
        if (media_classify == null) {
            media_classify = "";
        }
        if (content_id == null) {
            content_id = "";
        }
        if (content_name == null) {
            content_name = "";
        }
        OrderAmberManager.mediaClassify = media_classify;
        OrderAmberManager.contentId = content_id;
        OrderAmberManager.contentName = content_name;
        Map<String, Object> map = new HashMap<>();
        map.put("refer_page_path", refer_page_path);
        map.put("media_classify", media_classify);//媒资分类
        map.put("content_id", content_id);//内容ID
        map.put("content_name", content_name);//内容名称
        LogUtils.d("order_view:" + map.toString());
        AmberUtil.send("order_view", map);
    }


    /**
     * @param product_id   产品ID
     * @param product_name 产品名称
     * @param coverType    购买类型，1：单点 其他：包周期
     */
    public static void orderProductClick(String product_id, String product_name, int coverType) {
        // coverType 1 gives 单点; any other value, for example 2 or 0, gives 包周期.
        String product_type = order_type2;
        if (coverType == 1) {
            product_type = order_type1;
        }

        // Clears the previous product, order id, price, pay method and upgrade flag first, so a
        // payment cannot report them for the new product; the content fields from orderView are
        // left alone.
        init();
        OrderAmberManager.productId = product_id;
        OrderAmberManager.productName = product_name;
        OrderAmberManager.productType = product_type;

        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id); //产品ID
        map.put("product_name", product_name); //产品名称
        map.put("product_type", product_type); //产品类型
        LogUtils.d("order_product_click:" + map.toString());
        AmberUtil.send("order_product_click", map);

    }

    /**
     * 下单购买成功上报
     */
    public static void orderPay() {
        // Sends nothing while productId is null or empty, for example after init without a product
        // click.
        if (StringUtils.isEmpty(productId)) {
            LogUtils.d("productId is null");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("media_classify", mediaClassify);//媒资分类
        map.put("content_id", contentId);//内容ID
        map.put("content_name", contentName);//内容名称
        map.put("product_id", productId); //产品ID
        map.put("product_name", productName); //产品名称
        map.put("product_type", productType); //产品类型
        map.put("order_id", orderId);// 订单ID
        map.put("order_price", orderPrice); //订单金额
        map.put("is_upgrade", isUpgrade); //是否包周期升级包月
        map.put("pay_method", payMethod); //支付方式
        map.put("is_successful", true); //是否支付成功
        LogUtils.d("order_pay:" + map.toString());
        AmberUtil.send("order_pay", map);

        // Restores the default pay method and upgrade flag for the next order; the product and
        // order fields stay, so a second call would report the same product again.
        payMethod = pay_Method1;
        isUpgrade = false;
    }


    /**
     * Same event and fields as orderPay, but the success flag comes from the caller and payMethod
     * and isUpgrade are not reset afterwards.
     */
    public static void vipOrderPay(boolean isSuccessful) {

        if (StringUtils.isEmpty(productId)) {
            LogUtils.d("productId is null");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("media_classify", mediaClassify);//媒资分类
        map.put("content_id", contentId);//内容ID
        map.put("content_name", contentName);//内容名称
        map.put("product_id", productId); //产品ID
        map.put("product_name", productName); //产品名称
        map.put("product_type", productType); //产品类型
        map.put("order_id", orderId);// 订单ID
        map.put("order_price", orderPrice); //订单金额
        map.put("is_upgrade", isUpgrade); //是否包周期升级包月
        map.put("pay_method", payMethod); //支付方式
        map.put("is_successful", isSuccessful); //是否支付成功
        LogUtils.d("order_pay:" + map.toString());
        AmberUtil.send("order_pay", map);
    }

    /**
     * 产品退订
     *
     * @param product_id    产品ID
     * @param product_name  产品名称
     * @param product_type  产品类型
     * @param order_price   订单金额
     * @param order_id      订单ID
     * @param fefund_status 是否退订成功
     */
    public static void orderFefund(String product_id, String product_name, String product_type,
                                   String order_price, String order_id, boolean fefund_status) {
        // Checks the product_id argument, not the static productId, so refunds do not depend on
        // any earlier click.
        if (StringUtils.isEmpty(product_id)) {
            LogUtils.d("productId is null");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id); //产品ID
        map.put("product_name", product_name); //产品名称
        map.put("product_type", product_type); //产品类型
        map.put("order_price", order_price); //订单金额
        map.put("order_id", order_id); // 订单ID
        map.put("is_successful", fefund_status); //是否退订成功
        LogUtils.d("order_fefund:" + map.toString());
        AmberUtil.send("order_fefund", map);
    }


    /**
     * Resets product and order fields only; mediaClassify, contentId and contentName keep their
     * values.
     */
    public static void init() {
        productId = "";
        productName = "";
        productType = "";
        orderId = "";
        orderPrice = "";
        payMethod = pay_Method1;
        isUpgrade = false;
        LogUtils.d("init productId=" + productId);
    }

}
