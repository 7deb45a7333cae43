/*
 * Binds a list of match rows for a RecyclerView and keeps each row's status label current without
 * new data from the server. setMatchList stores the matches and a server time string, resets the
 * elapsed counter and calls changeStatus. changeStatus asks refreshMatchTime for the smallest gap
 * to the next match start, less its lead time, and posts a main-thread rebind that fires 5 s after
 * that gap. Each round adds its delay to timerTime, and onBindViewHolder passes mTime and
 * timerTime to IndexConstant.matchStatus, so every rebind recomputes every row's status against
 * the advanced clock. Rows whose showType is "1" or "2" are drawn as an all-schedule tile instead
 * of a match, and destroyHandler ends the timer chain.
 */
package com.symemex.jiecheng.index.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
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
import com.symemex.libcore.utils.ListUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页赛程列表适配器
 */
public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.ItemHolder> {
    /**
     * Used to resolve colors and drawables, to show the toasts and to size corner-mark images.
     */
    private final Context mContext;
    /**
     * Empty by default, and setData replaces it; only the tile click branch compares it.
     */
    private String gameId = "";

    private List<GetGameSeasonInfoRecommendBean.ResultEntity> matchList = new ArrayList<>();
    /**
     * Milliseconds added by completed timer rounds since the last setMatchList call. It is added
     * to mTime to advance the clock.
     */
    private long timerTime = 0;
    /**
     * Server time string, parsed with the pattern "yyyy-MM-dd HH:mm:ss" in refreshMatchTime. When
     * it is empty, refreshMatchTime uses a clock of 0.
     */
    private String mTime;
    /**
     * Bound to the main looper, so each delayed rebind and notifyDataSetChanged call runs on the
     * UI thread. destroyHandler sets it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only by addPagePositionClickEvent, which checks it and currentExtraDataBean for null
     * before reading them.
     */
    private GetLayoutBean.DataBean floor;
    private GetLayoutBean.DataBean.ExtraDataBean currentExtraDataBean;
    //region life

    public MatchListAdapter(Context context) {
        super();
        mContext = context;
    }
    //endregion

    //region get、set

    /**
     * 初始化配置数据
     *
     * @param floor                  floor
     * @param gameId                 businessId
     * @param currentExtraDataBean extraDataBean
     */
    public void setData(GetLayoutBean.DataBean floor, String gameId, GetLayoutBean.DataBean.ExtraDataBean currentExtraDataBean) {
        // All rows are rebound, because these values apply to the whole list rather than to single
        // items.
        this.floor = floor;
        this.gameId = gameId;
        this.currentExtraDataBean = currentExtraDataBean;
        notifyDataSetChanged();
    }

    /**
     * 初始化比赛列表，并启动定时刷新：遍历所有比赛，取距开赛（减去提前时间）最近的间隔，
     * 间隔加5s后若大于5s，则在该延时后累加计时并刷新列表，然后继续下一轮
     *
     * @param results 列表数据
     * @param time    当前系统时间
     */
    public void setMatchList(List<GetGameSeasonInfoRecommendBean.ResultEntity> results, String time) {
        // An empty or null result keeps the previous list rather than clearing it. Each call
        // cancels the earlier timer chain and starts a new one.
        if (!ListUtils.isEmpty(results)) {
            matchList = results;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mTime = time;
        timerTime = 0;
        notifyDataSetChanged();
        changeStatus();
    }
    //endregion

    //region override

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_match_list, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int i) {
        try {
            // Stays empty for tile rows, and that empty value is what setItemViewClickListener
            // receives for them.
            String status = "";
            final GetGameSeasonInfoRecommendBean.ResultEntity entity = matchList.get(i);
            // Any showType other than "1" or "2", including null, is treated as a real match, and
            // its status is recomputed from mTime plus timerTime.
            if (!TextUtils.equals("1", entity.getShowType())&&!TextUtils.equals("2", entity.getShowType())) {
                 status = IndexConstant.matchStatus(entity, mTime, timerTime);
                bindShowType2Data(itemHolder, entity, status);
            } else {
                // Tile rows hide the match layout and the corner mark and drop the card
                // background. These views are reset explicitly because recycled holders may still
                // show a match.
                itemHolder.allLeft.setVisibility(View.VISIBLE);
                itemHolder.matchItemBig.setBackground(AppCompatResources.getDrawable(mContext, R.color.transparent));
                itemHolder.matchItem.setVisibility(View.GONE);
                itemHolder.mIvVip.setVisibility(View.GONE);
            }

            // Both listeners are set again on every bind, so a recycled holder's lambdas capture
            // this row's entity and position rather than those of an earlier row.
            setFocusChangeListener(itemHolder, entity);
            setItemViewClickListener(itemHolder, entity, status, i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFocusChangeListener(ItemHolder itemHolder, GetGameSeasonInfoRecommendBean.ResultEntity entity) {
        // The focus flag b drives every change: focused text takes the focus color, and unfocused
        // text goes back to its default white shades.
        itemHolder.itemView.setOnFocusChangeListener((view, b) -> {
            if (!TextUtils.equals("1", entity.getShowType())&&!TextUtils.equals("2", entity.getShowType())) {
                itemHolder.mTvLeftName.setTextColor(ContextCompat.getColor(mContext, b ? R.color.index_top_text_focus : R.color.white));
                itemHolder.mTvGameName.setTextColor(ContextCompat.getColor(mContext, b ? R.color.index_top_text_focus : R.color.white4));
                itemHolder.mTvGameTime.setTextColor(ContextCompat.getColor(mContext, b ? R.color.index_top_text_focus : R.color.white4));
                itemHolder.mTvRightName.setTextColor(ContextCompat.getColor(mContext, b ? R.color.index_top_text_focus : R.color.white));
                itemHolder.mTvScore.setTextColor(ContextCompat.getColor(mContext, b ? R.color.index_top_text_focus : R.color.white));
                itemHolder.mTvScore.setSelected(b);
                itemHolder.mTvRightName.setSelected(b);
                itemHolder.mTvLeftName.setSelected(b);
                itemHolder.mTvGameName.setSelected(b);
                itemHolder.mTvGameTime.setSelected(b);

                // TextView marquee scrolls only while the view is selected, so setSelected(b) and
                // the MARQUEE ellipsize are toggled together, and text falls back to END
                // truncation on blur.
                itemHolder.mTvScore.setEllipsize(b ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                itemHolder.mTvRightName.setEllipsize(b ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                itemHolder.mTvLeftName.setEllipsize(b ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                itemHolder.mTvGameName.setEllipsize(b ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                itemHolder.mTvGameTime.setEllipsize(b ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                // A row whose label reads "直播中" keeps the live-badge styling from
                // bindShowType2Data, and only the other status labels change with focus.
                if (!"直播中".contentEquals(itemHolder.mTvStatus.getText())) {
                    itemHolder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, b ? R.color.index_top_text_focus : R.color.white));
                    itemHolder.mTvStatus.setBackground(AppCompatResources.getDrawable(mContext, b ? R.drawable.common_matchtext_bg_focus : R.drawable.common_matchtext_bg_unfocus));
                }
            } else {
                itemHolder.allLeft.setBackground(AppCompatResources.getDrawable(mContext, b ? R.mipmap.all_game_foc : R.mipmap.all_game_nor));
            }
            TopStyleUtils.topImageChange(view, b);
            // For single-title rows, the score view holds the event name with 8 px side padding.
            // Focus drops the padding and blur restores it, while two-team rows are left
            // untouched.
            if (entity.getDualed() != 1) {
                int qb_px_8 = itemHolder.mTvScore.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8);
                if (b) {
                    itemHolder.mTvScore.setPadding(0, 0, 0, 0);
                } else {
                    itemHolder.mTvScore.setPadding(qb_px_8, 0, qb_px_8, 0);
                }
            }
        });
    }

    /**
     * Fills a match row. Two-team rows (getDualed() == 1) show the game name, both teams, logos
     * and a score or "VS". Other rows hide the team columns and put the event name in the score
     * view.
     */
    private void bindShowType2Data(@NonNull ItemHolder itemHolder, GetGameSeasonInfoRecommendBean.ResultEntity entity, String status) {
        String dateFormat;
        String scoreText;
        itemHolder.allLeft.setVisibility(View.GONE);
        itemHolder.matchItemBig.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.match_list_selector_sport));
        itemHolder.matchItem.setVisibility(View.VISIBLE);
        if (entity.getDualed() == 1) {
            itemHolder.mTvGameName.setVisibility(View.VISIBLE);
            itemHolder.mllRight.setVisibility(View.VISIBLE);
            itemHolder.mllLeft.setVisibility(View.VISIBLE);
            itemHolder.mTvGameName.setText(entity.getGamename());
            try {
                // The start time is reformatted from "yyyy-MM-dd HH:mm:ss" to month, day and time.
                // If that fails, null is set, which clears any text left from a recycled row.
                dateFormat = DateUtils.formatDate(entity.getStarttimeString(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
            } catch (Exception e) {
                dateFormat = null;
                e.printStackTrace();
            }

            itemHolder.mTvGameTime.setText(dateFormat);

            itemHolder.mTvLeftName.setText(entity.getHomeTeamName());
            itemHolder.mTvRightName.setText(entity.getVisitingTeamName());
            loadTeamLogo(itemHolder, entity);
            // "VS" is written first so that a recycled row never keeps an earlier score when the
            // status is not 2, 3 or 4.
            scoreText = "VS";
            itemHolder.mTvScore.setText(scoreText);
            // For statuses 2, 3 and 4, a missing side counts as 0, and only both sides missing
            // gives "VS". For example, home 2 with visiting null shows "2:0", and home 2 with
            // visiting 1 shows "2:1".
            if ("2".equals(status) || "3".equals(status)
                    || "4".equals(status)) {
                scoreText = null == entity.getHomeScore() || null == entity.getVisitingScore() ? "VS" : entity.getHomeScore() + ":" + entity.getVisitingScore();
                scoreText = null != entity.getHomeScore() && null == entity.getVisitingScore() ? entity.getHomeScore() + ":" + 0 : scoreText;
                scoreText = null == entity.getHomeScore() && null != entity.getVisitingScore() ? 0 + ":" + entity.getVisitingScore() : scoreText;
                itemHolder.mTvScore.setPadding(0, 0, 0, 0);
                itemHolder.mTvScore.setText(scoreText);
            }
        } else {
            // Single-title rows reuse the score view for the event name, with 8 px of horizontal
            // padding.
            int qb_px_8 = itemHolder.mTvScore.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8);
            itemHolder.mTvScore.setPadding(qb_px_8, 0, qb_px_8, 0);
            itemHolder.mTvGameName.setVisibility(View.GONE);
            itemHolder.mllRight.setVisibility(View.GONE);
            itemHolder.mllLeft.setVisibility(View.GONE);
            itemHolder.mTvScore.setText(entity.getName());
            try {
                dateFormat = DateUtils.formatDate(entity.getStarttimeString(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
            } catch (Exception e) {
                dateFormat = null;
                e.printStackTrace();
            }

            itemHolder.mTvGameTime.setText(dateFormat);
        }
        itemHolder.mTvStatus.setText(IndexConstant.getMatchStatus(status));
        setCornerMark(itemHolder.mIvVip, entity.getCornerMarkPic());
        // Status "1" gets the live background. All other statuses get the normal unfocused
        // background, which the focus listener later swaps.
        if ("1".equals(status)) {
            itemHolder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            itemHolder.mTvStatus.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.common_matchtextlive_bg_unfocus));
        } else {
            itemHolder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            itemHolder.mTvStatus.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.common_matchtext_bg_unfocus));
        }
    }

    private void setItemViewClickListener(ItemHolder itemHolder, GetGameSeasonInfoRecommendBean.ResultEntity entity, String status, int i) {
        // The label is computed at bind time. A rebind from the timer installs a new listener, so
        // the toast text follows the latest status.
        String statusMsg = IndexConstant.getMatchStatus(status);
        itemHolder.itemView.setOnClickListener(v -> {
            if (!TextUtils.equals("1", entity.getShowType())&&!TextUtils.equals("2", entity.getShowType())) {
                // The row is read from matchList by its bound position when the click happens. The
                // toasts depend on getMatchstatus(): values 4 and 6 use "已" plus the label, 5 and
                // 7 have fixed texts, and every other value of 3 or more shows the generic label.
                if (matchList.get(i).getMatchstatus() < 3) {
                      matchList.get(i).getId();
                      matchList.get(i).getGameid();
                      addPagePositionClickEvent("common", matchList.get(i).getMgjscode());
                } else if (matchList.get(i).getMatchstatus() + 2 == 6 || matchList.get(i).getMatchstatus() + 2 == 8) {
                    Toast.makeText(mContext, "该场比赛已" + statusMsg, Toast.LENGTH_SHORT).show();
                } else if (matchList.get(i).getMatchstatus() + 2 == 7) {
                    Toast.makeText(mContext, "该场比赛已延期", Toast.LENGTH_SHORT).show();
                } else if (matchList.get(i).getMatchstatus() + 2 == 9) {
                    Toast.makeText(mContext, "该场比赛主客队待确定", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "该场比赛" + statusMsg, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Tile rows take the "all_schedule" action with no match code.
                addPagePositionClickEvent("all_schedule", "");
                if (!"".equals(gameId)){

                }
            }
        });
    }

    private void loadTeamLogo(@NonNull ItemHolder itemHolder, GetGameSeasonInfoRecommendBean.ResultEntity entity) {
        // Both logos are loaded straight from the entity's URL strings into the two drawee views.
        if (null == entity) {
            return;
        }
        itemHolder.mIvLeft.setImageURI(entity.getHomeTeamlogo());
        itemHolder.mIvRight.setImageURI(entity.getVisitingTeamlogo());
    }

    private void setCornerMark(final PkSimpleDraweeView cornerMarkIv, String url) {
        // INVISIBLE rather than GONE, so the row layout does not shift when a row has no corner
        // mark.
        if (TextUtils.isEmpty(url)) {
            cornerMarkIv.setVisibility(View.INVISIBLE);
        } else {
            ControllerListener controllerListener = new ControllerListener<ImageInfo>() {

                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo,
                                            Animatable animatable) {
                    // The view is resized only once the final image arrives, so the corner mark
                    // keeps the image's own width and height. The other callbacks do nothing.
                    adjustSdv(cornerMarkIv, imageInfo.getWidth(), imageInfo.getHeight());
                }


                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }


                @Override
                public void onFailure(String id, Throwable throwable) {

                }


                @Override
                public void onRelease(String id) {

                }

                @Override
                public void onIntermediateImageFailed(String s, Throwable throwable) {

                }
            };

            // Passing the old controller lets Fresco reuse it when a recycled holder loads a new
            // URL.
            cornerMarkIv.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(cornerMarkIv.getController())
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(url))
                    .build());
            cornerMarkIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置宽高，移动位置等
     */
    private void adjustSdv(SimpleDraweeView sdv, int pictureWidth, int pictureHeight) {
        // The cast requires the corner-mark view's parent to be a FrameLayout. UiUtils rewrites
        // these params from the image size for the sport-card position type.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sdv.getLayoutParams();
        UiUtils.resetLayoutParams(mContext, pictureWidth, pictureHeight, UiUtils.POSITION_TYPE_SPORT_CARD, params);
        sdv.setLayoutParams(params);
    }

    /**
     * 组装位置点击事件及赛事点击事件的参数
     *
     * @param actionType 动作类型 点击赛程-common，全部赛程-all_schedule
     * @param mgjsCode   点击赛程的mgjsCode
     */
    private void addPagePositionClickEvent(String actionType, String mgjsCode) {
        // The map takes the action type, the floor's title code and title, and the position ID
        // when floor and currentExtraDataBean are set. The target page fields depend on the action
        // type, and the match code fields are added only when mgjsCode is non-empty.
        Map<String, String> map = new HashMap<>(16);
        map.put("actionType", actionType);
        if (null != floor) {
            map.put("blockIndex", String.valueOf(floor.getTitlecode()));
            map.put("blockName", floor.getTitle());
        }
        if (null != currentExtraDataBean) {
            map.put("positionId", currentExtraDataBean.getPositionid());
        }
        map.put("targetProgramId", "");
        map.put("targetProgramName", "");
        // Every action other than "all_schedule", including "common", is mapped to the sport
        // detail page.
        if ("all_schedule".equals(actionType)) {
            map.put("targetPageType", "赛程页");
            map.put("targetPageId", "schedule");
            map.put("targetPageName", "赛程页_近期赛程");
        } else {
            map.put("targetPageType", "体育详情页");
            map.put("targetPageId", "sport_detail");
            map.put("targetPageName", "体育详情页");
        }
        if (!StringUtils.isEmpty(mgjsCode)) {
            map.put("targetMgjsCode", mgjsCode);
            map.put("targetMatchId", mgjsCode);
        }
    }

    /**
     * Schedules the next refresh. The delay is the nearest start gap plus 5 s, so the rebind
     * happens just after the status boundary. No timer is posted when that sum is 5 s or less,
     * which is the no-future-match case (0 + 5000). Each round schedules the next one
     * until destroyHandler clears the queue.
     */
    private void changeStatus() {
        long nextDelay = refreshMatchTime() + 5000;
        if (nextDelay > 5000) {
            handler.postDelayed(() -> {
                // timerTime builds up the total simulated elapsed time that matchStatus uses to
                // age mTime; it is reset by setMatchList.
                timerTime = timerTime + nextDelay;
                notifyDataSetChanged();
                changeStatus();
            }, nextDelay);
        }
    }

    /**
     * Clears every pending rebind and drops the handler, so no timer round fires after the host is
     * torn down.
     */
    public void destroyHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Returns the smallest positive gap, in ms, from the advanced clock to any match's start minus
     * its lead time, or 0 when none lies ahead. For example, a start 30 min after the clock with
     * beforetime "10" gives a begin 20 min ahead, so 1,200,000 is returned and changeStatus waits
     * 1,205,000 ms.
     */
    private Long refreshMatchTime() {
        long systemTime = 0L;
        if (!TextUtils.isEmpty(mTime)) {
            // The clock is the server time string plus the total elapsed time of all timer rounds
            // so far.
            systemTime = DateUtils.stringDateToStamp(mTime, "yyyy-MM-dd HH:mm:ss") + timerTime;
        }
        long interval = 0;
        if (!matchList.isEmpty()) {
            // matchTime and beforeTime are declared outside the loop, so a row with an empty or
            // unparsable field keeps the value from the previous row.
            long matchTime = 0;
            long beforeTime = 0;
            for (int i = 0; i < matchList.size(); i++) {
                String starttime = matchList.get(i).getStarttimeString();
                try {
                    if (!TextUtils.isEmpty(starttime)) {
                        matchTime = DateUtils.stringDateToStamp(matchList.get(i).getStarttimeString(), "yyyy-MM-dd HH:mm:ss");
                    }
                    if (!TextUtils.isEmpty(matchList.get(i).getBeforetime())) {
                        // beforetime is read as minutes and converted to ms, so "10" becomes
                        // 600,000.
                        beforeTime = Long.parseLong(matchList.get(i).getBeforetime()) * 60 * 1000;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                long beginTime = matchTime - beforeTime;
                // Matches whose begin time has already passed, or equals the clock, never set the
                // interval. The interval == 0 check takes the first future gap, and later gaps
                // replace it only when smaller.
                if (beginTime > systemTime) {
                    long subTime = beginTime - systemTime;
                    if (interval == 0 || subTime < interval) {
                        interval = subTime;
                    }
                }

            }
        }

        return interval;
    }
    //endregion

    //region abstract

    @Override
    public long getItemId(int i) {
        // The adapter position itself serves as the item ID.
        return i;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty list.
        return matchList == null || matchList.isEmpty() ? 0 : matchList.size();
    }
    //endregion

    //region inner class

    public static class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTvGameName;
        TextView mTvGameTime;
        PkSimpleDraweeView mIvLeft;
        PkSimpleDraweeView mIvRight;
        TextView mTvLeftName;
        TextView mTvRightName;
        TextView mTvStatus;
        TextView mTvScore;

        private final LinearLayout mllRight;
        private final LinearLayout mllLeft;
        private final RelativeLayout allLeft;
        private final LinearLayout matchItem;
        private final FrameLayout matchItemBig;
        PkSimpleDraweeView mIvVip;

        /**
         * Looks up every child view once per holder, so binding does no findViewById calls. The
         * IDs must exist in item_match_list.
         */
        ItemHolder(View itemView) {
            super(itemView);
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
            allLeft = itemView.findViewById(R.id.id_rl_left);
            matchItem = itemView.findViewById(R.id.matchListLv);
            matchItemBig = itemView.findViewById(R.id.matchListRv);
            mIvVip = itemView.findViewById(R.id.img_vip_icon);
        }
    }
    //endregion
}
