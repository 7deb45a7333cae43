/*
 * Binds one top-navigation entry shown either as text (show type 0) or as an image (show type 1),
 * and reacts to focus. On focus it restyles the entry and records its position in
 * navViewModel.resideIndex, which is shared with the navigation list. It calls the listener only
 * when the focused nav id differs from the one stored in navViewModel.nowNavBean, which it then
 * updates. Images are scaled to the entry's height with their aspect ratio kept.
 */
package com.symemex.jiecheng.index.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zendarel.bean.GetLayoutNavBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.adapter.interfaces.OnNavidListener;
import com.symemex.jiecheng.index.bean.NavBean;
import com.symemex.jiecheng.index.viewmodel.NavViewModel;
import com.symemex.jiecheng.widget.HomeNavLinearLayoutManagerTv;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * 动态导航ViewHolder
 */
public class NavViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvNavName;
    private final PkSimpleDraweeView mIvNavName;
    private final ImageView mIvNavLine;
    private final Context mContext;
    private final OnNavidListener onNavidListener;
    private final NavViewModel navViewModel;
    private final LinearLayout navAllLl;
    private final RelativeLayout navAll;
    private final RelativeLayout nav_tv_rl;
    /**
     * Cleared on the first focus gain of either display type, or when the recorded position
     * differs from this one.
     */
    private boolean isFirstOnFocus = true;

    public NavViewHolder(Context context, View itemView, OnNavidListener onNavidListener, NavViewModel navViewModel) {
        super(itemView);
        mContext = context;
        mTvNavName = itemView.findViewById(R.id.id_tv_nav_name);
        mIvNavName = itemView.findViewById(R.id.id_iv_nav_name);
        mIvNavLine = itemView.findViewById(R.id.id_iv_nav_line);
        navAllLl = itemView.findViewById(R.id.id_nav_all_ll);
        navAll = itemView.findViewById(R.id.nav_all);
        nav_tv_rl = itemView.findViewById(R.id.nav_tv_rl);
        this.onNavidListener = onNavidListener;
        this.navViewModel = navViewModel;
    }

    public void bindData(List<GetLayoutNavBean.DataBean.SubNavDataBean> data, int position) {
        // Only the first element is used, so an empty list throws and a null first element leaves
        // the recycled row as it was.
        GetLayoutNavBean.DataBean.SubNavDataBean subNavDataBean = data.get(0);
        if (subNavDataBean == null) {
            return;
        }
        String navName = subNavDataBean.getNavname();
        String navId = subNavDataBean.getNavid();
        String pageCode = subNavDataBean.getPageCode();
        // For show types other than 0 and 1, the visibilities from an earlier bind of this holder
        // stay.
        if (subNavDataBean.getShowType() == 0) {
            mTvNavName.setVisibility(View.VISIBLE);
            nav_tv_rl.setVisibility(View.VISIBLE);
            mIvNavName.setVisibility(View.GONE);
        } else if (subNavDataBean.getShowType() == 1) {
            mTvNavName.setVisibility(View.GONE);
            nav_tv_rl.setVisibility(View.GONE);
            mIvNavName.setVisibility(View.VISIBLE);
            setImage(subNavDataBean.getNavBimage());
        }
        mIvNavLine.setVisibility(View.GONE);
        // The text is set even in image mode, where it is hidden.
        mTvNavName.setText(navName);
        setFocusListener(position, subNavDataBean, navName, navId,pageCode);
    }

    //设置焦点监听事件及样式
    private void setFocusListener(int position, GetLayoutNavBean.DataBean.SubNavDataBean subNavDataBean, String navName, String navId,String pageCode) {
        navAllLl.setOnFocusChangeListener((v, hasFocus) -> {
            boolean isUpdateVideo = (onNavidListener != null && hasFocus);
            //判断当前导航id是否和上次聚焦的相同，相同的话就不更新视频
            if (isUpdateVideo && (navViewModel.nowNavBean.getValue() == null
                    || !navViewModel.nowNavBean.getValue().getNowNavId().equals(navId))) {
                isUpdateVideo = true;
            } else {
                isUpdateVideo = false;
            }
            // The show type is read again when focus changes, so this branch follows the bean as
            // it is then.
            if (subNavDataBean.getShowType()==0){
                if (hasFocus) {
                    mTvNavName.setTextColor(ContextCompat.getColor(v.getContext(), R.color.index_top_text_focus));
                    nav_tv_rl.setBackground(AppCompatResources.getDrawable(v.getContext(), R.drawable.common_text_bg_cir_focus));
                    mIvNavLine.setVisibility(View.GONE);
                    if (isFirstOnFocus
                            || (navViewModel.resideIndex.getValue() != null
                            && navViewModel.resideIndex.getValue().getResideIndex() != position)) {// 当第一次获得聚焦 或者 不是第一次获得聚焦，但position与上次聚焦时的position不相同
                        isFirstOnFocus = false;
                    }
                    if (navViewModel.resideIndex.getValue() != null) {
                        // Records this entry as the current main index and sets the sub index to
                        // -1.
                        navViewModel.resideIndex.getValue().setResideIndex(position);
                        navViewModel.resideIndex.getValue().setResideIndexSub(-1);
                    }
                    // Reads resideIndex only when it holds a value, like the lines above.
                    if (navViewModel.resideIndex.getValue() != null) {
                        LogUtils.d("dev, resideIndex：" + navViewModel.resideIndex.getValue().getResideIndex()
                                + " resideIndexSub: " + navViewModel.resideIndex.getValue().getResideIndexSub());
                    }
                } else {
                    mTvNavName.setTextColor(ContextCompat.getColor(v.getContext(), R.color.index_top_text_nor));
                    nav_tv_rl.setBackground(AppCompatResources.getDrawable(v.getContext(), R.color.transparent));
                }
            }else {
                if (hasFocus) {
                    // Image mode on focus: a clear background and the focused image.
                    navAll.setBackground(AppCompatResources.getDrawable(v.getContext(), R.color.transparent));
                    setImage(subNavDataBean.getNavFimage());
                    if (isFirstOnFocus
                            || (navViewModel.resideIndex.getValue() != null
                            && navViewModel.resideIndex.getValue().getResideIndex() != position)) {// 当第一次获得聚焦 或者 不是第一次获得聚焦，但position与上次聚焦时的position不相同
                        isFirstOnFocus = false;
                    }
                    if (navViewModel.resideIndex.getValue() != null) {
                        navViewModel.resideIndex.getValue().setResideIndex(position);
                        navViewModel.resideIndex.getValue().setResideIndexSub(-1);
                        LogUtils.d("dev, resideIndex：" + navViewModel.resideIndex.getValue().getResideIndex()
                                + " resideIndexSub: " + navViewModel.resideIndex.getValue().getResideIndexSub());
                    }
                } else {
                    // NAV_INDEX is static and shared by all holders. For example, with resideIndex
                    // 3 and NAV_INDEX 3, this entry shows NavAimage and NAV_INDEX becomes -1, so
                    // entries losing focus after that show NavBimage.
                    if (navViewModel.resideIndex.getValue() != null
                            && navViewModel.resideIndex.getValue().getResideIndex() == HomeNavLinearLayoutManagerTv.NAV_INDEX) {
                        // 将导航条移动到的当前项记录清除
                        HomeNavLinearLayoutManagerTv.NAV_INDEX = -1;
                        setImage(subNavDataBean.getNavAimage());
                        mIvNavLine.setVisibility(View.GONE);
                    } else {
                        setImage(subNavDataBean.getNavBimage());
                    }
                    navAll.setBackground(AppCompatResources.getDrawable(v.getContext(),R.drawable.index_nav_item_bg_selector));
                }
            }
            // 切换视频
            if (isUpdateVideo) {
                // Stored before the listener call, so a later focus on the same id fails the check
                // above and does not switch the video again.
                NavBean navBean = new NavBean();
                navBean.setNowNavId(navId);
                navBean.setNowNavName(navName);
                navViewModel.nowNavBean.setValue(navBean);
                onNavidListener.getNavId(navId, navName,subNavDataBean.getType(), subNavDataBean.getGame_id(),pageCode);
            }

        });
    }

    /**
     * 设置导航中间的海报
     */
    private void setImage(String url) {
        // A null or empty URL hides the image with INVISIBLE. A later successful load does not
        // make it visible again; only bindData does that, for show type 1.
        if (TextUtils.isEmpty(url)) {
            mIvNavName.setVisibility(View.INVISIBLE);
            return;
        }
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(mIvNavName.getController());
        AbstractDraweeController abstractDraweeController = draweeControllerBuilder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // The scale uses the height of the whole entry, not of the image view. For
                // example, an entry 60 high and an image 100 by 30 give a scale of 2 and a size of
                // 200 by 60.
                float scale = (float) navAll.getHeight() / (float) imageInfo.getHeight();
                adjustSdv(mIvNavName, scale * imageInfo.getWidth(), scale * imageInfo.getHeight());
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
        mIvNavName.setController(abstractDraweeController);
    }

    private void adjustSdv(SimpleDraweeView simpleDraweeView, float width, float height) {
        // The cast requires the image view's parent to be a RelativeLayout. The float sizes are
        // cut to whole pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        simpleDraweeView.setLayoutParams(layoutParams);
    }
}
