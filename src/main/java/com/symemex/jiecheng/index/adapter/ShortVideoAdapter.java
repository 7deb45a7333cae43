/*
 * Binds short-video entries into rows showing name, description and poster, and turns focus on a
 * row into playback. A focus gain restyles the row, shows an animated playing icon and reports the
 * position to the focus listener. Unless the direction or replay flags say the current video keeps
 * playing, it then resolves the entry's URL through RalneRexUtil and hands it to the view model.
 * The host sets the direction, replay and screen-front flags through setters before focus moves.
 * The attached RecyclerView is held between attach and detach so that row 1 can reach row 0's
 * icon.
 */
package com.symemex.jiecheng.index.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendarel.bean.GetShortVideoBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.viewmodel.ShortVideoViewModel;
import com.symemex.jiecheng.utils.RalneRexUtil;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.widget.AlwaysMarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频列表适配器
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.ShortVideoHolder> {
    /**
     * Starts empty so getItemCount returns 0 before data arrives. setLayoutContentList then
     * replaces it with the bean's own list object, so add, addAll and getData all work on that
     * same list.
     */
    List<GetShortVideoBean.ResultDTO> resultEntityList = new ArrayList<>();
    private GetShortVideoBean getShortVideoBean;
    private OnItemClickListener mOnItemClickListener;
    private OnItemFocusChangeListener mOnItemFocusChangeListener;
    /**
     * Only the values -1 and 4 are checked. With either one, a focus gain on row 0 starts no
     * playback, and with 4 a row keeps its playing icon when it loses focus.
     */
    private int direction;
    private RecyclerView mRecyclerView;
    /**
     * When true, and isZaiPingMuQian is false, a focus gain restyles the row and notifies the
     * listener but starts no new playback.
     */
    private boolean isNeedRePlay;
    /**
     * Cleared each time a focus gain reaches playback. A setZaiPingMuQian(true) call therefore
     * lets only the next such focus gain play, even with isNeedRePlay set.
     */
    private boolean isZaiPingMuQian;
    private boolean isShowTipFlag; // 当前item是第一个时，是否显示蒙层
    private Context mContext;
    /**
     * Receives the tip visibility, the selection call and the play requests built from focus
     * events.
     */
    private final ShortVideoViewModel mShortVideoViewModel;

    public ShortVideoAdapter(Context context, ShortVideoViewModel shortVideoViewModel) {
        LogUtils.d("init ShortVideoAdapter");
        mShortVideoViewModel = shortVideoViewModel;
        mContext = context;
        isShowTipFlag = true;
    }

    // 屏幕前面的位置
    public void setZaiPingMuQian(boolean yes) {
        isZaiPingMuQian = yes;
    }

    /**
     * The bean must be non-null, since it is dereferenced at once. When its result is null, the
     * previous list stays and the whole list is still refreshed.
     */
    public void setLayoutContentList(GetShortVideoBean getShortVideoBean) {
        this.getShortVideoBean = getShortVideoBean;
        if (getShortVideoBean.getResult() != null) {
            resultEntityList = getShortVideoBean.getResult();
        }
        notifyDataSetChanged();
    }

    /**
     * Lets row 0 again show the playing icon on bind and show the tip on focus, until row 1 next
     * changes focus.
     */
    public void initShowTipFlag() {
        isShowTipFlag = true;
    }

    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_vod, parent, false);
        return new ShortVideoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ShortVideoHolder holder, int position) {
        // Any exception while binding is printed and swallowed, which can leave the row only
        // partly bound.
        try {
            holder.mTvName1.setText(resultEntityList.get(position).getContentName());
            holder.mTvName2.setText(resultEntityList.get(position).getDescription());
            holder.mIv1.setImageUri(resultEntityList.get(position).getImageUrl());
            // While the flag is true, only row 0 gets the playing icon at bind time, before it has
            // any focus.
            if (position == 0 && isShowTipFlag) {
                LogUtils.d("切换到短视频栏目，显示正常播放图标");
                initShortPlayingIc(holder);
            }
            // Each bind installs a new listener that replaces the old one and keeps the position
            // the row had at bind time.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v1, boolean b) {
                    LogUtils.d("ShortVideoFragment b=" + b + " direction=" + direction + " position=" + position);
                    itemStyle(holder, b);
                    // 第一个节目聚焦时显示提示，失焦时隐藏
                    if (position == 0
                            && isShowTipFlag) {
                        // The tip follows the focus state: it is shown on gain and hidden on loss.
                        mShortVideoViewModel.showOrHideTipUI(b);
                    }
                    // findViewByPosition returns null when row 0 is not laid out, hence the check
                    // before hiding its icon.
                    if (position == 1 && mRecyclerView != null) {
                        LogUtils.d("ShortVideoFragment 第一个节目播放结束，自动播放第二节目" +
                                "，隐藏第一个节目的正在播放的图标");
                        if (mRecyclerView.getLayoutManager().findViewByPosition(0) != null)
                            mRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.id_iv_playing).setVisibility(View.GONE);
                    }
                    // Any focus change on row 1, gain or loss, switches off row 0's tip and its
                    // bind-time icon until initShowTipFlag is called.
                    if (position == 1)
                        isShowTipFlag = false;
                    if (b) {
                        ((IndexActivity) mContext).hideTopLayout();
                        initShortPlayingIc(holder);
                        String contentCode = resultEntityList.get(position).getContentCode();
                        if (mOnItemFocusChangeListener != null)
                            mOnItemFocusChangeListener.onItemFocusChange(position);
                        // Example: direction -1, position 0 returns here. The icon is already
                        // shown and the listener already told, but selectItem and the URL lookup
                        // are skipped.
                        if (position == 0
                                && (direction == -1 || direction == 4)) {
                            LogUtils.d("从短视频导航移动到第一个，视频已经正在播放，不需要再播放");
                            return;
                        }
                        LogUtils.d("ShortVideoFragment", "isNeedRePlay=" + isNeedRePlay);
                        // Example: isNeedRePlay true and isZaiPingMuQian false returns here. If
                        // setZaiPingMuQian(true) came first, the check passes and the flag is
                        // cleared just below.
                        if (isNeedRePlay && !isZaiPingMuQian) {
                            LogUtils.d("ShortVideoFragment", "有节目单的时候， 按返回键，不需要重新播放当前节目");
                            return;
                        }
                        isZaiPingMuQian = false;
                        mShortVideoViewModel.selectItem("2001");
                        RalneRexUtil.newtvCheckQuery(contentCode, resultEntityList.get(position).getContentName(),
                                new RalneRexUtil.GetVideoUrlCallback() {
                                    @Override
                                    public void onResponse(String url) {
                                        // The play request joins code and URL with "@@@"; for
                                        // example, code "A1" and URL "u" give "A1@@@u".
                                        mShortVideoViewModel.gotoPlay(contentCode + "@@@" + url);
                                    }
                                });
                    } else {
                        // On focus loss the playing icon hides, except when direction is 4.
                        if (direction != 4)
                            holder.mIvPlaying.setVisibility(View.GONE);
                    }
                }
            });
            if (mOnItemClickListener != null) {
                // Reads the position at click time, unlike the focus handler. The click listener
                // is only attached when one was set before this row was bound.
                holder.itemView.setOnClickListener(v -> {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,
                            layoutPosition);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShortPlayingIc(ShortVideoHolder holder) {
        // Loads the drawable by its resource id, so the uri follows the generated id of that
        // resource.
        Uri uri = Uri.parse("res://com.symemex.jiecheng/" + R.drawable.ic_short_playing);
        // Sets the URI and then a controller with auto-play, so an animated drawable plays instead
        // of showing a still frame.
        holder.mIvPlaying.setImageURI(uri);
        AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        holder.mIvPlaying.setController(ctrl);
        holder.mIvPlaying.setVisibility(View.VISIBLE);
    }

    /**
     * On focus the name uses marquee scrolling and white text, and off focus it is cut off with an
     * ellipsis at the end and uses the normal colors.
     */
    public void itemStyle(ShortVideoHolder holder, boolean b) {
        if (b) {
            holder.mTvName1.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mTvName2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mTvName1.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
        } else {
            holder.mTvName1.setTextColor(mContext.getResources().getColor(R.color.short_video_text_color));
            holder.mTvName2.setTextColor(mContext.getResources().getColor(R.color.short_video_text_color2));
            holder.mTvName1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
    }

    @Override
    public int getItemCount() {
        // The list can be null if a bean's getResult returned null once a non-null one had been
        // kept, or if a caller changed it through getData.
        if (resultEntityList != null) {
            return resultEntityList.size();
        }
        return 0;
    }

    /**
     * 添加一项
     */
    public void add(GetShortVideoBean.ResultDTO result) {
        if (null == resultEntityList) {
            return;
        }
        resultEntityList.add(result);
        // Notifies only the new last index, so the rows already shown are not rebound.
        notifyItemInserted(resultEntityList.size() - 1);
    }

    /**
     * 添加多项
     */
    public void addAll(List<GetShortVideoBean.ResultDTO> results) {
        // Sends one insert notification per item. A null results list throws here.
        for (GetShortVideoBean.ResultDTO result : results) {
            add(result);
        }
    }

    /**
     * Returns the adapter's live list, so a caller changing it bypasses the adapter's
     * notifications.
     */
    public List<GetShortVideoBean.ResultDTO> getData() {
        return resultEntityList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that the focus handler can look up row 0's view; it is cleared on detach, and
        // that lookup is then skipped.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setNeedRePlay(boolean needRePlay) {
        this.isNeedRePlay = needRePlay;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnFocusChangeListener(OnItemFocusChangeListener listener) {
        this.mOnItemFocusChangeListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChange(int position);
    }

    public static class ShortVideoHolder extends RecyclerView.ViewHolder {
        AlwaysMarqueeTextView mTvName1;
        CornerBadgeView mIv1;
        TextView mTvName2;
        SimpleDraweeView mIvPlaying;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            mTvName1 = itemView.findViewById(R.id.id_tv_name1);
            mIv1 = itemView.findViewById(R.id.id_iv_1);
            // Reads the corner size through ContextUtils rather than from itemView's context, then
            // gives it to two of the poster's corner arguments.
            float dimension = ContextUtils.getContext().getResources().getDimension(R.dimen.qb_px_6);
            mIv1.posterCustomCorner(dimension, 0f, 0f, dimension);
            mTvName2 = itemView.findViewById(R.id.id_tv_name2);
            mIvPlaying = itemView.findViewById(R.id.id_iv_playing);
        }
    }
}
