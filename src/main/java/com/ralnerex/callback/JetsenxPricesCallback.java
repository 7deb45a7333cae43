/*
 * Returns pricing entries as a list of string-keyed maps whose values are untyped objects.
 */
package com.ralnerex.callback;

import java.util.List;
import java.util.Map;

public interface JetsenxPricesCallback extends JetsenxBaseCallback {
    /**
     * 获取所有可订购影片的定价策略
     */
    void onAllAssetPrices(List<Map<String, Object>> jsonObject);


}
