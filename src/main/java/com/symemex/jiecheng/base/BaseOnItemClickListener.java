/*
 * Callback for an adapter item click, given the view, the position and that position's data.
 */
package com.symemex.jiecheng.base;

import android.view.View;

/**
 * <p>
 * item点击回调接口
 */
public interface BaseOnItemClickListener<T> {

    void onItemClick(View view, int position, T Data);
}
