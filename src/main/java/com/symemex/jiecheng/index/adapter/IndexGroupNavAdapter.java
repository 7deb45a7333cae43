/*
 * Shows one group's sub-navigation items as text or image tabs, and acts on focus rather than
 * clicks. setLayoutNavList stores the group index and the items. Each bind sets visibility by
 * showType (0 text, 1 image) and installs a focus listener. On focus, the listener restyles the
 * tab, writes the group index and position into navViewModel.resideIndex and, when the item's
 * navId differs from nowNavBean, stores a new NavBean and calls onNavidListener.getNavId. Image
 * tabs load through Fresco and are resized to the container height once loaded. setNavViewModel
 * must run before any item gains focus, because the listener reads navViewModel directly.
 */
package com.symemex.jiecheng.index.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.symemex.libcore.utils.ListUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexGroupNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "IndexNavAdapter";

    private List<GetLayoutNavBean.DataBean.SubNavDataBean> mGroupNavDataList = new ArrayList<>();

    private OnNavidListener onNavidListener;

    private NavViewModel navViewModel;

    /**
     * Index of this group among its siblings, written into resideIndex.resideIndex whenever an
     * item here gains focus.
     */
    private int groupIndex;

    public IndexGroupNavAdapter() {

    }


    /**
     * Keeps the caller's list object itself, so later changes to it show up on the next bind.
     */
    public void setLayoutNavList(int groupIndex, List<GetLayoutNavBean.DataBean.SubNavDataBean> subNavList) {
        this.groupIndex = groupIndex;
        mGroupNavDataList = subNavList;
        notifyDataSetChanged();
    }


    public void setOnNavidListener(OnNavidListener onNavidListener) {
        this.onNavidListener = onNavidListener;
    }

    public void setNavViewModel(NavViewModel navViewModel) {
        this.navViewModel = navViewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_group_item_nav, parent, false);
        return new SubNavViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // A null entry is skipped, so the recycled holder keeps its previous views and focus
        // listener.
        final GetLayoutNavBean.DataBean.SubNavDataBean subNavDataBean = mGroupNavDataList.get(position);
        if (subNavDataBean == null) {
            return;
        }

        String navName = subNavDataBean.getNavname();
        final String navId = subNavDataBean.getNavid();
        String pageCode = subNavDataBean.getPageCode();

        SubNavViewHolder myHolder = (SubNavViewHolder) holder;
        // A showType other than 0 or 1 changes no visibility and keeps what the recycled holder
        // had.
        if (subNavDataBean.getShowType() == 0) {     //文字
            myHolder.mTvNavName.setVisibility(View.VISIBLE);
            myHolder.nav_tv_rl.setVisibility(View.VISIBLE);
            myHolder.mIvNavName.setVisibility(View.GONE);
        } else if (subNavDataBean.getShowType() == 1) {   //图片
            myHolder.mTvNavName.setVisibility(View.GONE);
            myHolder.nav_tv_rl.setVisibility(View.GONE);
            myHolder.mIvNavName.setVisibility(View.VISIBLE);
            setImage(myHolder, subNavDataBean.getNavBimage());
        }

        // The line indicator is hidden on every bind; the focus handler can hide it again but
        // never shows it.
        myHolder.mIvNavLine.setVisibility(View.GONE);
        myHolder.mTvNavName.setText(navName);

        // 监听
        setFocusListener(position, subNavDataBean, navName, navId, pageCode, myHolder);

    }

    /**
     * 焦点监听
     *
     * @param position       序列号id
     * @param subNavDataBean 详细数据
     * @param navName        导航名称
     * @param navId          导航id
     * @param pageCode       页面code
     * @param myHolder       ViewHolder
     */
    private void setFocusListener(int position, GetLayoutNavBean.DataBean.SubNavDataBean subNavDataBean, String navName, String navId, String pageCode, SubNavViewHolder myHolder) {
        // A new listener replaces the old one on each bind, and it captures the position and bean
        // current at bind time.
        myHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            //对外部点击监听:  （1）设置了监听（2）获取焦点（3） navId和id不相等时
            boolean needNotify = onNavidListener != null && hasFocus && (navViewModel.nowNavBean.getValue() == null || !navViewModel.nowNavBean.getValue().getNowNavId().equals(navId));
            if (subNavDataBean.getShowType() == 0) {     //文字
                if (hasFocus) {
                    myHolder.mTvNavName.setTextColor(ContextCompat.getColor(v.getContext(), R.color.index_top_text_focus));
                    myHolder.nav_tv_rl.setBackground(AppCompatResources.getDrawable(v.getContext(), R.drawable.common_text_bg_cir_focus));
                    myHolder.mIvNavLine.setVisibility(View.GONE);
                    if(navViewModel.resideIndex.getValue()!=null&&navViewModel.resideIndex.getValue().getResideIndexSub()!=position) {
                        Map<String, Object> params = new HashMap<>(16);
                        params.put("pageType", myHolder.itemView.getContext().getString(R.string.play_type_index));
                        params.put("mgjsCode", "");
                    }
                    // Records which group and which item within it last had focus.
                    navViewModel.resideIndex.getValue().setResideIndex(groupIndex);
                    navViewModel.resideIndex.getValue().setResideIndexSub(position);
                    LogUtils.d("wcg, resideIndex："+navViewModel.resideIndex.getValue().getResideIndex()+" resideIndexSub: "+navViewModel.resideIndex.getValue().getResideIndexSub());
                } else {
                    // On losing focus, a text tab goes back to the normal color and a transparent
                    // background.
                    myHolder.mTvNavName.setTextColor(ContextCompat.getColor(v.getContext(), R.color.index_top_text_nor));
                    myHolder.nav_tv_rl.setBackground(AppCompatResources.getDrawable(v.getContext(), R.color.transparent));
                }
            } else {   //图片
                if (hasFocus) {  //获取焦点
                    // A focused image tab clears the container background and swaps to the
                    // NavFimage picture.
                    myHolder.navAll.setBackground(AppCompatResources.getDrawable(v.getContext(), R.color.transparent));
                    setImage(myHolder, subNavDataBean.getNavFimage());
                    if (navViewModel.resideIndex.getValue() != null) {
                        navViewModel.resideIndex.getValue().getResideIndexSub();
                    }
                    navViewModel.resideIndex.getValue().setResideIndex(groupIndex);
                    navViewModel.resideIndex.getValue().setResideIndexSub(position);
                    LogUtils.d("wcg, resideIndex："+navViewModel.resideIndex.getValue().getResideIndex()+" resideIndexSub: "+navViewModel.resideIndex.getValue().getResideIndexSub());
                } else {
                    // On blur, if the last focused sub index equals the shared static
                    // HomeNavLinearLayoutManagerTv.NAV_INDEX, the tab shows NavAimage and
                    // NAV_INDEX is reset to -1, so only the first such blur takes this branch.
                    // Other blurs show NavBimage.
                    if (navViewModel.resideIndex.getValue() != null && navViewModel.resideIndex.getValue().getResideIndexSub() == HomeNavLinearLayoutManagerTv.NAV_INDEX) {
                        HomeNavLinearLayoutManagerTv.NAV_INDEX = -1;
                        setImage(myHolder, subNavDataBean.getNavAimage());
                        myHolder.mIvNavLine.setVisibility(View.GONE);
                    } else {
                        setImage(myHolder, subNavDataBean.getNavBimage());
                    }
                    myHolder.navAll.setBackground(AppCompatResources.getDrawable(v.getContext(), R.drawable.index_nav_item_bg_selector));
                }
            }

            // nowNavBean is set before the listener is called, so the listener already sees the
            // new id.
            if (needNotify) {
                NavBean navBean = new NavBean();
                navBean.setNowNavId(navId);
                navBean.setNowNavName(navName);
                navViewModel.nowNavBean.setValue(navBean);
                onNavidListener.getNavId(navId, navName, subNavDataBean.getType(), subNavDataBean.getGame_id(),pageCode);
            }

        });
    }

    /**
     * 设置导航图片,并按容器高度调整大小
     *
     * @param myHolder NavViewHolder
     * @param imgUrl   string
     */
    private void setImage(SubNavViewHolder myHolder, String imgUrl) {

        // INVISIBLE rather than GONE keeps the image's layout space.
        if (TextUtils.isEmpty(imgUrl)) {
            myHolder.mIvNavName.setVisibility(View.INVISIBLE);
            return;
        }

        myHolder.mIvNavName.setVisibility(View.VISIBLE);

        // Posted to the container so the controller is built on a later pass of the main thread's
        // queue.
        myHolder.navAll.post(() -> {
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder =
                    (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(myHolder.mIvNavName.getController());
            AbstractDraweeController controller = pipelineDraweeControllerBuilder.setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {

                    // Without image info the size is left as it is.
                    if (imageInfo == null) {
                        return;
                    }

                    int svHeight = myHolder.navAll.getHeight();

                    float imageHeight = imageInfo.getHeight();
                    float imageWidth = imageInfo.getWidth();

                    // svHeight is an int but imageHeight is a float, so this is float division.
                    // For example, a 60 px container and a 200×100 image give scale 0.6, width 120
                    // and height 60. A container of height 0 gives size 0.
                    float scale = svHeight / imageHeight;

                    imageWidth *= scale;
                    // This works out to the container height, so the image fills it vertically and
                    // keeps its aspect ratio.
                    imageHeight = imageInfo.getHeight() * scale;

                    adjustSdv(myHolder.mIvNavName, imageWidth, imageHeight);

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

                @Override
                public void onSubmit(String id, Object callerContext) {

                }
            }).setUri(Uri.parse(imgUrl)).build();
            myHolder.mIvNavName.setController(controller);
        });

    }

    /**
     * 调整大小
     *
     * @param sdv 容器
     * @param w   宽度
     * @param h   高度
     */
    private void adjustSdv(SimpleDraweeView sdv, float w, float h) {

        // The cast requires the image view's parent in item_index_group_item_nav to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) sdv.getLayoutParams());

        // The float sizes are truncated, so 120.9 becomes 120.
        layoutParams.width = (int) w;
        layoutParams.height = (int) h;

        sdv.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(mGroupNavDataList) ? 0 : mGroupNavDataList.size();
    }

    /**
     * Caches the item's views once per inflation, so binding and the focus listener need no
     * further lookups.
     */
    public static class SubNavViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvNavName;
        private final RelativeLayout nav_tv_rl;
        private final PkSimpleDraweeView mIvNavName;
        private final ImageView mIvNavLine;
        private final RelativeLayout navAll;

        public SubNavViewHolder(View itemView) {
            super(itemView);
            mTvNavName = itemView.findViewById(R.id.id_tv_nav_name);
            nav_tv_rl = itemView.findViewById(R.id.nav_tv_rl);
            mIvNavName = itemView.findViewById(R.id.id_iv_nav_name);
            mIvNavLine = itemView.findViewById(R.id.id_iv_nav_line);
            navAll = itemView.findViewById(R.id.id_sub_nav_all);
        }
    }
}
