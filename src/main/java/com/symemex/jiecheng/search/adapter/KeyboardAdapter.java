/*
 * Binds a list of KeyboardBean keys to an on-screen keyboard grid, inflating one of two item
 * layouts chosen by the type given at construction. Each key shows as text, as a clear icon or as
 * a delete icon, depending on the bean's type. All three views report clicks to one shared
 * listener with the holder, position and bean. Whenever a key gains focus, its position is stored
 * in lastFocusPosition for callers to read back. setOnItemClickListener must be called before any
 * key can be clicked.
 */
package com.symemex.jiecheng.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.KeyboardBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.search.SearchConstant;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.ItemHolder> {
    private final Context mContext;
    private List<KeyboardBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Layout selector: 1 inflates item_order_keyboard, and any other value inflates item_keyboard.
     * The two-argument constructor leaves it at 0.
     */
    private int type = 0;

    /**
     * 最后焦点位置
     */
    private int lastFocusPosition;

    public KeyboardAdapter(Context mContext, List<KeyboardBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public KeyboardAdapter(Context mContext, List<KeyboardBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    /**
     * Only replaces the reference. getItemCount and onBindViewHolder read the new list from then
     * on, and no change notification is sent from here.
     */
    public void setList(List<KeyboardBean> list) {
        this.list = list;
    }

    public List<KeyboardBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getLastFocusPosition() {
        return lastFocusPosition;
    }

    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if(type == 1) {
            view = inflater.inflate(R.layout.item_order_keyboard, parent, false);
            return new ItemHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_keyboard, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Exactly one of the three views ends up visible: CLEAR and DELETE show their icon
        // containers, and every other type shows the text view. All three visibilities are set on
        // every bind because holders are reused for keys of different types.
        if (list.get(position).getType() == SearchConstant.CLEAR) {
            holder.keyboardClearRl.setVisibility(View.VISIBLE);
            holder.keyboardDeleteRl.setVisibility(View.GONE);
            holder.keyboardTv.setVisibility(View.GONE);
        } else if (list.get(position).getType() == SearchConstant.DELETE) {
            holder.keyboardDeleteRl.setVisibility(View.VISIBLE);
            holder.keyboardClearRl.setVisibility(View.GONE);
            holder.keyboardTv.setVisibility(View.GONE);
        } else {
            holder.keyboardDeleteRl.setVisibility(View.GONE);
            holder.keyboardClearRl.setVisibility(View.GONE);
            holder.keyboardTv.setVisibility(View.VISIBLE);
        }
        // Each view reports the position captured when this holder was bound, together with the
        // bean at that position.
        holder.keyboardTv.setOnClickListener(view -> onItemClickListener.onItemClick(holder, position, list.get(position)));
        holder.keyboardClearRl.setOnClickListener(view -> onItemClickListener.onItemClick(holder, position, list.get(position)));
        holder.keyboardDeleteRl.setOnClickListener(view -> onItemClickListener.onItemClick(holder, position, list.get(position)));

        //个别按键宽度调整
        if ("123".equals(list.get(position).getValue()) ||
                "ABC".equals(list.get(position).getValue())) {
            // The cast requires the key text view to sit inside a RelativeLayout. Keys whose value
            // is 123 or ABC get the fixed width from qb_px_135.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.keyboardTv.getLayoutParams();
            layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_135);
            holder.keyboardTv.setLayoutParams(layoutParams);
        } else {
            // Resets a fixed width left over from an earlier bind of a 123 or ABC key. The params
            // object is changed in place here, without a new setLayoutParams call.
            holder.keyboardTv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The text key has no icon to swap, so focus only records its position.
        holder.keyboardTv.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                lastFocusPosition = position;
            }
        });
        // The clear and delete icons switch to focus images while focused and back to their
        // default drawables when focus leaves. Only focus gains update lastFocusPosition.
        holder.keyboardClearRl.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.keyboardClearIv.setImageResource(R.mipmap.head_clear_focus);
                lastFocusPosition = position;
            } else {
                holder.keyboardClearIv.setImageResource(R.drawable.keyboard_clear);
            }
        });
        holder.keyboardDeleteRl.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.keyboardDeleteIv.setImageResource(R.mipmap.head_delete_focus);
                lastFocusPosition = position;
            } else {
                holder.keyboardDeleteIv.setImageResource(R.drawable.keyboard_delete);
            }
        });
        // Text is set for every key type, including CLEAR and DELETE, where the text view is
        // hidden.
        holder.keyboardTv.setText(list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound until a list is supplied.
        return list != null ? list.size() : 0;
    }

    /**
     * Receives clicks from the text, clear and delete views alike; the item's type tells them
     * apart.
     */
    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, int position, KeyboardBean item);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView keyboardTv;
        /* 清空 */
        public RelativeLayout keyboardClearRl;
        public ImageView keyboardClearIv;
        /* 删除 */
        public ImageView keyboardDeleteIv;
        public RelativeLayout keyboardDeleteRl;

        ItemHolder(View view) {
            super(view);
            keyboardTv = view.findViewById(R.id.keyboardTv);
            keyboardClearRl = view.findViewById(R.id.keyboardClearRl);
            keyboardClearIv = view.findViewById(R.id.keyboardClearIv);
            keyboardDeleteIv = view.findViewById(R.id.keyboardDeleteIv);
            keyboardDeleteRl = view.findViewById(R.id.keyboardDeleteRl);
        }
    }
}
