/*
 * Drives a horizontal row of page tabs, where each TablePageBean covers a range of items in
 * another list. setSelectPosition turns an item position into a page index through
 * getRangePageIndex and selects that tab. If the tab is laid out in tabRecyclerView, it also
 * scrolls the row to bring the tab toward the center. The view holder shows an indicator on the
 * selected tab while that tab lacks focus, and treats gaining focus as a click.
 */
package com.symemex.jiecheng.video.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseRecyclerAdapter;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;
import com.symemex.jiecheng.video.bean.TablePageBean;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class ProgramTablePageAdapter extends BaseRecyclerAdapter<TablePageBean> {

    private RecyclerView tabRecyclerView;
    private int selectIndex = 0;

    public ProgramTablePageAdapter(List<TablePageBean> data, RecyclerView tabRecyclerView) {
        super(data);
        this.tabRecyclerView = tabRecyclerView;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Redraws only when the index really changes, so reselecting the current tab does no work.
     */
    public void setSelectIndex(int selectIndex) {
        if (this.selectIndex != selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }
    }

    /**
     * indexRange picks the mapping: true divides by the first page's size, while false asks each
     * page whether it holds the item. The page index is returned for the caller's use.
     */
    public int setSelectPosition(int position, boolean indexRange) {
        int pageIndex = getRangePageIndex(position, indexRange);
        LogUtils.d("PTA", "pageIndex=" + pageIndex);
        if (this.selectIndex != pageIndex) {
            this.setSelectIndex(pageIndex);
        }
        // findViewByPosition looks the tab up by adapter position. A tab that is not laid
        // out gets no scroll.
        RecyclerView.LayoutManager layoutManager = tabRecyclerView != null ? tabRecyclerView.getLayoutManager() : null;
        View tabView = layoutManager != null ? layoutManager.findViewByPosition(pageIndex) : null;
        if (tabView != null){
            int[] scrollAmount = getScrollAmount(tabRecyclerView, tabView);
            tabRecyclerView.smoothScrollBy(scrollAmount[0],0);
        }
        return pageIndex;
    }

    /**
     * 计算使子项在列表中居中所需的滚动距离
     */
    private int[] getScrollAmount(RecyclerView rv, View child) {
        int[] out = new int[2];
        final int parentLeft = rv.getPaddingLeft();
        final int parentTop = rv.getPaddingTop();
        final int parentRight = rv.getWidth() - rv.getPaddingRight();

        final int childLeft = child.getLeft() - child.getScrollX();
        final int childTop = child.getTop() - child.getScrollY();
        final int childWidth = child.getWidth();

        // Moves the child's left edge to half of the leftover width. With no padding, a 1000 px
        // list and a 200 px tab at left 700, dx is 700 - 400 = 300, which brings the tab to span
        // 400 to 600.
        int dx = childLeft - parentLeft - (parentRight - childWidth) / 2;
        int dy = childTop - parentTop - (parentTop - child.getHeight()) / 2;
        out[0] = dx;
        out[1] = dy;
        return out;
    }

    /**
     * Compares with the number of tabs, so with 5 tabs only index 4 is the last.
     */
    public boolean isLastPage() {
        return selectIndex == mData.size() - 1;
    }

    private int getRangePageIndex(int position, boolean indexRange) {
        if (indexRange) {
            TablePageBean dt = getIndexData(0);
            if (dt != null) {
                int pageSize = dt.getPageSize();
                // Positions are zero-based and pages come from whole division. With a page size of
                // 30, positions 0 to 29 give page 0 and position 30 gives page 1.
                return (position + 1) < pageSize ? 0 : position / pageSize;
            }
        } else {
            int pageIndex = 0;
            // Takes the first page whose range holds the one-based item number position + 1. When
            // no page does, the result equals the number of pages.
            for (TablePageBean dt: mData) {
                if (dt.inRangeFromIndex(position + 1)) {
                    break;
                }
                pageIndex ++;
            }
            return pageIndex;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder<TablePageBean> getViewHolder(View itemView, int viewType) {
        return new ProgramTablePageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<TablePageBean> holder, int position) {
        if (holder instanceof ProgramTablePageViewHolder) {
            ((ProgramTablePageViewHolder) holder).setSelect(position == selectIndex);
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_detail_tab_page_text;
    }

    public class ProgramTablePageViewHolder extends BaseRecyclerViewHolder<TablePageBean> {
        TextView tvTitle;
        View indicator;
        boolean isSelect;

        public ProgramTablePageViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.id_tab_text);
            indicator = itemView.findViewById(R.id.id_tab_indicator);
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public void setData(TablePageBean data) {
            if (data == null) {
                return;
            }
            tvTitle.setText(String.valueOf(data.getIndexText()));
            // The indicator shows only on the selected tab while it has no focus. Its selected
            // state keeps the selection so that onItemFocusChange can read it later.
            indicator.setVisibility(isSelect && !itemView.isFocused() ? View.VISIBLE : View.INVISIBLE);
            indicator.setSelected(isSelect);
        }

        @Override
        public void onItemClick(View itemView, int pos, TablePageBean data) {

        }

        @Override
        public void onItemFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                // Gaining focus clicks the tab, so moving focus onto a tab fires its click
                // handling as if it were pressed. The indicator stays hidden while the tab is
                // focused.
                itemView.performClick();
                indicator.setVisibility(View.INVISIBLE);
            } else {
                indicator.setVisibility(indicator.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
