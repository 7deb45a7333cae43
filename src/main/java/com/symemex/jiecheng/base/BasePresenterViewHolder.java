/*
 * Holder base driven by BasePresenter. Each bound item is cast to D and passed with its payloads
 * to the subclass, and the holder records whether its view is attached.
 */
package com.symemex.jiecheng.base;

import android.view.View;

import androidx.leanback.widget.Presenter;

import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * <p>
 * 自定义ViewHolder
 * <p>
 */
public abstract class BasePresenterViewHolder<D> extends Presenter.ViewHolder {

    protected boolean mIsAttachedToWindow = false;

    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    /**
     * 数据变化时更新UI，建议用于对收藏、小红点、等按键状态刷新
     *
     * @param data     数据载体
     * @param payloads 局部刷新数据
     */
    protected abstract void onBindDataPayloads(D data, List<Object> payloads);

    /**
     * 解除数据绑定
     */
    protected abstract void onUnbindData();

    public BasePresenterViewHolder(View view) {
        super(view);
        // initView runs before subclass field initializers, so a field assigned here must not also
        // have an initializer.
        initView(view);
    }

    void bindViewHolderPayloads(Object item, List<Object> payloads) {
        // The cast is unchecked. A mismatched item shows up as a ClassCastException inside the
        // subclass override, which is caught here and logged.
        try {
            D data = (D) item;
            onBindDataPayloads(data,payloads);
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
