/*
 * Extends RecyclerView for D-pad navigation by deciding, before normal key dispatch, whether focus
 * can move within the list. On each key-down for the four directions it asks FocusFinder for the
 * next focusable view inside this list; if one exists it records the key code and lets
 * RecyclerView handle the move. If none exists, the matching intercept flag is on and an
 * UnFocusListener is registered, it reports the edge to the listener and consumes the event.
 * Callers set the flags and listener through setters before key events arrive. Left and right
 * presses also update the long-press state that isLongKey returns.
 */
package com.symemex.jiecheng.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.libcore.utils.LogUtils;

public class SearchRecyclerView extends RecyclerView {
    private final static String TAG = "RecyclerViewTv";
    protected int screenWidth;
    protected int screenHeight;

    private boolean isInterceptLeft = false;
    private boolean isInterceptRight = false;
    private boolean isInterceptUp = false;
    private boolean isInterceptDown = false;
    private boolean isNoDispatchDown = false;

    protected int curentKeyCode;
    protected boolean isHorizontalCenter;
    private boolean isLongKey = false;//是否是长按事件


    public SearchRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SearchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private boolean isStopLongClick = false;

    /**
     * 停止长按操作事件
     */
    public void setStopLongClick(boolean isStopLongClick) {
        this.isStopLongClick = isStopLongClick;
    }

    private void init(Context context) {
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Children are offered focus before the list itself, so D-pad focus lands on items rather
        // than on the container.
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        this.setHasFixedSize(true);
        this.setWillNotDraw(true);
        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        this.setChildrenDrawingOrderEnabled(true);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setClickable(false);
        // The list is not focusable itself, so focus rests on its item views.
        this.setFocusable(false);

    }


    /**
     * 设置焦点到达左边界时是否拦截事件
     */
    public void setInterceptLeft(boolean interceptLeft) {
        isInterceptLeft = interceptLeft;
    }

    public void setInterceptRight(boolean interceptRight) {
        isInterceptRight = interceptRight;
    }

    public void setInterceptUp(boolean interceptUp) {
        isInterceptUp = interceptUp;
    }

    public void setInterceptDown(boolean interceptDown) {
        isInterceptDown = interceptDown;
    }

    /**
     * 焦点到达下边界时是否停止继续分发事件
     */
    public void setNoDispatchDown(boolean isNoDispatchDown) {
        this.isNoDispatchDown = isNoDispatchDown;
    }

    /**
     * 通过View获取Position
     *
     * @param view item的View
     * @return position >=0 为正确的数据
     */
    protected int getPositionByView(View view) {
        // Returns NO_POSITION for a null view, a view without layout params, or one whose item is
        // being removed; otherwise it returns the position stored in its LayoutParams.
        if (view == null) {
            return RecyclerView.NO_POSITION;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (lp == null || lp.isItemRemoved()) {
            return RecyclerView.NO_POSITION;
        }
        return lp.getViewPosition();

    }

    /**
     * 为了监听界面是不是失去焦点，当上下左右到达边界的时候使焦点继续传递给其他 View
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With long-press stopped, every repeated event (repeat count above zero) is consumed here
        // and never reaches RecyclerView, so holding a key moves focus only once.
        if (isStopLongClick && event.getRepeatCount() > 0) return true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (FocusFinder.getInstance().findNextFocus(this, this.findFocus(), View.FOCUS_UP) != null) {
                        curentKeyCode = event.getKeyCode();
                        break;
                    }
                    // Without a listener, or with interception off, the edge press falls through
                    // to normal dispatch, where focus may leave the list.
                    if (unFocusListener != null && isInterceptUp) {//如果没有上一个焦点，拦截失去焦点事件
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_DOWN) != null) {
                        curentKeyCode = event.getKeyCode();
                        break;
                    }
                    // With isNoDispatchDown set, a down press at the bottom edge is consumed
                    // before the listener check, so it takes precedence over isInterceptDown.
                    if (isNoDispatchDown) {
                        return true;
                    }
                    if (unFocusListener != null && isInterceptDown) {//如果没有下一个焦点，拦截失去焦点事件
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Marks the press as long when the key is auto-repeating; this runs before the
                    // focus search, so it is updated whether or not focus can move.
                    isLongKey = event.getRepeatCount() > 0;
                    if (FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_LEFT) != null) {
                        curentKeyCode = event.getKeyCode();
                        break;
                    }
                    if (unFocusListener != null && isInterceptLeft) {//如果没有左一个焦点，拦截失去焦点事件
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    isLongKey = event.getRepeatCount() > 0;
                    View nextFocusView = FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_RIGHT);
                    LogUtils.d("nextFocusView=" + nextFocusView);
                    if (nextFocusView != null) {
                        curentKeyCode = event.getKeyCode();
                        break;
                    }

                    if (unFocusListener != null && isInterceptRight) {//如果没有右一个焦点，拦截失去焦点事件
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }
                    break;
            }
        }
        // Key-ups, other keys and unintercepted edge presses all reach RecyclerView here, and its
        // result is returned unchanged.
        if (!super.dispatchKeyEvent(event)) {
            return false;
        }
        return true;
    }

    private UnFocusListener unFocusListener;

    public void setUnFocusListener(UnFocusListener unFocusListener) {
        this.unFocusListener = unFocusListener;
    }

    public void setHorizontalCenter(boolean horizontalCenter) {
        isHorizontalCenter = horizontalCenter;
    }

    /**
     * 是否是长按事件
     */
    public boolean isLongKey() {
        return isLongKey;
    }

    /**
     * 设置是否是长按事件操作
     */
    public void setLongKey(boolean longKey) {
        isLongKey = longKey;
    }
}
