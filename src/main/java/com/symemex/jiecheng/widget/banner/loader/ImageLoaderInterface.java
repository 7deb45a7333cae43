/*
 * Pairs a view factory with a binder so the banner can create views of type T and then fill them.
 */
package com.symemex.jiecheng.widget.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 想用什么图片加载器，只需要图片加载器实现这个接口就行了，然后在设置数据的时候传给Banner
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * Receives a view created by createImageView, along with the item's path and badge text.
     */
    void displayImage(Context context, Object path,String cornerBadge, T imageView);

    T createImageView(Context context,Object bannerItem);
}
