/*
 * Binds recommended hot-search entries into poster-and-title tiles, using the same item layout as
 * the search-result tiles. Each bind fills the tile through setView and, when the list is
 * non-empty, installs focus and click handlers that capture the bound position. Gaining focus
 * notifies the optional focus listener with the holder and position, then starts the title marquee
 * and brightens the text; losing focus reverses both. A click opens VideoDetailActivity for the
 * entry's code and content type, then records a search_hot_click analytics event through
 * contentClick.
 */
package com.symemex.jiecheng.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendarel.amber.AmberUtil;
import com.zendarel.bean.SearchRecommendBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public class HotContentAdapter extends RecyclerView.Adapter<HotContentAdapter.ItemHolder> {
    private final Context mContext;
    /**
     * Held by reference for the adapter's whole life, so the caller must notify the adapter after
     * changing the list.
     */
    private final List<SearchRecommendBean.ResultBean> hotContentList;
    private OnFocusChangeListener onFocusChangeListener;
    private OnItemClickListener onItemClickListener;

    public HotContentAdapter(Context context, List<SearchRecommendBean.ResultBean> hotContentList) {
        this.mContext = context;
        this.hotContentList = hotContentList;

    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_hcontent, parent, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        setView(holder, position);
        if (hotContentList.size() > 0) {
            holder.hotContentItemCl.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                // The null check makes the focus listener optional, and it runs only when focus is
                // gained.
                if (onFocusChangeListener != null && hasFocus) {
                    onFocusChangeListener.onFocusChange(holder, position);
                }

                if (hasFocus) {//获取焦点
                    holder.resultTv.setSelected(true);
                    // The marquee scrolls only because the view was selected on the line above.
                    holder.resultTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);//字体走马灯效果
                    //设置字体颜色
                    holder.resultTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.focuswhite95));
                } else {//离开焦点
                    holder.resultTv.setSelected(false);
                    holder.resultTv.setEllipsize(TextUtils.TruncateAt.END);
                    holder.resultTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white30));
                }
                //top换色
                TopStyleUtils.topImageChange(view, hasFocus);
            });

            holder.hotContentItemCl.setOnClickListener((View view) -> {
                // Navigation starts before the analytics event is sent. The content type travels
                // as its decimal string.
                VideoDetailActivity.start(mContext, hotContentList.get(position).getCode(), String.valueOf(hotContentList.get(position).getContenttype()), VideoDetailActivity.ModuleSourceType.SEARCH_PAGE);
                contentClick(hotContentList.get(position).getName(), hotContentList.get(position).getCode());

            });

        }
    }

    private void contentClick(String targetName, String targetId) {
        // The event carries two keys, content_name and content_id. A null name or code is stored
        // as a null value, which HashMap accepts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content_name", targetName);
        map.put("content_id", targetId);
        AmberUtil.send("search_hot_click", map);
    }

    /**
     * An empty poster or name clears the one of a recycled view.
     */
    private void setView(ItemHolder holder, int position) {
        // A null entry leaves the recycled tile's previous poster and title in place.
        if (hotContentList.get(position) != null) {

            if (!TextUtils.isEmpty(hotContentList.get(position).getPosterimg())) {
                holder.posterIv.setImageURI(hotContentList.get(position).getPosterimg());
            } else {
                holder.posterIv.setImageURI((String) null);
                holder.posterIv.setController(null);
            }

            if (!TextUtils.isEmpty(hotContentList.get(position).getName())) {
                holder.resultTv.setText(hotContentList.get(position).getName());
            } else {
                holder.resultTv.setText("");
            }
        }

    }

    private String stringForTime(int timeMs) {
        // The argument is treated as minutes and converted to seconds first, so 125 gives 7500
        // seconds and "02:05:00", and the seconds part is always "00". Inputs above 35791394
        // overflow the int multiplication.
        int totalSeconds = timeMs * 60;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        String strHours = String.valueOf(hours);
        // Padding only guarantees two digits; hours of 100 or more are printed in full.
        if (hours < 10) {
            strHours = "0" + strHours;
        }
        String strMin = String.valueOf(minutes);
        if (minutes < 10) {
            strMin = "0" + strMin;
        }
        String strSec = String.valueOf(seconds);
        if (seconds < 10) {
            strSec = "0" + strSec;
        }
        return strHours + ":" + strMin + ":" + strSec;
    }

    private void adjustSdv(SimpleDraweeView img, float width, float height) {
        // The cast requires the image's parent to be a ConstraintLayout, and width and height are
        // truncated to whole pixels.
        ConstraintLayout.LayoutParams para = (ConstraintLayout.LayoutParams) img.getLayoutParams();
        para.width = (int) width;
        para.height = (int) height;
        img.setLayoutParams(para);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return hotContentList != null ? hotContentList.size() : 0;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout hotContentItemCl;
        public PkSimpleDraweeView posterIv;
        public TextView resultTv;


        /**
         * Keeps the layout's own tile width; unlike the search-result holder, no setting-based
         * width override is applied.
         */
        ItemHolder(@NonNull View inflate) {
            super(inflate);
            posterIv = inflate.findViewById(R.id.posterIv);
            resultTv = inflate.findViewById(R.id.resultTv);
            hotContentItemCl = inflate.findViewById(R.id.hotContentItemCl);
        }
    }

    public interface OnFocusChangeListener {
        /**
         * Passes the holder as well as the position, so the host can work with the focused tile's
         * views directly.
         */
        void onFocusChange(ItemHolder holder, int position);
    }

    public interface OnItemClickListener {
        void OnItemClick(SearchRecommendBean.ResultBean ResultBean, int position);
    }
}
