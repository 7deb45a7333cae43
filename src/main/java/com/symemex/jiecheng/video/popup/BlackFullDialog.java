package com.symemex.jiecheng.video.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.symemex.jiecheng.R;

/**
 * A plain black full-screen cover over the detail page; show() and dismiss() put it up and take
 * it down.
 */
public class BlackFullDialog extends Dialog {

    public BlackFullDialog(Activity activity) {
        super(activity);
        View view = View.inflate(activity, R.layout.layout_detail_video_full_black, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The black background and MATCH_PARENT size are set on the window after the content is
        // added, so the cover fills the screen instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
