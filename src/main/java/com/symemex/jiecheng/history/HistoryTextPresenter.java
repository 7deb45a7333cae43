/*
 * Presents HistoryTextBean items as focusable text tabs from item_history_text_nav. Each bind sets
 * the label and installs two listeners. The focus listener highlights the focused tab and, when
 * the tab loses focus, colours it according to whether its name equals curSelect. The key listener
 * calls hideLine when the D-pad up key is pressed. setSelect only stores a name, which the focus
 * listener reads the next time a tab loses focus.
 */
package com.symemex.jiecheng.history;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BasePresenter;
import com.symemex.jiecheng.base.BasePresenterViewHolder;
import com.symemex.libcore.utils.StringUtils;

import java.util.List;

public class HistoryTextPresenter extends BasePresenter<HistoryTextPresenter.ItemViewHolder, HistoryTextBean> {

    /**
     * Compared with each item's name on focus loss; while it is null, no name matches, because
     * equals(null) is false.
     */
    private String curSelect;

    private OnHideLineCallBack mOnHideLineCallBack;

    public void setmOnHideLineCallBack(OnHideLineCallBack mOnHideLineCallBack) {
        this.mOnHideLineCallBack = mOnHideLineCallBack;
    }

    /**
     * Nothing is rebound here, so a tab's colour reflects the new selection only after it next
     * loses focus.
     */
    public void setSelect(String curSelect) {
        this.curSelect = curSelect;

    }

    @Override
    protected ItemViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_history_text_nav;
    }

    @Override
    protected String getLogTag() {
        return "HistoryTextPresenter";
    }

    public class ItemViewHolder extends BasePresenterViewHolder<HistoryTextBean> {

        TextView tvNavName;

        LinearLayout llNavAll;

        View line;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View view) {
            tvNavName = view.findViewById(R.id.tv_history);
        }

        @Override
        protected void onBindDataPayloads(HistoryTextBean contentEntity, List<Object> payloads) {
            // A null entity returns before any listener is set, leaving the text and listeners
            // from this holder's previous bind in place.
            if (contentEntity == null) {
                return;
            }
            tvNavName.setText(StringUtils.getStringValue(contentEntity.getName()));
            // The listener is replaced on every bind so its closure refers to the entity currently
            // shown, not one from a recycled bind.
            tvNavName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        tvNavName.setTextColor(ContextCompat.getColor(tvNavName.getContext(), R.color.white));

                        tvNavName.setBackground(AppCompatResources.getDrawable(tvNavName.getContext(), R.drawable.login_codebtn_bg_selector));

                    } else {
                        // A null name never matches the selection, in line with the text display
                        // above, which guards against null through getStringValue.
                        if (contentEntity.getName() != null && contentEntity.getName().equals(curSelect)) {

                            tvNavName.setTextColor(ContextCompat.getColor(tvNavName.getContext(), R.color.btn_selector_textColor));

                        } else {
                            tvNavName.setTextColor(ContextCompat.getColor(tvNavName.getContext(), R.color.white6));
                        }
                        // Clears the selector background that was set on focus gain, so only the
                        // text colour marks the selected tab.
                        tvNavName.setBackground(null);
                    }
                }
            });

            tvNavName.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Only the key-down half of a press counts, so hideLine runs once per press
                    // rather than again on release.
                    if (event.getAction() == KeyEvent.ACTION_DOWN){
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (mOnHideLineCallBack != null) {
                                mOnHideLineCallBack.hideLine();
                            }
                        }
                    }


                    // Returning false leaves the key unconsumed, so the up press still moves focus
                    // as usual after hideLine runs.
                    return false;
                }
            });

        }

        /**
         * Left empty because each bind replaces both listeners, so there is nothing to release
         * when a holder is unbound.
         */
        @Override
        protected void onUnbindData() {

        }
    }

    /**
     * Invoked from the tab's key listener on each D-pad up key-down, before focus moves.
     */
    public interface OnHideLineCallBack {
        void hideLine();
    }
}
