/*
 * Shows nav tab names in a RecyclerView and reports focus changes. When a tab gains focus and a
 * listener is set, the first &-separated piece of the tab's param is sent as the nav id together
 * with the tab's data. A focused tab also gets the focus text color, hides its line view and
 * stores its position in resideIndex. Losing focus only restores the normal text color.
 */
package com.symemex.jiecheng.index.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class D3NavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnFocusChangeListener {
    public static final String TAG = "D3NavAdapter";

    private List<GetLayoutBean.DataBean.ExtraDataBean> navList = new ArrayList<>();


    /**
     * Kept across focus events, so a tab with a null or empty param reports the id of the
     * previously focused tab, or null if no tab has set one yet.
     */
    private String nowNavId;
    /**
     * Position of the last tab that gained focus; 0 until a tab gains focus.
     */
    private int resideIndex = 0;
    private OnCatalogIdListener onCatalogIdListener;


    public void setNavList(List<GetLayoutBean.DataBean.ExtraDataBean> navList) {
        this.navList = navList;
        notifyDataSetChanged();
    }

    public void setOnCatalogIdListener(OnCatalogIdListener onCatalogIdListener) {
        this.onCatalogIdListener = onCatalogIdListener;
    }

    public int getResideIndex() {
        return resideIndex;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View definitionRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_d3_nav, parent, false);
        return new ItemViewHolder(definitionRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.mTvNavName.setText(navList.get(position).getName());
        // The icon view is hidden on every bind; only the text name is shown.
        itemHolder.mIvNavName.setVisibility(View.GONE);

        itemHolder.itemView.setOnFocusChangeListener((view, b) -> {
            LogUtils.d("d3 nav onFocusChange");

            if (onCatalogIdListener != null)
                if (b) {
                    GetLayoutBean.DataBean.ExtraDataBean extraDataBean = navList.get(position);
                    if (extraDataBean != null && extraDataBean.getParam() != null && !TextUtils.isEmpty(extraDataBean.getParam())) {
                        // For example, a param of "12&type=a" yields "12". A param made only of
                        // separators, such as "&", splits to an empty array and leaves the
                        // fallback "339".
                        String[] params = extraDataBean.getParam().split("&");
                        nowNavId = "339";
                        if (params != null && params.length > 0)
                            nowNavId = params[0];
                    }

                    // Called on every focus gain while a listener is set, even when no id could be
                    // parsed for this tab.
                    onCatalogIdListener.getCatalogId(nowNavId, extraDataBean);
                }
            if (b) {
                itemHolder.mTvNavName.setTextColor(view.getContext().getResources().getColor(R.color.index_top_text_focus));
                itemHolder.mIvNavLine.setVisibility(View.GONE);
                resideIndex = position;
            } else {
                itemHolder.mTvNavName.setTextColor(view.getContext().getResources().getColor(R.color.index_top_text_nor));
            }
        });
    }


    @Override
    public int getItemCount() {
        LogUtils.d("navList.size=" + navList.size());

        return navList.size();
    }

    public List<GetLayoutBean.DataBean.ExtraDataBean> getNavList() {
        return navList;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvNavName;
        PkSimpleDraweeView mIvNavName;
        ImageView mIvNavLine;
        RelativeLayout navAll;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvNavName = itemView.findViewById(R.id.id_tv_nav_name);
            mIvNavName = itemView.findViewById(R.id.id_iv_nav_name);
            mIvNavLine = itemView.findViewById(R.id.id_iv_nav_line);
            navAll = itemView.findViewById(R.id.nav_all);
        }
    }

    /**
     * 获取第一个焦点的nav
     */
    public int getFirstFocusNav() {
        // Always 0, the first tab.
        return 0;
    }

    //回调接口
    public interface OnCatalogIdListener {
        /**
         * 返回catalogId
         *
         * @param nowNavId 目录id
         */
        void getCatalogId(String nowNavId, GetLayoutBean.DataBean.ExtraDataBean extraDataBean);
    }
}
