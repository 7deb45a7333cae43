/*
 * TextView that always reports itself focused and ignores focus and window-focus changes. TextView
 * behaviour that depends on focus, such as a marquee, therefore acts as if the view held focus at
 * all times.
 */
package com.symemex.libcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * The empty bodies never call super, so the base TextView is not told about window or view
     * focus loss.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
