package com.symemex.jiecheng.base;

import android.view.View;

/**
 * <p>
 * item焦点变化（获焦、失焦）回调接口
 */
public interface BaseOnItemFocusChangeListener<T> {

    /**
     * item获焦、失焦回调
     *
     * @param hasFocus true 获焦，false 失焦
     */
    void onItemFocusChange(View view, boolean hasFocus, int position, T Data);

}
