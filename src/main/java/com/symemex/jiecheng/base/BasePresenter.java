/*
 * Leanback presenter base that inflates the layout a subclass names and wraps it in the subclass's
 * holder. Bind, unbind and attach events are forwarded to BasePresenterViewHolder. A holder of the
 * wrong type is logged with the subclass tag instead of throwing. A click listener set here
 * receives the clicked view and its bound item.
 */
package com.symemex.jiecheng.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.symemex.libcore.utils.LogUtils;

import java.util.List;

/**
 * <p>
 * 自定义Presenter
 * <p>
 *
 * @see BasePresenterViewHolder
 */
public abstract class BasePresenter<VH extends BasePresenterViewHolder, D> extends Presenter {

    public interface OnItemClickListener<D> {
        void onItemClick(View view, D data);
    }

    protected OnItemClickListener<D> onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener<D> listener) {
        onItemClickListener = listener;
    }

    /**
     * 创建ViewHolder
     */
    protected abstract VH createViewHolder(View view);

    /**
     * ViewHolder布局文件ID
     */
    protected abstract int getLayoutResId();

    /**
     * 设置LOG信息，用于区别
     */
    protected abstract String getLogTag();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view;
        int resId = getLayoutResId();
        // A layout id of 0 or less gives a blank View instead of an inflated one. attachToRoot is
        // false because the list attaches the view itself, and the parent only supplies layout
        // params.
        if (resId <= 0) {
            view = new View(parent.getContext());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    getLayoutResId(), parent, false);
        }
        return createViewHolder(view);
    }

    /**
     * Binding happens in the payload overload below; this form does nothing.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, final List<Object> payloads) {

        try {
            // Because of erasure, the cast checks only against BasePresenterViewHolder, so a
            // holder of another type throws here and is logged.
            VH holder = (VH) viewHolder;
            holder.bindViewHolderPayloads(item, payloads);
            // The click listener is installed only if one is set at bind time; rows bound earlier
            // pick up a new listener at their next bind.
            if (onItemClickListener != null) {
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(viewHolder.view, (D) item);
                    }
                });
            }
        } catch (ClassCastException e) {
            LogUtils.e(getLogTag() + "onBindViewHolder, cast param failed. " + e);
        }
    }


    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            VH holder1 = (VH) holder;
            // Keeps the holder's attached flag in step with the window; the flag is cleared again
            // on detach.
            holder1.setAttachedToWindow(true);
        } catch (ClassCastException e) {
            LogUtils.e(getLogTag() + "onViewAttachedToWindow, cast param failed."  + e);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            VH holder1 = (VH) holder;
            holder1.setAttachedToWindow(false);
        } catch (ClassCastException e) {
            LogUtils.e(getLogTag() + "onViewDetachedFromWindow, cast param failed."  + e);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        try {
            VH viewHolder1 = (VH) viewHolder;
            viewHolder1.unBindViewHolder();
        } catch (ClassCastException e) {
            LogUtils.e(getLogTag() + "onUnbindViewHolder, cast param failed." + e);
        }
    }


}
