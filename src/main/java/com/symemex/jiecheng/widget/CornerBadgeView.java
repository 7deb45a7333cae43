/*
 * The constructor inflates layout_badge_view into this FrameLayout, caches its eight child views
 * and rounds all four poster corners with one radius from the roundedCornerRadius attribute. The
 * poster, the four badges and the two titles are then set independently; an empty badge url or
 * title hides that view, and the title bar is shown only while at least one title is visible.
 * changeTitleStyle only restyles the bar and does not watch focus itself, so the caller passes the
 * focus state.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.generic.RoundingParams;
import com.symemex.jiecheng.R;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

/**
 * 带四角角标的海报：海报图、四个角的角标图片，以及海报底部的主标题与副标题
 */
public class CornerBadgeView extends FrameLayout {

    private PkSimpleDraweeView mIvPoster;
    private PkSimpleDraweeView mIvLeftUp;
    private PkSimpleDraweeView mIvRightUp;
    private PkSimpleDraweeView mIvLeftDown;
    private PkSimpleDraweeView mIvRightDown;
    private LinearLayout mLlTitle;
    private TextView mTvMainTitle;
    private TextView mTvSubTitle;

    public CornerBadgeView(Context context) {
        this(context, null);
    }

    public CornerBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attrs is read here, not defStyleAttr, and radius is 0f when no roundedCornerRadius
        // value is found.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerBadgeView);
        float radius = typedArray.getDimension(R.styleable.CornerBadgeView_roundedCornerRadius, 0f);
        typedArray.recycle();

        // With attachToRoot true the inflated views become children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_badge_view, this, true);
        mIvPoster = findViewById(R.id.iv_poster);
        mIvLeftUp = findViewById(R.id.iv_corner_left_up);
        mIvRightUp = findViewById(R.id.iv_corner_right_up);
        mIvLeftDown = findViewById(R.id.iv_corner_left_down);
        mIvRightDown = findViewById(R.id.iv_corner_right_down);
        mLlTitle = findViewById(R.id.ll_badge_title);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        // Has to follow the lookups because it uses mIvPoster; the one radius goes to every
        // corner.
        posterCustomCorner(radius, radius, radius, radius);
    }

    /**
     * 海报图片
     */
    public void setImageUri(String url) {
        mIvPoster.setImageURI(url);
    }

    public void setCornerLeftUp(String url) {
        setCorner(mIvLeftUp, url);
    }

    public void setCornerRightUp(String url) {
        setCorner(mIvRightUp, url);
    }

    public void setCornerLeftDown(String url) {
        setCorner(mIvLeftDown, url);
    }

    public void setCornerRightDown(String url) {
        setCorner(mIvRightDown, url);
    }

    /**
     * An empty url hides the corner, so a rebound item does not keep the badge of the one before.
     */
    private void setCorner(PkSimpleDraweeView corner, String url) {
        if (TextUtils.isEmpty(url)) {
            corner.setVisibility(GONE);
            return;
        }
        corner.setVisibility(VISIBLE);
        corner.setImageURI(url);
    }

    public void setMainTitle(String title) {
        mTvMainTitle.setText(title);
        // Null or empty hides just this TextView; updateTitleVisibility then decides the whole
        // bar, so the two title setters can be called in either order.
        mTvMainTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        updateTitleVisibility();
    }

    public void setSubTitle(String title) {
        mTvSubTitle.setText(title);
        mTvSubTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        updateTitleVisibility();
    }

    private void updateTitleVisibility() {
        // Example: an empty main title and a set subtitle give hasTitle true, so the bar stays up
        // with one line; both empty hides it.
        boolean hasTitle = mTvMainTitle.getVisibility() == VISIBLE || mTvSubTitle.getVisibility() == VISIBLE;
        mLlTitle.setVisibility(hasTitle ? VISIBLE : GONE);
    }

    /**
     * 聚焦时标题栏高亮，主标题滚动显示
     */
    public void changeTitleStyle(boolean hasFocus) {
        Context context = getContext();
        mLlTitle.setBackgroundResource(hasFocus ? R.drawable.bg_content_t_focus : R.drawable.bg_bottom_round_corner);
        mTvMainTitle.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.index_top_text_focus : R.color.white));
        mTvSubTitle.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.index_top_text_focus : R.color.white6));
        // Selection is what lets the MARQUEE ellipsize below scroll; without focus the title falls
        // back to an end ellipsis.
        mTvMainTitle.setSelected(hasFocus);
        mTvMainTitle.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }

    /**
     * 海报不要圆角
     */
    public void posterNoCorner() {
        posterCustomCorner(0f, 0f, 0f, 0f);
    }

    /**
     * 海报四个角分别设置圆角，顺序：左上、右上、右下、左下
     */
    public void posterCustomCorner(float leftUp, float rightUp, float rightDown, float leftDown) {
        // fromCornersRadii takes the radii clockwise from top-left, the same order as the
        // parameters, so they pass straight through.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(leftUp, rightUp, rightDown, leftDown);
        mIvPoster.getHierarchy().setRoundingParams(roundingParams);
    }

}
