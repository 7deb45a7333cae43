/*
 * Shows a fixed list of key labels as on-screen keyboard buttons. The label of a clicked key goes
 * to the registered OnItemClickListener, and each label switches between two colours as focus
 * moves. The key at index 10 is given a width from a dimension resource when bound.
 */
package com.symemex.jiecheng.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.ViewHolder> {

    private List<String> buttonTexts;
    private OnItemClickListener onItemClickListener;

    public KeyboardAdapter(List<String> buttonTexts) {
        this.buttonTexts = buttonTexts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item root's XML layout
        // attributes.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keyboard_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String text = buttonTexts.get(position);

        holder.tvButtonText.setText(text);

        // Only index 10, the eleventh label, is widened: the layout params are taken from the
        // inner ConstraintLayout, given the qb_px_100 width in pixels, and then set on the item
        // root view.
        if(position==10){
            //设置按钮宽度
            int newWidthPixels = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_100);
            ViewGroup.LayoutParams layoutParams = holder.tv_button_cl.getLayoutParams();
            layoutParams.width = newWidthPixels;
            holder.itemView.setLayoutParams(layoutParams);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the click is ignored; the text passed is the label
                // captured at bind time.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(text);
                }
            }
        });

        // 设置焦点变化监听器
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.tvButtonText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white)); // 设置获取焦点时的文字颜色
                } else {
                    holder.tvButtonText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white7)); // 恢复默认文字颜色
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // buttonTexts must not be null; its size is the number of keys, and the list is kept as
        // passed to the constructor, not copied.
        return buttonTexts.size();
    }

    /**
     * Can be set or replaced at any time, since each click reads the listener current at that
     * moment.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(String text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvButtonText;
        ConstraintLayout tv_button_cl;

        ViewHolder(View itemView) {
            super(itemView);
            tvButtonText = itemView.findViewById(R.id.tv_button_text);
            tv_button_cl = itemView.findViewById(R.id.tv_button_cl);

        }
    }
}
