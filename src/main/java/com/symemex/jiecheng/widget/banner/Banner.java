/*
 * Builds a paged image carousel inside this FrameLayout. setImages and setImageLoader only store
 * their inputs, and start turns each URL into a page view through the loader, adds one indicator
 * dot per page and gives the views to a ViewPager adapter. A main-thread Handler reposts
 * autoPlayTask every delayTime ms to turn the page, and the page-change listener repaints the
 * dots. The timer is cancelled by start, clear and window detachment and re-armed on attachment,
 * so start must run again after images or loader change.
 */
package com.symemex.jiecheng.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页的视图由 ImageLoaderInterface 创建并填充图片与角标，按 delayTime 自动翻页，
 * 底部的指示点标出当前页
 */
public class Banner extends FrameLayout {

    /**
     * Indicator gravity values taken by setIndicatorGravity: 5 left, 6 center, 7 right.
     */
    private static final int INDICATOR_LEFT = 5;
    /**
     * Any other value passed to setIndicatorGravity, 6 included, centers the dots.
     */
    private static final int INDICATOR_RIGHT = 7;

    /**
     * Milliseconds between automatic page turns: 2000 unless the delay_time attribute or
     * setDelayTime gives another value. A new value takes effect from the next post of
     * autoPlayTask.
     */
    private int delayTime;
    private boolean isAutoPlay;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int indicatorSelectedResId;
    private int indicatorUnselectedResId;

    /**
     * Inputs for the next start(); changing them does not rebuild pages that already exist.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> cornerBadges = new ArrayList<>();
    /**
     * Built by start with one page view and one dot for each image URL, at the same index; the
     * adapter and selectIndicator read these lists.
     */
    private final List<View> imageViews = new ArrayList<>();
    private final List<ImageView> indicatorImages = new ArrayList<>();
    private ImageLoaderInterface imageLoader;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            // With one page or none there is nothing to turn to, and the task stops reposting
            // itself.
            if (count > 1 && isAutoPlay) {
                // After the last page it goes back to the first.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Only the wrap to page 0 jumps without animation. With 3 pages, from page 2 the
                // next page is (2+1)%3 = 0, and the pager jumps back instead of scrolling across
                // every page.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the XML attributes; recycle must come after the last read, because a TypedArray
        // may not be used once recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        delayTime = typedArray.getInt(R.styleable.Banner_delay_time, 2000);
        isAutoPlay = typedArray.getBoolean(R.styleable.Banner_is_auto_play, true);
        // Dots default to a qb_px_12 square, with half that size as the margin on each side.
        int defaultSize = context.getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_width, defaultSize);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_height, defaultSize);
        indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_margin, defaultSize / 2);
        indicatorSelectedResId = typedArray.getResourceId(R.styleable.Banner_indicator_drawable_selected, R.drawable.rect_ok);
        indicatorUnselectedResId = typedArray.getResourceId(R.styleable.Banner_indicator_drawable_unselected, R.drawable.rect_no);
        typedArray.recycle();

        // Inflates the banner layout into this view; that layout must contain the bannerViewPager
        // and circleIndicator ids looked up below.
        LayoutInflater.from(context).inflate(R.layout.banner, this, true);
        viewPager = findViewById(R.id.bannerViewPager);
        indicator = findViewById(R.id.circleIndicator);
        // Keeps the dots in step with the page, whether the timer or a swipe turned it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        // The cast requires the indicator's params to be FrameLayout.LayoutParams; they are
        // changed in place and set again so that layout picks up the new gravity.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        if (type == INDICATOR_LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.START;
        } else if (type == INDICATOR_RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicator.setLayoutParams(params);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * @param images       每页的图片地址
     * @param cornerBadges 每页的角标地址，可比 images 短或为 null
     */
    public Banner setImages(List<String> images, List<String> cornerBadges) {
        // The lists are copied, so later changes to the caller's lists do not reach the banner; a
        // null argument leaves the matching list empty.
        this.imageUrls.clear();
        this.cornerBadges.clear();
        if (images != null) {
            this.imageUrls.addAll(images);
        }
        if (cornerBadges != null) {
            this.cornerBadges.addAll(cornerBadges);
        }
        return this;
    }

    /**
     * 按当前的图片与加载器建页并开始轮播
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Cancelled first so that calling start twice never leaves two timers pending.
        handler.removeCallbacks(autoPlayTask);
        imageViews.clear();
        indicatorImages.clear();
        indicator.removeAllViews();
        // Without a loader no pages are built and no timer is armed.
        if (imageLoader == null) {
            return this;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.get(i);
            // Badges pair with images by index. For example, 3 images and 1 badge give pages 1 and
            // 2 a null badge.
            String cornerBadge = i < cornerBadges.size() ? cornerBadges.get(i) : null;
            View view = imageLoader.createImageView(getContext(), url);
            imageLoader.displayImage(getContext(), url, cornerBadge, view);
            imageViews.add(view);

            // Each dot gets its drawable only in selectIndicator.
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            indicator.addView(dot, params);
            indicatorImages.add(dot);
        }
        // A single page shows no dots.
        indicator.setVisibility(imageViews.size() > 1 ? VISIBLE : GONE);
        // A fresh adapter makes the pager drop the pages built by an earlier start.
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0, false);
        // Called directly because the pager may report no page change when it already stood on
        // page 0.
        selectIndicator(0);
        if (isAutoPlay && imageViews.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
        return this;
    }

    /**
     * 停止轮播并清空所有页
     */
    public void clear() {
        handler.removeCallbacks(autoPlayTask);
        imageUrls.clear();
        cornerBadges.clear();
        imageViews.clear();
        indicatorImages.clear();
        indicator.removeAllViews();
        viewPager.setAdapter(null);
    }

    /**
     * 当前显示的是第几张图（从 0 开始）
     */
    public int getRealPosition() {
        // The adapter has exactly one pager item per image, so the pager index is the image index.
        return viewPager.getCurrentItem();
    }

    private void selectIndicator(int position) {
        // A position outside the dots leaves every dot unselected.
        for (int i = 0; i < indicatorImages.size(); i++) {
            indicatorImages.get(i).setImageResource(i == position ? indicatorSelectedResId : indicatorUnselectedResId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No page turns run while the banner is off screen.
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-armed with a full delay on reattachment; removing first keeps a single task pending.
        handler.removeCallbacks(autoPlayTask);
        if (isAutoPlay && imageViews.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key, so identity decides.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the view built in start, not a new one. destroyItem only detaches it and it
            // stays in imageViews, so it can be added again later.
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
