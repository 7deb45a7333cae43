/*
 * Keeps D-pad focus moving through a horizontal list and, when centering is switched on, scrolls
 * so the newly focused item's center meets the middle of the list. On each key-down,
 * dispatchKeyEvent records the arrow in currentKeyCode, but only when FocusFinder finds a target
 * inside the list. When the matching intercept flag is set, it can also swallow LEFT on the first
 * item or RIGHT on the last one. The parent dispatch then moves focus, and the scroll request that
 * follows reaches requestChildRectangleOnScreen. That method reads currentKeyCode, scrolls by the
 * computed offset and resets the code to -1, so each arrow press drives at most one centering
 * scroll.
 */
package com.symemex.libcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.utils.LogUtils;

public class HorizontalRecyclerViewTv extends RecyclerView {
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Only when true does requestChildRectangleOnScreen compute an offset; while false, dx stays 0
     * for every key and the method returns false.
     */
    protected boolean isHorizontalCenter = false;
    /**
     * Set once by setRightIntercept and never cleared here; when true, RIGHT with no further
     * target on the last item is consumed, so focus cannot leave the list.
     */
    protected boolean isRightIntercept = false;
    /**
     * Same rule as isRightIntercept, for LEFT on the item at position 0.
     */
    protected boolean isLeftIntercept = false;
    /**
     * Arrow from the last key-down that had a focus target; it is 0 at start and -1 after each
     * scroll request, and both values take the default branch.
     */
    protected int currentKeyCode;
    /**
     * True while the current LEFT or RIGHT press is an auto-repeat (repeat count above 0); UP and
     * DOWN leave it unchanged.
     */
    private boolean isLongKey = false;

    public HorizontalRecyclerViewTv(Context context) {
        super(context);
        init(context);
    }

    public HorizontalRecyclerViewTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalRecyclerViewTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setLeftIntercept() {
        isLeftIntercept = true;
    }

    public void setRightIntercept() {
        isRightIntercept = true;
    }

    private void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Descendants are offered focus before the list itself, so D-pad focus lands on items.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        // The list draws nothing of its own, so its own drawing can be skipped; items still draw.
        setWillNotDraw(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 该方法用于重新决定即将被绘制的子的次序。
        // 它可以允许开发者通过指定子布局位置来动态设置绘制次序
        setChildrenDrawingOrderEnabled(true);
        // Children and padding are not clipped, so items may draw past the list's bounds and into
        // its padding.
        setClipChildren(false);
        setClipToPadding(false);
        // 防止焦点被RecyclerView自己抢走
        setClickable(false);
        setFocusable(false);
    }

    /**
     * 重写以获取使item移动的事件
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // When the child does not hold the focus, nothing is scrolled here.
        View view = child.findFocus();
        // The child may be an item whose inner view holds focus; that focused descendant's
        // position is what gets measured.
        if (view == null) {
            return false;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int viewCenterX = loc[0] + view.getWidth() / 2;
        int centerScreenW = computeHorizontalScrollExtent() / 2;
        int dx = 0;
        // UP, DOWN and any untracked key leave dx at 0, so the scroll call below does nothing, and
        // the method then returns false.
        switch (currentKeyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!isHorizontalCenter) {
                    // nothing
                } else if (centerScreenW > viewCenterX) {
                    if (canScrollHorizontally(-1)) {
                        // Negative offset that brings the item's center to the middle. For
                        // example, a center at 400 and a middle at 960 give -560, but if only 300
                        // pixels are scrolled so far, dx becomes -300 and the list stops at its
                        // start.
                        dx = viewCenterX - centerScreenW;
                        if (Math.abs(dx) > computeHorizontalScrollOffset()) {
                            dx = -computeHorizontalScrollOffset();
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!isHorizontalCenter) {
                    // nothing
                } else if (viewCenterX > centerScreenW) {
                    if (canScrollHorizontally(1)) {
                        // Positive offset to the middle, capped by the distance left to the end.
                        // For example, center 1300 and middle 960 give 340, and with range 3000,
                        // extent 1920 and offset 800 the cap is 280.
                        dx = viewCenterX - centerScreenW;
                        int maxDx = computeHorizontalScrollRange() - computeHorizontalScrollExtent() - computeHorizontalScrollOffset();
                        if (dx > maxDx) {
                            dx = maxDx;
                        }
                    }
                }
                break;
            default:
                dx = 0;
        }
        // Cleared before scrolling, so a later scroll request not preceded by an arrow press
        // computes dx 0.
        currentKeyCode = -1;
        if (immediate) {
            scrollBy(dx, 0);
        } else {
            smoothScrollBy(dx, 0);
        }
        // Tells the layout manager whether this request scrolled anything.
        return dx != 0;
    }

    /**
     * Returns the layout position of a direct child, or -1 for null, missing layout params or an
     * item being removed; the key handler uses it to spot the first and last item.
     */
    protected int getPositionByView(View view) {
        if (view == null) {
            return -1;
        }
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params == null || params.isItemRemoved()) {
            return -1;
        }
        return params.getViewPosition();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events update state; key-up and other actions go straight to the parent
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    View nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_UP);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_DOWN);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (event.getRepeatCount() > 0) {
                        isLongKey = true;
                    } else {
                        isLongKey = false;
                    }
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_LEFT);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    } else {
                        LogUtils.d("nextFocusView isLeftIntercept=" + isLeftIntercept);
                        int pos = getPositionByView(getFocusedChild());
                        LogUtils.d("nextFocusView pos=" + pos);
                        // With no target to the left and focus on position 0, consuming the event
                        // keeps focus inside the list.
                        if (isLeftIntercept && pos == 0) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getRepeatCount() > 0) {
                        isLongKey = true;
                    } else {
                        isLongKey = false;
                    }
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_RIGHT);
                    LogUtils.d("nextFocusView=" + nextFocusView);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    } else {
                        LogUtils.d("nextFocusView isRightIntercept=" + isRightIntercept);
                        int pos = getPositionByView(getFocusedChild());
                        LogUtils.d("nextFocusView pos=" + pos);
                        int size = getAdapter().getItemCount();
                        LogUtils.d("nextFocusView size=" + getAdapter().getItemCount());
                        // Same rule for the last adapter position; getFocusedChild gives the
                        // direct child that holds focus.
                        if (isRightIntercept && pos == size - 1) {
                            return true;
                        }
                    }
                    break;
            }
        }
        boolean isHandlerKey = super.dispatchKeyEvent(event);
        return isHandlerKey;
    }

    public void setHorizontalCenter() {
        isHorizontalCenter = true;
    }

    /**
     * 是否长按事件
     */
    public boolean isLongKey() {
        return isLongKey;
    }
}
