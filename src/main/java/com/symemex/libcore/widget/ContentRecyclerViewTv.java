/*
 * RecyclerView for D-pad navigation that decides how far to scroll when focus moves between items
 * and which key presses to consume. dispatchKeyEvent runs first for each key: it can drop
 * key-downs arriving under 300 ms apart, records the focused child's position, and on key-down
 * stores the key in currentKeyCode when FocusFinder finds a target inside this view.
 * requestChildRectangleOnScreen then reads currentKeyCode to centre the focused item vertically
 * when that mode is on, and resets it to -1, so each key press drives at most one custom scroll.
 * At the list ends it can consume up or down keys, page a grid forward through
 * scrollToAndRequestFocus, and let an optional listener redirect focus that is leaving the list.
 */
package com.symemex.libcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.LogUtils;

public class ContentRecyclerViewTv extends RecyclerView {
    public final static String TAG = "ContentRecyclerView";
    /**
     * Key of the latest key-down that has a focus target inside this view. It is reset to -1 after
     * every requestChildRectangleOnScreen call, so scroll requests not caused by an up or down key
     * get dy 0.
     */
    protected int currentKeyCode;
    protected int screenHeight;
    protected int screenWidth;
    private int mSelectedPosition = 0;
    protected boolean isVerticalCenter = false;
    protected boolean isTopIntercept = false;
    protected boolean isBottomIntercept = false;
    /**
     * Extra pixels added to the down-key scroll in centring mode, set through setDownOffset.
     * upOffset is subtracted in the same way for up keys.
     */
    private int downOffset;
    private int upOffset;
    /**
     * Position of the focused direct child, refreshed on every key that passes the speed limit and
     * used as the base for grid paging.
     */
    public int mChildAdapterPosition;
    private boolean isLongKey = false;
    private boolean isPageLoading = false;
    /**
     * Time in ms of the last key-down accepted by recyclerFocusSpeed. Dropped presses do not
     * update it.
     */
    private long lastKeyPressTime = (long) 0;
    private final long KEY_PRESS_DELAY = 300;
    private boolean isFocusMoveSpeed = false; //焦点移动速度限制
    private boolean isNeedPage = true;  //无限滚动时需要到头根据数据是否全部展示 不需要直接焦点跳转到其他地方

    public void setTopIntercept() {
        isTopIntercept = true;
    }

    public void setBottomIntercept() {
        isBottomIntercept = true;
    }

    public void setFocusMoveSpeedLimit() {
        isFocusMoveSpeed = true;
    }

    public void setNeedPage(boolean needPage) {
        isNeedPage = needPage;
    }

    public ContentRecyclerViewTv(Context context) {
        super(context);
        init(context);
    }

    public ContentRecyclerViewTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentRecyclerViewTv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // This view is not focusable, so FOCUS_BEFORE_DESCENDANTS passes focus on to the item
        // views.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setHasFixedSize(true);
        setWillNotDraw(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setChildrenDrawingOrderEnabled(true);  //开启ViewGroup的重绘顺序功能
        // With clipping off, children may draw past this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(false);
    }


    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        // When the child does not hold the focus, nothing is scrolled here.
        View focusView = child.findFocus();
        if (focusView == null) {
            currentKeyCode = -1;
            return false;
        }
        int[] viewLocation = new int[2];
        focusView.getLocationOnScreen(viewLocation);
        // Both centres are in screen coordinates: the focused view's vertical centre against the
        // middle of this RecyclerView, not of the screen.
        int viewCenterY = viewLocation[1] + focusView.getHeight() / 2;
        int[] locations = new int[2];
        getLocationOnScreen(locations);
        int recyclerViewTop = locations[1];
        int recyclerViewHeight = getHeight();
        int centerScreenH = recyclerViewTop + (recyclerViewHeight / 2);
        int dy = 0;
        int position = getPositionByView(child);

        switch (currentKeyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isVerticalCenter) {
                    // Example: list top 100 and height 800 give a centre of 500. A focused centre
                    // of 700 gives dy 200; if only 150 px of scroll range remain below, dy becomes
                    // 150. downOffset is then added even when no centring scroll was needed, and
                    // item 0 forces dy to 0.
                    if (viewCenterY > centerScreenH && canScrollVertically(1)) {
                        dy = viewCenterY - centerScreenH;

                        int maxScrollOffset = computeVerticalScrollRange() - computeVerticalScrollExtent() - computeVerticalScrollOffset();
                        if (dy > maxScrollOffset) {
                            dy = maxScrollOffset;
                        }
                    }
                    dy = dy + downOffset;
                    if (position == 0) {
                        dy = 0;
                    }
                }

                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isVerticalCenter) {
                    // Example: scroll offset 120 and dy −300 cap to −120, then upOffset 20 gives
                    // −140. Unlike the down case, upOffset applies only when centring is needed
                    // and the list can scroll up. Item 0 scrolls back by exactly the current
                    // offset.
                    if (centerScreenH > viewCenterY && canScrollVertically(-1)) {
                        dy = viewCenterY - centerScreenH; //  先计算 焦点居中移动的负值
                        if (Math.abs(dy) > computeVerticalScrollOffset()) { // 如果 焦点移动距离 大于 滚动偏移量
                            dy = -computeVerticalScrollOffset();  // 就为负 此时的 滚动偏移量 (向上的负数)  如果 焦点移动距离 小于 滚动偏移量 ，此时上面负值的问题就为结果
                        }
                        dy = dy - upOffset;
                        if (position == 0) {
                            dy = -computeVerticalScrollOffset();
                        }
                    }
                }
                break;
        }

        // Reset so that later scroll requests not triggered by a key reuse no stale direction.
        currentKeyCode = -1;
        LogUtils.d("wxf", "focusViewCenterY=" + viewCenterY + " centerScreenH=" + centerScreenH + " dy=" + dy);
        LogUtils.d("wxf", "recyclerViewTop=" + recyclerViewTop + " recyclerViewHeight=" + recyclerViewHeight);

        if (immediate) {
            scrollBy(0, dy);
        } else {
            smoothScrollBy(0, dy);
        }

        // super is never called in this method, so the layout manager's own bring-into-view scroll
        // does not run. The only movement is the dy computed above.
        return true;
    }

    /**
     * 获取子View对应的ViewHolder的position
     */
    protected int getPositionByView(View view) {
        // Returns -1 for a null view, missing params or an item being removed. Otherwise it
        // returns the position the RecyclerView.LayoutParams report.
        if (view == null) {
            return -1;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        return layoutParams == null || layoutParams.isItemRemoved() ? -1 : layoutParams.getViewPosition();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.d("22手柄按键：" + event.getKeyCode());
        //云/酒店版本的兼容按键，不做焦点移动
        if ((BoxSharedParamsUtils.isJcCloud() || BoxSharedParamsUtils.isJcHotel())
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_THUMBR)) {
            LogUtils.d("22手柄按键：" + event.getKeyCode());
            // These keys go straight to the default dispatch, skipping the speed limit, position
            // tracking and edge handling below.
            return super.dispatchKeyEvent(event);
        }

        //焦点移动限速
        if (isFocusMoveSpeed) {
            // Only key-downs are throttled, so key-ups always pass.
            if (recyclerFocusSpeed(event.getKeyCode(), event)) {
                return true;
            }
        }

        View focusView = getFocusedChild();
        int focusViewPosition = getLayoutManager().getPosition(focusView);
        mChildAdapterPosition = focusViewPosition;
        LogUtils.i("mChildAdapterPosition:" + mChildAdapterPosition);

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // A repeat count above 0 means the key is being held. Left and right always
                    // clear this flag.
                    isLongKey = event.getRepeatCount() > 0;

                    // The search is limited to this RecyclerView, so null means focus would leave
                    // it. currentKeyCode is set only when the move stays inside.
                    View nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_UP);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    } else {
                        LogUtils.d("nextFocusView" + " isTopIntercept=" + isTopIntercept);
                        View view = getFocusedChild();
                        int pos = getPositionByView(view);

                        LogUtils.d("nextFocusView" + " pos=" + pos);
                        // On item 0 with top interception on, the up key is consumed and focus
                        // stays put.
                        if (isTopIntercept && pos == 0) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    isLongKey = event.getRepeatCount() > 0;

                    //获取当前RecyclerView中单个item中焦点的可下一个焦点控件
                    View nextView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_DOWN);

                    if (nextView != null) {
                        currentKeyCode = event.getKeyCode();
                    } else {
                        LogUtils.d("nextFocusView" + " isBottomIntercept=" + isBottomIntercept);
                        View view = getFocusedChild();
                        int pos = getPositionByView(view);
                        LogUtils.d("nextFocusView" + " pos=" + pos);
                        LayoutManager layoutManager = getLayoutManager();
                        Adapter mAdapter = getAdapter();
                        int size = mAdapter.getItemCount();
                        LogUtils.d("nextFocusView" + " size=" + mAdapter.getItemCount());

                        // On the last adapter item with bottom interception on, the down key is
                        // consumed.
                        if (isBottomIntercept && pos == size - 1) {
                            return true;
                        }
                        LogUtils.d("isPageLoading " + isPageLoading);

                        LogUtils.d("nextFocusView" + "= " + nextView);
                        // While a page is loading, a down key at the lower edge is consumed so
                        // focus cannot leave.
                        if (isPageLoading) {
                            LogUtils.d("页面正在加载中，禁止滑动" + " isPageLoading ");
                            return true;
                        } else if (nextView == null) {
                            if (!isNeedPage) { // 页面不需要分页 直接焦点其他地方
                                LogUtils.d("页面不需要分页，数据在一页中展示" + ",焦点去其他地方");
                                // Returning false without the default dispatch reports the key as
                                // unhandled to the caller, so this view does not move focus
                                // itself.
                                return false;
                            } else if (layoutManager instanceof GridLayoutManager) {
                                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                                LogUtils.d("scrollToAndRequestFocus() ==" + mChildAdapterPosition + spanCount);
                                // Example: the focused item at 7 in a 4-column grid scrolls to and
                                // focuses 11, the cell directly below. Layout managers other than
                                // GridLayoutManager fall through to the default dispatch.
                                scrollToAndRequestFocus(mChildAdapterPosition + spanCount);
                                LogUtils.i("keyEvent拦截======下");
                                return true;
                            }
                        }

                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    isLongKey = false;

                    View leftFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_LEFT);

                    if (leftFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    isLongKey = false;

                    View rightFocusView = FocusFinder.getInstance()
                            .findNextFocus(this, findFocus(), View.FOCUS_RIGHT);

                    LogUtils.d("nextFocusView" + "=" + rightFocusView);

                    if (rightFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    }

                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * scrollToPosition only lays out on the next pass, so focus is requested from a posted
     * Runnable. If no view is bound at that position by then, the resulting exception is caught
     * and printed.
     */
    public void scrollToAndRequestFocus(final int position) {
        mSelectedPosition = position;
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    LayoutManager layoutManager = getLayoutManager();
                    View propertyView = layoutManager.findViewByPosition(position);
                    propertyView.requestFocus();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * recyclerView里的焦点速度限制，按键过快时返回 true 表示拦截
     */
    public boolean recyclerFocusSpeed(int code, KeyEvent event) {
        // Example: a key-down at t=1000 is accepted, one at 1200 is within 300 ms and dropped, and
        // one at 1350 is accepted because the window runs from the last accepted press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            LogUtils.d("获取当前时间 currentTime=" + currentTime);
            if (currentTime - lastKeyPressTime < KEY_PRESS_DELAY) { //设置最快按键时间
                LogUtils.d("拦截过快按键");
                return true;
            }

            LogUtils.d("设置最新按键时间 lastKeyPressTime=" + lastKeyPressTime);

            lastKeyPressTime = currentTime;
        }
        return false;
    }

    @Override
    public void requestChildFocus(View focusView, View nextChild) {
        LogUtils.d("nextChild=" + (nextChild) + ",focusView=" + (nextChild));
        // The listener fires only when focus enters from outside this view. It must run before
        // super, because after super hasFocus() would already be true.
        if (!hasFocus() && mFocusGainListener != null) {
            mFocusGainListener.onGainLost(focusView, nextChild);
        }
        super.requestChildFocus(focusView, nextChild);
    }

    @Override
    public View focusSearch(View focusView, int direction) {
        LogUtils.d("focusView=" + (focusView) + ",direction=" + (direction));
        View returnView = super.focusSearch(focusView, direction);
        //当焦点丢失的时候，当前View必须是不为空的。
        if (focusView == null) {
            LogUtils.d("focusView1=");
            return returnView;
        } else if (returnView != null) {
            // A null containing item means the default target lies outside this list's items. The
            // lost-focus listener may then return a view to take focus instead.
            View cv = findContainingItemView(returnView);

            if (cv == null) {
                //焦点将从RecyclerView丢失
                if (mFocusLostListener != null) {
                    View interceptFocusView = mFocusLostListener.onFocusLost(focusView, direction);
                    if (interceptFocusView != null) {
                        return interceptFocusView;
                    }
                }

                LogUtils.d("ContentRecyclerViewTv lost focus");
                return returnView;
            }
        }
        LogUtils.d("focusView3=");
        return returnView;

    }

    public void setVerticalCenter() {
        isVerticalCenter = true;
    }

    public boolean isLongKey() {
        return isLongKey;
    }

    public void setIsPageLoading(boolean isPageLoading) {
        this.isPageLoading = isPageLoading;
    }

    //焦点丢失的监听
    private IonFocusLostListener mFocusLostListener;

    /**
     * Return a non-null view to receive focus instead of the default target, or null to keep the
     * default.
     */
    public interface IonFocusLostListener {
        View onFocusLost(View focusView, int direction);
    }

    public void setInFocusLostListener(IonFocusLostListener listener) {
        this.mFocusLostListener = listener;
    }

    //焦点获取监听
    private IonFocusGainListener mFocusGainListener;

    /**
     * Called with the same arguments as requestChildFocus, only when focus first enters this list.
     */
    public interface IonFocusGainListener {
        void onGainLost(View focusView, View nextChild);
    }

    public void setInFocusGainListener(IonFocusGainListener listener) {
        this.mFocusGainListener = listener;
    }

    public void setDownOffset(int downOffset) {
        this.downOffset = downOffset;
    }

    public void setUpOffset(int upOffset) {
        this.upOffset = upOffset;
    }
}
