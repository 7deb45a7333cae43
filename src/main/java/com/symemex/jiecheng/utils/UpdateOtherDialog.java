/*
 * A non-cancelable dialog that shows a title, an icon loaded from a URL and a progress bar for an
 * install or download elsewhere in the app. setTitle and setIcon touch views bound in onCreate, so
 * they must be called after the dialog is shown.
 */
package com.symemex.jiecheng.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.libcore.fresco.PkSimpleDraweeView;

public class UpdateOtherDialog extends AlertDialog {

    String mUrl;
    private ProgressBar mProgressBar;
    private TextView tv_title;
    private PkSimpleDraweeView iv_icon;

    public UpdateOtherDialog(Context context, String url) {
        super(context);
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getWindow() is checked for null here before its background is made transparent.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_other_dialog);
        // The dialog cannot be dismissed by back or outside touch; it closes only when the owner
        // dismisses it.
        setCancelable(false);
        mProgressBar = findViewById(R.id.progressBar);
        tv_title = findViewById(R.id.tv_title);
        iv_icon = findViewById(R.id.iv_icon);
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public void setIcon(String iconUrl) {
        // The drawee view loads the icon from the URL string itself.
        iv_icon.setImageURI(iconUrl);
    }

    public void setTitle(String title) {
        // This overrides Dialog.setTitle to write into the layout's own title view instead of a
        // window title.
        tv_title.setText(title);
    }
}
