/*
 * Fills a RecyclerView with match rows for one layout floor. setMatchList stores the list and a
 * reference time. onBindViewHolder fills each row through bindFloorData, then attaches a focus
 * listener that recolors the row and scrolls its text, and a click listener that reacts to the
 * match status. The status string returned by bindFloorData is handed to the click listener, so a
 * row whose binding threw gets a null status. Fresco loads the team logos and an optional corner
 * badge, and the badge view is resized once its image decodes. currentExtraDataBean is set from
 * outside and is read only when a row is clicked.
 */
package com.symemex.jiecheng.index.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zendarel.bean.GetGameSeasonInfoListBean;
import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexConstant;
import com.symemex.jiecheng.utils.UiUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter-level onFocusChange below is empty; each row installs its own focus lambda in
 * setFocusChangeListener instead.
 */
public class D3ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnFocusChangeListener {
    public static final String TAG = "D3ContentAdapter";


    /**
     * Starts empty so getItemCount returns 0 before setMatchList is called; after that it holds
     * the caller's own list instance, not a copy.
     */
    private List<GetGameSeasonInfoListBean.ResultEntity> matchList = new ArrayList<>();
    /**
     * Reference time passed to IndexConstant.matchStatus together with each entity when its status
     * is derived.
     */
    private String time;
    private final Context mContext;
    /**
     * Layout floor this adapter belongs to; when it is null, the click tracking map leaves out
     * blockIndex and blockName.
     */
    private final GetLayoutBean.DataBean floor;
    /**
     * Not reset by setMatchList, so it keeps whatever the last setter call stored until the next
     * call.
     */
    private GetLayoutBean.DataBean.ExtraDataBean currentExtraDataBean; // 当前焦点的Nav，用于埋点


    public D3ContentAdapter(GetLayoutBean.DataBean floor, Context mContext) {
        this.floor = floor;
        this.mContext = mContext;
    }

    public void setCurrentExtraDataBean(GetLayoutBean.DataBean.ExtraDataBean currentExtraDataBean) {
        this.currentExtraDataBean = currentExtraDataBean;
    }

    /**
     * An empty list gets one placeholder entity built with the true flag, so the row list is never
     * empty; the add happens on the caller's list itself. notifyDataSetChanged rebinds every row
     * because no diff is computed.
     */
    public void setMatchList(List<GetGameSeasonInfoListBean.ResultEntity> matchList, String time) {
        if (matchList.size() == 0) {
            matchList.add(new GetGameSeasonInfoListBean.ResultEntity(true));
        }
        this.matchList = matchList;
        this.time = time;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType, which is why onBindViewHolder can
        // cast each holder to MatchViewHolder.
        View contentRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_list, parent, false);
        return new MatchViewHolder(contentRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        // Binding runs first so that the status it returns can feed the click listener; the status
        // is null if binding threw.
        String status = bindFloorData(position, viewHolder);

        setFocusChangeListener(viewHolder);

        setClickListener(position, viewHolder, status);
    }


    /**
     * Returns the entity's derived status string, or null if any step throws; in that case the
     * exception is only logged and the row may be left partly filled.
     */
    private String bindFloorData(@SuppressLint("RecyclerView") int position, MatchViewHolder viewHolder) {

        try {
            GetGameSeasonInfoListBean.ResultEntity matchEntity = matchList.get(position);
            // The comparisons below treat "1" as the live-styled badge and "2", "3" and "4" as the
            // statuses that show a score.
            String status = IndexConstant.matchStatus(matchEntity, time);

            viewHolder.matchListLv.setVisibility(View.VISIBLE);

            // getDualed() equal to 1 selects the two-team layout with names, logos and score. Any
            // other value hides both team panels and the game name, and puts the entity name into
            // the score slot.
            if (matchEntity.getDualed() == 1) {
                viewHolder.mTvGameName.setVisibility(View.VISIBLE);
                viewHolder.mllRight.setVisibility(View.VISIBLE);
                viewHolder.mllLeft.setVisibility(View.VISIBLE);
                //赛事名称
                viewHolder.mTvGameName.setText(matchEntity.getGamename());

                //赛事时间
                String gameTime = DateUtils.formatDate(matchEntity.getStarttimeString()
                        , "yyyy-MM-dd HH:mm:ss",
                        "MM月dd日 HH:mm");
                viewHolder.mTvGameTime.setText(gameTime);

                //左侧队名
                viewHolder.mTvLeftName.setText(matchEntity.getHomeTeamName());
                //图标
                loadTeamLogo(position, viewHolder);

                //右侧队名
                viewHolder.mTvRightName.setText(matchEntity.getVisitingTeamName());
                // VS is the default, so a row in another status, or a recycled row that used to
                // show a score, reads VS.
                viewHolder.mTvScore.setText("VS");
                // A missing side is shown as 0. For example, home 2 with no visiting score gives
                // "2:0", no home score with visiting 1 gives "0:1", and with both missing the text
                // stays "VS".
                if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
                    String score = "VS";
                    if (matchEntity.getHomeScore() != null && matchEntity.getVisitingScore() != null) {
                        score = matchEntity.getHomeScore() + ":" + matchEntity.getVisitingScore();
                    }
                    if (matchEntity.getHomeScore() != null && matchEntity.getVisitingScore() == null) {
                        score = "" + matchEntity.getHomeScore() + ":" + "0";
                    }
                    if (matchEntity.getHomeScore() == null && matchEntity.getVisitingScore() != null) {
                        score = "0" + ":" + matchEntity.getVisitingScore();
                    }
                    viewHolder.mTvScore.setText(score);
                }
            } else {
                viewHolder.mTvGameName.setVisibility(View.GONE);
                viewHolder.mllRight.setVisibility(View.GONE);
                viewHolder.mllLeft.setVisibility(View.GONE);

                viewHolder.mTvScore.setText(matchEntity.getName());
                String date = DateUtils.formatDate(matchEntity.getStarttimeString()
                        , "yyyy-MM-dd HH:mm:ss",
                        "MM月dd日 HH:mm");
                viewHolder.mTvGameTime.setText(date);
            }

            // The corner badge is set in both branches; an empty URL hides it.
            setCornerMark(viewHolder.mIvVip, matchEntity.getCornerUrl());
            viewHolder.mTvStatus.setText(IndexConstant.getMatchStatus(status));
            //改变背景
            if ("1".equals(status)) {
                viewHolder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setBackground(AppCompatResources.getDrawable(mContext,
                        R.drawable.common_matchtextlive_bg_unfocus));
            } else {
                viewHolder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolder.mTvStatus.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.common_matchtext_bg_unfocus));
            }


            return status;
        } catch (Exception e) {
            // Any exception, including an index past the end of the list, is caught here so one
            // bad entity does not stop the list from binding.
            LogUtils.e("wcg, D3 e: " + e.getMessage());
        }

        return null;
    }

    /**
     * Each text view follows focus. A focused row uses the focus color, turns on MARQUEE and sets
     * the views selected, which a marquee needs in order to scroll. An unfocused row falls back to
     * white or white4 and an end ellipsis.
     */
    private void setFocusChangeListener(MatchViewHolder viewHolder) {
        viewHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            LogUtils.d("d3 contentItem onFocusChange");

            viewHolder.mTvLeftName.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white));
            viewHolder.mTvGameName.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white4));
            viewHolder.mTvGameTime.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white4));
            viewHolder.mTvRightName.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white));
            viewHolder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white));
            viewHolder.mTvScore.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white));

            viewHolder.mTvScore.setSelected(hasFocus);
            viewHolder.mTvRightName.setSelected(hasFocus);
            viewHolder.mTvLeftName.setSelected(hasFocus);
            viewHolder.mTvGameName.setSelected(hasFocus);
            viewHolder.mTvGameTime.setSelected(hasFocus);

            viewHolder.mTvScore.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);

            viewHolder.mTvRightName.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            viewHolder.mTvLeftName.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            viewHolder.mTvGameName.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            viewHolder.mTvGameTime.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);

            //文字是直播中不变
            if (!"直播中".contentEquals(viewHolder.mTvStatus.getText())) {
                viewHolder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, hasFocus ? R.color.index_top_text_focus : R.color.white));
                viewHolder.mTvStatus.setBackground(AppCompatResources.getDrawable(mContext,
                        hasFocus ? R.drawable.common_matchtext_bg_focus : R.drawable.common_matchtext_bg_unfocus));
            }
        });
    }

    /**
     * The status is turned into display text once at bind time, and the entity is captured then
     * too, so a click acts on the data the row was bound with even if the list changes later.
     */
    private void setClickListener(int position, MatchViewHolder viewHolder, String status) {
        String matchStatus = IndexConstant.getMatchStatus(status);

        GetGameSeasonInfoListBean.ResultEntity matchEntity = matchList.get(position);

        viewHolder.itemView.setOnClickListener(view -> {

            // matchstatus values below 3 build the tracking-parameter map for the detail page. The
            // branches below compare matchstatus + 2, so 4 and 6 show 该场比赛已 plus the status text,
            // 5 shows the postponed message, 7 shows the teams-pending message, and anything else,
            // such as 3 or 8, shows 该场比赛 plus the status text.
            if (matchEntity.getMatchstatus() < 3) {
                matchEntity.getId();
                matchEntity.getGameid();
                String mgjsCode = matchEntity.getMgjscode();

                // 埋点参数
                Map<String, String> map = new HashMap<>(16);
                map.put("actionType", "common");
                if (floor != null) {
                    map.put("blockIndex", String.valueOf(floor.getTitlecode()));
                    map.put("blockName", floor.getTitle());
                }

                // Program fields come from the nav last recorded through setCurrentExtraDataBean.
                if (currentExtraDataBean != null) {
                    map.put("positionId", currentExtraDataBean.getPositionid());
                    map.put("targetProgramId", currentExtraDataBean.getContentcode());
                    map.put("targetProgramName", currentExtraDataBean.getName());
                }

                map.put("targetMgjsCode", mgjsCode);

                map.put("targetPageType", "体育详情页"); // 目标页面分类
                map.put("targetPageId", "sport_detail"); // 目标页面id
                map.put("targetPageName", "体育详情页"); // 目标页面名称
            } else if (matchEntity.getMatchstatus() + 2 == 6 || matchEntity.getMatchstatus() + 2 == 8) {

                Toast.makeText(mContext, "该场比赛已" + matchStatus, Toast.LENGTH_SHORT).show();
            } else if (matchEntity.getMatchstatus() + 2 == 7) {

                Toast.makeText(mContext, "该场比赛已延期", Toast.LENGTH_SHORT).show();
            } else if (matchEntity.getMatchstatus() + 2 == 9) {

                Toast.makeText(mContext, "该场比赛主客队待确定", Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(mContext, "该场比赛" + matchStatus, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks the entity up again by position; a null slot returns before either logo is set.
     */
    private void loadTeamLogo(int position, MatchViewHolder viewHolder) {
        GetGameSeasonInfoListBean.ResultEntity entity = matchList.get(position);
        if (entity == null) return;

        viewHolder.mIvLeft.setImageURI(entity.getHomeTeamlogo());
        viewHolder.mIvRight.setImageURI(entity.getVisitingTeamlogo());
    }


    @Override
    public int getItemCount() {
        // Count is 0 for a null list. setMatchList never stores an empty list, so after a
        // successful set the count is at least 1.
        return matchList != null ? matchList.size() : 0;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    /**
     * Caches the row's view lookups once when the row is created; bindFloorData and the focus
     * listener write to these views on every bind.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mllLeft;
        private final LinearLayout mllRight;
        LinearLayout matchListLv;
        private final PkSimpleDraweeView mIvVip;
        PkSimpleDraweeView mIvLeft;
        TextView mTvLeftName, mTvStatus, mTvScore, mTvRightName, mTvGameName, mTvGameTime;
        PkSimpleDraweeView mIvRight;

        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);
            matchListLv = itemView.findViewById(R.id.matchListLv);
            mTvGameName = itemView.findViewById(R.id.id_tv_gameName);
            mTvGameTime = itemView.findViewById(R.id.id_tv_gameTime);
            mIvLeft = itemView.findViewById(R.id.img_left_icon);
            mIvRight = itemView.findViewById(R.id.img_right_icon);
            mTvLeftName = itemView.findViewById(R.id.id_tv_leftName);
            mTvRightName = itemView.findViewById(R.id.id_tv_rightName);
            mTvStatus = itemView.findViewById(R.id.id_tv_status);
            mTvScore = itemView.findViewById(R.id.txt_score);

            mllRight = itemView.findViewById(R.id.ll_right);
            mllLeft = itemView.findViewById(R.id.ll_left);
            mIvVip = itemView.findViewById(R.id.img_vip_icon);
        }
    }

    /**
     * 角标调整
     */
    private void setCornerMark(PkSimpleDraweeView cornerMarkIv, String cornerUrl) {


        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (TextUtils.isEmpty(cornerUrl)) {
            cornerMarkIv.setVisibility(View.INVISIBLE);
            return;
        }

        // Only onFinalImageSet acts: once the badge image decodes, its width and height resize the
        // view through adjustSdv.
        ControllerListener controllerListener = new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                adjustSdv(cornerMarkIv, imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        };

        // Passing the old controller lets Fresco reuse it when the row is rebound with a new URL.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(cornerMarkIv.getController())
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(cornerUrl));

        cornerMarkIv.setController(builder.build());
        // Made visible right away, before the image has loaded; the listener corrects its size
        // later.
        cornerMarkIv.setVisibility(View.VISIBLE);

    }

    /**
     * The badge's layout params are cast to FrameLayout.LayoutParams, so the badge must sit in a
     * FrameLayout. UiUtils.resetLayoutParams receives the image size and the sport-card position
     * type, and setting the params back makes the view lay out again.
     */
    private void adjustSdv(SimpleDraweeView sdv, int w, int h) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sdv.getLayoutParams();
        int position = UiUtils.POSITION_TYPE_SPORT_CARD;
        UiUtils.resetLayoutParams(mContext, w, h, position, layoutParams);
        sdv.setLayoutParams(layoutParams);
    }
}
