/*
 * Banner loader that shows an item by passing its image source to the view as a URI string and
 * adding a top-right corner badge.
 */
package com.symemex.jiecheng.widget.banner.loader;

import android.content.Context;

import com.symemex.jiecheng.widget.CornerBadgeView;

public class FrescoImageLoader extends BaseImageLoader {


    @Override
    public void displayImage(Context context, Object realBanners, String cornerBadge, CornerBadgeView imageView) {
        // Any object is accepted and turned into a URI through toString(); a null item throws a
        // NullPointerException here.
        imageView.setImageUri(realBanners.toString());
        imageView.setCornerRightUp(cornerBadge);


    }
}
