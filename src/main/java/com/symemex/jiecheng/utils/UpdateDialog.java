package com.symemex.jiecheng.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.IndexActivity;

public class UpdateDialog extends AlertDialog {

    private TextView mUpdateNow;
    private TextView mTemporaryNo;
    private ProgressBar mProgressBar;
    private TextView err_btn;
    private RelativeLayout err_rl;
    private RelativeLayout two_rl;
    private TextView text1;
    private TextView text2;
    /**
     * Receives both optional-update buttons. When it is null, "update now" still swaps in the
     * progress bar and "not now" still dismisses.
     */
    UpdateNoOnClickListener mUpdateNoOnClickListener;
    ForceUpdateOnClickListener forceUpdateOnClickListener;
    private Context mContext;

    public UpdateDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Making the window background transparent lets only the layout's own background show
        // around the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        // Back and outside touches cannot cancel the dialog, so it closes only through dismiss()
        // or the app exiting.
        setCancelable(false);
        mUpdateNow = findViewById(R.id.tv_update_now);
        err_rl = findViewById(R.id.err_rl);
        err_btn = findViewById(R.id.err_btn);
        two_rl = findViewById(R.id.two_rl);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        mTemporaryNo = findViewById(R.id.tv_temporary_no);
        mProgressBar = findViewById(R.id.id_progressBar);

        // Hidden until a download starts; the button handlers and showProgressBar make it visible.
        mProgressBar.setVisibility(View.GONE);
        // The forced-update button does nothing until a force listener is set. Once set, it hides
        // the prompt texts before the download callback runs, so the progress bar is what remains.
        text2.setOnClickListener(view -> {
            if (forceUpdateOnClickListener != null) {
                text2.setVisibility(View.GONE);
                text1.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                forceUpdateOnClickListener.update(view);
            }
        });

        err_btn.setOnClickListener(view -> {
            // The exit action only works when the dialog was built with an IndexActivity; any
            // other context makes this button inert.
            if (mContext instanceof IndexActivity) {
                IndexActivity indexActivity = (IndexActivity) mContext;
                indexActivity.killApp();
            }
        });

        mUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                two_rl.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                if (mUpdateNoOnClickListener != null) {
                    mUpdateNoOnClickListener.update(view);
                }
            }
        });

        mTemporaryNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUpdateNoOnClickListener != null) {
                    mUpdateNoOnClickListener.no(view);
                }
                // "Not now" notifies the listener first and then dismisses in every case.
                dismiss();
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CloudKeyCodeUtils.changeToKeyCode(keyCode);
        // On the forced or error screens, back exits the app and is consumed. Otherwise it falls
        // through to default handling, which cannot cancel this non-cancelable dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (text2.getVisibility() == View.VISIBLE || err_rl.getVisibility() == View.VISIBLE) {
                if (mContext != null && mContext instanceof IndexActivity) {
                    IndexActivity indexActivity = (IndexActivity) mContext;
                    indexActivity.killApp();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setUpdateNoOnClickListener(UpdateNoOnClickListener updateNoOnClickListener) {
        this.mUpdateNoOnClickListener = updateNoOnClickListener;
    }

    public void setForceUpdateOnClickListener(ForceUpdateOnClickListener forceUpdateOnClickListener) {
        this.forceUpdateOnClickListener = forceUpdateOnClickListener;
    }


    public void showForceUpdate() {
        // This does not hide two_rl, so callers hide the optional panel first, as
        // UpgradeUtils.isUpdate does.
        text2.setVisibility(View.VISIBLE);
        text1.setVisibility(View.VISIBLE);
        err_rl.setVisibility(View.GONE);
        text2.setFocusable(true);
        text2.requestFocus();
    }

    public void showError() {
        err_rl.setVisibility(View.VISIBLE);
        // Clears both update prompts and the progress bar so that only the error panel and its
        // focused exit button are left.
        hideUpdate();
        text2.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        err_btn.requestFocus();
    }

    public void showUpdate() {
        two_rl.setVisibility(View.VISIBLE);
        err_rl.setVisibility(View.GONE);
        // Both choices become focusable so a remote or keypad can move between them, and "update
        // now" starts with focus.
        mUpdateNow.setFocusable(true);
        mTemporaryNo.setFocusable(true);
        mUpdateNow.requestFocus();
    }

    public void hideUpdate() {
        two_rl.setVisibility(View.GONE);
    }


    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Exposed so download callbacks can write progress values straight into the bar.
     */
    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public void showDialog() {
        this.show();
    }


    public interface UpdateNoOnClickListener {
        void update(View view);

        void no(View view);
    }

    public interface ForceUpdateOnClickListener {
        void update(View view);
    }
}
