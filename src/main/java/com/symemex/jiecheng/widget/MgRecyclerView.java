/*
 * Extends RecyclerView for D-pad navigation. It remembers the adapter position of the focused item
 * and hands focus back to that item when the list itself is asked for focus. It also intercepts
 * arrow-key down events to decide whether focus should leave the list. dispatchKeyEvent passes the
 * focused child to findNextFocusView, which uses the edge checks (based on GridLayoutManager span
 * sizes or LinearLayoutManager orientation) to see whether the item sits on the edge in that
 * direction. Only then does findRootNextFocusView search the root view for a target or swallow the
 * key. Focus leaving the list, and every requestFocus result, is reported to the optional
 * OnLayoutFocusChangeListener.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.base.BaseRecyclerAdapter;
import com.symemex.libcore.utils.LogUtils;

/**
 * 功能描述：    增强型RecyclerView组件
 * 包含功能：
 *      1.到达边缘时从根布局查找下一个焦点view
 *      2.可丢弃长按上下左右键产生的连续按键事件
 */

public class MgRecyclerView extends RecyclerView {
    /**
     * Adapter position of the most recently focused item; -1 means none is known, so requestFocus
     * uses the default search. It is written by requestChildFocus while isRecord is true, or
     * directly by setLastFocusPosition.
     */
    private int mLastFocusPosition = -1;
    private OnLayoutFocusChangeListener onLayoutFocusChangeListener = null;
    /**
     * When false, DPAD_DOWN (and DPAD_UP for isFocusUpView) skips the edge logic, and the event
     * goes straight to RecyclerView's own handling.
     */
    private boolean isFocusDownView = true;
    private boolean isFocusUpView = true;
    /**
     * When true, any key-down event with a repeat count above zero is consumed without action.
     */
    private boolean isStopLongClick = false;
    /**
     * When false, requestChildFocus stops updating mLastFocusPosition, so a position set through
     * setLastFocusPosition stays the restore target.
     */
    private boolean isRecord = true;

    public MgRecyclerView(Context context) {
        super(context);
        init();
    }

    public MgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MgRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setStopLongClick(boolean stopLongClick) {
        isStopLongClick = stopLongClick;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setLastFocusPosition(int lastFocusPosition) {
        mLastFocusPosition = lastFocusPosition;
    }

    public int getmLastFocusPosition() {
        return mLastFocusPosition;
    }

    public void setFocusDownView(boolean focusDownView) {
        isFocusDownView = focusDownView;
    }

    public void setFocusUpView(boolean focusUpView) {
        isFocusUpView = focusUpView;
    }

    public void setOnLayoutFocusChangeListener(OnLayoutFocusChangeListener onLayoutFocusChangeListener) {
        this.onLayoutFocusChangeListener = onLayoutFocusChangeListener;
    }

    private void init() {
        // FOCUS_AFTER_DESCENDANTS lets a child item take focus before the list itself does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setWillNotDraw(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setChildrenDrawingOrderEnabled(true);
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setItemAnimator(null); // 取消动画
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean requestState = false;

        LogUtils.d("setScrollToIndex  requestFocus:" + mLastFocusPosition);

        // 聚焦到最后一个聚焦的item view
        if (getLayoutManager() != null && mLastFocusPosition >= 0) {
            // Only a position that is currently laid out can be restored; findViewByPosition
            // returns null for an item off screen, and then the default RecyclerView focus search
            // runs instead.
            View view = getLayoutManager().findViewByPosition(mLastFocusPosition);
            if (view != null) {
                requestState = view.requestFocus();
            }
            if (!requestState) {
                requestState = super.requestFocus(direction, previouslyFocusedRect);
            }
        } else {
            requestState = super.requestFocus(direction, previouslyFocusedRect);
        }
        // The listener hears the outcome of every request, true or false, whichever path produced
        // it.
        if(onLayoutFocusChangeListener != null){
            onLayoutFocusChangeListener.onFocusChange(requestState);
        }
        return requestState;

    }


    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // 记录当前聚焦的item
        if (child != null && isRecord) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), and storing that
            // makes the next requestFocus use the default search.
            mLastFocusPosition = getChildAdapterPosition(child);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 开启isStopLongClick时直接返回true，丢弃长按产生的重复按键事件
        LogUtils.d("dispatchKeyEvent recyclerview");
        // This runs before the key code is checked, so repeats of every key are swallowed, not
        // only arrow keys.
        if (isStopLongClick && event.getRepeatCount() > 0) {
            return true;
        }
        boolean hasHandled = false;
        View currentView = getFocusedChild();
        // Key-up events are never intercepted; only key-down events go through the edge checks.
        if (event.getAction() == KeyEvent.ACTION_UP) {// ACTION_UP事件交给父类处理
            return super.dispatchKeyEvent(event);
        } else {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    hasHandled = findNextFocusView(currentView, FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isFocusUpView) {
                        hasHandled = findNextFocusView(currentView, FOCUS_UP);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    hasHandled = findNextFocusView(currentView, FOCUS_RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isFocusDownView) {
                        hasHandled = findNextFocusView(currentView, FOCUS_DOWN);
                    }
                    break;
                default:
                    break;
            }
        }
        // False lets RecyclerView move focus between items as usual; true means focus was moved
        // out, or the key was swallowed at an edge.
        if (hasHandled) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    /**
     * 判断是否是最右侧
     *
     * @param position 当前选中view的position
     * @return true 已经是最右侧
     */
    public boolean isRightEdge(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup
                    = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int itemCount = gridLayoutManager.getItemCount();
            int sumSpan = 0;
            // sumSpan counts the span cells used by items 0 through position, and the checks below
            // read row or column placement from it.
            for (int i = 0; i <= position; i++) {
                //每个item占用span的总数
                sumSpan += spanSizeLookup.getSpanSize(i);
            }
            if (isVertical()) {
                // Vertical grid: the item fills the last cell of its row. For example, with
                // spanCount 3 and every span 1, position 5 gives sumSpan 6 and 6 % 3 == 0;
                // position 4 gives 5 and is an edge only if it is the last item.
                if (sumSpan % gridLayoutManager.getSpanCount() == 0) {
                    return true;
                }
                if ((position + 1) == itemCount) {
                    return true;
                }
            } else {
                // Horizontal grid: left is the size of the final column. With itemCount 7 and
                // spanCount 3, left is 1, so only sumSpan 7 (position 6 with span-1 items) exceeds
                // 6.
                int left = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
                if (sumSpan > itemCount - left) {
                    return true;
                }
            }

        } else if (layoutManager instanceof LinearLayoutManager) {

            // A vertical linear list has no horizontal neighbours, so every item counts as a right
            // edge.
            if(isVertical()){
                return true;
            }
            RecyclerView.Adapter adapter = getAdapter();
            int count = 0;
            if(adapter != null) {
                count = adapter.getItemCount();
            }
            // Items counted by BaseRecyclerAdapter.getEmptyCount are taken out of the count before
            // the last-position test.
            if (adapter instanceof BaseRecyclerAdapter) {
                BaseRecyclerAdapter adapter1 = (BaseRecyclerAdapter) adapter;
                if (adapter1 != null) {
                    count  -= adapter1.getEmptyCount();
                }
            }
            if (position == (count - 1)) {
                return true;
            }

        }
        return false;
    }


    /**
     * 判断左侧方向是否已经是极限
     *
     * @param position item位置index
     * @return true 已经是最左侧
     */
    public boolean isLeftEdge(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int sumSpan = 0;
            for (int i = 0; i <= position; i++) {
                sumSpan += spanSizeLookup.getSpanSize(i);
            }
            if (isVertical()) {
                // An item whose span index is 0 starts its row, so it sits in the first column.
                if (position >= 0 && spanSizeLookup.getSpanIndex(position, spanCount) == 0) {
                    return true;
                }
            } else {
                // Horizontal grid: the first column holds the items whose spans together fit in
                // spanCount, for example positions 0 to 2 when spanCount is 3 and each span is 1.
                if (sumSpan <= spanCount) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {

            if(isVertical()){
                return true;
            }

            if (position == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断上方向是否已经是极限
     *
     * @param position item位置index
     * @return true 已经是最上方
     */
    public boolean isTopEdge(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int sumSpan = 0;
            for (int i = 0; i <= position; i++) {
                sumSpan += spanSizeLookup.getSpanSize(i);
            }
            if (isVertical()) {
                // Vertical grid: the first row, found by the same cumulative-span test as the
                // horizontal left edge.
                if (sumSpan <= spanCount) {
                    return true;
                }
            } else {
                // Horizontal grid: the item starts a column; with spanCount 3 and span-1 items,
                // sumSpan 1, 4 and 7 match, which means positions 0, 3 and 6.
                if (sumSpan % spanCount == 1) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {

            if(isVertical()) {
                if (position == 0) {
                    return true;
                }
            }else{
                // In a horizontal linear list every item counts as a top edge, and isBottomEdge
                // treats it the same way for the bottom.
                return true;
            }
        }
        return false;
    }


    /**
     * 判断下方向是否已经是极限
     *
     * @param position item位置index
     * @return true 已经是最下方
     */
    public boolean isBottomEdge(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int itemCount = gridLayoutManager.getItemCount();
            int spanCount = gridLayoutManager.getSpanCount();
            int sumSpan = 0;
            for (int i = 0; i <= position; i++) {
                sumSpan += spanSizeLookup.getSpanSize(i);
            }
            if (isVertical()) {
                // Vertical grid: left is the number of items in the last row. itemCount 7 with
                // spanCount 3 gives left 1, so only position 6 is a bottom edge; itemCount 6 gives
                // left 3, so positions 3 to 5 are.
                int left = itemCount % spanCount == 0 ? gridLayoutManager.getSpanCount() : itemCount % spanCount;
                if (sumSpan > itemCount - left) {
                    return true;
                }
            } else {
                // Horizontal grid: the item fills the last cell of its column, for example
                // positions 2, 5 and 8 with spanCount 3 and span-1 items.
                if (sumSpan % spanCount == 0) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {

            if(isVertical()) {
                if (position == (getLayoutManager().getItemCount() - 1)) {
                    return true;
                }
            }else{
                return true;
            }
        }
        return false;
    }

    private boolean isVertical() {
        // GridLayoutManager extends LinearLayoutManager, so this cast covers grids too; the
        // orientation decides which axis the edge methods treat as rows.
        if (getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).getOrientation() == VERTICAL) {
            return true;
        }
        return false;
    }

    private boolean isGrid() {
        if (getLayoutManager() != null && getLayoutManager() instanceof GridLayoutManager) {
            return true;
        }
        return false;
    }

    /**
     * 当前item在该方向已到边缘时，从根布局去搜索下一个焦点
     *
     * @param currentView 当前聚焦的子view
     * @param focusW 焦点移动方向
     * @return true 已处理该按键
     */
    private boolean findNextFocusView(View currentView, int focusW) {
        // Adapter position of the focused child, which the edge tests below are run against.
        int curChilePosition = getChildAdapterPosition(currentView);
        LogUtils.d("MGR", "findNextFocusView = " + curChilePosition);

        // Grid: each direction is passed on only when the item sits on that edge; otherwise false
        // lets RecyclerView move between cells.
        if (isGrid()) {
            if (focusW == FOCUS_DOWN && isBottomEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            } else if (focusW == FOCUS_UP && isTopEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            } else if (focusW == FOCUS_LEFT && isLeftEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            } else if (focusW == FOCUS_RIGHT && isRightEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            }

        } else if (isVertical()) {
            // Vertical list: up and down leave only from the first or last item, while left and
            // right always go to the root search because items have no horizontal neighbours.
            if (focusW == FOCUS_DOWN && isBottomEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            } else if (focusW == FOCUS_UP && isTopEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            } else if (focusW == FOCUS_LEFT || focusW == FOCUS_RIGHT) {
                return findRootNextFocusView(currentView, focusW, false);
            }
        } else {
            // Horizontal list: the mirror case, with left and right checked against the ends and
            // up and down always sent to the root search.
            if (focusW == FOCUS_LEFT && isLeftEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            } else if (focusW == FOCUS_RIGHT && isRightEdge(curChilePosition)) {
                return findRootNextFocusView(currentView, focusW, true);
            } else if (focusW == FOCUS_DOWN || focusW == FOCUS_UP) {
                return findRootNextFocusView(currentView, focusW, false);
            }
        }
        return false;
    }

    /**
     * 根据方向返回下一个聚焦view的id
     *
     * @param currentView 当前view
     * @param focusW 焦点移动方向
     * @return 下一个聚焦view的id，没有时为-1
     */
    private int getViewByNextFocusId(View currentView, int focusW) {
        // Returns -1 when currentView is null or focusW is not one of the four directions.
        if(currentView == null){
			return -1;
		}
		
        int id = -1;
        if (focusW == FOCUS_DOWN) {
            id = currentView.getNextFocusDownId();
        } else if (focusW == FOCUS_UP) {
            id = currentView.getNextFocusUpId();
        } else if (focusW == FOCUS_LEFT) {
            id = currentView.getNextFocusLeftId();
        } else if (focusW == FOCUS_RIGHT) {
            id = currentView.getNextFocusRightId();
        }
        return id;
    }

    /**
     * 系统默认搜索不到的情况下去根布局找下一个view
     *
     * @param currentView 当前聚焦的子view
     * @param focusW 焦点移动方向
     * @param canNot 为true且不是网格布局时直接拦截按键
     */
    private boolean findRootNextFocusView(View currentView, int focusW, boolean canNot) {
        // For linear lists an edge key (canNot true) is consumed here, so focus stays on the first
        // or last item instead of leaving the list.
        if(canNot && !isGrid()) {
            return true;
        }

        ViewGroup viewGroup = (ViewGroup) getRootView();
        if (viewGroup == null) {
            return false;
        }

        // The target id comes from this RecyclerView's own next-focus ids, not from the focused
        // item, and it is looked up anywhere under the root view.
        View nextView = viewGroup.findViewById(getViewByNextFocusId(this, focusW));
        LogUtils.d("MGR", "nextView = " + nextView);
        if (nextView == null || nextView.getVisibility() != View.VISIBLE) {
            // A grid never uses FocusFinder; without a visible explicit target the key is consumed
            // and focus stays put.
            if (isGrid()) {
                return true;
            }
            // 通过FocusFinder从根布局查找下一个聚焦的view
            View rootNextView = FocusFinder.getInstance().findNextFocus(viewGroup, currentView, focusW);
            // If FocusFinder finds nothing, the method returns false below and the event reaches
            // RecyclerView's default handling.
            if (rootNextView != null) {
                LogUtils.d("MGR", "rootNextView = " + nextView);
                boolean b = rootNextView.requestFocus();
                // False tells the listener that focus has left the list.
                if(onLayoutFocusChangeListener != null){
                    onLayoutFocusChangeListener.onFocusChange(false);
                }
                return b;
            }
        } else {
            // A non-focusable target still consumes the key, so focus does not move.
            if (!nextView.isFocusable()) {
                return true;
            }
            boolean b = nextView.requestFocus(focusW);
            if(onLayoutFocusChangeListener != null){
                onLayoutFocusChangeListener.onFocusChange(false);
            }
            return b;

        }
        return false;
    }

    /**
     * Receives the result of each requestFocus on the list, and false each time the edge logic
     * moves focus to a view outside it.
     */
    public interface OnLayoutFocusChangeListener{
        void onFocusChange(boolean requestState);
    }
}
