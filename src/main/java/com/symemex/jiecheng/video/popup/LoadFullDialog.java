package com.symemex.jiecheng.video.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symemex.jiecheng.R;

/**
 * Full-screen cover for a detail page opened straight into full screen. It shows "loading" until
 * the first stream is prepared; when the title is not ordered it offers the order page instead,
 * and on an error it shows the code and message. BACK, or the back buttons, close it (close()),
 * after which the detail page underneath shows.
 */
public class LoadFullDialog extends Dialog {

    private final TextView tvLoading;
    private final View clOrder;
    private final View clErr;
    private final TextView tvErr;
    private final TextView orderBtn;
    private final TextView errBtn;

    public LoadFullDialog(Activity activity, final OnLoadFullCallBack onLoadFullCallBack) {
        super(activity);
        View view = View.inflate(activity, R.layout.layout_detail_video_full_loading, null);
        tvLoading = view.findViewById(R.id.tv_loading);
        clOrder = view.findViewById(R.id.clOrder);
        clErr = view.findViewById(R.id.clErr);
        tvErr = view.findViewById(R.id.err_tv);
        orderBtn = view.findViewById(R.id.left);
        TextView backBtn = view.findViewById(R.id.right);
        errBtn = view.findViewById(R.id.err_btn);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // cancel(), whether from BACK or either button, ends in close(). A plain dismiss() from
        // outside does not call it.
        setOnCancelListener(dialog -> onLoadFullCallBack.close());
        // Ordering leaves the cover up: on the way back the page checks the order again.
        orderBtn.setOnClickListener(v -> onLoadFullCallBack.order());
        // cancel() rather than dismiss() is used, so the cancel listener runs and the page hears
        // close().
        backBtn.setOnClickListener(v -> cancel());
        errBtn.setOnClickListener(v -> cancel());
    }

    public void showOrder() {
        showPanel(clOrder);
        // Focus is requested after show(), so the remote starts on the order button.
        orderBtn.requestFocus();
    }

    public void showErr(String code, String msg) {
        // A null code or message is printed as "null" by String.format.
        tvErr.setText(String.format("错误码：%s\n%s", code, msg));
        showPanel(clErr);
        errBtn.requestFocus();
    }

    /**
     * This hides the loading text for good; nothing here shows it again. Afterwards exactly one of
     * the order and error panels is visible.
     */
    private void showPanel(View panel) {
        tvLoading.setVisibility(View.GONE);
        clOrder.setVisibility(panel == clOrder ? View.VISIBLE : View.GONE);
        clErr.setVisibility(panel == clErr ? View.VISIBLE : View.GONE);
        show();
    }

    /**
     * order() is called by the order button only; close() is called whenever the dialog is
     * cancelled.
     */
    public interface OnLoadFullCallBack {
        void order();

        void close();
    }
}
