/*
 * Shows up to five play-history records as focusable rows and reacts to their clicks and focus.
 * The host builds it with a history bean and the page's ScrollView, may swap the bean through
 * updateData, and should register the click listener before rows are bound so they get a click
 * handler. Binding reads the record at the row's position and picks an episode line or a
 * watched-time line from its content type. The adapter is itself the focus listener of every row:
 * a focused row highlights its title, starts the marquee and scrolls the page. Detaching from the
 * RecyclerView drops both the bean and the listener.
 */
package com.symemex.jiecheng.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.PlayHistoryBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.fragment.MyFragment;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.StringUtils;
import com.symemex.libcore.widget.AlwaysMarqueeTextView;

/**
 * 首页我的 -- 观看历史适配器
 */
public class IndexMyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnFocusChangeListener {

    public static final String TAG = "IndexMyHistoryAdapter";
    private final Context mContext;
    private PlayHistoryBean mGetFindPlayrecordBean;
    private OnItemClickListener mOnItemClickListener;
    private final ScrollView scrollView;

    public IndexMyHistoryAdapter(Context context, PlayHistoryBean getFindPlayrecordBean, ScrollView scrollView) {
        this.mContext = context;
        this.mGetFindPlayrecordBean = getFindPlayrecordBean;
        this.scrollView = scrollView;
    }

    /**
     * Compares row counts before and after the swap, both capped by getItemCount; e.g. 3 old rows
     * and 8 new records give 5 new rows, so two insertions are reported at the top and then all
     * five rows are marked changed so their content is rebound.
     */
    public void updateData(PlayHistoryBean data) {
        int oldCount = getItemCount();
        this.mGetFindPlayrecordBean = data;
        int newCount = getItemCount();
        if (newCount > oldCount) {
            notifyItemRangeInserted(0, newCount-oldCount);
        } else if (newCount < oldCount) {
            notifyItemRangeRemoved(0, oldCount-newCount);
        }
        notifyItemRangeChanged(0, newCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_my_history, parent, false);
        return new HistoryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mGetFindPlayrecordBean != null) {
            final HistoryHolder historyHolder = (HistoryHolder) holder;
            // Every row shares this adapter as its focus listener, so onFocusChange has to look
            // the title up inside whichever row view it is handed.
            historyHolder.itemView.setOnFocusChangeListener(this);
            //设置点击事件
            if(mOnItemClickListener != null){
                // The position is read when the click happens rather than at bind time, and the
                // whole bean is passed so the listener indexes into it itself.
                historyHolder.itemView.setOnClickListener(v -> {
                    int pos = historyHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(historyHolder.itemView, pos, mGetFindPlayrecordBean);
                });
            }
            // Any exception while reading the record is printed and swallowed, leaving the row
            // with whatever it showed before.
            try {
                String midimg = mGetFindPlayrecordBean.getData().get(position).getMidimg();
                // Falls back to the second image address when the first one is empty.
                if (StringUtils.isEmpty(midimg)) {
                    midimg = mGetFindPlayrecordBean.getData().get(position).getMidimg2();
                }
                historyHolder.mIvHistory.setImageURI(midimg);
                historyHolder.mTvHistoryName.setText(mGetFindPlayrecordBean.getData().get(position).getContentname());
                // Content type 2 shows the episode reached, with the unit 期 for the 综艺 category
                // and 集 for everything else.
                if (mGetFindPlayrecordBean.getData().get(position).getContenttype() == 2) {
                    int newepisode = mGetFindPlayrecordBean.getData().get(position).getEpisodeindex();
                    historyHolder.mTvHistoryInfo.setText("播放至第" + newepisode +
                            (mGetFindPlayrecordBean.getData().get(position).getCategoryname().equals("综艺") ? " 期" : " 集"));
                } else {
                    // playlong is divided by 1000 before formatting, so 90500 becomes 90; a
                    // playlong of zero is shown as fully watched instead of as a time.
                    int playlong = mGetFindPlayrecordBean.getData().get(position).getPlaylong();
                    String str = "观看至" + DateUtils.secToTime(playlong / 1000);
                    if (playlong == 0) {
                        str = "已观看完毕";
                    }
                    historyHolder.mTvHistoryInfo.setText(str);
                }
                historyHolder.mSeekBar.setVisibility(View.GONE);
                historyHolder.mIvMask.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public int getItemCount() {
        if (mGetFindPlayrecordBean != null) {
            // Caps the list at five rows however many records arrive; a null bean gives zero rows.
            return Math.min(mGetFindPlayrecordBean.getData().size(), 5);
        }
        return 0;
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {

        AlwaysMarqueeTextView mTvHistoryName;
        TextView mTvHistoryInfo;
        PkSimpleDraweeView mIvHistory;
        SeekBar mSeekBar;
        PkSimpleDraweeView mIvMask;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            mTvHistoryName = itemView.findViewById(R.id.id_tv_history_name);
            mTvHistoryInfo = itemView.findViewById(R.id.id_tv_history_info);
            mIvHistory = itemView.findViewById(R.id.id_iv_history);
            mSeekBar = itemView.findViewById(R.id.id_seekBar);
            mIvMask = itemView.findViewById(R.id.id_iv_mask);
            // The mask starts hidden here and is hidden again on every bind.
            mIvMask.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AlwaysMarqueeTextView t = view.findViewById(R.id.id_tv_history_name);
        if (hasFocus) {
            t.setTextColor(ContextCompat.getColor(mContext, R.color.index_nav_text_focus));
            t.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            // The scroll target is the summed heights of the two lists exposed by MyFragment plus
            // a fixed dimension, read at the moment focus arrives.
            int dimension = MyFragment.getRvHistory().getHeight() + MyFragment.getRvCollect().getHeight()
                    + (int) mContext.getResources().getDimension(R.dimen.qb_px_140);
            scrollView.smoothScrollTo(0, dimension);
        } else {
            t.setTextColor(ContextCompat.getColor(mContext, R.color.my_history_text_color));
            t.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        TopStyleUtils.topImageChange(view, hasFocus);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        //释放引用
        this.mGetFindPlayrecordBean = null;
        this.mOnItemClickListener = null;
    }


    /**
     * 监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, PlayHistoryBean getFindPlayrecordBean);
    }
}
