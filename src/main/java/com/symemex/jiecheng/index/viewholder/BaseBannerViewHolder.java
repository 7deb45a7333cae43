/*
 * Base for floor holders that show a carousel. Subclasses implement bindBanner and call setBanner
 * to load image and title lists into a Banner with a Fresco-based loader.
 */
package com.symemex.jiecheng.index.viewholder;

import android.view.View;

import com.symemex.jiecheng.widget.banner.Banner;
import com.symemex.jiecheng.widget.banner.loader.FrescoImageLoader;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * Banner基类
 */
public abstract class BaseBannerViewHolder extends BaseViewHolder {
    public BaseBannerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定banner数据
     *
     * @param imageuri
     * @param titles
     */
    public abstract void bindBanner(List<String> imageuri, List<String> titles);

    /**
     * 设置banner显示
     *
     * @param banner
     * @param imageuri
     * @param titles
     */
    public void setBanner(final Banner banner, List<String> imageuri, List<String> titles) {
        // A null or empty list skips everything, so the banner keeps whatever it showed before
        // rather than being cleared. The old images are cleared first, and start comes last in the
        // chain once images, indicator gravity and loader are set.
        if (null != imageuri && imageuri.size() > 0) {
            LogUtils.d(imageuri.get(0));
            banner.clear();
            banner.setImages(imageuri, titles).setIndicatorGravity(7)
                    .setImageLoader(new FrescoImageLoader())//图片加载器
                    .start();
        }
    }
}
