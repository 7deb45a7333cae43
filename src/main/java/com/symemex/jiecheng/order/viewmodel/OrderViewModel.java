/*
 * Wraps the ordering and payment steps of the app behind LiveData fields that the UI observes:
 * asset price lookup, the member's order list, code activation, pre-order creation or order
 * change, the payment QR code and the payment result query. Calls through the RalneRex SDK or
 * HttpUtils run asynchronously, and each result is delivered with postValue, so observers receive
 * it on the main thread. createPreOrder and changeOrderDetail both record the order in
 * OrderAmberManager before chaining into getPayQrcodeUrl. The stored token is read fresh on each
 * request and is the source of the member code. A focus-direction field gates the VIP and QR panel
 * updates.
 */
package com.symemex.jiecheng.order.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnerex.api.RalneRex;
import com.ralnerex.callback.JetsenxChangeOrderCallback;
import com.ralnerex.callback.JetsenxPayQrcodeCallback;
import com.ralnerex.callback.JetsenxPreOrderCallback;
import com.ralnerex.callback.JetsenxPricesCallback;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.order.OrderAmberManager;
import com.symemex.jiecheng.order.bean.ActivateBean;
import com.symemex.jiecheng.order.bean.GetPayResultCycle;
import com.symemex.jiecheng.order.bean.OrderListBean;
import com.symemex.jiecheng.order.bean.QrCodeBean;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParameters;
import com.symemex.libcore.utils.JsonUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.MD5Utils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.viewmodel.BaseVM;

import java.util.List;
import java.util.Map;

/**
 * ViewModel holding order and payment state; all server replies land in the MutableLiveData fields
 * below rather than being returned.
 */
public class OrderViewModel extends BaseVM {
    /**
     * Defaults to 0, which is not View.FOCUS_RIGHT, so the panel methods post until a caller sets
     * FOCUS_RIGHT through setDirection.
     */
    int direction; //焦点方向
    public String mCurrentPolicyCode; //当前策略code
    public MutableLiveData<List<Map<String, Object>>> assetPriceList = new MutableLiveData<>();
    public MutableLiveData<ActivateBean> activateData = new MutableLiveData<>();
    public MutableLiveData<Boolean> vipPanelData = new MutableLiveData<>();
    public MutableLiveData<Integer> qrCodeDate = new MutableLiveData<>();
    public MutableLiveData<Boolean> updatePanelData = new MutableLiveData<>();
    public MutableLiveData<QrCodeBean> getPayQrcodeUrlData = new MutableLiveData<>();
    public MutableLiveData<GetPayResultCycle> getPayResultCycleData = new MutableLiveData<>();
    public MutableLiveData<OrderListBean.RetInfoBean.RowsBean> rowsBeanData = new MutableLiveData<>();
    public MutableLiveData<String> requestYearItemData = new MutableLiveData<>();
    public MutableLiveData<Boolean> lianXuData = new MutableLiveData<>();
    /**
     * Empty by default; getPayQrcodeUrl sets it to "noNeed" for an order change, and
     * initNeedDoFocus clears it again.
     */
    String isNeedDoFocus = "";

    /**
     * 批量查询资产编码和耗用价格列表
     */
    public void getAllAssetPrices() {
        // Asks the SDK for every asset code with its price and posts the whole list to
        // assetPriceList.
        RalneRex.getAllAssetPrices(RalneRexUtil.ACCESSER, RalneRexUtil.SECRET, new JetsenxPricesCallback() {
            @Override
            public void onAllAssetPrices(List<Map<String, Object>> assetPrices) {
                // A null list is skipped, so observers keep whatever list they last received.
                if (assetPrices != null) {
                    LogUtils.d("getAllAssetPrices -- assetPrices : " + assetPrices.toString());
                    assetPriceList.postValue(assetPrices);
                }
            }

            // Failure is only logged; assetPriceList is not updated.
            @Override
            public void onFail(String s, String s1) {
                LogUtils.d("getAllAssetPrices onFail s=" + s);
                LogUtils.d("getAllAssetPrices onFail s1=" + s1);
            }
        });
    }

    /**
     * 获取订单列表
     */
    public void requestOrderList(OrderViewModel.getOrderListCallBack callBack) {
        String url = JcConfig.QUERAORDERLIST;
        // The member code is derived from the stored login token on every call.
        String memberCode = BaseConst.getMemberCode(BoxSharedParameters.getInstance().getToken());
        LogUtils.d("memberCode:" + memberCode);
        // With no member code, the callback gets null at once and no request is sent.
        if (TextUtils.isEmpty(memberCode)) {
            callBack.getOrderListCallBack(null);
            return;
        }
        // Query parameters are appended unencoded after the configured address and always ask for
        // page 1 with a limit of 30 rows.
        url += "agentVendorCode=" + BaseConst.agentVendorCode + "&serviceComboCode=" + BaseConst.serviceComboCode + "&serviceGroupCode=" + BaseConst.serviceGroupCode + "&memberCode=" + memberCode + "&pageLimit=30&pageNum=1";
        LogUtils.d("requestOrderList  host:" + url);
        LogUtils.d("requestOrderList  token:" + (TextUtils.isEmpty(BoxSharedParameters.getInstance().getToken()) ? "" : "***"));
        // The token is passed to the request alongside the URL.
        HttpUtils.getInstance().mHttpPostOrderList(url, BoxSharedParameters.getInstance().getToken(), "huashitv", new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String result, int reqCode) {
                LogUtils.d("requestOrderList  onRequestSuccess:" + result);
                try {
                    Gson gson = new Gson();
                    // Gson maps the response body onto OrderListBean before it reaches the caller.
                    OrderListBean orderListBean = gson.fromJson(result, OrderListBean.class);
                    callBack.getOrderListCallBack(orderListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Server and network failures both reach the caller as null, the same value as the
            // missing-member case.
            @Override
            public void onRequestFail(String code, String message, int reqCode) {
                callBack.getOrderListCallBack(null);

            }

            @Override
            public void onRequestNetFail(int reqCode) {
                callBack.getOrderListCallBack(null);

            }
        });
    }

    /**
     * Receives the parsed order list, or null when there is no member code or the request failed.
     */
    public interface getOrderListCallBack {
        void getOrderListCallBack(OrderListBean myOrderOrderListBean);
    }

    /**
     * 激活,提交激活码
     *
     * @param activateCode
     */
    public void activate(String activateCode) {
        try {
            String token = BoxSharedParameters.getInstance().getToken();
            LogUtils.d("token:" + (StringUtils.isEmpty(token) ? "" : "***"));
            // Both a token and an activation code are required; if either is empty the method
            // returns silently and posts nothing.
            if (StringUtils.isEmpty(token)) return;
            if (StringUtils.isEmpty(activateCode)) return;
            String memberCode = BaseConst.getMemberCode(token);
            LogUtils.d("memberCode:" + memberCode);
            // Seconds since the epoch, e.g. 1234567 ms becomes 1234; the same value is signed and
            // sent in the body.
            long timestamp = System.currentTimeMillis() / 1000;
            LogUtils.d("timestamp:" + timestamp);
            // The signed string keeps the fields in alphabetical order, e.g.
            // activateCode=A1&memberCode=M9&timestamp=1234, before the key is appended.
            String sign = "activateCode=" + activateCode + "&memberCode=" + memberCode + "&timestamp=" + timestamp;
            LogUtils.d("oldSign:" + sign);
            String stringSignTemp = sign + "&key=YOUR_SIGN_KEY";
            LogUtils.d("stringSignTemp:" + sign + "&key=***");
            // The MD5 of the string with the key appended is uppercased and sent as the sign query
            // parameter.
            String sign1 = MD5Utils.getMD5(stringSignTemp).toUpperCase();
            LogUtils.d("sign1:" + sign1);
            String url = JcConfig.ACTIVATE + "sign=" + sign1;
            LogUtils.d("url:" + url);
            // 创建请求体
            JsonObject jsonObject = new JsonObject();
            // The body repeats the three signed fields and adds serviceComboCode, which is not
            // part of the signature.
            jsonObject.addProperty("activateCode", activateCode);
            jsonObject.addProperty("memberCode", memberCode);
            jsonObject.addProperty("timestamp", timestamp);
            jsonObject.addProperty("serviceComboCode", BaseConst.serviceComboCode);
            final String strContent = jsonObject.toString();
            LogUtils.d("strContent:" + strContent);
            HttpUtils.getInstance().mHttpPostActivate(url, strContent, "huashitv", new HttpRequestCallback() {
                @Override
                public void onRequestSuccess(String result, int reqCode) {
                    LogUtils.d("mHttpPostActivate  onRequestSuccess:" + result);
                    try {
                        // A non-empty body is parsed and posted, then the method returns early so
                        // the null below is not posted as well.
                        if (!StringUtils.isEmpty(result)) {
                            ActivateBean activateBean = (ActivateBean) JsonUtils.json2Object(result, ActivateBean.class);
                            activateData.postValue(activateBean);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached when the body is empty or parsing threw, so observers see null for
                    // an unusable reply.
                    activateData.postValue(null);

                }

                // On server or network failure activateData is not posted at all, unlike the null
                // posted for an empty reply.
                @Override
                public void onRequestFail(String code, String message, int reqCode) {
                    LogUtils.d("mHttpPostActivate  onRequestFail()");

                }

                @Override
                public void onRequestNetFail(int reqCode) {
                    LogUtils.d("mHttpPostActivate  onRequestNetFail()");

                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Posts the show or hide request unless focus is moving right; showing also sets direction to
     * FOCUS_UP.
     */
    public void showOrHideVipPanel(boolean show) {
        LogUtils.d("showOrHide=" + show);
        if (direction != View.FOCUS_RIGHT) {
            LogUtils.d("go to showOrHide");
            vipPanelData.postValue(show);
        }
        // After a show, direction is FOCUS_UP, so the next call posts even if the earlier one was
        // suppressed; e.g. with direction FOCUS_RIGHT, showOrHideVipPanel(true) posts nothing but
        // the following call posts.
        if (show) {
            direction = View.FOCUS_UP;
        }
    }

    /**
     * Same FOCUS_RIGHT gate as the VIP panel, but this method never changes direction.
     */
    public void showOrHideQrCodePanel(int show) {
        LogUtils.d("showOrHideQrCodePanel=" + show);
        if (direction != View.FOCUS_RIGHT) {
            LogUtils.d("go to showOrHideQrCodePanel");
            qrCodeDate.postValue(show);
        }
    }

    /**
     * Tells observers whether the current package is a continuous one.
     */
    public void isLianXunBao(boolean isLianXun) {
        LogUtils.d("是否是连续包：" + isLianXun);
        lianXuData.postValue(isLianXun);
    }

    /**
     * Always posts, with no direction check.
     */
    public void showOrHideUpdateUI(boolean show) {
        LogUtils.d("showOrHideUpdateUI=" + show);
        updatePanelData.postValue(show);

    }

    /**
     * 获取二维码
     *
     * @param orderCode 订单编码
     * @param desc      调用来源
     * @param type      支付方式
     */
    public void getPayQrcodeUrl(String orderCode, String desc, int type) {
        // Without an order code no QR request is made.
        if (StringUtils.isEmpty(orderCode))
            return;
        LogUtils.d("orderCode=" + orderCode + " type=" + type + " source=newtv");
        // Requests the QR code for the order with the chosen payment type; desc only decides the
        // extra change-order handling.
        RalneRex.getPayQrcodeUrl(RalneRexUtil.AGCODE, RalneRexUtil.ACCESSER, RalneRexUtil.SECRET, orderCode, type, "newtv", new JetsenxPayQrcodeCallback() {
            @Override
            public void onPayQrcode(String codeUrl, String qrcodeUrl) {
                LogUtils.d("getPayQrcodeUrl -- codeUrl : " + codeUrl + "  qrcodeUrl : " + qrcodeUrl);
                // An empty QR address is ignored, so no QrCodeBean is posted.
                if (!StringUtils.isEmpty(qrcodeUrl)) {
                    // For an order change, requestYearItemData is told first and isNeedDoFocus is
                    // set to "noNeed", which getNeedDoFocus then reports.
                    if (desc.equals("changeOrderDetail")) {
                        requestYearItemData.postValue("changeOrderDetail");
                        isNeedDoFocus = "noNeed";
                    }
                    // The bean pairs the QR address with its order code so observers know which
                    // order it belongs to.
                    QrCodeBean qrCodeBean = new QrCodeBean(qrcodeUrl, orderCode);
                    getPayQrcodeUrlData.postValue(qrCodeBean);
                }

            }

            @Override
            public void onFail(String code, String message) {
                LogUtils.d("getPayQrcodeUrl -- code : " + code + "  message : " + message);
            }
        });
    }

    /**
     * Creates a pre-order; on success it records the new order as a normal purchase and requests
     * its QR code with the given payment type.
     */
    public void createPreOrder(String productCode, String policyCode, String agCode, int type) {
        LogUtils.d("createPreOrder -- productCode : " + productCode + "  policyCode : " + policyCode + "  type:" + type);
        RalneRex.createPreOrder(RalneRexUtil.ACCESSER, RalneRexUtil.SECRET, productCode, policyCode, agCode, "apk", new JetsenxPreOrderCallback() {
            @Override
            public void onCreatePreOrder(String orderCode, int preTime) {
                LogUtils.d("createPreOrder -- orderCode : " + orderCode + "  preTime : " + preTime);
                // The order code is stored in OrderAmberManager, which the payment result query
                // later needs as preOrderCode.
                OrderAmberManager.orderId = orderCode;
                OrderAmberManager.isUpgrade = false;
                // Passing "createPreOrder" as the source skips the change-order branch in
                // getPayQrcodeUrl.
                getPayQrcodeUrl(orderCode, "createPreOrder", type);
            }

            @Override
            public void onFail(String code, String message) {
                LogUtils.d("createPreOrder -- code : " + code + "  message : " + message);
            }
        });
    }

    /**
     * 获取支付结果信息
     *
     * @param orderCode
     */
    public void getPayResultCycle(String orderCode) {
        // Needs both a token and an order code; if either is empty it returns without posting.
        String token = BoxSharedParameters.getInstance().getToken();
        if (StringUtils.isEmpty(token))
            return;
        if (StringUtils.isEmpty(orderCode))
            return;
        //用户id
        String memberCode = BaseConst.getMemberCode(token);
        // The pre-order code is sent as preOrderCode next to the member code taken from the token.
        String url = JcConfig.GETPAYRESULTCYCLE + "memberCode=" + memberCode + "&preOrderCode=" + orderCode;
        LogUtils.d("getPayResultCycle url=" + url);

        HttpUtils.getInstance().mHttpGetPayResultCycle(url, token, "huashitv", new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String result, int reqCode) {
                LogUtils.d("getPayResultCycle result=" + result);
                try {
                    // Only a non-empty, parsed reply is posted; empty replies and failures leave
                    // getPayResultCycleData unchanged.
                    if (!StringUtils.isEmpty(result)) {
                        GetPayResultCycle getPayResultCycle = (GetPayResultCycle) JsonUtils.json2Object(result, GetPayResultCycle.class);
                        getPayResultCycleData.postValue(getPayResultCycle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Server and network failures are ignored, so no value is posted for them.
            @Override
            public void onRequestFail(String code, String message, int reqCode) {
            }

            @Override
            public void onRequestNetFail(int reqCode) {

            }
        });
    }

    /**
     * Changes an existing order through the SDK, then treats the returned order as an upgrade and
     * fetches its QR code.
     */
    public void changeOrderDetail(String orderCode) {
        LogUtils.d("升级包的orderCode=" + orderCode);
        // The numeric and string arguments are fixed; only the order code varies between calls.
        RalneRex.changeOrderDetail(RalneRexUtil.ACCESSER, RalneRexUtil.SECRET, orderCode, 2, "11", "退款", new JetsenxChangeOrderCallback() {
            @Override
            public void onChangeOrderDetail(String desc, String orderCode, int payFee) {
                LogUtils.d("changeOrderDetail -- desc : " + desc + "  orderCode : " + orderCode + "  payFee : " + payFee);
                // The callback's orderCode shadows the parameter, so the code stored here is the
                // one the SDK returned.
                OrderAmberManager.orderId = orderCode;
                OrderAmberManager.isUpgrade = true;
                // Payment type is always 0 here, and the "changeOrderDetail" source triggers the
                // focus flag in getPayQrcodeUrl.
                getPayQrcodeUrl(orderCode, "changeOrderDetail", 0);
            }

            @Override
            public void onFail(String code, String message) {
                LogUtils.d("changeOrderDetail -- code : " + code + "  message : " + message);
            }
        });
    }

    /**
     * Setting FOCUS_RIGHT stops both panel methods from posting until a VIP show resets direction.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Returns "noNeed" after a change-order QR code arrived, otherwise the empty string.
     */
    public String getNeedDoFocus() {
        return isNeedDoFocus;
    }

    /**
     * Clears the flag so the next QR code result decides it again.
     */
    public void initNeedDoFocus() {
        isNeedDoFocus = "";
    }
}
