/*
 * Callback contract invoked with the position of a clicked banner item.
 */
package com.symemex.jiecheng.widget.banner;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
