/*
 * Shows search results as poster tiles in a focus-driven list and reports focus, paging and clicks
 * back to the owner. `setList` replaces the backing list and redraws everything, while `addList`
 * appends to it and redraws only the new rows. `onBindViewHolder` reads that same list to fill
 * each tile through `setView`, then attaches focus and click handlers that look entries up again
 * when they fire. On focus, a tile switches to marquee text and bright color, reports its
 * position, and near the end of the list asks for more data. On click, it notifies the optional
 * click listener and then always opens the video detail page. The focus listener is called with no
 * null check, so it must be set before any tile can gain focus.
 */
package com.symemex.jiecheng.filter.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.SearchResultBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.jiecheng.video.utils.ContentDetailUtils;
import com.symemex.jiecheng.widget.FocusRecyclerView;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ItemHolder> {
    private FocusRecyclerView contentInfoRv;
    /**
     * Backing list shared by binding, paging and the callbacks; callbacks index it when they fire,
     * so they see later appends.
     */
    private List<SearchResultBean.ResultBean> contentInfoChooseList;
    private OnFocusChangeListener onFocusChangeListener;
    private OnItemClickListener onItemClickListener;
    private final Context mContext;

    public ContentAdapter(Context context, FocusRecyclerView contentInfoRv, List<SearchResultBean.ResultBean> contentInfoChooseList) {
        this.mContext = context;
        this.contentInfoRv = contentInfoRv;
        this.contentInfoChooseList = contentInfoChooseList;
    }

    /**
     * Keeps the caller's list reference and rebinds every row; a null list is allowed here because
     * `getItemCount` treats it as empty.
     */
    public void setList(List<SearchResultBean.ResultBean> list) {
        this.contentInfoChooseList = list;
        notifyDataSetChanged();
    }

    public List<SearchResultBean.ResultBean> getContentInfoChooseList() {
        return contentInfoChooseList;
    }

    /**
     * Requires a non-null, mutable current list because the new items are appended to it in place;
     * notifying only the inserted range leaves bound tiles and their focus untouched.
     */
    public void addList(List<SearchResultBean.ResultBean> list) {
        // The new items are inserted after the old end; with an empty list they start at 0.
        int start = contentInfoChooseList.size();
        contentInfoChooseList.addAll(list);
        notifyItemRangeInserted(start, list.size());

    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setItemOnClickListener(OnItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_hcontent, parent, false);
        return new ItemHolder(v);
    }


    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        LogUtils.d("onBindViewHolder: " + position +"   " + contentInfoChooseList.size());
        if (position >= contentInfoChooseList.size()) {
            holder.clear();
            return;
        }
        holder.show();

        setView(holder, position);

        // A null entry gets no info label and no handlers from this binding.
        if(contentInfoChooseList.get(position) != null) {
            // The label is built from content type, episode count and episode index; an empty
            // result also hides the mask view behind it.
            String info = ContentDetailUtils.getProgramInformation(contentInfoChooseList.get(position).getContenttype(), contentInfoChooseList.get(position).getEpisodecount(), contentInfoChooseList.get(position).getEpisodeindex());
            holder.mask.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
            holder.id_tv_playtime.setText(info);

            // The lambda captures the bound position, which is also the index used for the paging
            // check below.
            holder.hotContentItemCl.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    onFocusChangeListener.onFocusChange(position);
                    holder.resultTv.setSelected(true);
                    holder.resultTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    holder.resultTv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.focuswhite95));
                    //剩余6条时刷新数据
                    LogUtils.d("needUpData   position: "  + position + "   contentInfoChooseListSize:" + contentInfoChooseList.size());
                    // With 30 items, positions 24 to 29 trigger a load. With 8 items, the first
                    // test passes from 2, but the second test limits it to 6 and 7. This request
                    // fires on each qualifying focus, not once.
                    if(position >= contentInfoChooseList.size() - 6 && position >= 6) {
                        LogUtils.d("needUpData222   position: "  + position);
                        onFocusChangeListener.needUpData();
                    }
                } else {
                    holder.resultTv.setSelected(false);
                    holder.resultTv.setEllipsize(TextUtils.TruncateAt.END);
                    holder.resultTv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white30));
                }
                TopStyleUtils.topImageChangeFilter(v, hasFocus);
            });
            // The click listener is optional, but the detail page opens regardless, passing the
            // content code and the type as a string.
            holder.hotContentItemCl.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(contentInfoChooseList.get(position), position);
                }
                VideoDetailActivity.start(mContext, contentInfoChooseList.get(position).getContentcode(), String.valueOf(contentInfoChooseList.get(position).getContenttype()), VideoDetailActivity.ModuleSourceType.SEARCH_PAGE);
            });
        }

    }


    /**
     * Tests whether the view's on-screen visible rect lies inside the RecyclerView's visible rect
     * shrunk by its padding, both in global coordinates.
     */
    private boolean isViewFullyVisible(RecyclerView recyclerView, View view) {
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);

        Rect recyclerViewRect = new Rect();
        recyclerView.getGlobalVisibleRect(recyclerViewRect);

        // 考虑recyclerView的padding
        recyclerViewRect.left += recyclerView.getPaddingLeft();
        recyclerViewRect.right -= recyclerView.getPaddingRight();
        recyclerViewRect.top += recyclerView.getPaddingTop();
        recyclerViewRect.bottom -= recyclerView.getPaddingBottom();

        return recyclerViewRect.contains(viewRect);
    }


    private void setView(ItemHolder holder, final int position) {
        // A null entry is skipped; an empty poster or name clears the one of a recycled holder.
        if (contentInfoChooseList.get(position) == null) {
            return;
        }
        if (!TextUtils.isEmpty(contentInfoChooseList.get(position).getPosterimg())) {
            holder.posterIv.setImageURI(contentInfoChooseList.get(position).getPosterimg());
        } else {
            // Clearing both the URI and the controller stops a recycled holder from keeping the
            // previous item's poster.
            holder.posterIv.setImageURI((String) null);
            holder.posterIv.setController(null);
        }
        if (!TextUtils.isEmpty(contentInfoChooseList.get(position).getName())) {
            holder.resultTv.setText(contentInfoChooseList.get(position).getName());
        } else {
            holder.resultTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return contentInfoChooseList != null ? contentInfoChooseList.size() : 0;
    }

    /**
     * Looks up the tile views once per holder; the `isJcCloud` or `isJcHotel` case replaces the
     * tile width with the `qb_px_173` dimension.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout hotContentItemCl;
        public PkSimpleDraweeView posterIv;
        public TextView resultTv;
        public TextView id_tv_playtime;
        public TextView mask;
        ItemHolder(View itemView) {
            super(itemView);
            mask = itemView.findViewById(R.id.mask);
            posterIv = itemView.findViewById(R.id.posterIv);
            hotContentItemCl = itemView.findViewById(R.id.hotContentItemCl);
            resultTv = itemView.findViewById(R.id.resultTv);
            id_tv_playtime = itemView.findViewById(R.id.id_tv_playtime);
            if (BoxSharedParamsUtils.isJcCloud() || com.symemex.libcore.boxShared.BoxSharedParamsUtils.isJcHotel()) {
                ViewGroup.LayoutParams layoutParams = hotContentItemCl.getLayoutParams();
                layoutParams.width = (int) hotContentItemCl.getContext().getResources().getDimension(R.dimen.qb_px_173);
                hotContentItemCl.setLayoutParams(layoutParams);
            }
        }

        /**
         * Holders are recycled, so `clear` and `show` are both needed: a tile hidden for an
         * out-of-range position must be made visible again when rebound.
         */
        void clear() {
            hotContentItemCl.setVisibility(View.GONE);
        }
        void show() {
            hotContentItemCl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * `onFocusChange` receives the focused position; `needUpData` asks the owner to append more
     * results, normally through `addList`.
     */
    public interface OnFocusChangeListener {
        void onFocusChange(final int position);
        void needUpData();
    }

    public interface OnItemClickListener {
        void OnItemClick(SearchResultBean.ResultBean bean, final int position);
    }
}
