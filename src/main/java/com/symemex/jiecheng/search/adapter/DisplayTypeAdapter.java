/*
 * Shows a row of display-type labels whose text color depends on each entry's lineShow flag and on
 * focus. setDisplayTypeList swaps the whole list and redraws every item. Binding sets the label
 * text, installs a focus handler and picks the resting color: btn_selector_textColor when lineShow
 * is true, search_tv_color6 otherwise. Gaining focus reports the holder, position and bean to the
 * focus listener, then clears that bean's lineShow and hides its underline image, so later rebinds
 * of that entry use the grey color.
 */
package com.symemex.jiecheng.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.DisplayTypeListBean;
import com.symemex.jiecheng.R;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class DisplayTypeAdapter extends RecyclerView.Adapter<DisplayTypeAdapter.ItemHolder> {
    private Context mContext;
    private List<DisplayTypeListBean> displayTypeList;
    private OnFocusChangeListener onFocusChangeListener;

    public DisplayTypeAdapter(Context mContext, List<DisplayTypeListBean> displayTypeList) {
        this.mContext = mContext;
        this.displayTypeList = displayTypeList;
    }

    public void setDisplayTypeList(List<DisplayTypeListBean> displayTypeList) {
        this.displayTypeList = displayTypeList;
        // A full refresh is used because the new list may differ from the old one in size and
        // content.
        notifyDataSetChanged();
    }

    public List<DisplayTypeListBean> getList() {
        return displayTypeList;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diaplay_type, parent
                , false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        LogUtils.d("onBindViewHolder:" + position);
        if (displayTypeList.get(position) != null) {
            // A null name leaves the text of a recycled view as it was.
            if (displayTypeList.get(position).getName() != null) {
                holder.displayTypeTv.setText(displayTypeList.get(position).getName());
            }
            //设置焦点状态
            holder.displayTypeRl.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {//获取焦点
                    // Called before lineShow is cleared, so the listener still sees the bean's old
                    // flag. There is no null check, so the listener must be set before focus
                    // arrives.
                    onFocusChangeListener.onFocusChange(holder, position, displayTypeList.get(position));
                    holder.displayTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.search_tv_color));
                    // This writes into the bean in the shared list, so the change outlives this
                    // view and affects every later bind of this position.
                    displayTypeList.get(position).setLineShow(false);
                    holder.displayTypeLineIv.setVisibility(View.GONE);
                } else {//离开焦点
                    // Losing focus always returns the label to search_tv_color6, whatever its
                    // lineShow flag is.
                    holder.displayTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.search_tv_color6));
                }
            });
            //设置点击效果状态
            if (displayTypeList.get(position).isLineShow()) {
                holder.displayTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.btn_selector_textColor));
            } else {
                holder.displayTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.search_tv_color6));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from setDisplayTypeList, counts as empty.
        return displayTypeList != null ? displayTypeList.size() : 0;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView displayTypeTv;
        public ImageView displayTypeLineIv;
        public RelativeLayout displayTypeRl;

        ItemHolder(@NonNull View inflate) {
            super(inflate);
            displayTypeRl = inflate.findViewById(R.id.displayTypeRl);
            displayTypeTv = inflate.findViewById(R.id.displayTypeTv);
            displayTypeLineIv = inflate.findViewById(R.id.displayTypeLineIv);
        }
    }

    public interface OnFocusChangeListener {
        void onFocusChange(DisplayTypeAdapter.ItemHolder holder, int position, DisplayTypeListBean displayTypeListBean);
    }
}
