/*
 * Backs the personal pages. Each request method fires one network call and posts its outcome to a
 * private MutableLiveData, which views observe through the matching read-only LiveData getter.
 * Play history and collections request page 1 with PAGE_SIZE items and post the parsed bean. The
 * order list is reduced to one line of text. Logout and the hotel VIP query build URLs from the
 * device MAC and JcConfig. Every value goes through postValue, so callbacks may run on any thread
 * and observers receive values on the main thread.
 */
package com.symemex.jiecheng.index.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.symemex.jiecheng.utils.DataValueUtils;
import com.zendarel.bean.GetCollectBean;
import com.zendarel.bean.PlayHistoryBean;
import com.zendarel.httputils.ContentHttpUtils;
import com.zendarel.libnetwork.HttpRequestCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.order.bean.OrderListBean;
import com.symemex.jiecheng.order.viewmodel.OrderViewModel;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.JsonUtils;
import com.symemex.libcore.viewmodel.BaseVM;

import org.json.JSONObject;

/**
 * The "my" pages: play history, collections and the ordered product of the user, logout, and the
 * member expiry of a hotel box.
 */
public class MyViewModel extends BaseVM {

    /**
     * 首页“我的”最多展示5条
     */
    private static final String PAGE_SIZE = "5";

    private final MutableLiveData<PlayHistoryBean> playRecordBeanLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetCollectBean> collectLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> productInfoData = new MutableLiveData<>();
    private final MutableLiveData<String> logoutData = new MutableLiveData<>();
    private final MutableLiveData<String> queryVipInfoData = new MutableLiveData<>();
    /**
     * Created directly with new rather than through a ViewModelProvider; used only for its order
     * list request.
     */
    private final OrderViewModel orderViewModel = new OrderViewModel();

    public LiveData<PlayHistoryBean> getPlayRecordBeanLiveData() {
        return playRecordBeanLiveData;
    }

    public LiveData<GetCollectBean> getCollectLiveData() {
        return collectLiveData;
    }

    public LiveData<String> getProductInfoData() {
        return productInfoData;
    }

    public LiveData<String> getLogoutData() {
        return logoutData;
    }

    public LiveData<String> getQueryVipInfoData() {
        return queryVipInfoData;
    }

    /**
     * 观看历史。An empty or unreadable reply posts null, which shows the empty panel.
     */
    public void getFindPlayRecord() {
        // The raw reply string is parsed straight into PlayHistoryBean inside the callback, and
        // whatever that parse returns is posted.
        ContentHttpUtils.getPlayHistory("1", PAGE_SIZE, s -> playRecordBeanLiveData.postValue(JsonUtils.json2Object(s, PlayHistoryBean.class)));
    }

    /**
     * 收藏列表。An empty or unreadable reply posts null, which shows the empty panel.
     */
    public void getCollectData() {
        ContentHttpUtils.getCollect("1", PAGE_SIZE, s -> collectLiveData.postValue(JsonUtils.json2Object(s, GetCollectBean.class)));
    }

    /**
     * 已订购的产品：the first order still in force, as "name  到期时间：time"; "" when there is none
     * or the user is not logged in.
     */
    public void requestOrderList() {
        orderViewModel.requestOrderList(bean -> {
            String info = "";
            // Each level is null-checked, so a failed or empty reply falls through with info still
            // "" and is posted anyway.
            if (bean != null && bean.getRetInfo() != null && bean.getRetInfo().getRows() != null) {
                for (OrderListBean.RetInfoBean.RowsBean rowsBean : bean.getRetInfo().getRows()) {
                    // Rows are scanned in server order and the first row with status 1 wins; for
                    // example, rows with status 2, 1, 1 yield the second row.
                    if (rowsBean.getStatus() == 1) {
                        // Two spaces separate name and expiry; for example, "VIP" and "X" give
                        // "VIP  到期时间：X".
                        info = rowsBean.getPolicyName() + "  到期时间：" + rowsBean.getExpireTime();
                        break;
                    }
                }
            }
            // Posted on every reply, "" included, so each request produces exactly one value.
            productInfoData.postValue(info);
        });
    }

    /**
     * 退出登录：posts "success" when the server confirms, otherwise "fail".
     */
    public void logout() {
        String mac = MacUtils.getMac(ContextUtils.getApplicationContext());
        // The query string is appended directly, so JcConfig.LOGOUT must already end with a ? or &
        // separator.
        String url = JcConfig.LOGOUT + "mac=" + mac + "&businessLine=" + JcConfig.businessLine;
        HttpUtils.getInstance().mHttpIsLogin(url, JcConfig.header, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String data, int type) {
                LogUtils.d("logout onRequestSuccess:" + data);
                // retCode is read through DataValueUtils; any other value, a missing one included,
                // maps to "fail".
                logoutData.postValue("00000000".equals(DataValueUtils.getDataValues(data, "retCode")) ? "success" : "fail");
            }

            @Override
            public void onRequestFail(String code, String msg, int type) {
                LogUtils.d("logout onRequestFail:" + msg);
                // Server errors and network errors post the same "fail", so observers need only
                // one failure branch.
                logoutData.postValue("fail");
            }

            @Override
            public void onRequestNetFail(int code) {
                LogUtils.d("logout onRequestNetFail:" + code);
                logoutData.postValue("fail");
            }
        });
    }

    /**
     * 酒店版会员截止日期，按本机mac查询；posts retMsg.expireTime only when the query succeeds.
     */
    public void queryVipInfo() {
        String mac = MacUtils.getMac(ContextUtils.getApplicationContext());
        // The MAC is sent as uid here, whereas ChannelManger.queryUsable sends the stored user id.
        String url = JcConfig.QUERYVIPINFO + "uid=" + mac + "&businessLine=" + JcConfig.businessLine;
        HttpUtils.getInstance().mHttpPostQueryVipInfo(url, JcConfig.header, new HttpRequestCallback() {
            @Override
            public void onRequestSuccess(String data, int type) {
                LogUtils.d("queryVipInfo onRequestSuccess:" + data);
                try {
                    // A body that is not JSON throws and is caught below, and nothing is posted.
                    JSONObject object = new JSONObject(data);
                    JSONObject retMsg = object.optJSONObject("retMsg");
                    // Both a success retCode and a retMsg object are required; optString yields ""
                    // when expireTime is missing, and that "" is posted.
                    if ("00000000".equals(object.optString("retCode")) && retMsg != null) {
                        queryVipInfoData.postValue(retMsg.optString("expireTime"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFail(String code, String msg, int type) {
                // Failures only log, so queryVipInfoData keeps its last value and observers get no
                // callback.
                LogUtils.d("queryVipInfo onRequestFail:" + msg);
            }

            @Override
            public void onRequestNetFail(int code) {
                LogUtils.d("queryVipInfo onRequestNetFail:" + code);
            }
        });
    }
}
