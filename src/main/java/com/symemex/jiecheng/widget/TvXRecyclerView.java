/*
 * A RecyclerView for D-pad navigation that keeps the focused item centred, draws it above its
 * neighbours and remembers which item had focus. requestChildFocus works out a centring margin
 * from the focused child's size, and requestChildRectangleOnScreen then scrolls by that margin.
 * Every key event passes through dispatchKeyEvent, which records the key code and the focused
 * position in shared fields. requestChildRectangleOnScreen reads the key code, and addFocusables
 * reads the position when focus comes back into the list. Boundary presses with no focus target
 * are swallowed. The edge queries report where a position sits in a linear or grid layout, and
 * they assume a LinearLayoutManager or one of its subclasses.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;

/**
 * Also serves as a focus listener for whichever view it is registered on, toggling whether
 * children may take focus.
 */
public class TvXRecyclerView extends RecyclerView implements View.OnFocusChangeListener {

    /**
     * Child index (not adapter position) drawn last by getChildDrawingOrder; onDraw overwrites it
     * on every draw, and -1 means no focused child.
     */
    private int mSelectedPosition = 0;
    /**
     * Gap kept between the start of the free area and the focused item, half the space the item
     * leaves free, so the item ends up centred.
     */
    private int mSelectedItemOffsetStart;
    private int mSelectedItemOffsetEnd;
    /**
     * Counts scrolls started by requestChildRectangleOnScreen since the list last went idle.
     */
    public int mScrollNumber = 0;
    /**
     * Last child passed to requestChildFocus.
     */
    private View mChild;
    /**
     * When a flag is true, a press in that direction with no focusable neighbour inside the list
     * is consumed, so focus cannot leave the list.
     */
    private boolean mIsHandLastLeftKey = true;
    private boolean mIsHandLastRightKey = true;
    private boolean mIsHandLastUpKey = true;
    private boolean mIsHandLastDownKey = true;
    private boolean mIsLongPressDoesNotGainFocus = false;
    /**
     * When true, focus moves from left/right keys never scroll the list.
     */
    private boolean mLeftRightNoScroll = false;
    /**
     * Extra pixels added to every vertical scroll distance, including scrolls where only dx is
     * non-zero.
     */
    private int mDyOffset;

    /**
     * Reused by TvSmoothScroller for decorated bounds, so no Rect is allocated per target.
     */
    private final Rect mTempRect = new Rect();

    /**
     * Position of the focused child, taken from the layout manager on each key event;
     * addFocusables and onFocusChange use it to restore focus.
     */
    public int mChildAdapterPosition;

    /**
     * True only while settling; dragging leaves it unchanged.
     */
    public boolean mIsScrolling;

    /**
     * Last key code seen, from both down and up events.
     */
    public int mKeyEventCode;

    /**
     * The three video-floor fields are written only by isVideoFloor, and only for layout position
     * 0.
     */
    private boolean isVideoFloor = false;

    private int videoHeight;

    private int videoFloorTop;
    

    /**
     * Takes effect on the next scroll made by requestChildRectangleOnScreen, whether immediate or
     * smooth.
     */
    public void setDyOffset(int offset) {
        mDyOffset = offset;
    }

    public int getChildAdapterPosition() {
        return mChildAdapterPosition;
    }

    public void setLongPressDoesNotGainFocus(boolean longPressDoesNotGainFocus) {
        mIsLongPressDoesNotGainFocus = longPressDoesNotGainFocus;
    }

    public void setLeftRightNoScroll(boolean leftRightNoScroll) {
        mLeftRightNoScroll = leftRightNoScroll;
    }

    /**
     * The up flag is checked only after the up-key branch has done its own scroll-to-top handling.
     */
    public void setHandLastKey(boolean handLastLeftKey, boolean handLastRightKey,
                               boolean handLastUpKey, boolean handLastDownKey) {
        mIsHandLastLeftKey = handLastLeftKey;
        mIsHandLastRightKey = handLastRightKey;
        mIsHandLastUpKey = handLastUpKey;
        mIsHandLastDownKey = handLastDownKey;
    }

    public TvXRecyclerView(Context context) {
        super(context);
        init();
    }

    public TvXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TvXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Stops RecyclerView from restoring focus by itself after layout; focus restoring is done
        // here through addFocusables and onFocusChange.
        setPreserveFocusAfterLayout(false);
        // Children get the first chance at focus, and the list itself takes focus only if none of
        // them accepts it.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Without this, the getChildDrawingOrder override is never consulted.
        setChildrenDrawingOrderEnabled(true);
        // onDraw must run, because it records which child is drawn last.
        setWillNotDraw(false);
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // With no clipping, a focused child drawn beyond its bounds, for example when enlarged,
        // stays visible over its neighbours and the padding.
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // No item animator, so data changes do not animate items while focus moves across them.
        setItemAnimator(null);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The margin depends on the child now gaining focus, e.g. free height 1000 and child 300
        // give 350 at each end; a child larger than the free area gives a negative margin.
        if (child != null) {
            mChild = child;
            int freeDistance;
            int caclSize;
            // With no layout manager isVertical returns false, so width is used.
            if (!isVertical()) {
                freeDistance = getFreeWidth();
                caclSize = child.getWidth();
            } else {
                freeDistance = getFreeHeight();
                caclSize = child.getHeight();

            }

            int offset = (freeDistance - caclSize);

            mSelectedItemOffsetStart = offset / 2;
            mSelectedItemOffsetEnd = offset / 2;
        }
        // Runs after the margins are stored, so that the scroll the superclass triggers through
        // requestChildRectangleOnScreen uses this child's margins.
        super.requestChildFocus(child, focused);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // No layout manager means nothing is added, so the list offers no focus targets.
        if (getLayoutManager() == null) {
            return;
        }

        View childView = getLayoutManager().findViewByPosition(mChildAdapterPosition);
        // The default search runs when focus is already inside, when no position is remembered, or
        // when the remembered item is not laid out.
        if (hasFocus() || mChildAdapterPosition < 0 || childView == null) {
            super.addFocusables(views, direction, focusableMode);
        } else {
            // Offering only the remembered child makes focus entering from outside land on the
            // last focused item rather than the one nearest to the previous focus.
            if (childView.isFocusable()) {
                LogUtils.e("实现焦点记忆功能 size:" + views.size() + "direction:" + direction + "focusableMode:" + focusableMode);
                views.add(childView);
            } else {
                super.addFocusables(views, direction, focusableMode);
            }
        }
    }

    private int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Swaps the selected child with the last drawing slot so it paints on top; e.g. 5 children
     * with selection 1 draw in the order 0,4,2,3,1, and selection 4 leaves the order unchanged.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (mSelectedPosition < 0) return i;
        if (i == childCount - 1) {
            return mSelectedPosition <= i ? mSelectedPosition : i;
        }
        if (i == mSelectedPosition) {
            return childCount - 1;
        }
        return i;
    }

    @Override
    public void onDraw(Canvas c) {
        // Returns -1 when no child holds focus, which makes getChildDrawingOrder keep the natural
        // order.
        mSelectedPosition = indexOfChild(getFocusedChild());
        super.onDraw(c);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // Despite the names, parentWidth and parentHeight are the left and top padding edges of
        // the visible box.
        int parentWidth = getPaddingLeft();
        int parentRight = getWidth() - getPaddingRight();
        int parentHeight = getPaddingTop();
        int parentBottom = getHeight() - getPaddingBottom();

        // rect is relative to the child, so the child's offsets are added to move it into this
        // list's coordinates.
        int childLeft = child.getLeft() + rect.left;
        int childTop = child.getTop() + rect.top;
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();

        int offScreenLeft = childLeft - parentWidth;
        int offScreenRight = childRight - parentRight;
        int offScreenTop = childTop - parentHeight;
        int offScreenBottom = childBottom - parentBottom;

        // dx/dy become negative when the item starts closer than the margin to the start edge;
        // dxR/dyB become positive when its end comes within the margin of the end edge.
        int dx = Math.min(offScreenLeft - mSelectedItemOffsetStart, 0);
        int dxR = Math.max(offScreenRight + mSelectedItemOffsetEnd, 0);
        int dy = Math.min(offScreenTop - mSelectedItemOffsetStart, 0);
        int dyB = Math.max(offScreenBottom + mSelectedItemOffsetEnd, 0);

        boolean canScrollHorizontal = getLayoutManager().canScrollHorizontally();
        boolean canScrollVertical = getLayoutManager().canScrollVertically();
        if (canScrollHorizontal) {
            final boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
            if (rtl) {
                // In RTL the end-side distance takes priority, and otherwise the start-side
                // correction is used, limited by offScreenRight.
                dx = dxR != 0 ? dxR : Math.max(dx, offScreenRight);
            } else {
                // e.g. height 1000, child 300 at top 800, margin 350: dy=min(450,0)=0 and
                // dyB=100+350=450, so min(800,450)=450 moves the top to 350, which is the centre.
                dx = dx != 0 ? dx : Math.min(offScreenLeft, dxR);
            }
        } else {
            dx = 0;
        }

        if (canScrollVertical) {
            // Same choice as the LTR horizontal case; at top 100 dy=100-350=-250 is used directly
            // and the item moves down to 350.
            dy = dy != 0 ? dy : Math.min(offScreenTop, dyB);
        } else {
            dy = 0;
        }

        if (dx != 0 || dy != 0) {
            try {
                // The move is still reported as handled, so the superclass does no scroll of its
                // own.
                if (mLeftRightNoScroll && (mKeyEventCode == KeyEvent.KEYCODE_DPAD_LEFT || mKeyEventCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    // 左右键不滑动
                    return true;
                }
                mScrollNumber++;

                if (immediate) {
                    // An immediate request jumps, and any other request animates with a
                    // decelerating curve.
                    scrollBy(dx, dy + mDyOffset);
                } else {
                    smoothScrollBy(dx, dy + mDyOffset, new DecelerateInterpolator(1.5f));
                }
                postInvalidate();
                // Returning true tells the caller the rectangle was brought into view.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // The item already sits within its margins, so nothing moves.
        return false;

    }

    /**
     * Runs only for layout position 0. If the child holds the video container, it stores the
     * child's height and the container's on-screen top; if not, it clears all three fields.
     */
    private void isVideoFloor(View child, int layoutPosition) {
        if (layoutPosition == 0) {
            View view = child.findViewById(R.id.id_video_container);
            if (view != null) {
                isVideoFloor = true;
                videoHeight = child.getHeight();
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                videoFloorTop = rect.top;

                LogUtils.d("this is video floor , view=" + view+" videoFloorTop:"+videoFloorTop);

            } else {
                isVideoFloor = false;
                videoHeight = 0;
                videoFloorTop = 0;
            }
        }

    }

    /**
     * 传递进来的View在屏幕内可视，且是全部可视
     */
    public boolean isViewVisibleOnScreen(View view) {
        if (null == view) {
            return false;
        }
        Rect rect = new Rect();
        boolean localVisibleRect = view.getGlobalVisibleRect(rect);
        boolean result = localVisibleRect
                && rect.height() == view.getHeight();
        return result;
    }

    /**
     * 传递进来的View在屏幕内可视，且是部分或者全部可视
     */
    public boolean isPartViewViewOnScreen(View view) {
        if (null == view) {
            return false;
        }
        Rect rect = new Rect();
        boolean localVisibleRect = view.getGlobalVisibleRect(rect);
        return localVisibleRect;
    }

    /**
     * Gives -1 for a null view, missing layout params, or an item already marked as removed.
     */
    protected int getPositionByView(View view) {
        if (view == null) {
            return -1;
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            return params != null && !params.isItemRemoved() ? params.getViewPosition() : -1;
        }
    }

    /**
     * The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager.
     */
    private boolean isVertical() {
        if (getLayoutManager() != null) {
            return ((LinearLayoutManager) getLayoutManager())
                    .getOrientation() == LinearLayoutManager.VERTICAL;
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            int keyCode = event.getKeyCode();
            // Stored before the action check, so a key-up also updates the last key code.
            mKeyEventCode = keyCode;
            View viewInFocus = getFocusedChild();
            // If this lookup throws, the outer catch skips all custom handling and the event goes
            // straight to the superclass.
            mChildAdapterPosition = getLayoutManager().getPosition(viewInFocus);
            LogUtils.i("mChildAdapterPosition:" + mChildAdapterPosition);
            // Only presses are intercepted; releases always reach the superclass.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    try {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (mIsHandLastLeftKey) {
                                    // The search uses this list as root, so null means no
                                    // focusable view among the laid-out children in that
                                    // direction.
                                    View nextFocus = FocusFinder.getInstance().findNextFocus(this, findFocus(), FOCUS_LEFT);
                                    if (nextFocus == null) {
                                        LogUtils.i("keyEvent拦截======左");
                                        return true;
                                    }

                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (mIsHandLastRightKey) {
                                    View nextFocus = FocusFinder.getInstance().findNextFocus(this, findFocus(), FOCUS_RIGHT);
                                    if (nextFocus == null) {
                                        LogUtils.i("keyEvent拦截======右");
                                        return true;
                                    }
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (mIsHandLastDownKey) {
                                    View nextFocus = FocusFinder.getInstance().findNextFocus(this, findFocus(), FOCUS_DOWN);
                                    if (nextFocus == null) {

                                        // At the last loaded row of a vertical list the item below
                                        // may not be laid out yet, so the list scrolls to it and
                                        // focuses it, unless the final item is already visible.
                                        if (isVertical() && !isVisBottom(this)) {
                                            // In a grid the item below is one span count further
                                            // on, e.g. 4 spans and position 9 give 13; a plain
                                            // list steps by 1.
                                            int step = getLayoutManager() instanceof GridLayoutManager
                                                    ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
                                            scrollToAndRequestFocus(mChildAdapterPosition + step);
                                        }
                                        LogUtils.i("keyEvent拦截======下");
                                        // Consumed even after a programmatic scroll, so the
                                        // default focus search does not also move focus.
                                        return true;
                                    }
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // The up key is always searched, even when its flag is off, so
                                // that it can log and reset the scroll.
                                View nextFocus = FocusFinder.getInstance().findNextFocus(this, findFocus(), FOCUS_UP);
                                if (nextFocus == null) {
                                    LogUtils.i("dispatchKeyEvent.nextFocus:null");
                                } else {
                                    LogUtils.i("dispatchKeyEvent.nextFocus:" + getResources().getResourceName(nextFocus.getId()));
                                    if (mChildAdapterPosition == 0) {
                                        LogUtils.i("up dispatchKeyEvent.nextFocus:mChildAdapterPosition:" + mChildAdapterPosition);
                                        // Leaving position 0 upward scrolls back to the list's
                                        // origin, so no partly scrolled first row is left behind.
                                        scrollToPosition(0);
                                    }
                                }
                                if (mIsHandLastUpKey) {
                                    // The search repeats after the scroll, so the consume decision
                                    // reflects the layout as it is now.
                                    if (FocusFinder.getInstance().findNextFocus(this, findFocus(), FOCUS_UP) == null) {
                                        LogUtils.i("keyEvent拦截======上");
                                        return true;
                                    }
                                }

                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keys not consumed above go to normal dispatch, which runs the default focus search.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case SCROLL_STATE_SETTLING:
                mIsScrolling = true;
                break;
            // Idle is the only state that resets the scroll counter.
            case SCROLL_STATE_IDLE:
                mIsScrolling = false;
                mScrollNumber = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Reads the live scroll state, so dragging also counts, unlike mIsScrolling.
     */
    public boolean isScrolling() {
        if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    /**
     * The jump is instant but the view does not exist until the next layout pass, so focus is
     * requested in a posted task. If the view is still missing, the exception is caught and focus
     * stays put.
     */
    public void scrollToAndRequestFocus(final int position) {
        mSelectedPosition = position;
        scrollToPosition(position);
        this.post(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = getLayoutManager().findViewByPosition(position);
                    view.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Smooth-scrolls so the target ends up centred, then optionally refocuses it after 400 ms or
     * on the next loop pass. If the scroll has not yet laid out the view, the request fails
     * quietly.
     */
    public void setScrollingSelectPosition(final int position, boolean refocus, boolean delay) {
        mSelectedPosition = position;
        TvSmoothScroller scroller = new TvSmoothScroller(getContext(), mSelectedItemOffsetStart);
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
        if (refocus) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        View view = getLayoutManager().findViewByPosition(position);
                        view.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, delay ? 400 : 0);
        }
    }

    /**
     * A smooth scroller that aligns the target's start at boxStart + mOffset instead of the
     * nearest edge. mOffset starts as the current start margin and is recomputed once the target
     * view is found.
     */
    private class TvSmoothScroller extends LinearSmoothScroller {
        private int mOffset;

        private boolean mIsSmooth;

        public TvSmoothScroller(Context context, int offset) {
            super(context);
            mOffset = offset;
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            if (getLayoutManager() != null) {
                // Bounds include decorations and margins, so centring accounts for the full
                // footprint of the item.
                getDecoratedBoundsWithMargins(targetView, mTempRect);
                int scrollDistance;
                int viewDistance;
                // Orientation comes from the scroll direction here, not from isVertical.
                if (getLayoutManager().canScrollHorizontally()) {
                    scrollDistance = getFreeWidth();
                    viewDistance = mTempRect.width();
                } else {
                    scrollDistance = getFreeHeight();
                    viewDistance = mTempRect.height();
                }
                // center the target inside the free area
                mOffset = (scrollDistance - viewDistance) / 2;
            }
            // Must run after mOffset is updated, because the superclass calls calculateDtToFit to
            // build the final action.
            super.onTargetFound(targetView, state, action);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return boxStart - viewStart + mOffset;
        }
    }

    /**
     * The cast requires a LinearLayoutManager; an empty list gives false because it has no
     * attached children.
     */
    private boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        // getChildCount counts attached children, and it guards the case where an empty list
        // reports its last position as -1 and its item count minus one as -1 too.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1) {

            return true;
        }
        return false;
    }

    /**
     * Both grid branches add up span sizes from position 0, so the cost grows with position. In a
     * vertical grid, a sum that is a multiple of spanCount closes a row; e.g. 3 spans of size 1
     * put position 5 (sum 6) at the right.
     */
    public boolean isRightEdge(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int allSpanCount = gridLayoutManager.getItemCount();
            int sum = 0;
            for (int i = 0; i <= position; i++) {
                sum += spanSizeLookup.getSpanSize(i);
            }

            if (isVertical()) {
                if (sum % gridLayoutManager.getSpanCount() == 0) {
                    return true;
                }
            } else {
                // A horizontal grid uses the item count as the span total; with 10 items and 3
                // spans, lastNumber is 1, so only sums above 9 (position 9) count.
                int lastNumber = allSpanCount % spanCount;
                lastNumber = lastNumber == 0 ? spanCount : lastNumber;
                if (sum > allSpanCount - lastNumber) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // A vertical linear list has one column, so every item touches both sides.
            if (isVertical()) {
                return true;
            } else {
                int itemCount = getLayoutManager().getItemCount();
                if (position == itemCount - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In a vertical grid a sum one past a multiple of spanCount starts a row; e.g. 3 spans put
     * position 3 (sum 4) at the left. In a horizontal grid the first spanCount spans form the left
     * column.
     */
    public boolean isLeftEdge(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int sum = 0;
            for (int i = 0; i <= position; i++) {
                sum += spanSizeLookup.getSpanSize(i);
            }
            if (isVertical()) {
                if (sum % gridLayoutManager.getSpanCount() == 1) {
                    return true;
                }
            } else {
                if (sum <= spanCount) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (isVertical()) {
                return true;
            } else {
                if (position == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirrors isLeftEdge with the axes swapped: the first row in a vertical grid, and a remainder
     * of 1 in a horizontal grid.
     */
    public boolean isTopEdge(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int sum = 0;
            for (int i = 0; i <= position; i++) {
                sum += spanSizeLookup.getSpanSize(i);
            }
            if (isVertical()) {
                if (sum <= spanCount) {
                    return true;
                }
            } else {
                if (sum % spanCount == 1) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // In a vertical linear list only position 0 is at the top, while a horizontal list has
            // a single row.
            if (isVertical()) {
                if (position == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isRightEdge with the axes swapped: the trailing partial or full row in a vertical
     * grid, and a full column in a horizontal grid.
     */
    public boolean isBottomEdge(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int allSpancount = gridLayoutManager.getItemCount();
            int spanCount = gridLayoutManager.getSpanCount();
            int sum = 0;
            for (int i = 0; i <= position; i++) {
                sum += spanSizeLookup.getSpanSize(i);
            }
            if (isVertical()) {
                // e.g. 7 items and 3 spans give lastNumber 1, so only position 6 (sum 7 > 6) is on
                // the bottom row.
                int lastNumber = allSpancount % spanCount;
                lastNumber = lastNumber == 0 ? gridLayoutManager.getSpanCount() : lastNumber;
                if (sum > allSpancount - lastNumber) {
                    return true;
                }
            } else {
                if (sum % spanCount == 0) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (isVertical()) {
                if (position == getLayoutManager().getItemCount() - 1) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.d("hasFocus:" + hasFocus);
        if (hasFocus) {
            // Children may take focus again; a remembered position above 0 is refocused directly,
            // while position 0 is left to the default search.
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            if (mChildAdapterPosition > 0) {
                View view = getLayoutManager().findViewByPosition(mChildAdapterPosition);
                if (view != null) {
                    view.requestFocus();
                }
            }
        } else {
            // Blocking descendants while unfocused stops children from taking focus until the list
            // itself regains it.
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }


    @Override
    public View findChildViewUnder(float x, float y) {
        // Delegates unchanged to the superclass.
        return super.findChildViewUnder(x, y);
    }

}
