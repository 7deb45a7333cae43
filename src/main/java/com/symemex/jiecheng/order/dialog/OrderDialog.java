/*
 * Asks the user to choose between two buttons and reports the choice through OnTipsCallBack. The
 * callback is captured by the click listeners rather than stored, and each listener dismisses the
 * dialog before calling back. Like the cancel dialog, the back key and outside touches are
 * disabled and the views are built via runOnUiThread. Text color on both buttons follows focus.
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
 * 确认订单dialog
 */
public class OrderDialog extends Dialog implements View.OnFocusChangeListener {

    private Activity activity;
    private TextView left, right;

    /**
     * A null callback is not caught here; it would only fail when a button is clicked.
     */
    public OrderDialog(Activity activity, OnTipsCallBack onTipsCallBack) {
        super(activity);
        this.activity = activity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView(onTipsCallBack);
            }
        });
    }

    private void initView(OnTipsCallBack onTipsCallBack) {
        View view = View.inflate(activity, R.layout.layout_dialog_order, null);
        left = view.findViewById(R.id.left);
        right = view.findViewById(R.id.right);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With cancelling disabled, closing through the buttons is what produces a callback; a
        // plain dismiss from outside closes the dialog without one.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        left.setOnFocusChangeListener(this);
        right.setOnFocusChangeListener(this);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the callback open another dialog or finish the activity
                // while this one is already closing.
                dismiss();
                onTipsCallBack.onLeft();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onTipsCallBack.onRight();
            }
        });
        // The left button starts focused, so pressing confirm without moving focus triggers
        // onLeft.
        left.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextView view = (TextView) v;
        view.setTextColor(hasFocus ? 0xFF4C3709 : 0x80FFFFFF);
    }

    /**
     * onLeft fires for the left button and onRight for the right button, each after the dialog has
     * been dismissed.
     */
    public interface OnTipsCallBack {
        void onLeft();

        void onRight();
    }
}
