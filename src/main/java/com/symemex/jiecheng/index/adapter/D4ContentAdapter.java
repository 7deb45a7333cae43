/*
 * Binds a list of content items to horizontal cards that show an image and a title. setContentList
 * stores the list and inserts a no-data placeholder when the list is empty. Each real card shows
 * its poster, corner badge and name. Focus switches the title between marquee scrolling in the
 * focus color and an end ellipsis in white, and a click opens the detail page for the item's code
 * through MgRoute. Placeholder items leave the card's views invisible, so the row keeps its size.
 */
package com.symemex.jiecheng.index.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetGameSeasonInfoRecommendBean;
import com.zendarel.bean.GetcontentlistBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片模板 横向布局
 */
public class D4ContentAdapter extends RecyclerView.Adapter<D4ContentAdapter.ItemViewHolder> {
    public static final String TAG = "D3ContentAdapter";

    private Context mContext;

    /**
     * Starts empty; after setContentList it holds the caller's own list instance, not a copy.
     */
    private List<GetcontentlistBean.ResultEntity> contentList = new ArrayList<>();
    private List<GetGameSeasonInfoRecommendBean.ResultEntity> matchList = new ArrayList<>();

    private int viewType = 0;

    public D4ContentAdapter(int viewType, Context mContext) {
        this.viewType = viewType;
        this.mContext = mContext;
    }

    /**
     * An empty list gets one placeholder built with the true flag, added to the caller's list
     * itself, so getItemCount is at least 1 afterwards.
     */
    public void setContentList(List<GetcontentlistBean.ResultEntity> contentList) {
        if (contentList.size() == 0) {
            contentList.add(new GetcontentlistBean.ResultEntity(true));
        }
        this.contentList = contentList;
        notifyDataSetChanged();
    }

    public List<GetcontentlistBean.ResultEntity> getContentList() {
        return contentList;
    }

    @NonNull
    @Override
    public D4ContentAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_txt_hor, parent, false);

        return new D4ContentAdapter.ItemViewHolder(contentRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            boolean noData = contentList.get(position).getNoData();

            // Placeholder entries hide the image and the title with INVISIBLE, which keeps the
            // card's space.
            if (noData) {
                holder.mImageView.setVisibility(View.INVISIBLE);
                holder.mTextView.setVisibility(View.INVISIBLE);
            } else {
                holder.mImageView.setVisibility(View.VISIBLE);
                holder.mTextView.setVisibility(View.VISIBLE);
                holder.mImageView.setImageUri(contentList.get(position).getPosterimg());
                holder.mImageView.setCornerRightUp(contentList.get(position).getCornerUrl());
                holder.mTextView.setText(contentList.get(position).getName());
                // Focus and click listeners are attached only for real items.
                holder.itemView.setOnFocusChangeListener((view, b) -> {

                    LogUtils.d("d4 contentItem onFocusChange");

                    if (b) {
                        holder.mTextView.setSelected(true);
                        holder.mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        holder.mTextView.setTextColor(view.getContext().getResources().getColor(R.color.index_top_text_focus));
                    } else {
                        holder.mTextView.setSelected(false);
                        holder.mTextView.setEllipsize(TextUtils.TruncateAt.END);
                        holder.mTextView.setTextColor(view.getContext().getResources().getColor(R.color.white));
                    }
                });

                holder.itemView.setOnClickListener(v -> {

                    try {
                        // The code is read at click time from the current list at this position; a
                        // failure is printed and the click then does nothing.
                        String contentCode = contentList.get(position).getCode();
                        LogUtils.d("contentCode:" + contentCode);

                        MgRoute.go2DetailActivity(mContext, contentCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                });
            }
        } catch (Exception e) {
            // Any exception during binding is logged here and the card is left as it was.
            LogUtils.d("D3");
        }
    }


    @Override
    public int getItemCount() {
        // Count is 0 for a null list.
        return contentList != null ? contentList.size() : 0;
    }


    /**
     * Holds the badge-capable image view and the title text, looked up once for each created card.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public CornerBadgeView mImageView;

        public TextView mTextView;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mImageView = (CornerBadgeView) itemView.findViewById(R.id.id_iv_1);
            mTextView = (TextView) itemView.findViewById(R.id.id_tv_1);

        }
    }
}
