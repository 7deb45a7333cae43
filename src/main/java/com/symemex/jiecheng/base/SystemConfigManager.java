/*
 * Keeps one process-wide copy of the system-configuration response and answers feature questions
 * from it. getSystemResponse fetches the data over HTTP, and passResponse stores the bean, copies
 * a few entries into fields (login background, trial duration, recall count, unsubscribe period)
 * and then hands the bean to the caller. The query methods look up a result entry by its numeric
 * type on every call, so they see whichever bean was stored last and fall back to fixed defaults
 * while none is stored. hide4K and hideVr combine those answers with a shared-preference flag to
 * prune a navigation layout in place.
 */
package com.symemex.jiecheng.base;

import com.zendarel.bean.GetLayoutNavBean;
import com.zendarel.bean.GetsystemBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.libcore.utils.ListUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;

import java.util.Iterator;
import java.util.List;

/**
 * @description : get system info interface data manager
 */
public class SystemConfigManager {
    /**
     * 0、灰色
     * 1、解除灰色
     */
    private static final int GREY_TYPE = 2;
    /**
     * 0：允许访问
     * 1：黑名单
     * 2：白名单
     * 3：允许访问
     */
    private static final int HIDE_VR_TYPE = 13;
    /**
     * 1：允许播放和隐藏
     * 2：不允许播放和隐藏
     * 其余：不作任何限制
     */
    private static final int HIDE_4K_TYPE = 14;
    /**
     * 1 保留守护
     */
    private static final int APP_KEEP_TYPE = 25;
    /**
     * 试看
     */
    private static final int TRY_SEEING_TYPE = 3;
    /**
     * 直播试看
     */
    private static final int TRY_SEEING_LIVE_TYPE = 38;
    // VRK推流地址
    private static final int VRPLAYURL_TYPE = 21;
    // 四川CDN
    private static final int SICHUAN_CDN=42;
    /**
     * Created eagerly when the class loads; getInstance returns this one object, so every caller
     * shares the stored bean and the values copied from it.
     */
    private static final SystemConfigManager M_INSTANCE = new SystemConfigManager();
    private static final int INDEX_SHIM_CODE = 4;
    /**
     * 广东IPTV入口服务组id
     */
    private static final int GUANGDONG_IPTV_TID = 62;
    private boolean isUserAgree;

    /**
     * Replaced as a whole by setGetsystemBean and null until the first response arrives; while it
     * is null every type lookup returns null and the queries return their defaults.
     */
    public GetsystemBean getsystemBean;
    /**
     * This field and shortParseNum keep their initial values, 365 and 999, until passResponse
     * copies the look duration of the type-2 and type-3 entries into them.
     */
    private int cancelOrderPeriod=365;  //退订时间阈值 返回参数
    private int shortParseNum=999;  //召回短信  次数阈值 返回参数
    /**
     * Stays empty until passResponse reads the corner URL of a type-7 entry.
     */
    private String loginBg="";

    public String getLoginBg() {
        return loginBg;
    }

    public int getCancelOrderPeriod() {
        return cancelOrderPeriod;
    }

    public int getShortParseNum() {
        return shortParseNum;
    }

    public static SystemConfigManager getInstance() {
        return M_INSTANCE;
    }

    public void setGetsystemBean(GetsystemBean getsystemBean) {
        this.getsystemBean = getsystemBean;
    }

    /**
     * Scans the list in order and returns the first entry whose type matches, so if a type appears
     * twice the later entry is ignored. Returns null when no bean is stored, the list is empty, or
     * nothing matches.
     */
    public GetsystemBean.ResultBean getResultBeanByType(int type) {
        if (getsystemBean == null) {
            return null;
        }
        List<GetsystemBean.ResultBean> data = getsystemBean.getResult();
        if (ListUtils.isEmpty(data)) {
            return null;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (type == data.get(i).getType()) {
                return data.get(i);
            }
        }
        return null;
    }

    /**
     * Returns 0 only when the type-2 entry exists and its status is exactly 11; a missing entry or
     * any other status, such as 10, gives 1.
     */
    public int isGreying() {
        GetsystemBean.ResultBean resultBean = getResultBeanByType(GREY_TYPE);
        if (resultBean != null && resultBean.getStatus() == 11) {
            return 0;
        }
        return 1;
    }

    /**
     * 是否活守
     */
    public boolean isAppKeep() {
        GetsystemBean.ResultBean resultBean = getResultBeanByType(APP_KEEP_TYPE);
        // True only for status 1; a missing entry or any other status gives false.
        return resultBean != null && 1 == resultBean.getStatus();
    }

    /**
     * Returns the raw status of the type-13 entry, or 3 when there is none, which hideVr treats
     * like any status other than 1 and 2.
     */
    public int vrBlacklist() {
        GetsystemBean.ResultBean resultBean = getResultBeanByType(HIDE_VR_TYPE);
        if (resultBean != null) {
            return resultBean.getStatus();
        } else {
            return 3;
        }
    }

    /**
     * Returns the raw status of the type-14 entry, or 0 when there is none.
     */
    public int isHide4K() {
        GetsystemBean.ResultBean resultBean = getResultBeanByType(HIDE_4K_TYPE);
        if (resultBean != null) {
            return resultBean.getStatus();
        } else {
            return 0;
        }
    }

    /**
     * 移除4K导航
     */
    public void hide4K(GetLayoutNavBean getLayoutNavBean) {
        if (getLayoutNavBean == null) {
            return;
        }
        boolean status = false;
        // Status 2 always hides and status 1 never hides. Any other status, including the 0
        // returned for a missing entry, hides only when the "issupport4k" flag under "epgToApk" is
        // the string "0"; a missing flag reads as "" and keeps the entries. For example, status 0
        // with flag "0" removes the type-3 entries, while status 0 with flag "1" leaves the layout
        // unchanged.
        if (isHide4K() == 2 || (isHide4K() != 1 && "0".equals(SharedPreferenceUtils.getString("epgToApk", "issupport4k", "")))) {
            status = true;
        }
        if (status) {
            int type;
            // Only nav entries of type 3 are removed. A data item with an empty nav list is
            // skipped, and the remaining items are still filtered.
            for (GetLayoutNavBean.DataBean dataBean : getLayoutNavBean.getData()) {
                if (ListUtils.isEmpty(dataBean.getNavList())) {
                    continue;
                }
                Iterator<GetLayoutNavBean.DataBean.SubNavDataBean> iterator = dataBean.getNavList().iterator();
                while (iterator.hasNext()) {
                    type = iterator.next().getType();
                    if (3 == type) {
                        iterator.remove();
                    }
                }
            }
            // Runs only after a filtering pass and drops sections the filter emptied as well as
            // sections that were empty already.
            removeEmptyData(getLayoutNavBean);
        }
    }

    /**
     * 移除VR导航
     */
    public void hideVr(GetLayoutNavBean getLayoutNavBean) {
        if (getLayoutNavBean == null) {
            return;
        }
        boolean status = false;
        // Same decision rule as hide4K, but on the type-13 status and the "issupportVr" flag, and
        // the pass removes nav entries of type 4.
        if (vrBlacklist() == 2 || (vrBlacklist() != 1 && "0".equals(SharedPreferenceUtils.getString("epgToApk", "issupportVr", "")))) {
            status = true;
        }
        if (status) {
            for (GetLayoutNavBean.DataBean dataBean : getLayoutNavBean.getData()) {
                // As in hide4K, a data item with an empty nav list is skipped and the remaining
                // items are still filtered.
                if (ListUtils.isEmpty(dataBean.getNavList())) {
                    continue;
                }
                int type;
                Iterator<GetLayoutNavBean.DataBean.SubNavDataBean> iterator = dataBean.getNavList().iterator();
                while (iterator.hasNext()) {
                    type = iterator.next().getType();
                    if (4 == type) {
                        iterator.remove();
                    }
                }
            }
            removeEmptyData(getLayoutNavBean);
        }
    }

    private void removeEmptyData(GetLayoutNavBean getLayoutNavBean) {
        // Removes sections whose nav list is empty; it removes them through the iterator so that
        // the list is not modified while it is being walked.
        Iterator<GetLayoutNavBean.DataBean> iterator1 = getLayoutNavBean.getData().iterator();
        while (iterator1.hasNext()) {
            GetLayoutNavBean.DataBean dataBean = iterator1.next();
            if (ListUtils.isEmpty(dataBean.getNavList())) {
                iterator1.remove();
            }
        }
    }

    public boolean isUserAgree() {
        return isUserAgree;
    }

    /**
     * Returns at once; the outcome arrives through onPassData. A network failure and a server
     * failure both map to onPassData.fail() and leave the previously stored bean and copied fields
     * as they were.
     */
    public void getSystemResponse(OnPassData onPassData) {
        HomeHttpUtils.getsystemData(new AijiaCallback.GetsystemCallBack() {
            @Override
            public void onResponse(GetsystemBean getsystemBean) {
                passResponse(getsystemBean, onPassData);
            }

            @Override
            public void netFail() {
                onPassData.fail();
            }

            @Override
            public void fail() {
                onPassData.fail();
            }
        });
    }

    private void passResponse(GetsystemBean getsystemBean, OnPassData onPassData) {
        // Stored before the loop so that lookups made from the caller's onResponse already see the
        // new bean, and so it stays stored even if the loop below throws.
        setGetsystemBean(getsystemBean);
        try {
            List<GetsystemBean.ResultBean> resultBeans =getsystemBean.getResult();
            for (GetsystemBean.ResultBean resultBean : resultBeans) {
                int type = resultBean.getType();
                int status = resultBean.getStatus();
                String description = resultBean.getDescription();
                LogUtils.d("resultBean -- type : " + type);
                // Type 2 is read here as the unsubscribe period and by isGreying for its status.
                // Type 3 feeds both shortParseNum and tryLookDuration from the same look duration.
                // Other types are only logged.
                switch (type) {
                    case 7://登录界面的图片
                        loginBg=resultBean.getCorner_url();
                        LogUtils.d("loginBg:"+loginBg);
                        break;
                    case TRY_SEEING_TYPE://短信召回次数
                        shortParseNum=resultBean.getLookDuration();
                        tryLookDuration=resultBean.getLookDuration();
                        LogUtils.d("shortParseNum:"+shortParseNum);
                        break;
                    case GREY_TYPE://退订时间阈值
                        cancelOrderPeriod=resultBean.getLookDuration();
                        LogUtils.d("cancelOrderPeriod:"+cancelOrderPeriod);
                        break;
                }
            }
            LogUtils.d("resultBean -- over ");
            LogUtils.e("resultBean -- resultBean :执行over 前" );
            onPassData.onResponse(getsystemBean);
            LogUtils.e("resultBean -- resultBean :执行over " );

        } catch (Exception e) {
            LogUtils.d("resultBean -- Exception " + e);
            onPassData.onResponse(getsystemBean);
        }
    }

    public String getAgreeDes() {
        return agreeDes;
    }

    private String agreeDes;
    private int agreeLookDuration;
    private String vrTestUrl;

    public String getVrTestUrl() {
        return vrTestUrl;
    }

    public int getAgreeLookDuration() {
        return agreeLookDuration;
    }

    public int getTryLookDuration() {
        // A zero or negative duration, including the unset initial 0, is replaced by 6 and written
        // back to the field; for example, a type-3 look duration of -1 makes this return 6.
        if (tryLookDuration <= 0) {
            tryLookDuration = 6;
        }
        return tryLookDuration;
    }

    public int getTryLiveDuration() {
        // 直播试看
        if (tryLiveDuration <= 0) {
            tryLiveDuration = 6;
        }
        return tryLiveDuration;
    }

    private int tryLookDuration;
    private int tryLiveDuration;

    public String getIndexShimCode() {
        return indexShimCode;
    }

    private String indexShimCode;

    /**
     * Receives either the bean, which may be only partly read after an exception, or a failure
     * notice.
     */
    public interface OnPassData {
        void onResponse(GetsystemBean getsystemBean);

        void fail();
    }
}
