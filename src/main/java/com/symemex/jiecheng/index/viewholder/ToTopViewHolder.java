/*
 * Binds a row holding two focusable buttons, back to top and search. Focus swaps each button's
 * icon and text color between focused and normal resources. A click reports the button name to
 * IndexAmberManager, then either scrolls the home activity to the top or opens search. The
 * constructor finds all views before initListener, because the listeners use them.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.IndexAmberManager;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class ToTopViewHolder extends RecyclerView.ViewHolder {

    // 图片
    private final PkSimpleDraweeView toTopIv;
    // 文字
    private final TextView toTopTv;
    // 外层布局变色
    private final ConstraintLayout toTopCl;
    /**
     * Used for resource lookups, and it must be an IndexActivity for back to top to work.
     */
    private final Context mcontext;

    // 搜索
    private final PkSimpleDraweeView searchIv;
    private final TextView searchTv;
    private final ConstraintLayout searchCl;

    public ToTopViewHolder(View itemView, Context mcontext) {
        super(itemView);
        this.mcontext = mcontext;
        // 回到顶部
        toTopCl = itemView.findViewById(R.id.id_cl_to_top);
        toTopIv = itemView.findViewById(R.id.id_iv_to_top);
        toTopTv = itemView.findViewById(R.id.id_tv_to_top);

        // 搜索
        searchCl = itemView.findViewById(R.id.id_bottom_cl_search);
        searchIv = itemView.findViewById(R.id.id_bottom_iv_search);
        searchTv = itemView.findViewById(R.id.id_bottom_tv_search);

        initListener();
    }

    private void initListener() {
        toTopCl.setOnClickListener(v -> {
            // When the context is not an IndexActivity, the click does nothing at all, not even
            // the report.
            if (mcontext instanceof IndexActivity) {
                IndexActivity indexActivity = (IndexActivity) mcontext;
                Map<String, String> map = new HashMap<>(16);
                map.put("actionType", "back_to_top");
                IndexAmberManager.bottomButtonClick("回到顶部");
                indexActivity.moveToTop();
            }
        });
        // 获取焦点时变色
        toTopCl.setOnFocusChangeListener((v, hasFocus) -> {
            // Focused and normal states each pick a matching icon and text color, so the two
            // always change together.
            toTopIv.setBackground(ContextCompat.getDrawable(mcontext, hasFocus ? R.mipmap.home_icon_up_down_foc : R.mipmap.home_icon_up_down_nor));
            toTopTv.setTextColor(ContextCompat.getColor(mcontext, hasFocus ? R.color.index_top_text_focus : R.color.index_top_text_nor));
        });

        searchCl.setOnFocusChangeListener((v, hasFocus) -> {
            searchIv.setBackground(ContextCompat.getDrawable(mcontext, hasFocus ? R.mipmap.status_icon_search_foc : R.mipmap.status_icon_search_nor));
            searchTv.setTextColor(ContextCompat.getColor(mcontext, hasFocus ? R.color.index_top_text_focus : R.color.index_top_text_nor));
        });
        searchCl.setOnClickListener(v -> {
            IndexAmberManager.bottomButtonClick("搜索");
            // The search click needs no activity check, since it only passes the context to
            // MgRoute.
            MgRoute.go2Search(mcontext, 2);
        });
    }

}
