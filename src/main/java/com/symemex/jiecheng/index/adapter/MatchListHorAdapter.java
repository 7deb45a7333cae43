/*
 * Shows up to three sports match cards in a horizontal RecyclerView, one layout per card.
 * setMatchList trims the incoming list and stores the current-time string, and then each bind
 * picks a head-to-head layout or a single-event layout. Each bind helper returns a status code
 * from IndexConstant.matchStatus, which setListener turns into the click toast. Focus changes
 * recolour the card's text and switch three labels to marquee scrolling. A corner badge is loaded
 * through Fresco and resized once its final image size is known.
 */
package com.symemex.jiecheng.index.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zendarel.bean.GetGameSeasonInfoRecommendBean;
import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexConstant;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.utils.UiUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchListHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnFocusChangeListener {
    private final Context mContext;
    /**
     * Starts empty, so getItemCount reports 0 until setMatchList is called.
     */
    private List<GetGameSeasonInfoRecommendBean.ResultEntity> matchList = new ArrayList<>();
    /**
     * Current-time string passed to IndexConstant.matchStatus together with each entry to derive
     * its status code.
     */
    private String time;
    /**
     * Floor and position context set through setCurrentData; addPagePositionClickEvent copies
     * their fields only when they are non-null.
     */
    private GetLayoutBean.DataBean currentFloor;
    private GetLayoutBean.DataBean.ExtraDataBean currentExtraDataBean;

    public MatchListHorAdapter(Context context) {
        mContext = context;
    }

    public void setCurrentData(GetLayoutBean.DataBean currentFloor, GetLayoutBean.DataBean.ExtraDataBean currentExtraDataBean) {
        this.currentFloor = currentFloor;
        this.currentExtraDataBean = currentExtraDataBean;
    }


    public void setMatchList(List<GetGameSeasonInfoRecommendBean.ResultEntity> resultEntities, String currentTime) {
        LogUtils.d("notifyDataSetChanged matchList");

        // Keeps the first three entries. For example, five results become indices 0 to 2. subList
        // is a view backed by the caller's list, so structural changes to that list afterwards
        // invalidate it. A null argument throws here, before anything is stored.
        if (resultEntities.size() > 3) {
            matchList = resultEntities.subList(0, 3);
        } else {
            matchList = resultEntities;
        }

        this.time = currentTime;
        // Rebinds every card, because both the entries and the time used for status may have
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.d("hor onCreateViewHolder=");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_list_hor,
                parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        LogUtils.d("hor onBindViewHolder=" + position);
        String status;
        // Any exception while binding is only logged, so the recycled holder can keep parts of
        // whatever it showed before.
        try {
            GetGameSeasonInfoRecommendBean.ResultEntity dataBean = matchList.get(position);

            // Only dualed == 1 gets the two-team layout; every other value uses the single-event
            // layout.
            if (dataBean.getDualed() == 1) {
                LogUtils.d("对抗类展示");
                status = bindPkData(position, itemHolder, dataBean);
            } else {
                LogUtils.d("非对抗类展示");
                status = bindNoPkData(position, itemHolder);
            }
            // Runs after either layout so the badge is refreshed for every entry, including hiding
            // it when the URL is empty.
            setCornerMark(itemHolder.mIvVip, dataBean.getCornerUrl());
            setListener(position, itemHolder, status);
        } catch (Exception e) {
            LogUtils.d("onBindViewHolder=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces both listeners on every bind. The click lambda captures the bind-time position and
     * reads matchList again when clicked, so it sees the list as it is at click time.
     */
    private void setListener(final int position, final ItemHolder holder, String status) {
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            LogUtils.d("recyview hasFocus =" + hasFocus);
            TopStyleUtils.topImageChange(view, hasFocus);

            // Unfocused, the status label falls back to white while the other texts use the nav
            // colour; focused, all six share one colour.
            holder.mTvTeam1.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.index_nav_text_nor));
            holder.mTvName.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.index_nav_text_nor));
            holder.mTvTime.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.index_nav_text_nor));
            holder.mTvTeam2.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.index_nav_text_nor));
            holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white));
            holder.mTvScore.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.index_nav_text_nor));

            // A TextView's marquee scrolls only while it is selected or focused, so selection is
            // tied to focus here.
            holder.mTvTeam1.setSelected(hasFocus);
            holder.mTvScore.setSelected(hasFocus);
            holder.mTvTeam2.setSelected(hasFocus);

            holder.mTvScore.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            holder.mTvTeam1.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            holder.mTvTeam2.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        });
        // The status label is computed once per bind and reused by the toast text.
        String matchStatus = IndexConstant.getMatchStatus(status);
        holder.itemView.setOnClickListener(view -> {
            // Raw statuses below 3 show nothing on click. The +2 offset maps raw values onto the
            // codes tested below.
            if (matchList.get(position).getMatchstatus() >= 3){
                // Raw 4 or 6 (codes 6 or 8) prefix the label with 已. Raw 5 gives the postponed
                // toast, raw 7 the teams-undecided toast, and other values of 3 or above use the
                // plain label.
                if (matchList.get(position).getMatchstatus() + 2 == 6 || matchList.get(position).getMatchstatus() + 2 == 8) {
                    Toast.makeText(mContext,
                            "该场比赛已"+matchStatus, Toast.LENGTH_SHORT).show();
                } else if (matchList.get(position).getMatchstatus() + 2 == 7) {//延期
                    Toast.makeText(mContext,"该场比赛已延期", Toast.LENGTH_SHORT).show();
                } else if (matchList.get(position).getMatchstatus() + 2 == 9) {//待定(主客)
                    Toast.makeText(mContext,"该场比赛主客队待确定", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext,
                            "该场比赛"+matchStatus, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds key/value pairs for a page-position click. Floor and extra-data keys are added only
     * when those objects are set. The target page keys are fixed, and targetMgjsCode is added only
     * for a non-empty id.
     */
    private void addPagePositionClickEvent(String id) {
        HashMap<String, String> arg = new HashMap<>(16);
        arg.put("actionType", "common");
        if (currentFloor != null) {
            arg.put("blockIndex", String.valueOf(currentFloor.getTitlecode()));
            arg.put("blockName", currentFloor.getTitle());
        }
        if (currentExtraDataBean != null) {
            arg.put("positionId", currentExtraDataBean.getPositionid());
            arg.put("targetProgramId", currentExtraDataBean.getContentcode());
            arg.put("targetProgramName", currentExtraDataBean.getName());
        }
        arg.put("targetPageType", "体育详情页");
        arg.put("targetPageId", "sport_detail");
        arg.put("targetPageName", "体育详情页");

        if (!StringUtils.isEmpty(id)) {
            arg.put("targetMgjsCode", id);
        }
    }

    /**
     * Single-event layout: rows 1 and 3 are hidden and rows 2 and 4 are shown. The score view then
     * carries the event name instead of a score.
     */
    private String bindNoPkData(int position, ItemHolder itemHolder) {
        itemHolder.mRLItem1.setVisibility(View.GONE);
        itemHolder.mRLItem2.setVisibility(View.VISIBLE);
        itemHolder.mRLItem3.setVisibility(View.GONE);
        itemHolder.mRLItem4.setVisibility(View.VISIBLE);

        itemHolder.mTvScore.setText(matchList.get(position).getName());
        // The status code comes from the entry and the stored time; its label goes into the status
        // view and the code is returned for the click handler.
        String status = IndexConstant.matchStatus(matchList.get(position), time);

        itemHolder.mTvStatus.setText(IndexConstant.getMatchStatus(status));
        itemHolder.mTvName.setText(matchList.get(position).getGamename());

        String date = null;
        try {
            // Reformats the start time from "yyyy-MM-dd HH:mm:ss" to "MM月dd日 HH:mm". If parsing
            // fails, date stays null and the time view ends up empty.
            date = DateUtils.formatDate(matchList.get(position).getStarttimeString(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemHolder.mTvTime.setText(date);
        return status;
    }

    /**
     * Head-to-head layout: all four rows are made visible, which undoes any hiding left on a
     * recycled holder by the single-event layout.
     */
    private String bindPkData(int position, ItemHolder itemHolder, GetGameSeasonInfoRecommendBean.ResultEntity dataBean) {
        itemHolder.mRLItem1.setVisibility(View.VISIBLE);
        itemHolder.mRLItem2.setVisibility(View.VISIBLE);
        itemHolder.mRLItem3.setVisibility(View.VISIBLE);
        itemHolder.mRLItem4.setVisibility(View.VISIBLE);

        itemHolder.mTvTeam1.setText(dataBean.getHomeTeamName());
        itemHolder.mTvName.setText(dataBean.getGamename());
        String date = null;
        try {
            date = DateUtils.formatDate(dataBean.getStarttimeString(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemHolder.mTvTime.setText(date);
        itemHolder.mTvTeam2.setText(dataBean.getVisitingTeamName());
        //loadHeader
        loadTeamLogo(position, itemHolder);
        // "VS" is the default so a recycled holder never keeps a previous match's score; it is
        // overwritten only for the live statuses below.
        itemHolder.mTvScore.setText("VS");
        //matchStatus
        String status = IndexConstant.matchStatus(dataBean, time);
        itemHolder.mTvStatus.setText(IndexConstant.getMatchStatus(status));
        //如果是 比赛中 、半场、全场展示比分
        if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
            String score = "VS";
            // A missing side is shown as 0. For example, home 2 with visiting null gives "2:0",
            // null with 1 gives "0:1", and both null keeps "VS".
            if (dataBean.getHomeScore() != null && dataBean.getVisitingScore() != null) {
                score = dataBean.getHomeScore() + ":" + dataBean.getVisitingScore();
            }
            if (dataBean.getHomeScore() != null && dataBean.getVisitingScore() == null) {
                score = dataBean.getHomeScore() + ":0";
            }
            if (dataBean.getHomeScore() == null && dataBean.getVisitingScore() != null) {
                score = "0:" + dataBean.getVisitingScore();
            }
            itemHolder.mTvScore.setText(score);
        }

        return status;
    }

    /**
     * Reads the entry again by position. A null entry returns early, leaving whatever logos the
     * holder already had.
     */
    private void loadTeamLogo(int position, ItemHolder holder) {
        GetGameSeasonInfoRecommendBean.ResultEntity currentData = matchList.get(position);
        if (currentData == null) {
            return;
        }
        holder.mIvTeam1.setImageURI(currentData.getHomeTeamlogo());
        holder.mIvTeam2.setImageURI(currentData.getVisitingTeamlogo());
    }

    @Override
    public int getItemCount() {
        // Counts at most three items, since setMatchList caps the list.
        return matchList != null ? matchList.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they say nothing about which match sits at a position after the
        // list is replaced.
        return position;
    }

    /**
     * Looks up the card's views once per inflated layout; binds reuse these references.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout mRLItem1;
        private final RelativeLayout mRLItem2;
        private final RelativeLayout mRLItem3;
        private final RelativeLayout mRLItem4;
        private final PkSimpleDraweeView mIvTeam1;
        private final TextView mTvTeam1;
        private final TextView mTvScore;
        private final TextView mTvStatus;
        private final PkSimpleDraweeView mIvTeam2;
        private final TextView mTvTeam2;
        private final TextView mTvTime;
        private final TextView mTvName;
        private final PkSimpleDraweeView mIvVip;
        private final RelativeLayout matchItemBig;

        ItemHolder(View itemView) {
            super(itemView);
            mRLItem1 = itemView.findViewById(R.id.id_ll_item1);
            mRLItem2 = itemView.findViewById(R.id.id_ll_item2);
            mRLItem3 = itemView.findViewById(R.id.id_ll_item3);
            mRLItem4 = itemView.findViewById(R.id.id_ll_item4);
            mIvTeam1 = itemView.findViewById(R.id.id_iv_team1);
            mTvTeam1 = itemView.findViewById(R.id.id_tv_team1);
            mTvScore = itemView.findViewById(R.id.id_iv_score);
            mTvStatus = itemView.findViewById(R.id.id_tv_status);
            mIvTeam2 = itemView.findViewById(R.id.id_iv_team2);
            mTvTeam2 = itemView.findViewById(R.id.id_tv_team2);
            mTvTime = itemView.findViewById(R.id.id_iv_time);
            mTvName = itemView.findViewById(R.id.id_tv_name);
            mIvVip = itemView.findViewById(R.id.img_vip_icon);
            matchItemBig = itemView.findViewById(R.id.matchListRv);
        }
    }

    private void setCornerMark(PkSimpleDraweeView cornerMarkIv, String cornerUrl) {
        // INVISIBLE keeps the badge's space in the layout, unlike GONE, so the card geometry stays
        // the same with or without a badge.
        if (TextUtils.isEmpty(cornerUrl)) {
            cornerMarkIv.setVisibility(View.INVISIBLE);
            return;
        }

        // Only onFinalImageSet does work: it resizes the view to the loaded image's intrinsic
        // width and height. The other callbacks are empty.
        ControllerListener listener = new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String s, Object o) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                adjustSdv(cornerMarkIv, imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {

            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }

            @Override
            public void onRelease(String s) {

            }
        };

        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco
                .newDraweeControllerBuilder().setOldController(cornerMarkIv.getController());
        controller.setControllerListener(listener);
        controller.setUri(Uri.parse(cornerUrl));
        DraweeController build = controller.build();
        cornerMarkIv.setController(build);
        // Made visible again because an earlier bind with an empty URL may have hidden it.
        cornerMarkIv.setVisibility(View.VISIBLE);

    }

    /**
     * The cast requires the badge's parent to be a RelativeLayout; any other parent throws
     * ClassCastException.
     */
    private void adjustSdv(SimpleDraweeView simpleDraweeView, int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) simpleDraweeView
                .getLayoutParams();

        // Lets UiUtils rewrite the params from the image size using the sport-card position type;
        // setLayoutParams then applies them.
        UiUtils.resetLayoutParams(mContext, width, height,
                UiUtils.POSITION_TYPE_SPORT_CARD, layoutParams);
        simpleDraweeView.setLayoutParams(layoutParams);
    }

    /**
     * Left empty; focus styling is handled by the per-item listener installed in setListener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
