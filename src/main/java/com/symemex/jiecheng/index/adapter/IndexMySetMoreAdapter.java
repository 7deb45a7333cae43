/*
 * Lists the extra setting entries of one layout item as icon-and-label rows. Row count and
 * contents come from the entries list of the data bean given at construction, which is never
 * replaced. Each bind attaches a click listener, if one was registered beforehand, and a focus
 * listener that switches the row to its focus icon and focus text colour and back again.
 */
package com.symemex.jiecheng.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

/**
 * 首页我的 -- 设置 -- 点击更多适配器
 */
public class IndexMySetMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "IndexMySetMoreAdapter";
    private final Context mContext;
    private final GetLayoutBean.DataBean mSettingData;
    private OnItemClickListener mOnItemClickListener;
    private final ScrollView scrollView;

    public IndexMySetMoreAdapter(Context context, GetLayoutBean.DataBean mSettingData, ScrollView scrollView) {
        this.mContext = context;
        this.mSettingData = mSettingData;
        this.scrollView = scrollView;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_my_set_more, parent, false);
        return new SetMoreViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mSettingData != null) {
            final SetMoreViewHolder setMoreHolder = (SetMoreViewHolder) holder;

            //设置点击事件
            if(mOnItemClickListener != null){
                // The position is taken at click time, so it reflects where the row is laid out
                // when tapped.
                setMoreHolder.itemView.setOnClickListener(v -> {
                    int pos = setMoreHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(setMoreHolder.itemView, pos);
                });
            }

            // Shows the entry's normal icon and its name with surrounding spaces trimmed.
            setMoreHolder.mIvSetMore.setImageURI(mSettingData.getExtraData().get(position).getImage());
            setMoreHolder.mTvSetMore.setText(mSettingData.getExtraData().get(position).getName().trim());
            // Unlike the click handler, this listener captures the bind-time position, so it reads
            // the entry the row was last bound to; each rebind replaces the previous listener.
            setMoreHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    setMoreHolder.mIvSetMore.setImageURI(mSettingData.getExtraData().get(position).getFocusImage());
                    setMoreHolder.mTvSetMore.setTextColor(ContextCompat.getColor(mContext, R.color.index_nav_text_focus));
                } else {
                    setMoreHolder.mIvSetMore.setImageURI(mSettingData.getExtraData().get(position).getImage());
                    setMoreHolder.mTvSetMore.setTextColor(ContextCompat.getColor(mContext, R.color.white20));
                }
                TopStyleUtils.topImageChange(v, hasFocus);
            });

        }
    }


    @Override
    public int getItemCount() {
        if (mSettingData != null) {
            // One row per extra entry; a null settings bean gives zero rows.
            return mSettingData.getExtraData().size();
        }
        return 0;
    }

    public static class SetMoreViewHolder extends RecyclerView.ViewHolder {

        TextView mTvSetMore;
        PkSimpleDraweeView mIvSetMore;

        public SetMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvSetMore = itemView.findViewById(R.id.id_tv_set_more);
            mIvSetMore = itemView.findViewById(R.id.id_iv_set_more);
        }
    }


    /**
     * 监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }
}
