/*
 * Shows TopBean names in item_filter rows with no selection, colour or click handling. When a row
 * gains focus, the focus is passed straight to the MgRecyclerView stored by setMgRecyclerView.
 * This means focus cannot rest on these rows, and setMgRecyclerView must be called before any row
 * can be focused.
 */
package com.symemex.jiecheng.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.filter.bean.TopBean;
import com.symemex.jiecheng.widget.MgRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TopAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TopBean> list = new ArrayList<>();
    private int type = 1;

    public TopAdapter2(int type) {
        this.type = type;
    }

    /**
     * The focus target for every row. It is used without a null check.
     */
    private MgRecyclerView rv4;

    /**
     * Stores the target in rv4, the only field this setter writes.
     */
    public void setMgRecyclerView(MgRecyclerView rv4) {
        this.rv4 = rv4;

    }

    public List<TopBean> getList() {
        return list;
    }

    /**
     * Replaces the reference without copying and redraws all rows.
     */
    public void setList(List<TopBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows after the shared list was changed in place.
     */
    public void updateList() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new TopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TopHolder) holder).id_tv_nav_name.setText(list.get(position).getName());

        ((TopHolder) holder).nav_all.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus gain is handled, and focus loss does nothing. Each gain moves focus
                // away to rv4 at once.
                if (hasFocus) {
                    rv4.requestFocus();
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * 头部
     */
    static class TopHolder extends RecyclerView.ViewHolder {

        /**
         * nav_all carries the focus listener; id_tv_nav_name shows the item name.
         */
        private ConstraintLayout nav_all;
        private TextView id_tv_nav_name;

        public TopHolder(View itemView) {
            super(itemView);
            nav_all = itemView.findViewById(R.id.nav_all);
            id_tv_nav_name = itemView.findViewById(R.id.id_tv_nav_name);
        }

    }
}
