/*
 * Shows a column of tag names from a GettagslistBean. When a tag row gains focus, it asks the
 * ListViewModel to load the first page of that tag's content and sends an exposure report with the
 * tag name. The view model comes through setListViewModel rather than the constructor, so it must
 * be set before any row gains focus.
 */
package com.symemex.jiecheng.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GettagslistBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.list.ListAmberManager;
import com.symemex.jiecheng.list.viewmodel.ListViewModel;

/**
 * rv adapter
 */
public class ListNavAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ListViewModel mListViewModel;
    private GettagslistBean gettagslistBean = new GettagslistBean();

    public ListNavAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the tag data and redraws every row; a null bean is allowed and yields zero rows.
     */
    public void setLayoutNavList(GettagslistBean bean) {
        this.gettagslistBean = bean;
        notifyDataSetChanged();
    }

    public void setListViewModel(ListViewModel viewModel) {
        this.mListViewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_nav, null);
        RecyclerView.ViewHolder mHolder = new ListNavHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindListNav(position, (ListNavHolder) holder);
    }

    /**
     * If setting the name fails, the error is printed and the row keeps its old text and old focus
     * listener, because the new listener is never reached.
     */
    private void bindListNav(int position, ListNavHolder holder) {
        try {
            holder.mTvNavName.setText(gettagslistBean.getResult().get(position).getName().trim());

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        try {
                            // Concatenating with an empty string turns the id into text whatever
                            // its type; the request always asks for page 1 with 30 items, e.g. tag
                            // id 12 gives getContentList("12", "1", "30"). If the view model is
                            // not set yet, the call throws and the catch below prints it, which
                            // also skips the report.
                            String catalogId = "" + gettagslistBean.getResult().get(position).getId();
                            mListViewModel.getContentList(catalogId, "1", "30");

                            // amber上报
                            ListAmberManager.listPageExposure(gettagslistBean.getResult().get(position).getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if(gettagslistBean != null && gettagslistBean.getResult() != null) { //gettagslistBean.getResult() == null 会导致rv不填充item
            return gettagslistBean.getResult().size();
        }else {
            return 0;
        }
    }

    public static class ListNavHolder extends RecyclerView.ViewHolder {

        TextView mTvNavName;
        LinearLayout navAllLl;

        public ListNavHolder(View itemView) {
            super(itemView);

            mTvNavName = itemView.findViewById(R.id.id_tv_nav_name);
            navAllLl = itemView.findViewById(R.id.id_nav_all_ll);
        }
    }
}
