/*
 * Lists content-name suggestions as focusable rows. Each non-null item shows its name, colored by
 * its active flag, and gets a focus listener. When a row gains focus, its text scrolls as a
 * marquee in the focus color, the item's active flag is cleared, and the registered
 * OnFocusChangeListener receives the holder, position and item. When focus leaves, the row returns
 * to end truncation and the white6 color. setOnFocusChangeListener must be called before any row
 * can take focus.
 */
package com.symemex.jiecheng.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.SuggestBean;
import com.symemex.jiecheng.R;

import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.ItemHolder> {
    private final Context mContext;
    /**
     * getList returns this same list instance, so changes made through it show up at the next
     * bind.
     */
    private final List<SuggestBean.ResultListBean.ContentSuggestListBean> contentSuggestList;
    private OnFocusChangeListener onFocusChangeListener;

    public SuggestAdapter(Context mContext, List<SuggestBean.ResultListBean.ContentSuggestListBean> contentSuggestList) {
        this.mContext = mContext;
        this.contentSuggestList = contentSuggestList;
    }

    public List<SuggestBean.ResultListBean.ContentSuggestListBean> getList() {
        return contentSuggestList;
    }


    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // A null entry is skipped entirely, so its holder keeps the text, color and focus listener
        // from the item it showed before.
        if (contentSuggestList.get(position) != null) {
            if (contentSuggestList.get(position).getContName() != null) {
                holder.itemSuggestTv.setText(contentSuggestList.get(position).getContName());
            }
            holder.itemSuggestRl.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    holder.itemSuggestTv.setSelected(true);
                    holder.itemSuggestTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    holder.itemSuggestTv.setTextColor(ContextCompat.getColor(mContext, R.color.index_top_text_focus));
                    // The item is marked inactive before the callback runs, so if this row is
                    // rebound later it shows white6 instead of white.
                    contentSuggestList.get(position).setActive(false);
                    onFocusChangeListener.onFocusChange(holder, position, contentSuggestList.get(position));
                } else {
                    holder.itemSuggestTv.setSelected(false);
                    holder.itemSuggestTv.setTextColor(ContextCompat.getColor(mContext, R.color.white6));
                    holder.itemSuggestTv.setEllipsize(TextUtils.TruncateAt.END);
                }
            });

            // At bind time the color depends only on isActive: active items show white, and the
            // others show white6. Focus changes later override this color.
            if (contentSuggestList.get(position).isActive()) {
                holder.itemSuggestTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                holder.itemSuggestTv.setTextColor(ContextCompat.getColor(mContext, R.color.white6));
            }
        }
    }

    @Override
    public int getItemCount() {
        return contentSuggestList != null ? contentSuggestList.size() : 0;
    }

    public interface OnFocusChangeListener {
        void onFocusChange(ItemHolder holder, int position, SuggestBean.ResultListBean.ContentSuggestListBean item);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemSuggestRl;
        public TextView itemSuggestTv;

        ItemHolder(View view) {
            super(view);
            itemSuggestRl = view.findViewById(R.id.itemSuggestRL);
            itemSuggestTv = view.findViewById(R.id.itemSuggestTv);
        }
    }
}
