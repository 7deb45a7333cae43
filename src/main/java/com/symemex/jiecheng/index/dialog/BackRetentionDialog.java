/*
 * Shows a full-screen exit prompt as a DialogFragment with a title, two buttons and an embedded
 * recommendation list. showRetention() attaches it to the given FragmentManager at once. When its
 * view is created, the buttons are wired, a RecommendFragment for catalog "485" is placed inside,
 * and the owner is told the dialog is showing. The owner must call setOnShowHideCallBack before
 * showing, because creation without a callback dismisses the dialog and later steps call the
 * callback directly. Cancelling reports the dialog as hidden, and the left button hands control to
 * onFinish.
 */
package com.symemex.jiecheng.index.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.video.face.NavigationInterface;
import com.symemex.jiecheng.video.fragment.RecommendFragment;
import com.symemex.libcore.utils.LogUtils;

/**
 * 退出盘留
 */
public class BackRetentionDialog extends DialogFragment {
    private final FragmentManager fragmentManager;
    TextView leftBtnView;
    TextView rightBtnView;
    TextView titleView;
    Dialog dialog;
    private FragmentTransaction fragmentTransaction;
    private String catalogIdStr = "485";
    private OnShowHideCallBack onShowHideCallBack;


    public BackRetentionDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

    }

    /**
     * For the system, which rebuilds a dialog that was showing when it rebuilds the page. Without
     * the page's callback the copy closes; the page makes its own dialog again.
     */
    public BackRetentionDialog() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes a copy that has no callback. The state-loss variant lets this happen even after
        // the page's state was saved.
        if (onShowHideCallBack == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_retention_back, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The child transaction must be begun before addRecommendRetentionFragment, which commits
        // it. The show report comes only after the view and the list are in place.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        addRecommendRetentionFragment(catalogIdStr, leftBtnView);
        onShowHideCallBack.onOnShowHide(true);
    }

    public void setOnShowHideCallBack(OnShowHideCallBack onShowHideCallBack) {
        this.onShowHideCallBack = onShowHideCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        // The window size and transparent background are set here, once the dialog's window
        // exists, so the layout fills the screen.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        onShowHideCallBack.onOnShowHide(false);
        super.onCancel(dialog);
    }

    private void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.id_tv_title);
        leftBtnView = (TextView) view.findViewById(R.id.id_back2);
        rightBtnView = (TextView) view.findViewById(R.id.id_goon2);
        titleView.setText("是否退出程序，为您推荐更多精彩内容");
        // The left button takes focus first, so it is the one focused when the dialog opens.
        leftBtnView.requestFocus();
        leftBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowHideCallBack.onFinish();
            }
        });
        rightBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRetention();
            }
        });
    }

    private void addRecommendRetentionFragment(String catalogIdStr, View upFocusView) {

        // An empty catalog id logs and returns before any commit, leaving the list area empty.
        if (TextUtils.isEmpty(catalogIdStr)) {
            LogUtils.d("Detail Content not recommend list.");
            return;
        }
        RecommendFragment recommendFragment = new RecommendFragment();
        recommendFragment.setOnUpDateList(new RecommendFragment.OnUpDateList() {
            @Override
            public void onUpData(View view, int position) {
                LogUtils.d("setOnUpDateList222." + position);
                // Only the item reported at position 1 is linked to the left button. Up, down and
                // right from that item lead to the button, and down from the button leads back to
                // it. Other positions keep their default focus search.
                switch (position) {
                    case 1:
                        view.setNextFocusUpId(upFocusView.getId());
                        view.setNextFocusDownId(upFocusView.getId());
                        view.setNextFocusRightId(upFocusView.getId());
                        upFocusView.setNextFocusDownId(view.getId());
                        break;

                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("catalogid", catalogIdStr);
        bundle.putString("Retention", "Retention");
        recommendFragment.setArguments(bundle);

        recommendFragment.setNavigationInterface(new NavigationInterface() {
            @Override
            public void navigationRecommend() {

            }

            @Override
            public void navigationTop() {
            }
        });
        fragmentTransaction.replace(R.id.id_fl_recommend_retention2, recommendFragment).commit();
    }

    /**
     * showNow commits the dialog at once under the tag RetentionBackDialog, unlike show(), which
     * schedules the commit. It uses the FragmentManager passed to the one-argument constructor.
     */
    public void showRetention() {
        // 显示 DialogFragment
        showNow(fragmentManager, "RetentionBackDialog");
    }


    public void hideRetention() {
        dismiss();
    }

    public interface OnShowHideCallBack {
        void onOnShowHide(boolean show);

        void onFinish();
    }
}
