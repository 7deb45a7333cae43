/*
 * Shows a small dialog with one button that closes it and reports to OnUserExitCallBack. The view
 * is built inside runOnUiThread, which runs it at once on the UI thread or posts it there from any
 * other thread. When posted, the layout may not exist yet as the constructor returns.
 */
package com.symemex.jiecheng.index.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symemex.jiecheng.R;

public class UserExitDialog extends Dialog {

    private Activity activity;
    private ImageView right;

    public UserExitDialog(Activity activity, OnUserExitCallBack onUserExitCallBack) {
        super(activity);
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView(onUserExitCallBack);
            }
        });
    }

    private void initView(OnUserExitCallBack onUserExitCallBack) {
        View view = View.inflate(activity, R.layout.layout_dialog_user_exit, null);
        // The view with id left is the only button used here. It takes focus so it is active when
        // the dialog opens, and a click dismisses the dialog before calling back.
        right = view.findViewById(R.id.left);

        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onUserExitCallBack.onExitCallBack();
            }
        });
        right.requestFocus();
    }

    public interface OnUserExitCallBack {
        void onExitCallBack();
    }
}
