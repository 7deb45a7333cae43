/*
 * Extends Fresco's SimpleDraweeView with a one-shot reload after a decode error. Subclasses keep
 * the source Uri and view size in the protected fields. When PkControllerListener reports a
 * failure it calls retry, which evicts the Uri from Fresco's caches and requests it again.
 * mRetryCount caps this at one reload, so subclasses reset it to 0 whenever they start a new load.
 */
package com.symemex.libcore.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class BaseSimpleDraweeView extends SimpleDraweeView implements IPkSimpleDraweeView {

    /**
     * Last requested source; while it is null, retry does nothing and returns false.
     */
    protected Uri mUri;
    /**
     * Stays at -1 until the view is laid out; used as the resize target of the reloaded request.
     */
    protected int mWidth = -1;
    protected int mHeight = -1;
    protected int mRetryCount;
    /**
     * Copied into each new PkControllerListener a subclass builds; changing it does not affect a
     * load already running.
     */
    protected PkSimpleDraweeListener mSimpleListener;

    public BaseSimpleDraweeView(Context context) {
        super(context);
    }

    public BaseSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public void setSimpleDraweeListener(PkSimpleDraweeListener simpleListener) {
        mSimpleListener = simpleListener;
    }

    @Override
    public boolean retry(PkControllerListener controllerListener, Throwable throwable) {
        if (mUri == null)
            return false;
        // Only a DecodeException is retried, and only while mRetryCount is 0, so a second decode
        // failure of the same load returns false and is reported.
        if (throwable instanceof DecodeException && mRetryCount < 1) {
            try {
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                // Evicting the memory cache, the disk cache and then all caches drops the cached
                // copy, so the reload fetches fresh data; an eviction exception is printed and the
                // reload still runs.
                imagePipeline.evictFromMemoryCache(mUri);
                imagePipeline.evictFromDiskCache(mUri);
                imagePipeline.evictFromCache(mUri);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(mUri).setResizeOptions(
                    new ResizeOptions(mWidth, mHeight)).setProgressiveRenderingEnabled(true).build();

            // The same controllerListener is reused, so a failure of this reload comes back to
            // retry with mRetryCount already at 1.
            AbstractDraweeController controller = controllerBuilder.setOldController(getController()).setImageRequest(
                            request)
                            .setControllerListener(controllerListener)
                            .setAutoPlayAnimations(true)
                            .build();
            setController(controller);
            mRetryCount++;
            // Returning true tells PkControllerListener the failure was handled, so
            // mSimpleListener.onFailure is not called.
            return true;
        }

        return false;
    }
}
