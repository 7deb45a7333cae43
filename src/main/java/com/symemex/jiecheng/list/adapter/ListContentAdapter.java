/*
 * Shows content items from a GetcontentlistBean, one row each with the item's trimmed name and
 * poster image. A focused row posts its position to the ListViewModel. A clicked row sends a click
 * report and routes to a detail screen for the item's code. setLayoutContentList replaces all
 * data, while add and addAll append one item at a time. The row count comes from resultEntityList,
 * but binding reads through getcontentlistBean.getResult(), so both must hold the same items at
 * each index.
 */
package com.symemex.jiecheng.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetcontentlistBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.list.ListAmberManager;
import com.symemex.jiecheng.list.ListStyleUtils;
import com.symemex.jiecheng.list.viewmodel.ListViewModel;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * rv adapter
 *
 */
public class ListContentAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private GetcontentlistBean getcontentlistBean = new GetcontentlistBean();
    private List<GetcontentlistBean.ResultEntity> resultEntityList = new ArrayList<>();
    private ListViewModel mListViewModel;

    public ListContentAdapter(Context context, ListViewModel listViewModel) {
        this.mContext = context;
        this.mListViewModel = listViewModel;
    }

    /**
     * Takes the new bean and its result list, then redraws every row; a bean whose result is null
     * gives zero rows.
     */
    public void setLayoutContentList(GetcontentlistBean bean) {
        this.getcontentlistBean = bean;
        resultEntityList = bean.getResult();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the item root's XML layout attributes are not applied as LayoutParams,
        // so RecyclerView assigns the layout manager's defaults when the view is added.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_content, null);
        RecyclerView.ViewHolder mHolder = new ListContentHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListNav(position, (ListContentHolder) holder);
    }

    /**
     * An exception while filling the row, such as a null name, is printed and the row stays partly
     * bound; both listeners capture the position as bound.
     */
    private void bindListNav(int position, ListContentHolder navHolder) {
        try {
            navHolder.mTvName.setText(getcontentlistBean.getResult().get(position).getName().trim());
            navHolder.mIvPic.setImageUri(getcontentlistBean.getResult().get(position).getPosterimg());

            navHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The style is updated on both gaining and losing focus, but only gaining
                    // focus posts the position, e.g. focusing the third row posts 2.
                    ListStyleUtils.listStyleChange(mContext, navHolder.itemView, navHolder.mTvName, hasFocus);
                    if(hasFocus) {
                        // data返回当前焦点item位置
                        mListViewModel.getContentPosition(position);
                    }
                }
            });
            navHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The item is read again at click time from the current bean, so after a
                        // data swap the click uses whatever now sits at the bound index.
                        String contentCode = getcontentlistBean.getResult().get(position).getCode();

                        // amber上报
                        ListAmberManager.listPageClick(getcontentlistBean.getResult().get(position).getName(),
                                contentCode);

                        LogUtils.d("contentCode:" + contentCode);
                        MgRoute.go2DetailActivity(mContext, contentCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if(resultEntityList == null) {
            return 0;
        } else {
            return resultEntityList.size();
        }
    }

    /**
     * Notifies one insertion at the new last index, e.g. a list of 30 becomes 31 with index 30
     * inserted; if there is no list, the item is dropped.
     */
    public void add(GetcontentlistBean.ResultEntity r) {
        if(resultEntityList == null) {
            return;
        }
        resultEntityList.add(r);
        notifyItemInserted(resultEntityList.size() - 1);
    }

    /**
     * Each item triggers its own insertion notice; moveResults must not be null.
     */
    public void addAll(List<GetcontentlistBean.ResultEntity> moveResults) {
        for (GetcontentlistBean.ResultEntity result : moveResults) {
            add(result);
        }
    }

    public static class ListContentHolder extends RecyclerView.ViewHolder {

        CornerBadgeView mIvPic;
        TextView mTvName;
        RelativeLayout mRlContentItem;

        public ListContentHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.id_tv_name);
            mIvPic =  itemView.findViewById(R.id.id_iv_content);
            mRlContentItem = itemView.findViewById(R.id.id_rl_list_contentItem);
        }
    }
}
