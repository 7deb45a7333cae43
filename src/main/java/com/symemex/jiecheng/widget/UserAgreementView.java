/*
 * Shows a TV-style user agreement panel with a commit button, a quit button and two clause links,
 * and records acceptance in shared preferences. The constructor inflates the layout into this
 * view, puts one focus listener on all four buttons and installs click handlers. Focus changes
 * restyle the focused button through topStyleChange. Commit hides the panel, stores "1" under
 * userAgreementJc (the key isShow reads back) and posts to initNewTvData. The clause buttons open
 * URLs taken from agreeDes, which setAgreeDes must fill before those buttons do anything.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.libcore.threading.DispatchQueue;
import com.symemex.libcore.utils.AppManager;
import com.symemex.libcore.utils.SharedPreferenceUtils;
import com.symemex.libcore.utils.StringUtils;

public class UserAgreementView extends RelativeLayout implements View.OnFocusChangeListener {
    private final Context mContext;
    private View userAgreementView;
    private RelativeLayout mRlCommit, mRlQuite, mRlAgree1, mRlAgree2;
    private String agreeDes;

    /**
     * Starts as a fresh instance, but setInitNewTvData can swap in a shared one or null; commit
     * posts an empty string to whatever is held at click time.
     */
    private MutableLiveData<String> initNewTvData = new MutableLiveData<>();

    public void setInitNewTvData(MutableLiveData<String> initNewTvData) {
        this.initNewTvData = initNewTvData;
    }

    public MutableLiveData<String> getInitNewTvData() {
        return initNewTvData;
    }

    public UserAgreementView(Context context) {
        this(context, null);
    }

    public UserAgreementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view, so hiding userAgreementView on commit
        // hides the whole widget.
        userAgreementView = LayoutInflater.from(context).inflate(R.layout.useragreenment_view, this, true);
        mRlCommit = findViewById(R.id.id_rl_commit);
        // Commit takes the initial focus; the focus listeners are attached only after this
        // request.
        mRlCommit.requestFocus();
        mRlQuite = findViewById(R.id.id_rl_quite);
        mRlCommit.setOnFocusChangeListener(this);
        mRlQuite.setOnFocusChangeListener(this);
        mRlAgree1 = findViewById(R.id.id_rl_agree1);
        mRlAgree2 = findViewById(R.id.id_rl_agree2);
        mRlAgree1.setOnFocusChangeListener(this);
        mRlAgree2.setOnFocusChangeListener(this);

        onClickListener();
    }

    /**
     * Expects view to be a RelativeLayout whose first child is a TextView. On focus the text turns
     * white, and only commit and quit grow to 1.1x over 100 ms with bold text. On blur every
     * button scales back to 1x, commit and quit stay white, and the clause buttons return to
     * main_agree_color.
     */
    private void topStyleChange(Context context, View view, boolean hasFocus) {
        RelativeLayout mRelativeLayout = (RelativeLayout) view;
        TextView mChildTextView = (TextView) mRelativeLayout.getChildAt(0);
        if (hasFocus) {
            mChildTextView.setTextColor(context.getResources().getColor(R.color.white));
            if (mRelativeLayout.getId() == R.id.id_rl_commit || mRelativeLayout.getId() == R.id.id_rl_quite) {
                view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
                mChildTextView.getPaint().setFakeBoldText(true);
            }
        } else {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            if (mRelativeLayout.getId() == R.id.id_rl_commit || mRelativeLayout.getId() == R.id.id_rl_quite) {
                mChildTextView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                mChildTextView.setTextColor(context.getResources().getColor(R.color.main_agree_color));
            }
            mChildTextView.getPaint().setFakeBoldText(false);
        }
    }

    private void onClickListener() {
        mRlQuite.setOnClickListener(view -> {
            // Both branches log the exit before calling appExit; when isKeep is false, the exit
            // waits 500 ms on the main queue.
            if (AppManager.getAppManager().isKeep()) {
                NewTvUtils.getInstance().newTvLogAppExit();
                AppManager.getAppManager().appExit();
            } else {
                DispatchQueue.main.after(500, () -> {
                            NewTvUtils.getInstance().newTvLogAppExit();
                            AppManager.getAppManager().appExit();
                        }
                );
            }
        });
        mRlCommit.setOnClickListener(view -> {
            userAgreementView.setVisibility(GONE);
            SharedPreferenceUtils.put("userAgreementJc", "userAgreementJc", "1");
            // Checked because setInitNewTvData may have stored null; postValue delivers the empty
            // string to observers on the main thread.
            if (initNewTvData != null) {
                initNewTvData.postValue("");
            }
        });

        //条款1
        mRlAgree1.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(agreeDes)) {
                try {
                    // agreeDes holds the two URLs joined by "@@@": "a@@@b" gives "a" here and "b"
                    // for the second clause.
                    String url = agreeDes.split("@@@")[0];
                    if (!StringUtils.isEmpty(url)) {
                        String title = mContext.getString(R.string.main_user_agree_detail7);
                        MgRoute.go2UserAgree(mContext, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //条款2
        mRlAgree2.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(agreeDes)) {
                try {
                    // If agreeDes has no "@@@", or nothing follows it (split drops trailing empty
                    // strings), index 1 throws, the catch only prints the trace, and the click
                    // does nothing.
                    String url = agreeDes.split("@@@")[1];
                    if (!StringUtils.isEmpty(url)) {
                        String title = mContext.getString(R.string.main_user_agree_detail8);
                        MgRoute.go2UserAgree(mContext, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public boolean isShow() {
        // Defaults to "0" when nothing is stored, so the panel counts as not yet accepted until
        // commit writes "1".
        String isShow = SharedPreferenceUtils.getString("userAgreementJc", "userAgreementJc", "0");
        return !isShow.equals("1");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        topStyleChange(mContext, view, hasFocus);
    }

    public void setAgreeDes(String agreeDes) {
        this.agreeDes = agreeDes;
    }
}
