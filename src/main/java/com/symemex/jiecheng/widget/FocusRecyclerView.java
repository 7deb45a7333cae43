/*
 * A search-results list built on SearchRecyclerView that remembers the adapter position of the
 * last focused item and brings focus back to it when the list is re-entered. requestChildFocus
 * records that position, notifies a FocusGainListener when focus arrives from outside, and reports
 * the list's prior focus state to an OnRequestChildFocusListener. requestFocus and addFocusables
 * use the stored position to pick the entry item. focusSearch detects moves that would leave the
 * list and can keep focus in place per axis, using caller-set flags, or let a FocusLostListener
 * choose the target.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.symemex.jiecheng.search.SearchRecyclerView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;

public class FocusRecyclerView extends SearchRecyclerView {

    public static final String TAG = "FocusRecyclerView";
    private OnRequestChildFocusListener onRequestChildFocusListener;
    private FocusGainListener mFocusGainListener;

    public void setOnRequestChildFocusListener(OnRequestChildFocusListener onRequestChildFocusListener) {
        this.onRequestChildFocusListener = onRequestChildFocusListener;
    }

    public interface OnRequestChildFocusListener {
        /**
         * Receives the list's hasFocus value from just before the child takes focus, so false
         * means focus is entering the list.
         */
        void onRequestChildFocus(boolean hasFocus);
    }

    /**
     * 上次的焦点位置
     */
    private int mLastFocusPosition = 0;
    /**
     * 可以纵向移出焦点
     */
    private boolean mCanFocusOutVertical = true;
    /**
     * 可以横向移出焦点
     */
    private boolean mCanFocusOutHorizontal = true;


    public FocusRecyclerView(Context context) {
        super(context);
        remeber();
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        remeber();
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        remeber();
    }


    /**
     * Called by every constructor. The list is made focusable and takes focus before its children,
     * which routes focus requests through the overridden requestFocus below.
     */
    public void remeber() {
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.setChildrenDrawingOrderEnabled(true);
        //关闭条目动画
        setItemAnimator(null);
        setFocusable(true);
    }

    public void setmCanFocusOutHorizontal(boolean mCanFocusOutHorizontal) {
        this.mCanFocusOutHorizontal = mCanFocusOutHorizontal;
    }

    public void setmCanFocusOutVertical(boolean mCanFocusOutVertical) {
        this.mCanFocusOutVertical = mCanFocusOutVertical;
    }

    public int getmLastFocusPosition() {
        return mLastFocusPosition;
    }

    public void setmLastFocusPosition(int mLastFocusPosition) {
        this.mLastFocusPosition = mLastFocusPosition;
    }

    //查找上次获得焦点的条目
    public View findLastFocusView() {

        //位置超出列表范围时重置
        if (mLastFocusPosition >= getAdapter().getItemCount()) {
            mLastFocusPosition = 0;
        }
        // May return null when the item is not laid out; a stored -1 is passed through unchanged.
        // Example: 10 items and a stored 12 gives a reset to 0, and item 0 is looked up.
        View view = getLayoutManager().findViewByPosition(mLastFocusPosition);

        return view;
    }



    @Override
    public void requestChildFocus(View child, View focused) {

        LogUtils.d(TAG, "nextChild=" + focused + ",focusView=" + focused);


        // hasFocus is read before super.requestChildFocus, so both listener calls see the state
        // from before the move.
        if(!hasFocus()){
           if(mFocusGainListener!=null){
               mFocusGainListener.onGainLost(child,focused);
           }
        }

        if (onRequestChildFocusListener!=null){
            onRequestChildFocusListener.onRequestChildFocus(this.hasFocus());
        }

        super.requestChildFocus(child, focused);


        if (child != null) {
            try {
                // Recorded after super so it matches the newly focused item. -1 is stored when the
                // item has no adapter position, and 0 on any exception.
                mLastFocusPosition = this.getChildViewHolder(child).getAdapterPosition();
            } catch (Exception e) {
                mLastFocusPosition = 0;
            }
        }
        LogUtils.d(TAG, "requestFocus mLastFocusPosition = " + mLastFocusPosition);
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Direction and rectangle are ignored. The result is whether the remembered item, or item
        // 0 when that one is not laid out, actually took focus, and false when neither is
        // attached.
        View view = getLayoutManager().findViewByPosition(mLastFocusPosition);
        LogUtils.d("requestFocus = " + view + "mLastFocusPosition=" + mLastFocusPosition);

        if (view == null) {
            view = getLayoutManager().findViewByPosition(0);
        }
        if (view != null) {
            return view.requestFocus();
        }
        return false;
    }

    /**
     * 焦点将移出列表时，按方向限制决定是否留在当前条目，
     * 否则交给 FocusLostListener 处理。
     *
     * @param focused   The currently focused view.
     * @param direction The focus direction.
     * @return The view that should receive focus
     */
    @Override
    public View focusSearch(View focused, int direction) {

        LogUtils.d(TAG, "focusView=" + focused + ",direction=" + direction);


        View findView = super.focusSearch(focused, direction);



        if (focused == null) {
            LogUtils.d(TAG, "focusView1=");
            return findView;
        }


        // Only a found view outside every item of this list means focus would leave it, and only
        // then do the axis flags and the lost listener apply. Example: with mCanFocusOutVertical
        // false, FOCUS_DOWN past the last row returns the current view, so focus stays put. A null
        // result from the listener keeps the default target.
        if (findView != null && this.findContainingItemView(findView) == null) {
            if (!mCanFocusOutVertical && (direction == FOCUS_DOWN || direction == FOCUS_UP)) {
                return focused;
            } else if (!mCanFocusOutHorizontal && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
                return focused;
            } else if (mFocusLostListener != null) {

                LogUtils.d(TAG, "focusView4=");

                View result = mFocusLostListener.onFocusLost(focused, direction);
                if (result != null) {
                    return result;
                }
            }
            LogUtils.d(TAG, "focusView2=");
            return findView;
        } else {
            LogUtils.d(TAG, "focusView3=");
            return findView;
        }
    }

    public interface FocusLostListener {
        View onFocusLost(View focusView, int direction);
    }

    public interface FocusGainListener {
        void onGainLost(View child, View focused);
    }
    private FocusLostListener mFocusLostListener;

    public void setmFocusLostListener(FocusLostListener focusLostListener) {
        mFocusLostListener = focusLostListener;
    }

    public void setmFocusGainListener(FocusGainListener mFocusGainListener) {
        this.mFocusGainListener = mFocusGainListener;
    }

    /**
     * 列表没有焦点时只提供上次获得焦点的条目，之后按正常方式处理
     *
     * @param views
     * @param direction
     * @param focusableMode
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        //没有焦点，则只有lastFocusPosition可以被返回
        View lastFocusedView = getLayoutManager().findViewByPosition(mLastFocusPosition);
        LogUtils.d(TAG, "hasFocus=" + this.hasFocus() + ",this.mLastFocusPosition=" + mLastFocusPosition + ",view=" + lastFocusedView);


        // Example: the list is unfocused and item 2 is stored, attached and focusable. Only item 2
        // is offered, so focus entering the list goes there. A -1 position, an unattached item or
        // an already focused list offers all focusables as usual.
        if (!this.hasFocus() && mLastFocusPosition >= 0 && lastFocusedView != null) {

            if (lastFocusedView.isFocusable()) {
                LogUtils.d(TAG, "2");
                views.add(lastFocusedView);
            } else {
                LogUtils.d(TAG, "3");
                super.addFocusables(views, direction, focusableMode);
            }
        } else {
            LogUtils.d(TAG, "1");
            super.addFocusables(views, direction, focusableMode);
        }
    }
}
