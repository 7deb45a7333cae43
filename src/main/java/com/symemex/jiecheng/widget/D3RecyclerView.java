/*
 * A horizontal TV list that remembers the adapter position of the last focused item and steers
 * focus back to it when the list is re-entered. requestChildFocus records that position each time
 * focus moves inside the list, and fires FocusGainListener when focus arrives from outside.
 * requestFocus and addFocusables both use the stored position, so entering the list lands on the
 * remembered item rather than the nearest one. focusSearch watches for focus leaving the list and
 * can hand that move to a FocusLostListener.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.widget.HorizontalRecyclerViewTv;

import java.util.ArrayList;

public class D3RecyclerView extends HorizontalRecyclerViewTv {

    private FocusGainListener mFocusGainListener;

    public static final String TAG = "ddd";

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


    public D3RecyclerView(Context context) {
        super(context);
        remeber();
    }

    public D3RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        remeber();
    }

    public D3RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        remeber();
    }


    /**
     * Called from every constructor. FOCUS_BEFORE_DESCENDANTS makes the list itself take focus
     * first, so its overridden requestFocus runs and can redirect to the remembered item. Enabling
     * child drawing order turns on calls to getChildDrawingOrder.
     */
    public void remeber() {
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.setChildrenDrawingOrderEnabled(true);
        //关闭条目动画
        setItemAnimator(null);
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

        /**
         * 如果上次焦点是-1.则重置为0
         */
        if(mLastFocusPosition==-1){
            mLastFocusPosition=0;
        }


        View view = getLayoutManager().findViewByPosition(mLastFocusPosition);

        // The remembered item may be scrolled off screen and not laid out. Falling back to
        // position 0 means the result is null only when item 0 is not attached either.
        if (view == null) {
            mLastFocusPosition = 0;
            view = getLayoutManager().findViewByPosition(mLastFocusPosition);
        }

        return view;
    }




    @Override
    public void requestChildFocus(View child, View focused) {

        LogUtils.d(TAG, "nextChild=" + focused + ",focusView=" + focused);

        // hasFocus is read before super.requestChildFocus, so false here means focus is entering
        // the list from outside, which is when the gain listener fires.
        if(!hasFocus()){
            if(mFocusGainListener!=null){
                mFocusGainListener.onGainLost(child, focused);
            }
        }

        super.requestChildFocus(child, focused);


        if (child != null) {
            try {
                // Stored after super so it reflects the newly focused item. getAdapterPosition
                // yields -1 for an item with no current position, and any exception stores 0.
                mLastFocusPosition = this.getChildViewHolder(child).getAdapterPosition();
            } catch (Exception e) {
                mLastFocusPosition = 0;
            }
        }
        LogUtils.d(TAG, "requestFocus mLastFocusPosition = " + mLastFocusPosition);
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Direction and rectangle are ignored. Focus goes to the remembered item, or to item 0
        // when that one is not laid out, and nothing happens when neither is attached.
        View view = getLayoutManager().findViewByPosition(mLastFocusPosition);
        LogUtils.d("requestFocus = " + view + "mLastFocusPosition=" + mLastFocusPosition);

        if (view == null) {
            view = getLayoutManager().findViewByPosition(0);
        }
        if (view != null) {
            view.requestFocus();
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


        // findContainingItemView returns null when the candidate is not inside any item of this
        // list, which marks a move that would leave the list. A non-null result from the lost
        // listener replaces the default target.
        if (findView != null && this.findContainingItemView(findView) == null) {
            if (!mCanFocusOutVertical && (direction == FOCUS_DOWN || direction == FOCUS_UP)) {
                return focused;
            } else if (!mCanFocusOutHorizontal && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
                return focused;
            } else if (mFocusLostListener != null) {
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


        // Example: the list is unfocused and item 4 is stored, attached and focusable. Only item 4
        // is offered, so a search entering the list can land only there. Once the list has focus,
        // all items are offered normally.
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
