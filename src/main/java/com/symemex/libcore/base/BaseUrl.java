/*
 * Lazily created singleton that resolves the HTTP and HTTPS base addresses once, in its
 * constructor, through DifferenceUrl. The environment name it stores in SharedPreferences only
 * takes effect when a new singleton is built, for example in a later process.
 */
package com.symemex.libcore.base;

import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.SharedPreferenceUtils;

public class BaseUrl {

    private String baseHttpUrl = "";
    private String baseHttpsUrl = "";

    /**
     * DifferenceUrl reads this during construction, when it is still "-1"; assigning it later does
     * not change the cached URLs.
     */
    public String buildType = "-1";

    private BaseUrl() {
        initEpgUrl();
    }

    private void initEpgUrl() {

        baseHttpUrl = DifferenceUrl.getDefaultApi_http(this);
        baseHttpsUrl = DifferenceUrl.getDefaultApi_https(this);
    }

    public static BaseUrl getSingleton() {
        return SingletonHolder.SINGLETON;
    }

    private static final class SingletonHolder {
        static final BaseUrl SINGLETON = new BaseUrl();
    }

    public String getBaseHttpUrl() {
        return baseHttpUrl;
    }

    public String getBaseHttpsUrl() {
        return baseHttpsUrl;
    }

    public String getBaseUrlState() {
        // Returns the string "null" when nothing is saved, and DifferenceUrl treats that the same
        // as an unknown state.
        return SharedPreferenceUtils.getString("mishitong_data", "baseUrlState", "null");
    }

    /**
     * setBaseUrlState 保存环境配置，供DifferenceUrl选择接口地址
     */
    public void setBaseUrlState(String baseUrlState) {
        LogUtils.d("setBaseUrlState --- " + baseUrlState);
        SharedPreferenceUtils.put("mishitong_data", "baseUrlState", baseUrlState);
    }


}
