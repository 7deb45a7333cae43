/*
 * Builds a dialog with two buttons the user must choose between: it ignores the back key and
 * outside touches, and each button closes the dialog before calling the matching method of the
 * callback given to the constructor.
 */
package com.symemex.jiecheng.video.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symemex.jiecheng.R;

public class TipsDialog extends Dialog {


    private TextView left;
    private TextView right;
    private Activity activity;

    public TipsDialog(Activity context, final OnTipsCallBack onTipsCallBack) {
        super(context);
        this.activity = context;
        // runOnUiThread runs the setup at once when already on the UI thread and otherwise queues
        // it, so from another thread the views may be added after the constructor returns.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView(onTipsCallBack);
            }
        });
    }

    private void initView(final OnTipsCallBack onTipsCallBack) {
        View view = View.inflate(activity, R.layout.layout_dialog_tryseeover, null);
        left = view.findViewById(R.id.left);
        right = view.findViewById(R.id.right);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With both set to false, only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The left button starts with focus for D-pad use.
        left.requestFocus();
    }

    public interface OnTipsCallBack {
        void onLeft();

        void onRight();
    }

}
