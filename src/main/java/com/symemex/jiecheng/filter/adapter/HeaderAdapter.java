/*
 * Provides one header item holding five rows of selectable filter chips and turns chip clicks into
 * updates of which row and position hold focus. All rows are built in the holder constructor: a
 * category row, a genre row and a region row whose lists depend on the category, a year row
 * counted back from the current year, and a fifth row. Clicks in the first four rows come back
 * through `onItemClick`, because this adapter is their click listener. That method records the
 * clicked row in `focusRv` and its position in the row. For a category click, it also swaps the
 * genre and region rows to that category's lists and resets them, then notifies `onItemCallBack`.
 * The single holder is cached in a field so `onItemClick` and `getHolder` reach the same header,
 * and `onItemCallBack` must be set before the first click.
 */
package com.symemex.jiecheng.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.filter.bean.TopBean;
import com.symemex.jiecheng.filter.bean.TopListBean;
import com.symemex.jiecheng.widget.MgRecyclerView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> implements TopAdapter.OnItemClickListener {
    /**
     * The one header holder; once created it is returned again for any later `onCreateViewHolder`
     * call, and that call's freshly inflated view is dropped.
     */
    private HeaderViewHolder holder;
    /**
     * The row last clicked; it stays null until a click or `setFocusRv` sets it.
     */
    private MgRecyclerView focusRv;

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_header_layout, parent, false);
        if (holder == null) {
            holder = new HeaderViewHolder(v);
        }
        return holder;
    }

    public void setFocusRv(MgRecyclerView mgRecyclerView) {
        this.focusRv = mgRecyclerView;
    }

    public MgRecyclerView getFocusRv() {
        return focusRv;
    }


    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        // When focus leaves rows 2 to 4, each row scrolls back to its last focused chip, so the
        // chosen chip is in view when focus returns; a negative position means nothing is recorded
        // and no scroll happens.
        holder.id_rv_series_2.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                LogUtils.d("id_rv_series_2 onFocusChange:" + hasFocus);
                if (!hasFocus) {
                    if (holder.id_rv_series_2.getmLastFocusPosition() >= 0) {
                        holder.id_rv_series_2.scrollToPosition(holder.id_rv_series_2.getmLastFocusPosition());
                    }
                }
            }

        });

        holder.id_rv_series_3.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                LogUtils.d("id_rv_series_3 onFocusChange:" + hasFocus);
                if (!hasFocus) {
                    if (holder.id_rv_series_3.getmLastFocusPosition() >= 0) {
                        holder.id_rv_series_3.scrollToPosition(holder.id_rv_series_3.getmLastFocusPosition());
                    }
                }
            }

        });

        holder.id_rv_series_4.setOnLayoutFocusChangeListener(new MgRecyclerView.OnLayoutFocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                LogUtils.d("id_rv_series_4 onFocusChange:" + hasFocus);
                if (!hasFocus) {
                    if (holder.id_rv_series_4.getmLastFocusPosition() >= 0) {
                        holder.id_rv_series_4.scrollToPosition(holder.id_rv_series_4.getmLastFocusPosition());
                    }
                }
            }

        });

        // Routes clicks from rows 1 to 4 to `onItemClick` below; the fifth row's `TopAdapter2` is
        // not registered here.
        holder.topAdapter_1.setOnItemClickListener(this);
        holder.topAdapter_2.setOnItemClickListener(this);
        holder.topAdapter_3.setOnItemClickListener(this);
        holder.topAdapter_4.setOnItemClickListener(this);
        updateTop(holder);
    }

    private void updateTop(HeaderViewHolder holder) {
    }


    @Override
    public int getItemCount() {
        // Exactly one header item.
        return 1;
    }

    /**
     * Inner, non-static class, so it is tied to this adapter instance.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public MgRecyclerView id_rv_series_1;
        public MgRecyclerView id_rv_series_2;
        public MgRecyclerView id_rv_series_3;
        public MgRecyclerView id_rv_series_4;
        public MgRecyclerView id_rv_series_5;
        public TextView tvNoData;
        public TopAdapter topAdapter_1;
        public TopAdapter topAdapter_2;
        public TopAdapter topAdapter_3;
        public TopAdapter topAdapter_4;
        public TopAdapter2 topAdapter_5;
        /**
         * Maps each category name from the first row to the lists shown in rows 2 and 3 for that
         * category.
         */
        public HashMap<String, TopListBean> topListMap;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            topListMap = new HashMap<>();
            id_rv_series_1 = (MgRecyclerView) itemView.findViewById(R.id.id_rv_series_1);
            id_rv_series_2 = (MgRecyclerView) itemView.findViewById(R.id.id_rv_series_2);
            id_rv_series_3 = (MgRecyclerView) itemView.findViewById(R.id.id_rv_series_3);
            id_rv_series_4 = (MgRecyclerView) itemView.findViewById(R.id.id_rv_series_4);
            id_rv_series_5 = (MgRecyclerView) itemView.findViewById(R.id.id_rv_series_5);
            id_rv_series_1.setRecord(false);
            id_rv_series_2.setRecord(false);
            id_rv_series_3.setRecord(false);
            id_rv_series_4.setRecord(false);
            id_rv_series_5.setRecord(false);
            tvNoData = (TextView) itemView.findViewById(R.id.tvNoData);
            // Each `TopAdapter` gets a row number; `onItemClick` switches on type values 1 to 4
            // and maps each one to the matching row.
            topAdapter_1 = new TopAdapter(1);
            topAdapter_2 = new TopAdapter(2);
            topAdapter_2.setMgRecyclerView(id_rv_series_2);
            topAdapter_3 = new TopAdapter(3);
            topAdapter_3.setMgRecyclerView(id_rv_series_3);
            topAdapter_4 = new TopAdapter(4);
            topAdapter_4.setMgRecyclerView(id_rv_series_4);
            topAdapter_4.setRv5(id_rv_series_5);
            topAdapter_5 = new TopAdapter2(5);
            topAdapter_5.setMgRecyclerView(id_rv_series_4);

            // Row 1 holds the categories, with the first entry selected; `updateList` runs after
            // the entries are added.
            topAdapter_1.getList().add(new TopBean("全部", true));
            topAdapter_1.getList().add(new TopBean("电影", false));
            topAdapter_1.getList().add(new TopBean("电视剧", false));
            topAdapter_1.getList().add(new TopBean("少儿", false));
            topAdapter_1.getList().add(new TopBean("动漫", false));
            topAdapter_1.updateList();

            // Builds a map entry for every category in row 1, so the lookup by `itemName` in
            // `onItemClick` finds a key for any category click.
            for (TopBean topBean : topAdapter_1.getList()) {
                initTopListMap(topBean.getName());
            }

            // Rows 2 and 3 start with the lists of the first, default-selected category.
            topAdapter_2.setList(topListMap.get("全部").getList2());
            topAdapter_3.setList(topListMap.get("全部").getList3());

            // With current year Y, row 4 holds a selected "全部", then Y down to Y-9, then labels
            // built from Y-10 and Y-12 and from Y-13 and Y-17, then a final entry: 14 entries in
            // all.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            topAdapter_4.getList().add(new TopBean("全部", true));
            for (int i = 0; i < 10; i++) {
                topAdapter_4.getList().add(new TopBean(year - i + "", false));
            }
            topAdapter_4.getList().add(new TopBean((year - 10) + "-" + (year - 12), false));
            topAdapter_4.getList().add(new TopBean((year - 13) + "-" + (year - 17), false));
            topAdapter_4.getList().add(new TopBean("更早", false));
            topAdapter_4.updateList();

            // Row 5 gets 13 identical, unselected entries.
            for (int i = 0; i < 13; i++) {
                topAdapter_5.getList().add(new TopBean("全不", false));
            }
            topAdapter_5.updateList();

            // Adapters are attached only after every list is filled and `updateList` has run.
            id_rv_series_5.setAdapter(topAdapter_5);
            id_rv_series_4.setAdapter(topAdapter_4);
            id_rv_series_3.setAdapter(topAdapter_3);
            id_rv_series_2.setAdapter(topAdapter_2);
            id_rv_series_1.setAdapter(topAdapter_1);
        }

        /**
         * Builds the genre and region lists for one category, each starting with a selected "全部".
         * "全部" and "电影" get equal contents but separate list objects. A name matching no branch
         * still gets an entry, with two empty lists.
         */
        private void initTopListMap(String name) {
            List<TopBean> list2 = new ArrayList<>();
            List<TopBean> list3 = new ArrayList<>();
            if (name.equals("电视剧")) {
                list2.add(new TopBean("全部", true));
                list2.add(new TopBean("剧情", false));
                list2.add(new TopBean("爱情", false));
                list2.add(new TopBean("动作", false));
                list2.add(new TopBean("喜剧", false));
                list2.add(new TopBean("古装", false));
                list2.add(new TopBean("生活", false));
                list2.add(new TopBean("都市", false));
                list2.add(new TopBean("家庭", false));
                list2.add(new TopBean("情感", false));
                list2.add(new TopBean("悬疑", false));
                list2.add(new TopBean("历史", false));
                list2.add(new TopBean("青春", false));
                list2.add(new TopBean("犯罪", false));
                list2.add(new TopBean("战争", false));

                list3.add(new TopBean("全部", true));
                list3.add(new TopBean("中国大陆", false));
                list3.add(new TopBean("中国台湾", false));
                list3.add(new TopBean("中国香港", false));
                list3.add(new TopBean("其他", false));

            } else if (name.equals("全部") || name.equals("电影")) {
                list2.add(new TopBean("全部", true));
                list2.add(new TopBean("剧情", false));
                list2.add(new TopBean("喜剧", false));
                list2.add(new TopBean("动作", false));
                list2.add(new TopBean("爱情", false));
                list2.add(new TopBean("科幻", false));
                list2.add(new TopBean("犯罪", false));
                list2.add(new TopBean("动画", false));
                list2.add(new TopBean("悬疑", false));
                list2.add(new TopBean("冒险", false));
                list2.add(new TopBean("战争", false));
                list2.add(new TopBean("家庭", false));
                list2.add(new TopBean("惊悚", false));
                list2.add(new TopBean("历史", false));

                list3.add(new TopBean("全部", true));
                list3.add(new TopBean("中国大陆", false));
                list3.add(new TopBean("中国台湾", false));
                list3.add(new TopBean("中国香港", false));
                list3.add(new TopBean("美国", false));
                list3.add(new TopBean("法国", false));
                list3.add(new TopBean("德国", false));
                list3.add(new TopBean("英国", false));
                list3.add(new TopBean("意大利", false));
                list3.add(new TopBean("日本", false));
                list3.add(new TopBean("其他", false));

            } else if (name.equals("少儿")) {
                list2.add(new TopBean("全部", true));
                list2.add(new TopBean("益智", false));
                list2.add(new TopBean("动画", false));
                list2.add(new TopBean("冒险", false));
                list2.add(new TopBean("儿童", false));
                list2.add(new TopBean("搞笑", false));
                list2.add(new TopBean("寓教于乐", false));
                list2.add(new TopBean("纯娱乐类", false));
                list2.add(new TopBean("科幻", false));
                list2.add(new TopBean("亲子", false));
                list2.add(new TopBean("情商", false));

                list3.add(new TopBean("全部", true));
                list3.add(new TopBean("中国大陆", false));
                list3.add(new TopBean("美国", false));
                list3.add(new TopBean("加拿大", false));
                list3.add(new TopBean("韩国", false));
                list3.add(new TopBean("法国", false));
                list3.add(new TopBean("日本", false));
                list3.add(new TopBean("英国", false));
                list3.add(new TopBean("其他", false));

            } else if (name.equals("动漫")) {
                list2.add(new TopBean("全部", true));
                list2.add(new TopBean("冒险", false));
                list2.add(new TopBean("喜剧", false));
                list2.add(new TopBean("剧情", false));
                list2.add(new TopBean("奇幻", false));
                list2.add(new TopBean("儿童", false));
                list2.add(new TopBean("奇幻", false));
                list2.add(new TopBean("家庭", false));
                list2.add(new TopBean("动作", false));

                list3.add(new TopBean("全部", true));
                list3.add(new TopBean("中国大陆", false));
                list3.add(new TopBean("日本", false));
                list3.add(new TopBean("美国", false));
                list3.add(new TopBean("法国", false));
                list3.add(new TopBean("英国", false));
                list3.add(new TopBean("其他", false));

            }
            // A repeated name would replace the earlier entry.
            topListMap.put(name, new TopListBean(list2, list3));
        }
    }

    @Override
    public void onItemClick(int type, String itemName, int position) {
        switch (type) {
            case 1:
                focusRv = holder.id_rv_series_1;
                holder.id_rv_series_1.setLastFocusPosition(position);
                // These are the lists of the category being left. Resetting each to its "全部" entry
                // means that category shows the default selection when picked again. Any name
                // containing "全部" is selected, not just an exact match.
                for (TopBean topBean : holder.topAdapter_2.getList()) {
                    topBean.setSelect(false);
                    if (topBean.getName().contains("全部")) {
                        topBean.setSelect(true);
                    }
                }
                for (TopBean topBean : holder.topAdapter_3.getList()) {
                    topBean.setSelect(false);
                    if (topBean.getName().contains("全部")) {
                        topBean.setSelect(true);
                    }
                }
                // `itemName` must be a key of `topListMap`, which holds for names built from row
                // 1.
                holder.topAdapter_2.setList(holder.topListMap.get(itemName).getList2());
                // Focus position 0 and the scroll to the start match the "全部" entry at index 0 of
                // the new lists.
                holder.id_rv_series_2.setLastFocusPosition(0);
                holder.id_rv_series_2.scrollToPosition(0);
                holder.topAdapter_3.setList(holder.topListMap.get(itemName).getList3());
                holder.id_rv_series_3.setLastFocusPosition(0);
                holder.id_rv_series_3.scrollToPosition(0);
                break;
            case 2:
                focusRv = holder.id_rv_series_2;
                holder.id_rv_series_2.setLastFocusPosition(position);
                break;
            case 3:
                focusRv = holder.id_rv_series_3;
                holder.id_rv_series_3.setLastFocusPosition(position);
                break;
            case 4:
                focusRv = holder.id_rv_series_4;
                holder.id_rv_series_4.setLastFocusPosition(position);
                break;
        }
        // Runs after every click, including types outside 1 to 4, so `onItemCallBack` must already
        // be set.
        onItemCallBack.onItem();
    }

    /**
     * Lets the owner react after each filter chip click, for example by reading `getFocusRv` or
     * the holder's selections.
     */
    public interface OnItemCallBack {
        void onItem();
    }

    OnItemCallBack onItemCallBack;

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        this.onItemCallBack = onItemCallBack;
    }

    /**
     * Null until `onCreateViewHolder` has run once.
     */
    public HeaderViewHolder getHolder() {
        return holder;
    }
}
