/*
 * Adapter for a program list whose rows are SubcontentsEntity items, where a null entry is shown
 * as a placeholder row. The constructor's itemType picks one of two layout and holder families.
 * getItemViewType marks null entries as ITEM_EMPTY so that getLayoutId and getViewHolder choose
 * the empty variant. A single selectIndex marks the selected row: onBindViewHolder passes it to
 * the non-empty holders, and isLastIndex compares it with the count of real entries.
 */
package com.symemex.jiecheng.video.adapter;

import android.view.View;

import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseRecyclerAdapter;
import com.symemex.jiecheng.base.BaseRecyclerViewHolder;
import com.symemex.jiecheng.video.adapter.vh.ProgramTableEmptyViewHolder;
import com.symemex.jiecheng.video.adapter.vh.ProgramTableVarietyEmptyViewHolder;
import com.symemex.jiecheng.video.adapter.vh.ProgramTableVarietyViewHolder;
import com.symemex.jiecheng.video.adapter.vh.ProgramTableViewHolder;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class ProgramTableAdapter extends BaseRecyclerAdapter<ContentListBean.ResultEntity.SubcontentsEntity> {

    private static final int ITEM_EMPTY = 100;
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_VARIETY = 2;
    private int itemType = ITEM_TYPE_NORMAL;
    private int selectIndex = 0;

    public ProgramTableAdapter(List<ContentListBean.ResultEntity.SubcontentsEntity> data) {
        super(data);
    }

    public ProgramTableAdapter(List<ContentListBean.ResultEntity.SubcontentsEntity> data, int itemType) {
        super(data);
        this.itemType = itemType;
    }

    /**
     * Always redraws every row. The return value is true when the same index was set again, which
     * lets a caller tell a repeated selection from a new one.
     */
    public boolean setSelectIndex(int selectIndex) {
        boolean repeated = this.selectIndex == selectIndex;
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
        return repeated;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Null entries are placeholders and are not counted. With entries [a, b, null] the size is 2,
     * so selectIndex 1 is the last one. A null list counts as last.
     */
    public boolean isLastIndex() {
        if (mData == null) {
            return true;
        }
        int dataSize = 0;
        for (ContentListBean.ResultEntity.SubcontentsEntity dt : mData) {
            if (dt != null) {
                dataSize ++;
            }
        }
        int currentIndex = selectIndex + 1;
        LogUtils.d("isLastIndex:" + currentIndex + "   size:" + dataSize);
        return currentIndex == dataSize;
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (itemType == ITEM_TYPE_VARIETY) {
            return viewType == ITEM_EMPTY ? R.layout.item_detail_program_table_empty_2 : R.layout.item_detail_program_table_2;
        }
        return viewType == ITEM_EMPTY ? R.layout.item_detail_program_table_empty_1 : R.layout.item_detail_program_table_1;
    }

    @Override
    public BaseRecyclerViewHolder<ContentListBean.ResultEntity.SubcontentsEntity> getViewHolder(View itemView, int viewType) {
        if (itemType == ITEM_TYPE_VARIETY) {
            return viewType == ITEM_EMPTY ? new ProgramTableVarietyEmptyViewHolder(itemView) :new ProgramTableVarietyViewHolder(itemView);
        } else {
            return viewType == ITEM_EMPTY ? new ProgramTableEmptyViewHolder(itemView) : new ProgramTableViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps getIndexData from being asked for a position past the list. Such
        // positions, like real entries, use the base class's type.
        if (mData != null && mData.size() > position) {
            ContentListBean.ResultEntity.SubcontentsEntity entity = getIndexData(position);
            if (entity == null) {
                return ITEM_EMPTY;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<ContentListBean.ResultEntity.SubcontentsEntity> holder, int position) {
        // The selected flag is handed to the holder before the base bind runs; empty holders get
        // no flag.
        if (holder instanceof ProgramTableViewHolder) {
            ((ProgramTableViewHolder) holder).setSelect(position == selectIndex);
        } else if (holder instanceof ProgramTableVarietyViewHolder) {
            ((ProgramTableVarietyViewHolder) holder).setSelect(position == selectIndex);
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
