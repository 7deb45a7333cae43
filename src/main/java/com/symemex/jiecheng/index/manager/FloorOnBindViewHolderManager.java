/*
 * Passes one floor's data to a recycled holder. Only BaseViewHolder instances are bound, and other
 * holders are left untouched. A non-null game id is pushed to the holder before bindFloorData runs
 * with the floor at the same position.
 */
package com.symemex.jiecheng.index.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.index.viewholder.BaseViewHolder;
import com.symemex.libcore.utils.LogUtils;

import java.util.List;

public class FloorOnBindViewHolderManager {
    public void bindViewHolder(RecyclerView.ViewHolder holder, List<GetLayoutBean.DataBean> floorList, int position, String gameID) {
        LogUtils.d("gameId=" + gameID);
        if (holder instanceof BaseViewHolder) {
            if (gameID != null) {
                ((BaseViewHolder) holder).setGameId(gameID);
            }

            ((BaseViewHolder) holder).bindFloorData((floorList.get(position)), position);
        }
    }

    public void onDestroyHandler() {

    }
}
