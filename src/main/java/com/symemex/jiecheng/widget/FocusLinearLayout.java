/*
 * Linear layout that hands right-arrow presses to an UnFocusListener instead of normal focus
 * movement. Only the key-down of DPAD_RIGHT is intercepted and consumed, and only while a listener
 * is set. Every other key, every key-up, and right presses with no listener go through the
 * standard dispatch.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.symemex.jiecheng.search.UnFocusListener;

/**
 * 将向右键交给 UnFocusListener 处理
 */

public class FocusLinearLayout extends LinearLayout {

    private UnFocusListener unFocusListener;

    public FocusLinearLayout(Context context) {
        super(context);
    }

    public FocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnFocusListener(UnFocusListener unFocusListener) {
        this.unFocusListener = unFocusListener;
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
            switch (event.getKeyCode()) {
                // 点击的是向右
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The listener receives this layout and the key code; returning true stops the
                    // event from reaching children or the focus search.
                    if (null != unFocusListener) {
                        unFocusListener.unFocus(this, event.getKeyCode());
                        return true;
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
