/*
 * Shows a one-button dialog that cannot be dismissed by the back key or an outside touch, so
 * clicking the right button is the user's only way to close it. The constructor hands view
 * building to runOnUiThread, which runs it at once on the UI thread or posts it otherwise. The
 * button's text color follows its focus state.
 */
package com.symemex.jiecheng.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symemex.jiecheng.R;

/**
 * 取消订单dialog
 */
public class OrderCancelDialog extends Dialog implements View.OnFocusChangeListener {

    private Activity activity;
    private TextView right;

    public OrderCancelDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.layout_dialog_order_cancel, null);
        right = view.findViewById(R.id.right);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        right.setOnFocusChangeListener(this);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focusing the button immediately triggers onFocusChange, so it shows the focused color as
        // soon as the dialog appears.
        right.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextView view = (TextView) v;
        view.setTextColor(hasFocus ? 0xFF4C3709 : 0x80FFFFFF);
    }
}
