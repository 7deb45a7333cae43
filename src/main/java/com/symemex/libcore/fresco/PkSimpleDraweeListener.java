/*
 * Callbacks for users of PkSimpleDraweeView: onFinalImageSet after a successful load, and
 * onFailure only after any retry has been given up.
 */
package com.symemex.libcore.fresco;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;

public interface PkSimpleDraweeListener {
    //图片加载成功
    void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable);

    //图片加载失败
    void onFailure(String id, Throwable throwable);

}
