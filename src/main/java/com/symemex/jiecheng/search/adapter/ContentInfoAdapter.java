/*
 * Binds search-result entries into focusable tiles, each showing a poster and a title, for a
 * RecyclerView that reads from the list passed to the constructor. onBindViewHolder first fills
 * the tile through setView, then installs focus and click handlers that capture the bound
 * position. Gaining focus starts a marquee on the title, brightens it and reports the position to
 * the focus listener; losing focus restores end-ellipsis and dim text. A click informs the
 * optional item listener, then always opens VideoDetailActivity with the entry's content code and
 * type and the search-page source. The focus listener must be set before any tile can take focus,
 * because the handler calls it directly.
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
import com.zendarel.bean.SearchResultBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class ContentInfoAdapter extends RecyclerView.Adapter<ContentInfoAdapter.ItemHolder> {
    private final Context mContext;
    /**
     * Held by reference as given, so changes the caller makes appear only after the caller
     * notifies this adapter. getContentInfoChooseList returns this same list.
     */
    private final List<SearchResultBean.ResultBean> contentInfoChooseList;
    private OnItemClickListener onItemClickListener;
    private OnFocusChangeListener onFocusChangeListener;
    private List<String> highLightList;

    public ContentInfoAdapter(Context context, List<SearchResultBean.ResultBean> contentInfoChooseList) {
        this.mContext = context;
        this.contentInfoChooseList = contentInfoChooseList;

    }

    public List<SearchResultBean.ResultBean> getContentInfoChooseList() {
        return contentInfoChooseList;
    }

    public void setHighLightList(List<String> highLightList) {
        this.highLightList = highLightList;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setItemOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the view itself.
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_hcontent, parent, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        LogUtils.d("onBindViewHolder: " + position + "   " + contentInfoChooseList.get(position).getName());
        setView(holder, position);
        // Handlers are attached only for a non-null entry. They are replaced on every bind, so a
        // recycled tile carries handlers for its current position.
        if (contentInfoChooseList.size() > 0 && contentInfoChooseList.get(position) != null) {
            holder.hotContentItemCl.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                if (hasFocus) {//获取焦点
                    // A TextView scrolls a MARQUEE only while it is selected or focused, so the
                    // selected state is what makes the title move.
                    holder.resultTv.setSelected(true);
                    holder.resultTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);//字体走马灯效果
                    //设置字体颜色
                    holder.resultTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.focuswhite95));
                    // Called without a null check on focus gain, so setOnFocusChangeListener must
                    // come before the list can receive focus.
                    onFocusChangeListener.onFocusChange(position);
                } else {//离开焦点
                    holder.resultTv.setSelected(false);
                    holder.resultTv.setEllipsize(TextUtils.TruncateAt.END);
                    holder.resultTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white30));
                }
                //top换色
                TopStyleUtils.topImageChange(view, hasFocus);
            });

            // The handler reads the entry again at click time, using the position captured at bind
            // time.
            holder.hotContentItemCl.setOnClickListener((View view) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(contentInfoChooseList.get(position), position);
                }
                // Opens the detail screen even when no item listener is set. The content type is
                // passed as its decimal string, so 2 becomes "2".
                VideoDetailActivity.start(mContext, contentInfoChooseList.get(position).getContentcode(), String.valueOf(contentInfoChooseList.get(position).getContenttype()), VideoDetailActivity.ModuleSourceType.SEARCH_PAGE);
            });
        }
    }

    /**
     * When focused, scales the tile to 110% over 100 ms and uses the focus text color. Otherwise
     * it animates back to 100% with white95 text.
     */
    private void setItemHolderView(ItemHolder holder, boolean hasFocus) {
        if (hasFocus) {
            holder.hotContentItemCl.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
            holder.resultTv.setTextColor(ContextCompat.getColor(mContext, R.color.index_top_text_focus));
        } else {
            holder.hotContentItemCl.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            holder.resultTv.setTextColor(ContextCompat.getColor(mContext, R.color.white95));
        }
    }

    /**
     * An empty poster or name clears the one of a recycled view.
     */
    private void setView(ItemHolder holder, int position) {
        // A null entry leaves the recycled tile's previous poster and title untouched.
        if (contentInfoChooseList.get(position) != null) {

            if (!TextUtils.isEmpty(contentInfoChooseList.get(position).getPosterimg())) {
                holder.posterIv.setImageURI(contentInfoChooseList.get(position).getPosterimg());
            } else {
                holder.posterIv.setImageURI((String) null);
                holder.posterIv.setController(null);
            }
            if (!TextUtils.isEmpty(contentInfoChooseList.get(position).getName())) {
                holder.resultTv.setText(contentInfoChooseList.get(position).getName());
            } else {
                holder.resultTv.setText("");
            }
        }
    }

    private void adjustSdv(SimpleDraweeView img, float width, float height) {
        // The cast requires the image to sit in a ConstraintLayout. Float sizes are truncated
        // toward zero, so 176.9 becomes 176 pixels.
        ConstraintLayout.LayoutParams para = (ConstraintLayout.LayoutParams) img.getLayoutParams();
        para.width = (int) width;
        para.height = (int) height;
        img.setLayoutParams(para);
    }

    private String stringForTime(int timeMs) {
        // The argument is treated as whole seconds: 3725 gives 1 hour, 2 minutes and 5 seconds,
        // formatted as "01:02:05".
        int totalSeconds = timeMs;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        String strHours = String.valueOf(hours);
        // Each part is padded to at least two digits, but no upper limit is applied: 360000
        // seconds gives "100:00:00".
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

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing instead of failing.
        return contentInfoChooseList != null ? contentInfoChooseList.size() : 0;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout hotContentItemCl;
        public PkSimpleDraweeView posterIv;
        public TextView resultTv;

        ItemHolder(@NonNull View inflate) {
            super(inflate);
            posterIv = inflate.findViewById(R.id.posterIv);
            hotContentItemCl = inflate.findViewById(R.id.hotContentItemCl);
            // Under either of these box settings, the tile width is overridden with the qb_px_176
            // dimension, truncated to whole pixels.
            if (BoxSharedParamsUtils.isJcCloud() || BoxSharedParamsUtils.isJcHotel()) {
                ViewGroup.LayoutParams params = hotContentItemCl.getLayoutParams();
                params.width = (int) hotContentItemCl.getContext().getResources().getDimension(R.dimen.qb_px_176);
                hotContentItemCl.setLayoutParams(params);
            }
            resultTv = inflate.findViewById(R.id.resultTv);
        }
    }

    /**
     * Receives only the focused tile's position, and only when focus is gained.
     */
    public interface OnFocusChangeListener {
        void onFocusChange(int position);
    }

    /**
     * Receives the clicked entry and its position before the detail screen opens.
     */
    public interface OnItemClickListener {
        void OnItemClick(SearchResultBean.ResultBean resultBean, int position);
    }
}
