/*
 * Holds one grouped row of navigation: a nested horizontal list whose IndexGroupNavAdapter is
 * created once per holder and shares the caller's listener and view model. Each bind hands the
 * group index and sub-entries to that adapter and colors the list's background shape with the
 * group's focus color. It also loads an optional corner-mark image, which is resized to the view's
 * height with its aspect ratio kept once the image arrives.
 */
package com.symemex.jiecheng.index.adapter.viewholder;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zendarel.bean.GetLayoutNavBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.adapter.IndexGroupNavAdapter;
import com.symemex.jiecheng.index.adapter.interfaces.OnNavidListener;
import com.symemex.jiecheng.index.viewmodel.NavViewModel;
import com.symemex.jiecheng.utils.ColorUtil;
import com.symemex.jiecheng.widget.HomeNavLinearLayoutManagerTv;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

import java.util.List;

public class GroupNavViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView subNavRv;
    private final IndexGroupNavAdapter subNavAdapter;
    private PkSimpleDraweeView navCornerMarkIv;

    public GroupNavViewHolder(View itemView, OnNavidListener onNavidListener, NavViewModel navViewModel) {
        super(itemView);
        // Must run before the nested list is configured below, since that view is only found here.
        initView(itemView);
        // Built once and reused across binds, so a bind only replaces its data and the listener
        // and view model stay wired.
        subNavAdapter = new IndexGroupNavAdapter();
        subNavAdapter.setOnNavidListener(onNavidListener);
        subNavAdapter.setNavViewModel(navViewModel);
        HomeNavLinearLayoutManagerTv homeNavLinearLayoutManagerTv = new HomeNavLinearLayoutManagerTv(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        subNavRv.setLayoutManager(homeNavLinearLayoutManagerTv);
        subNavRv.setAdapter(subNavAdapter);
    }

    private void initView(View itemView) {
        subNavRv = itemView.findViewById(R.id.id_rv_sub_nav);
        navCornerMarkIv = itemView.findViewById(R.id.id_nav_corer_mark);
    }

    public void bindGroupData(int groupIndex, List<GetLayoutNavBean.DataBean.SubNavDataBean> subNavList
            , String focusColor, String cornerMarkUrl) {
        subNavAdapter.setLayoutNavList(groupIndex, subNavList);
        // Passes the focus color and the qb_px_1 size in pixels to ColorUtil for the nested list's
        // background shape.
        ColorUtil.setBackgroundShapeColor(subNavRv, focusColor
                , subNavRv.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_1));
        setCornerMark(cornerMarkUrl);
    }

    private void setCornerMark(String url) {
        // A null or empty URL hides the mark with INVISIBLE, so the space it takes in the layout
        // is kept.
        if (TextUtils.isEmpty(url)) {
            navCornerMarkIv.setVisibility(View.INVISIBLE);
            return;
        }
        // Hands over the current controller so that the builder can reuse it when the view is
        // rebound.
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(navCornerMarkIv.getController());
        AbstractDraweeController abstractDraweeController = draweeControllerBuilder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo
                    , Animatable animatable) {
                // The height is fitted to the view and the width keeps the ratio. For example, a
                // view 40 high and an image 60 by 20 give a scale of 2 and a size of 120 by 40.
                float scale = (float) navCornerMarkIv.getHeight() / (float) imageInfo.getHeight();
                adjustSdv(navCornerMarkIv, scale * imageInfo.getWidth(), scale * imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        }).setUri(Uri.parse(url))
                .build();
        navCornerMarkIv.setController(abstractDraweeController);
        // Shown at once, before the image arrives; the resize happens later in the callback.
        navCornerMarkIv.setVisibility(View.VISIBLE);
    }

    private void adjustSdv(SimpleDraweeView simpleDraweeView, float width, float height) {
        // The cast requires the mark's parent to be a FrameLayout. The float sizes are cut to
        // whole pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        simpleDraweeView.setLayoutParams(layoutParams);
    }
}
