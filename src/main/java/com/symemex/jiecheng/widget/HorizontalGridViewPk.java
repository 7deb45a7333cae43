/*
 * Leanback horizontal grid that records whether the latest left or right key-down was an
 * auto-repeat from a held key, and exposes this through isLongKey. The flag is set before the
 * event reaches the grid's normal dispatch, so code reacting to that same press can already read
 * it.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.HorizontalGridView;

public class HorizontalGridViewPk extends HorizontalGridView {

    private  boolean isLongKey=false;

    public HorizontalGridViewPk(Context context) {
        super(context);
    }

    public HorizontalGridViewPk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalGridViewPk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() ==KeyEvent.ACTION_DOWN) {

            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:

                    // getRepeatCount is 0 for the first key-down and grows while the key is held,
                    // so a tap clears the flag and a hold sets it. Other keys leave it unchanged.
                    if (event.getRepeatCount() > 0) {
                        isLongKey=true;
                    }else{
                        isLongKey=false;
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getRepeatCount() > 0) {
                        isLongKey=true;
                    }else{
                        isLongKey=false;
                    }
                    break;

                default:

                    break;
            }

        }


        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }

    public boolean isLongKey(){
        return isLongKey;
    }
}
