/*
 * Shows up to five collected items from a GetCollectBean, each as an image with a marquee title,
 * and handles focus in the adapter itself. updateData swaps the bean and tells the RecyclerView
 * what changed. Focus recolors the title, switches between marquee and end ellipsis, and scrolls
 * the outer ScrollView toward the collect list. Clicks report the holder's layout position to the
 * item listener. Detaching nulls the bean and the listener.
 */
package com.symemex.jiecheng.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetCollectBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.fragment.MyFragment;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.widget.AlwaysMarqueeTextView;

public class IndexMyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnFocusChangeListener {

    public static final String TAG = "IndexMyCollectAdapter";

    private GetCollectBean mGetlistCollBean;

    private OnItemClickListener mOnItemClickListener;

    private final Context mContext;

    private final ScrollView scrollView;

    public IndexMyCollectAdapter(Context mContext, GetCollectBean getlistCollBean, ScrollView scrollView) {
        this.mContext = mContext;
        mGetlistCollBean = getlistCollBean;
        this.scrollView = scrollView;
    }

    /**
     * Compares counts before and after the swap. Inserts or removals are reported at the front,
     * then the whole new range is marked changed. For example, old 3 and new 5 notify inserted (0,
     * 2), then changed (0, 5).
     */
    public void updateData(GetCollectBean getlistCollBean) {
        int oldCount = this.getItemCount();
        this.mGetlistCollBean = getlistCollBean;
        int newCount = this.getItemCount();
        if (newCount > oldCount) {
            this.notifyItemRangeInserted(0, newCount - oldCount);
        } else if (oldCount > newCount) {
            this.notifyItemRangeRemoved(0, oldCount - newCount);
        }

        this.notifyItemRangeChanged(0, newCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_my_collect, parent, false);
        return new CollectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no bean, the holder is left as recycled.
        if (mGetlistCollBean == null) {
            return;
        }
        CollectHolder collectHolder = (CollectHolder) holder;
        // Every row shares this adapter as its focus listener, and it finds the title inside the
        // focused view.
        collectHolder.itemView.setOnFocusChangeListener(this);
        // The click listener is attached only if it was set before the bind, so rows bound earlier
        // get it only when they are rebound.
        if (mOnItemClickListener != null) {
            collectHolder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so it reflects the row's current place after
                // any inserts or removals.
                int defaultLayoutPosition = collectHolder.getLayoutPosition();
                mOnItemClickListener.onItemClick(collectHolder.itemView, defaultLayoutPosition);
            });
        }

        // Any exception while reading the result is caught and printed, and the row keeps its
        // previous content.
        try {
            String midImg = mGetlistCollBean.getResult().get(position).getMidimg();
            // Midimg2 is used when Midimg is empty.
            if (StringUtils.isEmpty(midImg)) midImg = mGetlistCollBean.getResult().get(position).getMidimg2();
            collectHolder.mIvCollect.setImageURI(midImg);
            collectHolder.mTvCollectName.setText(mGetlistCollBean.getResult().get(position).getContentname());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Capped at five, so eight results show only the first five.
        return mGetlistCollBean != null ? Math.min(mGetlistCollBean.getResult().size(), 5) : 0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AlwaysMarqueeTextView mTvCollectName = (AlwaysMarqueeTextView) v.findViewById(R.id.id_tv_collect_name);
        if (hasFocus) {
            mTvCollectName.setTextColor(ContextCompat.getColor(mContext, R.color.index_nav_text_focus));
            // valueOf turns the enum constant names MARQUEE and END into TextUtils.TruncateAt
            // values.
            mTvCollectName.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            // The scroll target is the top of the collect list held by MyFragment plus the
            // qb_px_260 dimension.
            scrollView.smoothScrollTo(0, MyFragment.getRvCollect().getTop() + (int) mContext.getResources().getDimension(R.dimen.qb_px_260));
        } else {
            mTvCollectName.setTextColor(ContextCompat.getColor(mContext, R.color.my_history_text_color));
            mTvCollectName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        // TopStyleUtils.topImageChange then gets the same view and focus state.
        TopStyleUtils.topImageChange(v, hasFocus);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class CollectHolder extends RecyclerView.ViewHolder {
        PkSimpleDraweeView mIvCollect;
        AlwaysMarqueeTextView mTvCollectName;

        public CollectHolder(View itemView) {
            super(itemView);
            mTvCollectName = itemView.findViewById(R.id.id_tv_collect_name);
            mIvCollect = itemView.findViewById(R.id.id_iv_collect);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Drops the bean and the listener, after which getItemCount returns 0.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mGetlistCollBean = null;
        mOnItemClickListener = null;
    }
}
