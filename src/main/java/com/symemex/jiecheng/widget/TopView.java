/*
 * A top bar of image buttons plus a logo, built from a server-supplied button list. bindData shows
 * each button whose type appears in the list, loads its normal image and stores its normal and
 * focus URLs in fields. onFocusChange reads those fields to swap images as D-pad focus moves.
 * onClick hands the pressed view and pageType to MgRoute, so setPageType should be called before
 * the user can click. After binding, the outermost visible buttons get next-focus targets so that
 * left and right key presses stay inside the bar.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zendarel.bean.GetTopButtonBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.ContextUtils;

/**
 * Acts as the click and focus listener for all seven buttons and tells them apart by view id.
 */
public class TopView extends ConstraintLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private SimpleDraweeView mIvSearch;
    private SimpleDraweeView mIvHistory;
    private SimpleDraweeView mIvOrder;
    private SimpleDraweeView mIvHelp;
    private SimpleDraweeView mIvService;
    private SimpleDraweeView mIvSetting;
    private SimpleDraweeView mIvCollect;
    /**
     * Public, so other code can reach the logo view directly; it is shown or hidden only through
     * setLogo.
     */
    public PkSimpleDraweeView mIvLogo;
    /**
     * Passed unchanged to MgRoute on every click; it stays null until setPageType is called.
     */
    private String pageType;

    /**
     * Normal (unfocused) image URLs from the latest bindData, restored when a button loses focus;
     * each stays null until its type is bound.
     */
    private String noSearchImg;
    private String noHistoryImg;
    private String noOrderImg;
    private String noHelpImg;
    private String noServiceImg;
    private String noSettingImg;
    private String noCollectImg;

    /**
     * Used on focus gain only when non-empty, so a button without a focus image keeps showing its
     * normal one.
     */
    private String focusSearchImg;  //焦点态图片
    private String focusHistoryImg;
    private String focusOrderImg;
    private String focusHelpImg;
    private String focusServiceImg;
    private String focusSettingImg;
    private String focusCollectImg;

    /**
     * Every constructor ends in initView, so the child views exist whichever way the view is
     * created.
     */
    public TopView(Context context) {
        super(context);
        initView(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Only stores the value; it is read when a button is clicked.
     */
    public void setPageType(String pageType){
        this.pageType = pageType;
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this ConstraintLayout,
     * which lets the findViewById calls below resolve them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.top_view, this, true);
        mIvLogo = findViewById(R.id.id_iv_logo);
        // Asks for focus on the logo, which has no focus listener here, so a request that succeeds
        // does not switch any button to its focus image.
        mIvLogo.requestFocus();
        mIvSearch = findViewById(R.id.id_iv_search);
        GenericDraweeHierarchy hierarchy = mIvSearch.getHierarchy();
        // A zero fade makes the normal/focus image swap instant on each focus change instead of
        // crossfading.
        hierarchy.setFadeDuration(0);

        // ColorDrawable(0) is fully transparent, so nothing shows in the slot while the URL loads.
        mIvSearch.getHierarchy().setPlaceholderImage(new ColorDrawable(0));
        mIvHistory = findViewById(R.id.id_iv_history);
        hierarchy = mIvHistory.getHierarchy();
        hierarchy.setFadeDuration(0);
        mIvHistory.getHierarchy().setPlaceholderImage(new ColorDrawable(0));

        mIvOrder = findViewById(R.id.id_iv_order);
        hierarchy = mIvOrder.getHierarchy();
        hierarchy.setFadeDuration(0);
        mIvOrder.getHierarchy().setPlaceholderImage(new ColorDrawable(0));

        mIvService = findViewById(R.id.id_iv_service);
        hierarchy = mIvService.getHierarchy();
        hierarchy.setFadeDuration(0);
        mIvService.getHierarchy().setPlaceholderImage(new ColorDrawable(0));

        mIvHelp = findViewById(R.id.id_iv_help);
        hierarchy = mIvHelp.getHierarchy();
        hierarchy.setFadeDuration(0);
        mIvHelp.getHierarchy().setPlaceholderImage(new ColorDrawable(0));

        // One shared listener for all buttons; the handlers branch on v.getId().
        mIvSearch.setOnFocusChangeListener(this);
        mIvSearch.setOnClickListener(this);
        mIvHistory.setOnFocusChangeListener(this);
        mIvHistory.setOnClickListener(this);
        mIvOrder.setOnFocusChangeListener(this);
        mIvOrder.setOnClickListener(this);
        mIvService.setOnFocusChangeListener(this);
        mIvService.setOnClickListener(this);
        mIvHelp.setOnFocusChangeListener(this);
        mIvHelp.setOnClickListener(this);

        mIvSetting = findViewById(R.id.id_iv_setting);
        mIvSetting.setOnFocusChangeListener(this);
        mIvSetting.setOnClickListener(this);

        mIvCollect = findViewById(R.id.id_iv_collect);
        mIvCollect.setOnFocusChangeListener(this);
        mIvCollect.setOnClickListener(this);

        //焦点右移时停留在自身，避免焦点移出
        mIvHelp.setNextFocusRightId(R.id.id_iv_help);
    }

    /**
     * MgRoute decides the destination from the clicked view together with pageType, so a single
     * handler serves all seven buttons.
     */
    @Override
    public void onClick(View v) {
        MgRoute.topRoute(v.getContext(), v, pageType);
    }

    /**
     * 绑定数据
     */
    public void bindData(GetTopButtonBean bean) {
        // A null bean, null list or empty list leaves the view unchanged. This method only ever
        // sets buttons VISIBLE, so buttons shown by an earlier call stay visible after a later
        // one. If two entries share a type, the later one's URLs win.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                // Types not listed here, for example 2, are ignored.
                switch (bean.getData().get(i).getType()) {
                    case 1://台标
                        // An empty back_url hides the logo instead of loading it.
                        setLogo(bean.getData().get(i).getBack_url());
                        break;
                    case 3://搜索
                        mIvSearch.setVisibility(View.VISIBLE);
                        mIvSearch.setImageURI(bean.getData().get(i).getBack_url());
                        // Stored so onFocusChange can put back the normal image after focus
                        // leaves.
                        noSearchImg = bean.getData().get(i).getBack_url();
                        focusSearchImg = bean.getData().get(i).getFocus_picurl();
                        //图片预加载
                        loadImgPre(focusSearchImg,ContextUtils.getContext());
                        break;
                    case 4://历史
                        mIvHistory.setVisibility(View.VISIBLE);
                        mIvHistory.setImageURI(bean.getData().get(i).getBack_url());
                        noHistoryImg = bean.getData().get(i).getBack_url();
                        focusHistoryImg = bean.getData().get(i).getFocus_picurl();
                        //图片预加载
                        loadImgPre(focusHistoryImg,ContextUtils.getContext());
                        break;
                    case 5://订单
                        // In hotel mode the order button is left untouched and its URLs are not
                        // stored, so its focus handling has nothing to swap in.
                        if (BoxSharedParamsUtils.isJcHotel()) {  //酒店模式下不显示订单
                            break;
                        }
                        mIvOrder.setVisibility(View.VISIBLE);
                        mIvOrder.setImageURI(bean.getData().get(i).getBack_url());
                        noOrderImg = bean.getData().get(i).getBack_url();
                        focusOrderImg = bean.getData().get(i).getFocus_picurl();
                        //图片预加载
                        loadImgPre(focusOrderImg,ContextUtils.getContext());
                        break;
                    case 6://帮助
                        mIvHelp.setVisibility(View.VISIBLE);
                        mIvHelp.setImageURI(bean.getData().get(i).getBack_url());
                        noHelpImg = bean.getData().get(i).getBack_url();
                        focusHelpImg = bean.getData().get(i).getFocus_picurl();
                        //图片预加载
                        loadImgPre(focusHelpImg,ContextUtils.getContext());
                        break;
                    case 7://服务
                        mIvService.setVisibility(View.VISIBLE);
                        mIvService.setImageURI(bean.getData().get(i).getBack_url());
                        noServiceImg = bean.getData().get(i).getBack_url();
                        focusServiceImg = bean.getData().get(i).getFocus_picurl();
                        break;
                    case 8://设置
                        mIvSetting.setVisibility(View.VISIBLE);
                        mIvSetting.setImageURI(bean.getData().get(i).getBack_url());
                        noSettingImg = bean.getData().get(i).getBack_url();
                        focusSettingImg = bean.getData().get(i).getFocus_picurl();
                        break;
                    case 9://收藏
                        mIvCollect.setVisibility(View.VISIBLE);
                        mIvCollect.setImageURI(bean.getData().get(i).getBack_url());
                        noCollectImg = bean.getData().get(i).getBack_url();
                        focusCollectImg = bean.getData().get(i).getFocus_picurl();
                        break;
                }
            }

            // Walks from the right end (collect, setting, service, order, help, history, search)
            // to the first button not GONE and sets its next-right focus target. Example: if
            // collect and setting are GONE and service is visible, service's right target becomes
            // itself, so pressing right keeps focus on service.
            if (mIvCollect.getVisibility() == GONE) {
                if (mIvSetting.getVisibility() == GONE) {
                    if (mIvService.getVisibility() == GONE) {
                        if (mIvOrder.getVisibility() == GONE) {
                            if (mIvHelp.getVisibility() == GONE) {
                                if (mIvHistory.getVisibility() == GONE) {
                                    if (mIvSearch.getVisibility() == VISIBLE) {
                                        mIvSearch.setNextFocusRightId(R.id.id_iv_search);
                                    }
                                } else
                                    mIvHistory.setNextFocusRightId(R.id.id_iv_history);
                            } else
                                mIvHelp.setNextFocusRightId(R.id.id_iv_help);
                        } else
                            mIvOrder.setNextFocusRightId(R.id.id_iv_help);
                    } else
                        mIvService.setNextFocusRightId(R.id.id_iv_service);
                } else
                    mIvSetting.setNextFocusRightId(R.id.id_iv_setting);
            }

            // Mirrors the check from the left end (search, history, order, help, service, setting,
            // collect). Example: if search is GONE and history is visible, history's left target
            // becomes itself. When every button except collect is GONE, collect gets a right
            // target instead.
            if (mIvSearch.getVisibility() == GONE) {
                if (mIvHistory.getVisibility() == GONE) {
                    if (mIvOrder.getVisibility() == GONE) {
                        if (mIvHelp.getVisibility() == GONE) {
                            if (mIvService.getVisibility() == GONE) {
                                if (mIvSetting.getVisibility() == GONE) {
                                    if (mIvCollect.getVisibility() == VISIBLE) {
                                        mIvCollect.setNextFocusRightId(R.id.id_iv_collect);
                                    }
                                } else
                                    mIvSetting.setNextFocusLeftId(R.id.id_iv_setting);
                            } else
                                mIvService.setNextFocusLeftId(R.id.id_iv_service);
                        } else
                            mIvHelp.setNextFocusLeftId(R.id.id_iv_help);
                    } else
                        mIvOrder.setNextFocusLeftId(R.id.id_iv_order);
                } else
                    mIvHistory.setNextFocusLeftId(R.id.id_iv_history);
            }
        }
    }

    /**
     * Listens only to the seven buttons, not the logo.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gain, a focus URL replaces the current image only when it is non-empty.
        if (hasFocus) {
            if (v.getId() == R.id.id_iv_search && !TextUtils.isEmpty(focusSearchImg))
                mIvSearch.setImageURI(focusSearchImg);
            if (v.getId() == R.id.id_iv_history && !TextUtils.isEmpty(focusHistoryImg))
                mIvHistory.setImageURI(focusHistoryImg);
            if (v.getId() == R.id.id_iv_order && !TextUtils.isEmpty(focusOrderImg))
                mIvOrder.setImageURI(focusOrderImg);
            if (v.getId() == R.id.id_iv_help && !TextUtils.isEmpty(focusHelpImg))
                mIvHelp.setImageURI(focusHelpImg);
            if (v.getId() == R.id.id_iv_service && !TextUtils.isEmpty(focusServiceImg))
                mIvService.setImageURI(focusServiceImg);
            if (v.getId() == R.id.id_iv_setting && !TextUtils.isEmpty(focusSettingImg))
                mIvSetting.setImageURI(focusSettingImg);
            if (v.getId() == R.id.id_iv_collect && !TextUtils.isEmpty(focusCollectImg))
                mIvCollect.setImageURI(focusCollectImg);
        } else {
            // On loss, the normal URL is restored without any emptiness check, so a button whose
            // type was never bound gets its null URL.
            if (v.getId() == R.id.id_iv_search)
                mIvSearch.setImageURI(noSearchImg);
            if (v.getId() == R.id.id_iv_history)
                mIvHistory.setImageURI(noHistoryImg);
            if (v.getId() == R.id.id_iv_order)
                mIvOrder.setImageURI(noOrderImg);
            if (v.getId() == R.id.id_iv_help)
                mIvHelp.setImageURI(noHelpImg);
            if (v.getId() == R.id.id_iv_service)
                mIvService.setImageURI(noServiceImg);
            if (v.getId() == R.id.id_iv_setting)
                mIvSetting.setImageURI(noSettingImg);
            if (v.getId() == R.id.id_iv_collect)
                mIvCollect.setImageURI(noCollectImg);
        }
        // Runs after the image swap for both gain and loss, so each focus change also updates the
        // button's style.
        TopStyleUtils.topStyleChange(v.getContext(), v, hasFocus);
    }

    /**
     * 设置台标图片
     *
     * @param logoUrl 台标地址
     */
    private void setLogo(String logoUrl) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the logo.
        if (TextUtils.isEmpty(logoUrl)) {
            onLogoError();
        } else {
            mIvLogo.setImageURI(logoUrl);
            mIvLogo.setVisibility(VISIBLE);
        }
    }

    /**
     * 台标地址为空时隐藏台标
     */
    private void onLogoError() {
        // INVISIBLE keeps the logo's space in the layout, so the buttons do not shift when the
        // logo is missing.
        mIvLogo.setVisibility(INVISIBLE);
    }

    /**
     * 设置台标控件大小
     *
     * @param width  宽度
     * @param height 高度
     */
    private void adjustSdv(float width, float height) {
        // Assumes the logo's layout params are ConstraintLayout.LayoutParams; the cast throws
        // ClassCastException if they are another type.
        LayoutParams layoutParams = (LayoutParams) mIvLogo.getLayoutParams();
        // The float sizes are truncated toward zero by the cast, for example 120.9 becomes 120
        // pixels.
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        mIvLogo.setLayoutParams(layoutParams);
    }

    /**
     * 预加载图片
     *
     * @param url 图片地址
     */
    private void loadImgPre(String url, Context context) {
        // A null url is skipped, since Uri.parse cannot take one.
        if (url == null) {
            return;
        }
        // Builds a request with the default cache choice, and prefetchToBitmapCache decodes the
        // image into the memory cache. The context is passed as Fresco's caller context, not used
        // for any view.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.DEFAULT).build();
        Fresco.getImagePipeline().prefetchToBitmapCache(request, context);
    }

    /**
     * 判断图片是否在内存缓存中
     *
     * @param img_url 图片地址
     */
    public boolean isCached(String img_url) {
        // Checks only the bitmap memory cache, so an image that is only on disk reports false. The
        // check does not start a load.
        ImageRequest request = ImageRequest.fromUri(img_url);
        return Fresco.getImagePipeline().isInBitmapMemoryCache(request);
    }


}
