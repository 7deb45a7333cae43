/*
 * A vertical TV list that steers D-pad focus, can center the focused item, and remembers where
 * focus was so it can put focus back there when it returns from outside. On each key event,
 * dispatchKeyEvent may let some keys bypass everything or, with the speed limit on, drop presses
 * that come too soon. On key-down it may also swallow UP on the first item, or DOWN on the last
 * item or during page loading. Otherwise it stores the arrow in currentKeyCode, which
 * requestChildRectangleOnScreen reads and resets after the parent dispatch moves focus.
 * requestChildFocus saves each newly focused adapter position in mLastFocusPosition, which
 * requestFocus, addFocusables and the helper methods read.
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

import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;

public class VerticalRecyclerViewTv extends RecyclerView {
    protected int screenWidth;
    protected int screenHeight;
    /**
     * While false, no key leads to a scroll in requestChildRectangleOnScreen, though the method
     * still reports true.
     */
    protected boolean isVerticalCenter = false;
    /**
     * These two flags are set once through their setters and never cleared here; they make UP on
     * position 0 and DOWN on the last position stop at the list instead of leaving it.
     */
    protected boolean isTopIntercept = false;
    protected boolean isBottomIntercept = false;
    /**
     * Arrow recorded on key-down when a focus target exists; it is 0 at start and -1 after each
     * scroll request, and both take the default branch.
     */
    protected int currentKeyCode;
    /**
     * Adapter position of the item that last took focus; it is 0 at start and after a failed
     * lookup, and it can be -1 when the adapter has no position for the item.
     */
    protected int mLastFocusPosition = 0;
    private boolean isLongKey = false;
    /**
     * Optional; asked for a replacement target when a focus search leads outside the list's items.
     */
    private IonFocusLostListener mFocusLostListener;
    private IonFocusGainListener mFocusGainListener;
    //对按键摁下时间进行拦截
    private long lastKeyPressTime = 0;
    /**
     * Minimum gap in milliseconds between accepted key-down events when the speed limit is on.
     */
    private final long KEY_PRESS_DELAY = 300;
    //是否拦截过快的按键
    private boolean isFocusMoveSpeed = false;

    //是否加载dialog
    private boolean isPageLoading = false;

    public VerticalRecyclerViewTv(Context context) {
        super(context);
        init(context);
    }

    public VerticalRecyclerViewTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalRecyclerViewTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTopIntercept() {
        isTopIntercept = true;
    }

    public void setBottomIntercept() {
        isBottomIntercept = true;
    }

    /**
     * Turns on the 300 ms key-down throttle for every key, except those that bypass it on the
     * isJcCloud or isJcHotel path; no setter here turns it off.
     */
    public void setFocusMoveSpeedLimit() {
        isFocusMoveSpeed = true;
    }

    private void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setWillNotDraw(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 该方法用于重新决定即将被绘制的子的次序。
        // 它可以允许开发者通过指定子布局位置来动态设置绘制次序
        setChildrenDrawingOrderEnabled(true);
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
        // Null when focus is not inside this child; then nothing scrolls and false is returned.
        View focusView = child.findFocus();
        if (focusView == null) {
            return false;
        }
        // 获取焦点坐标
        int[] loc2 = new int[2];
        focusView.getLocationOnScreen(loc2);
        int[] loc3 = new int[2];
        getLocationOnScreen(loc3);
        // 获取父坐标
        int recyclerViewTop = loc3[1];
        int recyclerViewHeight = getHeight();
        // 焦点view的中心Y坐标
        int focusViewCenterY = loc2[1] + focusView.getHeight() / 2;
        // Vertical middle of the list on screen, so both values are in screen pixels: a list with
        // its top at 100 and 800 high has its middle at 500.
        int centerScreenH = recyclerViewTop + recyclerViewHeight / 2;
        // Position of the item being brought on screen; position 0 is handled specially in both
        // directions.
        int position = getPositionByView(child);
        int dy = 0;
        switch (currentKeyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (!isVerticalCenter) {
                    // nothing
                } else if (focusViewCenterY > centerScreenH) {
                    if (canScrollVertically(1)) {
                        // For example, a focus center of 720 against a middle of 500 gives 220;
                        // with range 2000, extent 800 and offset 1050 only 150 is left, so the
                        // list scrolls 150.
                        dy = focusViewCenterY - centerScreenH;
                        int maxDy = computeVerticalScrollRange() - computeVerticalScrollExtent() - computeVerticalScrollOffset();
                        if (dy > maxDy) {
                            dy = maxDy;
                        }
                    }
                }
                // Moving down onto position 0 never scrolls, even with centering on.
                if (position == 0) {
                    dy = 0;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (!isVerticalCenter) {
                    // nothing
                } else if (centerScreenH > focusViewCenterY) {
                    if (canScrollVertically(-1)) {
                        dy = focusViewCenterY - centerScreenH;
                        // Capped at the current offset so the scroll stops at the top; for
                        // example, dy -400 with offset 250 becomes -250.
                        if (Math.abs(dy) > computeVerticalScrollOffset()) {
                            dy = -computeVerticalScrollOffset();
                        }
                        // Reaching position 0 while scrolling up always scrolls by the full
                        // offset, so the list ends at its very start.
                        if (position == 0) {
                            dy = -computeVerticalScrollOffset();
                        }
                    }
                }
                break;
            default:
                dy = 0;
        }
        // Cleared so a focus change not caused by an arrow press takes the default branch and
        // scrolls by 0.
        currentKeyCode = -1;
        LogUtils.d("VerticalRv", "focusViewCenterY=" + (focusViewCenterY) + " centerScreenH=" + centerScreenH + " dy=" + dy);
        LogUtils.d("VerticalRv", "recyclerViewTop=" + recyclerViewTop + " recyclerViewHeight=" + recyclerViewHeight);
        if (immediate) {
            scrollBy(0, dy);
        } else {
            smoothScrollBy(0, dy);
        }
        // Reports true in every case past the null check, including when dy is 0.
        return true;
    }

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
        LogUtils.d("手柄按键：" + event.getKeyCode());
        // On the isJcCloud or isJcHotel path, BACK and the gamepad A, B and right-thumb keys go
        // straight to the parent, skipping the throttle, the intercepts and the key tracking.
        if (BoxSharedParamsUtils.isJcCloud() || BoxSharedParamsUtils.isJcHotel()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_THUMBR
            ) {
                LogUtils.d("手柄按键：" + event.getKeyCode());
                return super.dispatchKeyEvent(event);
            }
        }
        // A throttled key-down is consumed here and never reaches focus handling.
        if (isFocusMoveSpeed) {
            boolean returnResult = recyclerFocusSpeed(event.getKeyCode(),event);
            if (returnResult){
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.getRepeatCount() > 0) {
                        isLongKey = true;
                    } else {
                        isLongKey = false;
                    }
                    View nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_UP);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    } else {
                        LogUtils.d("nextFocusView isTopIntercept=" + isTopIntercept);
                        int pos = getPositionByView(getFocusedChild());
                        LogUtils.d("nextFocusView pos=" + pos);
                        // UP with no target above inside the list, while on position 0, is
                        // consumed when top intercept is set, so focus stays on the first item.
                        if (isTopIntercept && pos == 0) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getRepeatCount() > 0) {
                        isLongKey = true;
                    } else {
                        isLongKey = false;
                    }
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_DOWN);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    } else {
                        LogUtils.d("nextFocusView isBottomIntercept=" + isBottomIntercept);
                        int pos = getPositionByView(getFocusedChild());
                        LogUtils.d("nextFocusView pos=" + pos);
                        int size = getAdapter().getItemCount();
                        LogUtils.d("nextFocusView size=" + getAdapter().getItemCount());
                        // DOWN with nothing below, while on the last adapter position, is consumed
                        // when bottom intercept is set.
                        if (isBottomIntercept && pos == size - 1) {
                            return true;
                        }
                        // Reached only when FocusFinder found no target below inside the list, so
                        // moves between laid-out items still work while loading.
                        LogUtils.d("isPageLoading " + isPageLoading);
                        LogUtils.d("nextFocusView= " + nextFocusView);
                        //页面加载的话禁止焦点滑动到列表最后一项
                        if (isPageLoading) {
                            LogUtils.d("页面正在加载中，禁止滑动 isPageLoading ");
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // LEFT and RIGHT never count as long presses in this list.
                    isLongKey = false;
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_LEFT);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    isLongKey = false;
                    nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_RIGHT);
                    LogUtils.d("nextFocusView=" + nextFocusView);
                    if (nextFocusView != null) {
                        currentKeyCode = event.getKeyCode();
                    }
                    break;
            }
        }
        boolean isHandlerKey = super.dispatchKeyEvent(event);
        return isHandlerKey;
    }

    /**
     * 拦截过快的按键
     */
    public boolean recyclerFocusSpeed(int keyCode, KeyEvent event) {
        // Only key-down events are timed. For example, a press accepted at 1000 ms means one at
        // 1250 is dropped (250 < 300) without updating the timestamp, and one at 1310 is accepted.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            LogUtils.d("获取当前时间 currentTime=" + currentTime);
            if (currentTime - lastKeyPressTime < KEY_PRESS_DELAY) {
                LogUtils.d("拦截过快按键");
                return true;
            } else {
                LogUtils.d("设置最新按键时间 lastKeyPressTime=" + lastKeyPressTime);
                lastKeyPressTime = currentTime;
            }
        }
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focusedView) {
        LogUtils.d("nextChild=" + child + ",focusView=" + focusedView);
        // hasFocus is checked before the parent call, so the gain listener fires only when focus
        // enters from outside the list, not on moves between items.
        if (!hasFocus()) {
            if (mFocusGainListener != null) {
                mFocusGainListener.onGainLost(child, focusedView);
            }
        }
        super.requestChildFocus(child, focusedView);
        if (child != null) {
            try {
                // Recorded after the parent call; any exception from the holder lookup falls back
                // to position 0.
                mLastFocusPosition = getChildViewHolder(child).getAdapterPosition();
            } catch (Exception e) {
                mLastFocusPosition = 0;
            }
        }
            LogUtils.d("requestFocus mLastFocusPosition = " + mLastFocusPosition);
    }

    @Override
    public View focusSearch(View focused, int focusDirection) {
        LogUtils.d("focusView=" + focused + ",direction=" + focusDirection);
        // A hidden list keeps the current focus by returning the focused view itself.
        if (getVisibility() != View.VISIBLE) {
            LogUtils.d("列表控件隐藏，不执行下面的寻焦");
            return focused;
        }
        View nextView = super.focusSearch(focused, focusDirection);
        if (focused == null) {
            LogUtils.d("focusView1=");
            return nextView;
        } else if (nextView != null && findContainingItemView(nextView) == null) {
            if (mFocusLostListener != null) {
                View focusedView = mFocusLostListener.onFocusLost(focused, focusDirection);
                // 在onFocusLost自己找到下个焦点的时候  到此为止 焦点在onFocusLost切换
                if (focusedView != null) {
                    return focusedView;
                }
            }
            LogUtils.d("verticalRecyclerView lost focus");
            return nextView;
        } else {
            LogUtils.d("focusView3=");
            return nextView;
        }
    }

    // 对拉起再回来焦点做重新定位
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Ignores the direction and rect; the remembered item asks for focus, or position 0 if the
        // remembered item is not laid out, and nothing happens if neither is laid out.
        View view = getLayoutManager().findViewByPosition(mLastFocusPosition);
        LogUtils.d("requestFocus = " + view + "mLastFocusPosition=" + mLastFocusPosition);
        if (view == null) {
            view = getLayoutManager().findViewByPosition(0);
        }
        if (view != null) {
            view.requestFocus();
        }
        // Returns false even when an item took focus.
        return false;
    }

    /**
     * 让最后记录位置的item重新获取焦点，找不到时取第一个
     */
    public void requestLastItemFocus() {
        // Same lookup and fallback to position 0 as requestFocus, for callers that restore focus
        // explicitly.
        View view = getLayoutManager().findViewByPosition(mLastFocusPosition);
        LogUtils.d("requestFocus = " + view + "mLastFocusPosition=" + mLastFocusPosition);
        if (view == null) {
            view = getLayoutManager().findViewByPosition(0);
        }
        if (view != null) {
            view.requestFocus();
        }
    }


    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        try {
            // 拿到最后一次焦点位置的view
            View view = getLayoutManager().findViewByPosition(mLastFocusPosition);
            LogUtils.d("hasFocus=" + hasFocus() + ",this.mLastFocusPosition=" + this.mLastFocusPosition + ",view=" + view);
            // While focus is outside the list and the remembered item is laid out and focusable,
            // only that item is offered, so focus entering the list lands on it; otherwise the
            // usual candidates are collected.
            if (hasFocus() || this.mLastFocusPosition < 0 || view == null) {
                LogUtils.d("1");
                super.addFocusables(views, direction, focusableMode);
            } else {
                if (view.isFocusable()) {
                    LogUtils.d("2");
                    views.add(view);
                } else {
                    LogUtils.d("3");
                    super.addFocusables(views, direction, focusableMode);
                }
            }
        } catch (Exception e) {
            // Any exception, for example from a null layout manager, is printed, and the views
            // list is left as it stood.
            e.printStackTrace();
        }
    }


    public void setVerticalCenter() {
        isVerticalCenter = true;
    }

    /**
     * 是否长按事件
     */
    public boolean isLongKey() {
        return isLongKey;
    }

    /**
     * 设置监听，用于焦点离开列表时指定下一个焦点
     */
    public void setInFocusLostListener(IonFocusLostListener listener) {
        mFocusLostListener = listener;
    }

    /**
     * 设置监听，列表获得焦点时回调
     */
    public void setInFocusGainListener(IonFocusGainListener listener) {
        mFocusGainListener = listener;
    }

    /**
     * 获取当前列表记录的焦点位置
     */
    public int getLastFocusPosition() {
        return mLastFocusPosition;
    }

    /**
     * Resets the remembered position to 0, which requestFocus and addFocusables then use.
     */
    public void initLastFocusPosition() {
        mLastFocusPosition = 0;
    }

    /**
     * 向下移动焦点
     */
    public void requestNextPositionFocus() {
        try {
            int itemCount = getAdapter().getItemCount();
            int mNextPosition = mLastFocusPosition;
            // 最后选择位置小于列表最后一个元素位置时才移动
            if (mLastFocusPosition < itemCount - 1) {
                // For example, a remembered 4 out of 10 items gives 5, and focus moves only if
                // item 5 has a view holder.
                mNextPosition = mLastFocusPosition + 1;
                LogUtils.d("ShortVideoFragment itemCount=" + itemCount + " mNextPosition=" + mNextPosition);
                ViewHolder viewHolder = findViewHolderForAdapterPosition(mNextPosition);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                    // Scrolls the item two beyond the new focus into view, so 5 leads to 7; with 7
                    // items and a next position of 6, the target 8 is past the end and no scroll
                    // is made.
                    mNextPosition += 2;
                    if (mNextPosition < itemCount) {
                        smoothScrollToPosition(mNextPosition);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向上移动焦点
     */
    public void requestPrePositionFocus() {
        try {
            int mNextPosition = mLastFocusPosition;
            // Moves focus up one item only if that item has a view holder; unlike the downward
            // helper, it never scrolls.
            if (mLastFocusPosition > 0) {
                mNextPosition = mLastFocusPosition - 1;
                LogUtils.d("向上请求焦点 ShortVideoFragment mNextPosition=" + mNextPosition);
                ViewHolder viewHolder = findViewHolderForAdapterPosition(mNextPosition);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the view to focus when a search leaves the list, or null to keep the default target.
     */
    public interface IonFocusLostListener {
        View onFocusLost(View focusedView, int direction);
    }

    /**
     * Called from requestChildFocus, with the child taking focus and the focused view inside it,
     * when the list had no focus before.
     */
    public interface IonFocusGainListener {
        void onGainLost(View nextChild, View focusView);
    }

    /**
     * 设置页面正在对话框加载，禁止焦点向下滑动
     */
    public void setIsPageLoading(boolean isPageLoading) {
        // While true, a DOWN press that finds no target inside the list is consumed, on top of the
        // bottom intercept rule.
        this.isPageLoading = isPageLoading;
    }
}
