/*
 * Binds a mixed list of history entries into item_player_history rows, choosing at bind time how
 * to fill each row from the runtime type of its element: play history entries, collection entries
 * or content list entries. Play history rows also get a progress line, given either as an episode
 * number or as a watched-up-to time. The status field works as an edit mode shared by every row:
 * at 1 the delete icon is shown and grows on focus, and the same value is passed to the click
 * listener. Clicks are forwarded with the element, status and position, and focus changes restyle
 * the name and the delete icon.
 */
package com.symemex.jiecheng.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetCollectBean;
import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.bean.PlayHistoryBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.DateUtils;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemAdapter extends RecyclerView.Adapter<HistoryItemAdapter.HistroyViewHolder> {

    /**
     * Wildcard type so one adapter can hold any of the three bean types; setList keeps the
     * caller's list object itself rather than a copy.
     */
    private List<?> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * 1 is delete mode, in which the delete icon is visible and resizes on focus; any other value
     * hides it.
     */
    private int status = 0;
    private OnFocusChangeListener onFocusChangeListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Does not notify the adapter, so rows already bound keep their old delete-icon visibility
     * until they are rebound.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<?> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place, and that list is the same object the caller passed to
     * setList, so the caller's list is emptied too.
     */
    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
    }

    public List<?> getList() {
        return list;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public HistroyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_history, parent, false);
        HistroyViewHolder holder = new HistroyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistroyViewHolder holder, int position) {
        // Any exception while binding is only logged through LogUtils.d, and the row keeps
        // whatever views and listeners it had from its last bind.
        try {
            if (list.get(position) instanceof PlayHistoryBean.DataDTO) {
                String contentname = ((PlayHistoryBean.DataDTO) list.get(position)).getContentname();
                // An entry whose name is this clear-all label is drawn as a text-only row, with
                // its label in mTvInfo and the image and name blanked.
                if ("全部清空".equals(contentname)) {
                    holder.mTvInfo.setText(contentname);
                    holder.mIvImage.setImageURI("");
                    holder.mTvName.setText("");
                } else {
                    holder.mTvInfo.setText("");
                    holder.mIvImage.setImageURI(((PlayHistoryBean.DataDTO) list.get(position)).getMidimg());
                    holder.mTvName.setText(((PlayHistoryBean.DataDTO) list.get(position)).getContentname());
                    int contenttype = ((PlayHistoryBean.DataDTO) list.get(position)).getContenttype();
                    // Content types 2 and 3 report progress by episode. The unit is "期" only when
                    // categoryname is "综艺", otherwise "集", including when categoryname is null.
                    if (2 == contenttype || 3 == contenttype) {
                        int episodeindex = ((PlayHistoryBean.DataDTO) list.get(position)).getEpisodeindex();
                        holder.mTvPlayTime.setText("播放至第" + episodeindex + ("综艺".equals(((PlayHistoryBean.DataDTO) list.get(position)).getCategoryname()) ? " 期" : " 集"));
                    } else {
                        int playlong = ((PlayHistoryBean.DataDTO) list.get(position)).getPlaylong();
                        // playlong is divided by 1000 before formatting, so 125000 is passed to
                        // secToTime as 125; integer division drops the remainder.
                        String strRet = "观看至" + DateUtils.secToTime(playlong / 1000);
                        // A playlong of 0 replaces the time text with the finished message.
                        strRet = playlong == 0 ? "已观看完毕" : strRet;
                        holder.mTvPlayTime.setText(strRet);
                    }
                    // In hotel mode the progress text is blanked after either branch has set it,
                    // so this check has to stay after them.
                    if (BoxSharedParamsUtils.isJcHotel()) {
                        holder.mTvPlayTime.setText("");
                    }
                }
                // Visibility is set on every bind because holders are recycled between rows and
                // may carry the other state.
                if (status == 1) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.ivDelete.setVisibility(View.GONE);
                }
            } else if (list.get(position) instanceof GetCollectBean.ResultDTO) {
                String contentname = ((GetCollectBean.ResultDTO) list.get(position)).getContentname();
                if ("全部清空".equals(contentname)) {
                    holder.mTvInfo.setText(contentname);
                    holder.mIvImage.setImageURI("");
                    holder.mTvName.setText("");
                } else {
                    holder.mTvInfo.setText("");
                    holder.mIvImage.setImageURI(((GetCollectBean.ResultDTO) list.get(position)).getMidimg());
                    holder.mTvName.setText(((GetCollectBean.ResultDTO) list.get(position)).getContentname());
                }
                if (status == 1) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.ivDelete.setVisibility(View.GONE);
                }
            } else if (list.get(position) instanceof GetcontentlistBean.ResultEntity) {
                // Content list entries set only the poster and the name.
                holder.mIvImage.setImageURI(((GetcontentlistBean.ResultEntity) list.get(position)).getPosterimg());
                holder.mTvName.setText(((GetcontentlistBean.ResultEntity) list.get(position)).getName());
            }
            // A new listener is set on each bind, capturing this bind's position, so a recycled
            // holder reports the row it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(list.get(position), status, position);
                    }
                }
            });

            // Focus on a row enlarges the delete icon from qb_px_220 to qb_px_255 and swaps its
            // drawable, but only in delete mode. The name turns black and scrolls as a marquee,
            // and losing focus restores white7 with an end ellipsis. TopStyleUtils.topImageChange
            // runs for both states.
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    if (status == 1) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ivDelete.getLayoutParams();
                        layoutParams.height = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.qb_px_255);
                        holder.ivDelete.setLayoutParams(layoutParams);
                        holder.ivDelete.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.history_del_focus));
                    }
                    holder.mTvName.setTextColor(ContextCompat.getColor(v.getContext(), R.color.black));
                    // The marquee ellipsize only scrolls while the TextView is selected, so this
                    // call and the next go together.
                    holder.mTvName.setSelected(true);
                    holder.mTvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                } else {
                    if (status == 1) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ivDelete.getLayoutParams();
                        layoutParams.height = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.qb_px_220);
                        holder.ivDelete.setLayoutParams(layoutParams);
                        holder.ivDelete.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.history_delete));
                    }
                    holder.mTvName.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white7));
                    holder.mTvName.setSelected(false);
                    holder.mTvName.setEllipsize(TextUtils.TruncateAt.END);
                }
                TopStyleUtils.topImageChange(v, hasFocus);
            });

        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the row's views once at creation so binding does no findViewById calls.
     */
    public static class HistroyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;  //标题
        PkSimpleDraweeView mIvImage;  //图片投
        TextView mTvInfo;  //个数或全部清空
        TextView mTvPlayTime;  //观看至 x 集

        PkSimpleDraweeView ivDelete;  //删除按钮

        public HistroyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.id_tv_name);
            mIvImage = itemView.findViewById(R.id.id_msd_image);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            mTvInfo = itemView.findViewById(R.id.id_tv_info);
            mTvPlayTime = itemView.findViewById(R.id.id_tv_playtime);
        }
    }

    /**
     * data is the raw list element, so the receiver has to check its type the way onBindViewHolder
     * does.
     */
    public interface OnItemClickListener {
        void OnItemClick(Object data, int status, int position);
    }

    public interface OnFocusChangeListener {
        void OnFocusChange(boolean hasFocus);
    }

}
