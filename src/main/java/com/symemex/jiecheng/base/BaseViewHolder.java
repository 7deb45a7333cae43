/*
 * Leanback holder base like BasePresenterViewHolder but without payloads. bindViewHolder casts the
 * item to D and hands it to onBindData, and the attached flag is set from outside the class.
 */
package com.symemex.jiecheng.base;

import android.view.View;

import androidx.leanback.widget.Presenter;

import com.symemex.libcore.utils.LogUtils;

/**
 * <p>
 * 自定义ViewHolder
 * <p>
 */
public abstract class BaseViewHolder<D> extends Presenter.ViewHolder {

    protected boolean mIsAttachedToWindow = false;

    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    /**
     * 绑定数据，建议用于对数据刷新
     */
    protected abstract void onBindData(D data);

    /**
     * 解除数据绑定
     */
    protected abstract void onUnbindData();

    public BaseViewHolder(View view) {
        super(view);
        // initView runs before subclass field initializers, which would overwrite any field
        // assigned in it.
        initView(view);
    }

    void bindViewHolder(Object item) {
        try {
            D data = (D) item;
            onBindData(data);
        } catch (ClassCastException e) {
            LogUtils.e("bindViewHolder, cast param failed." + e);
        }
    }

    void unBindViewHolder() {
        onUnbindData();
    }

    void setAttachedToWindow(boolean isAttachedToWindow) {
        mIsAttachedToWindow = isAttachedToWindow;
    }

}
