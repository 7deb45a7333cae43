/*
 * Single-line text view that scrolls its text as a marquee without needing focus, at an adjustable
 * speed. isFocused always reports true, which is what lets the marquee run. Each setText uses
 * reflection to push the stored speed into TextView's private marquee object.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 自定义实现android:ellipsize="marquee"属性，重写isFocused方法，
 * 并可设置滚动速度
 */
public class MarqueeTextView extends AppCompatTextView {
    /**
     * 滚动速度
     */
    private float speed = 50;

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Takes effect only on the next setText, since that is the only place the speed is applied.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * 设置文本后通过反射设置滚动速度
     *
     * @param text
     * @param type
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        try {
            Field field = TextView.class.getDeclaredField("mMarquee");
            field.setAccessible(true);
            //获取到textView中mMarquee字段，就是滚动效果的实现类
            Object mMarquee = field.get(this);
            // The marquee object may not exist yet at this point, in which case the speed is not
            // applied. Reflection errors are only printed.
            if (mMarquee != null) {
                Method method = mMarquee.getClass().getDeclaredMethod("setScrollAmount", float.class);
                method.setAccessible(true);
                method.invoke(mMarquee, speed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 这个方法决定能不能滚动，
     * 主要就只需要重写这个方法
     *
     * @return
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
