/*
 * Passes Fresco load results on to an optional PkSimpleDraweeListener, but first offers each
 * failure to the owning view's retry. The simple listener hears onFailure only when no retry was
 * started, while onFinalImageSet is forwarded every time.
 */
package com.symemex.libcore.fresco;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class PkControllerListener extends BaseControllerListener<ImageInfo> {

    IPkSimpleDraweeView mDraweeView;
    private PkSimpleDraweeListener mSimpleListener;

    public PkControllerListener(IPkSimpleDraweeView draweeView, PkSimpleDraweeListener simpleListener) {
        mDraweeView = draweeView;
        mSimpleListener = simpleListener;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        if (mSimpleListener != null)
            mSimpleListener.onFinalImageSet(id, imageInfo, animatable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        // The view receives this same listener, so a retried load reports back here; once retry
        // refuses, the failure is forwarded.
        if (mDraweeView != null && mDraweeView.retry(this, throwable)) {
            //重试
        } else {
            if (mSimpleListener != null)
                mSimpleListener.onFailure(id, throwable);
        }
    }
}
