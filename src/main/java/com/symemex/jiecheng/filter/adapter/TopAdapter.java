/*
 * Shows a list of TopBean filter options as item_filter rows and keeps at most one of them
 * selected through clicks. The constructor's type (1 to 4) picks the label shown for the
 * all-option row and is passed to OnItemClickListener. When a row gains focus, it may scroll
 * mgRecyclerView sideways to bring the row toward the centre, hides rv5, and switches the label
 * colour. getSelectValue reads the choice back. getList and setList share the list by reference,
 * so a caller that edits items in place must call updateList to redraw.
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
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. Clicks change the select flags of these same TopBean objects.
     */
    private List<TopBean> list = new ArrayList<>();
    /**
     * Chooses the all-option label in onBindViewHolder. A value outside 1 to 4 sets no text for
     * that row.
     */
    private int type = 1;

    private MgRecyclerView mgRecyclerView;

    public void setMgRecyclerView(MgRecyclerView mgRecyclerView) {
        this.mgRecyclerView = mgRecyclerView;
    }

    private MgRecyclerView rv5;

    public void setRv5(MgRecyclerView rv5) {
        this.rv5 = rv5;
    }

    public TopAdapter(int type) {
        this.type = type;
    }

    public List<TopBean> getList() {
        return list;
    }

    /**
     * Returns the name of the first selected item. It returns an empty string when nothing is
     * selected or when that name contains "全部". For example, [全部 (selected), A] gives "", and [全部,
     * A (selected)] gives "A".
     */
    public String getSelectValue() {
        String value = "";
        for (TopBean x : list) {
            if (x.isSelect()) {
                if (x.getName().contains("全部")) {
                    value = "";
                } else {
                    value = x.getName();
                }
                // Stops at the first selected item, so any later flagged item is ignored.
                break;
            }
        }
        return value;
    }

    /**
     * Replaces the reference without copying and redraws every row.
     */
    public void setList(List<TopBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row after items were changed in place.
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
        // For the all-option row, the stored name is replaced by a fixed label that depends on
        // type. Other rows show their name as it is.
        if (list.get(position).getName().contains("全部")) {
            switch (type) {
                case 1:
                    ((TopHolder) holder).id_tv_nav_name.setText("全部栏目");
                    break;
                case 2:
                    ((TopHolder) holder).id_tv_nav_name.setText("全部类型");
                    break;
                case 3:
                    ((TopHolder) holder).id_tv_nav_name.setText("全部地区");
                    break;
                case 4:
                    ((TopHolder) holder).id_tv_nav_name.setText("全部年代");
                    break;
            }
        } else {
            ((TopHolder) holder).id_tv_nav_name.setText(list.get(position).getName());
        }
        //设置字体是否选中
        ((TopHolder) holder).id_tv_nav_name.setTextColor(list.get(position).isSelect() ? 0xffff7417 : 0xb3ffffff);

        ((TopHolder) holder).nav_all.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Scrolls only for types 2 to 4, and only after setMgRecyclerView has been called.
                if (hasFocus) {
                    if (mgRecyclerView != null) {
                        if (type == 2 || type == 3 || type == 4) {
                            int[] amount = getScrollAmount(mgRecyclerView, v);
                            LogUtils.d("smoothScrollBy:" + amount[0]);
                            // Only the horizontal part is used, and only offsets under 200 px
                            // scroll. A negative offset, where the row sits left of centre, always
                            // passes this check.
                            if (amount[0] < 200) {
                                mgRecyclerView.smoothScrollBy(amount[0], 0);
                            }
                        }
                    }
                }

                // Any focus gain hides rv5. The label then shows the unselected colour while
                // focused and returns to its selection colour on blur.
                if (hasFocus) {
                    if (rv5 != null) {
                        rv5.setVisibility(View.INVISIBLE);
                    }

                }


                ((TopHolder) holder).id_tv_nav_name.setTextColor(hasFocus ? 0xb3ffffff : list.get(position).isSelect() ? 0xffff7417 : 0xb3ffffff);

            }
        });

        ((TopHolder) holder).nav_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 如果原选中的等于点击选项则不处理
                boolean isNext = true;
                // Clears and redraws each selected row other than the clicked one. If the clicked
                // row is already selected, it stops and nothing is reported.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        if (i == position) {
                            isNext = false;
                            break;
                        }
                        list.get(i).setSelect(false);
                        notifyItemChanged(i);
                        isNext = true;
                    }
                }


                // The clicked item is marked and reported only when a listener is set. The
                // listener receives type, the stored name (not the shown label) and the position.
                if (isNext && onItemClickListener != null) {
                    list.get(position).setSelect(true);
                    onItemClickListener.onItemClick(type, list.get(position).getName(), position);
                }
            }
        });
    }

    /**
     * Returns how far the child's left edge is from the spot that centres it between the paddings.
     * Example: width 1000, no padding, child left 500, width 200 gives dx = 500 − (1000 − 200)/2 =
     * 100, so the caller scrolls 100 px.
     */
    private int[] getScrollAmount(RecyclerView recyclerView, View child) {
        int childLeft = child.getLeft() - child.getScrollX();
        int childTop = child.getTop() - child.getScrollY();
        int rvPaddingLeft = recyclerView.getPaddingLeft();
        int rvPaddingTop = recyclerView.getPaddingTop();
        int rvPaddingRight = recyclerView.getWidth() - recyclerView.getPaddingRight();

        int dx = childLeft - rvPaddingLeft - (rvPaddingRight - child.getWidth()) / 2;
        int dy = childTop - rvPaddingTop - (rvPaddingTop - child.getHeight()) / 2;

        return new int[]{dx, dy};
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
         * nav_all takes focus and clicks; id_tv_nav_name shows the label and its colour.
         */
        private ConstraintLayout nav_all;
        private TextView id_tv_nav_name;

        public TopHolder(View itemView) {
            super(itemView);
            nav_all = itemView.findViewById(R.id.nav_all);
            id_tv_nav_name = itemView.findViewById(R.id.id_tv_nav_name);
        }

    }

    /**
     * Optional. Without it, clicks can clear the old selection but never mark a new one.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * index receives the adapter's type, not a list position.
         */
        void onItemClick(int index, String itemValue, int childPosition);
    }
}
