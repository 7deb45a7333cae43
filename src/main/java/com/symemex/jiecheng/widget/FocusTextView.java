/*
 * Text view that lets its owner take over D-pad key-downs. Right, left and down can each be
 * switched on separately so they go to an UnFocusListener instead of normal handling, and an
 * all-keys switch swallows every key-down. Per-direction interception needs both its flag and a
 * listener. Otherwise, and for every key-up, the event follows the standard TextView dispatch.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.symemex.jiecheng.search.UnFocusListener;

/**
 * 文本焦点拦截
 */

public class FocusTextView extends AppCompatTextView {

    private UnFocusListener unFocusListener;


    private boolean isInterceptLeft=false;
    private boolean isInterceptRight=false;
    private boolean isInterceptDown = false;
    /**
     * When true this overrides the per-direction flags and the listener: every key-down is
     * consumed without notifying anyone.
     */
    private boolean isInterceptAll=false;

    public FocusTextView(Context context) {
        super(context);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setUnFocusListener(UnFocusListener unFocusListener) {
        this.unFocusListener = unFocusListener;
    }

    public boolean isInterceptLeft() {
        return isInterceptLeft;
    }

    public void setInterceptLeft(boolean interceptLeft) {
        isInterceptLeft = interceptLeft;
    }

    public boolean isInterceptRight() {
        return isInterceptRight;
    }

    public void setInterceptRight(boolean interceptRight) {
        isInterceptRight = interceptRight;
    }

    public void setInterceptDown(boolean interceptDown) {
        isInterceptDown = interceptDown;
    }

    public void setInterceptAll(boolean interceptAll) {
        isInterceptAll = interceptAll;
    }

    /**
     * dispatchKeyEvent()
     *
     * @param event
     * @return false为不拦截    true为拦截
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Checked before the key code, so any key, not only D-pad ones, is consumed on
            // key-down while this is set.
            if(isInterceptAll){
                return  true;
            }

            switch (event.getKeyCode()) {

                // 点击的是向右
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The listener receives this view and the key code; returning true stops the
                    // default move to the right.
                    if (null != unFocusListener && isInterceptRight) {
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }

                    break;
                    // 点击的是向左
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (null != unFocusListener && isInterceptLeft) {
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }

                    break;

                // Up has no case, so it can only be blocked through isInterceptAll.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (null != unFocusListener &&isInterceptDown) {
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }


                    break;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }


}
