/*
 * Shared base for banner image loaders that builds each banner view as a CornerBadgeView, leaving
 * subclasses to implement only displayImage.
 */
package com.symemex.jiecheng.widget.banner.loader;

import android.content.Context;

import com.symemex.jiecheng.widget.CornerBadgeView;

public abstract class BaseImageLoader implements ImageLoaderInterface<CornerBadgeView> {
    @Override
    public CornerBadgeView createImageView(Context context, Object realBanners) {
        CornerBadgeView imageView = new CornerBadgeView(context);
        // Called on every newly created view before it is returned, so every loader built on this
        // base starts from the same corner setup.
        imageView.posterNoCorner();
        return imageView;
    }
}
