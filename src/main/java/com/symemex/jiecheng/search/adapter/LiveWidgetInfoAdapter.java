/*
 * Shows a row of live match entries, each with a game name, a competition name, a start time, and
 * the home and visiting team names and logos. Binding first clears every field, then fills in only
 * the values the bean provides. It then shows one of two row layouts depending on getDualed. When
 * a row gains focus, the FocusRecyclerView passed in is scrolled horizontally toward that row, and
 * the game name starts a marquee. Losing focus restores end truncation. Both the list and the
 * recycler view are fixed at construction.
 */
package com.symemex.jiecheng.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.VideoResultBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.widget.FocusRecyclerView;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

import java.util.List;

public class LiveWidgetInfoAdapter extends RecyclerView.Adapter<LiveWidgetInfoAdapter.ItemHolder> {
    private final Context mContext;
    /**
     * Scrolled whenever a row gains focus. The centring offset from getScrollAmount only makes
     * sense if this is the RecyclerView that holds these rows.
     */
    private final FocusRecyclerView focusRecyclerView;
    private final List<VideoResultBean.RespMessageBean.ResultListBean.LiveWidgetInfoListBean> liveWidgetInfoList;

    public LiveWidgetInfoAdapter(Context mContext,
                                 List<VideoResultBean.RespMessageBean.ResultListBean.LiveWidgetInfoListBean> liveWidgetInfoList,
                                 FocusRecyclerView focusRecyclerView) {
        this.mContext = mContext;
        this.liveWidgetInfoList = liveWidgetInfoList;
        this.focusRecyclerView = focusRecyclerView;
    }

    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_info, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        setView(holder, position);
    }

    private void setView(ItemHolder holder, int position) {
        // A null entry gets no content, but the focus and click listeners below are still
        // attached. Text and logos are cleared first and then set only when present, so a
        // recycled holder shows nothing from its previous match.
        holder.gameNameTv.setText("");
        holder.matchNameTv.setText("");
        holder.startTimeTv.setText("");
        holder.homeTeamLogoIv.setController(null);
        holder.homeTeamNameTv.setText("");
        holder.visitingTeamLogoIv.setController(null);
        holder.visitingTeamNameTv.setText("");
        if (liveWidgetInfoList.get(position) != null) {
            if (!TextUtils.isEmpty(liveWidgetInfoList.get(position).getGameName())) {
                holder.gameNameTv.setText(liveWidgetInfoList.get(position).getGameName());
            }
            if (!TextUtils.isEmpty(liveWidgetInfoList.get(position).getContName())) {
                holder.matchNameTv.setText(liveWidgetInfoList.get(position).getContName());
            }
            if (liveWidgetInfoList.get(position).getStartTime() != null) {
                String timer = liveWidgetInfoList.get(position).getStartTime();
                // 只保留时:分
                String[] time = timer.split(":");
                // Keeps the first two colon-separated parts only when there are more than two. For
                // example, 20:30:00 splits into three parts and shows 20:30, while 20:30 splits
                // into two and is shown unchanged.
                String formatTime = time.length > 2 ? time[0] + ":" + time[1] : timer;
                holder.startTimeTv.setText(formatTime);
            }
            // Logo strings go straight to setImageURI. The setController(null) calls above leave a
            // logo view empty when its logo is null.
            if (liveWidgetInfoList.get(position).getHomeTeamLogo() != null) {
                holder.homeTeamLogoIv.setImageURI(liveWidgetInfoList.get(position).getHomeTeamLogo());// 主队队标
            }
            if (liveWidgetInfoList.get(position).getHomeTeamName() != null) {
                holder.homeTeamNameTv.setText(liveWidgetInfoList.get(position).getHomeTeamName());// 主队名
            }
            if (liveWidgetInfoList.get(position).getVisitingTeamLogo() != null) {
                holder.visitingTeamLogoIv.setImageURI(liveWidgetInfoList.get(position).getVisitingTeamLogo());// 客队队标
            }
            if (liveWidgetInfoList.get(position).getVisitingTeamName() != null) {
                holder.visitingTeamNameTv.setText(liveWidgetInfoList.get(position).getVisitingTeamName());// 客队名
            }
            // A getDualed value of 0 shows matchItemRl2 and hides matchItemRl1; any other value
            // does the reverse.
            if (liveWidgetInfoList.get(position).getDualed() == 0) {
                holder.matchItemRl1.setVisibility(View.GONE);
                holder.matchItemRl2.setVisibility(View.VISIBLE);
            } else {
                holder.matchItemRl1.setVisibility(View.VISIBLE);
                holder.matchItemRl2.setVisibility(View.GONE);
            }
        }

        holder.matchItemCl.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Only the horizontal part of the offset is used, since the list is scrolled along
                // x alone.
                int[] scrollAmount = getScrollAmount(focusRecyclerView, view);
                focusRecyclerView.smoothScrollBy(scrollAmount[0], 0);

                // Android runs a marquee only on a selected TextView, so selection and ellipsize
                // are switched together to start and stop the scroll.
                holder.gameNameTv.setSelected(true);
                holder.gameNameTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                holder.gameNameTv.setSelected(false);
                holder.gameNameTv.setEllipsize(TextUtils.TruncateAt.END);
            }
        });

        holder.matchItemCl.setOnClickListener(view ->
                {
                    if (liveWidgetInfoList.get(position) != null
                            && TextUtils.isEmpty(liveWidgetInfoList.get(position).getContentId())) {
                    }
                }
        );
    }

    /**
     * Returns the scroll offset that moves child toward the middle of the list. deltaX is the
     * child's left edge measured from the left padding, minus half of the width left over beside
     * the child. Example: a list 1920 wide with 40 padding on each side gives
     * parentWidthWithoutPadding 1880. A 400-wide child at left 1000 with no scroll then gives 1000
     * - 40 - (1880 - 400) / 2 = 960 - 740 = 220, so scrolling by 220 moves its left edge to 780.
     * Only out[0] is read by the caller.
     */
    private int[] getScrollAmount(RecyclerView mRecyclerView, View child) {
        int[] out = new int[2];
        int parentPaddingLeft = mRecyclerView.getPaddingLeft();
        int parentPaddingTop = mRecyclerView.getPaddingTop();
        int parentWidthWithoutPadding = mRecyclerView.getWidth() - mRecyclerView.getPaddingRight();

        int childLeft = child.getLeft() - child.getScrollX();
        int childTop = child.getTop() - child.getScrollY();
        int deltaX = childLeft - parentPaddingLeft
                - (parentWidthWithoutPadding - child.getWidth()) / 2;
        int deltaY = childTop - parentPaddingTop
                - (parentPaddingTop - child.getHeight()) / 2;
        out[0] = deltaX;
        out[1] = deltaY;
        return out;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return liveWidgetInfoList != null ? liveWidgetInfoList.size() : 0;
    }

    public interface OnFocusChangeListener {
        void onFocusChange(ItemHolder holder, int position);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout matchItemCl;

        public TextView gameNameTv;
        public TextView matchNameTv;
        public TextView startTimeTv;
        public PkSimpleDraweeView homeTeamLogoIv;
        public TextView homeTeamNameTv;
        public PkSimpleDraweeView visitingTeamLogoIv;
        public TextView visitingTeamNameTv;

        /**
         * Two alternative row layouts; for each non-null entry, setView shows exactly one of them.
         */
        public RelativeLayout matchItemRl1;
        public RelativeLayout matchItemRl2;

        ItemHolder(View view) {
            super(view);
            matchItemCl = view.findViewById(R.id.matchItemCl);

            gameNameTv = view.findViewById(R.id.gameNameTv);
            startTimeTv = view.findViewById(R.id.startTimeTv);
            homeTeamLogoIv = view.findViewById(R.id.homeTeamLogoIv);
            homeTeamNameTv = view.findViewById(R.id.homeTeamNameTv);
            visitingTeamLogoIv = view.findViewById(R.id.visitingTeamLogoIv);
            visitingTeamNameTv = view.findViewById(R.id.visitingTeamNameTv);
            matchItemRl1 = view.findViewById(R.id.matchItemRl1);
            matchItemRl2 = view.findViewById(R.id.matchItemRl2);
            matchNameTv = view.findViewById(R.id.matchNameTv);
        }
    }
}
