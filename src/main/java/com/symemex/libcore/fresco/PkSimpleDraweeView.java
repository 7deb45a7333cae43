/*
 * Loads images only once the view has a positive size. The setImageURI overrides just store the
 * Uri, and a request resized to the view's width and height is made at once if the size is known,
 * or later from onSizeChanged. Each request uses progressive rendering and auto-plays animations.
 * Each one gets a new PkControllerListener, so BaseSimpleDraweeView.retry can reload after a
 * decode error.
 */
package com.symemex.libcore.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PkSimpleDraweeView extends BaseSimpleDraweeView {

    public PkSimpleDraweeView(Context context) {
        super(context);
    }

    public PkSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PkSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PkSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    protected void inflateHierarchy(Context context, AttributeSet attrs) {
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyInflater.inflateBuilder(context, attrs);
        // The placeholder is stretched to fill the view, whatever scale type the XML attributes
        // set.
        builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // Applies the aspect ratio read from the XML attributes to the view itself.
        setAspectRatio(builder.getDesiredAspectRatio());
        setHierarchy(builder.build());
    }

    @Override
    public void setImageURI(String url) {
        // A null url clears mUri, so the size check below loads nothing and the current image
        // stays.
        mUri = url != null ? Uri.parse(url) : null;
        // Before the first layout mWidth and mHeight are -1, so nothing loads here; onSizeChanged
        // starts the request later.
        if (mWidth > 0 && mHeight > 0)
            setImageURI(mWidth, mHeight);
    }

    public void setImageURI(String url, PkSimpleDraweeListener simpleListener) {
        mUri = url != null ? Uri.parse(url) : null;
        // The listener is stored before the request is built because it is copied into the new
        // PkControllerListener.
        mSimpleListener = simpleListener;
        if (mWidth > 0 && mHeight > 0)
            setImageURI(mWidth, mHeight);
    }

    /**
     * Builds the same request as the private setImageURI(int, int) except that the memory cache
     * stays on; the parameters shadow the fields of the same name.
     */
    private void setImageURIUseCache(int mWidth, int mHeight) {
        if (mUri == null)
            return;
        // Each new load resets the retry count, so a fresh decode error may be retried once again.
        mRetryCount = 0;

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(mUri).setResizeOptions(
                new ResizeOptions(mWidth, mHeight)).setProgressiveRenderingEnabled(true).build();

        PkControllerListener controllerListener = new PkControllerListener(this, mSimpleListener);

        AbstractDraweeController controller = controllerBuilder.setOldController(getController()).setImageRequest(
                request)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build();

        setController(controller);
    }

    @Override
    public void setImageURI(Uri uri) {
        mUri = uri;
        if (mWidth > 0 && mHeight > 0)
            setImageURI(mWidth, mHeight);
    }

    private void setImageURI(int mWidth, int mHeight) {
        if (mUri == null)
            return;
        mRetryCount = 0;

        // disableMemoryCache makes this request skip Fresco's bitmap memory cache. The resize uses
        // the parameters, which every caller passes as the current mWidth and mHeight.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(mUri).setProgressiveRenderingEnabled(true).disableMemoryCache()
                .setResizeOptions(new ResizeOptions(mWidth, mHeight)).build();
        PkControllerListener controllerListener = new PkControllerListener(this, mSimpleListener);

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();

        // setOldController lets Fresco reuse the view's existing controller where possible instead
        // of creating a new one.
        AbstractDraweeController controller = controllerBuilder.setOldController(getController())
                .setImageRequest(request)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build();

        setController(controller);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The size is stored even when it is zero, so a later setImageURI call also waits for a
        // positive size.
        mWidth = w;
        mHeight = h;

        if (mWidth <= 0 || mHeight <= 0)
            return;

        // Example: a 300x200 layout with a Uri already set loads it at once at 300x200; without a
        // Uri it only records the size for the next setImageURI call.
        if (mUri == null)
            return;
        setImageURI(mWidth, mHeight);
    }
}
