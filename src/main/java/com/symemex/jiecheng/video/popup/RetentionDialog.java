/*
 * Shows a full-screen prompt over video playback, either when the viewer backs out mid-play or
 * when playback ends, with a title, a back button, an optional continue button and, when a catalog
 * id is given, a recommendation list hosted in a child fragment. The page calls initData and
 * setOnShowHideCallBack, then showRetention, which records whether playback ended and shows the
 * dialog at once. onViewCreated then builds the buttons and list and reports the show through the
 * callback. Each way out (back, continue, cancel) reports the hide through the same callback, with
 * the ended flag as its second argument.
 */
package com.symemex.jiecheng.video.popup;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.ChannelManger;
import com.symemex.jiecheng.video.face.NavigationInterface;
import com.symemex.jiecheng.video.fragment.RecommendFragment;
import com.symemex.jiecheng.video.utils.SelectedProgramsManager;
import com.symemex.jiecheng.video.utils.VideoDetailStatusManager;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.LogUtils;

public class RetentionDialog extends DialogFragment {

    /**
     * Null when built by the no-argument constructor; only showRetention uses it.
     */
    private final FragmentManager fragmentManager;
    /**
     * Begun in onViewCreated and committed once by addRecommendRetentionFragment.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * 是否是全屏情况(true:全屏)
     */
    private boolean isStarFullVideo;

    TextView titleView;
    TextView leftBtnView;
    TextView rightBtnView;
    /**
     * Set by showRetention before the dialog is shown; true means playback ended, which makes
     * initView stop the video and hide the continue button.
     */
    boolean isOverVideo;
    ImageView mIvGamePad;

    private VideoDetailStatusManager videoDetailStatusManager;
    private OnShowHideCallBack onShowHideCallBack;
    private SelectedProgramsManager selectedProgramsManager;
    private String catalogIdStr;
    /**
     * Filled by initData together with the two managers and catalogIdStr; initData must run before
     * showing because initView and the recommendation list read these fields.
     */
    ContentListBean.ResultEntity mContentData;


    public RetentionDialog(FragmentManager fragmentManager, boolean isStarFullVideo) {
        this.fragmentManager = fragmentManager;
        this.isStarFullVideo = isStarFullVideo;
    }

    /**
     * For the system, which rebuilds a dialog that was showing when it rebuilds the page. Without
     * the page's data and callback the copy closes; the page makes its own dialog again.
     */
    public RetentionDialog() {
        this(null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog with no callback, as after the system rebuilds it or after dismissRetention, is
        // closed at once, since nothing could be told of its show or hide.
        if (onShowHideCallBack == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_retention_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The transaction is begun here, after the view exists, so the recommendation fragment can
        // be placed in its container.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        addRecommendRetentionFragment(catalogIdStr, leftBtnView);
        onShowHideCallBack.onOnShowHide(true, isOverVideo);
    }

    public void setOnShowHideCallBack(OnShowHideCallBack onShowHideCallBack) {
        this.onShowHideCallBack = onShowHideCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Stretches the dialog window over the whole screen; the transparent background drops
            // the default dialog frame so only the layout draws.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel, for example by the back key, reports the hide with the ended flag before the
        // dialog closes.
        onShowHideCallBack.onOnShowHide(false, isOverVideo);
        super.onCancel(dialog);
    }

    public interface OnShowHideCallBack {
        /**
         * isShowHide is true when the dialog appears and false when it goes away; the second
         * argument carries the ended flag, or hideRetention's argument.
         */
        void onOnShowHide(boolean isShowHide, boolean isFinish);

        /**
         * Called by the back button instead of resuming playback when the dialog was made for
         * full-screen start.
         */
        void onFinish();
    }

    public void initData(VideoDetailStatusManager videoDetailStatusManager, SelectedProgramsManager selectedProgramsManager, String catalogIdStr, ContentListBean.ResultEntity mContentData) {
        this.videoDetailStatusManager = videoDetailStatusManager;
        this.selectedProgramsManager = selectedProgramsManager;
        this.catalogIdStr = catalogIdStr;
        this.mContentData = mContentData;
    }

    public boolean getIsOverVideo() {
        return isOverVideo;
    }

    private void initView(View view) {
        // On JcCloud or AnNingHotel the game pad image is made visible, if the layout has one.
        if (BoxSharedParamsUtils.isJcCloud()
                || ChannelManger.isAnNingHotel()) {
            mIvGamePad = view.findViewById(R.id.id_iv_game_pad);
            if (mIvGamePad != null) {
                LogUtils.d("显示手柄");
                mIvGamePad.setVisibility(View.VISIBLE);
            }
        }

        titleView = view.findViewById(R.id.id_tv_title);
        leftBtnView = view.findViewById(R.id.id_back);
        rightBtnView = view.findViewById(R.id.id_goon);

        // Ended playback: stop the video, drop the continue button and point the back button's
        // right focus at itself so the right key stays on it.
        if (isOverVideo) {
            videoDetailStatusManager.stopVideo();
            titleView.setText("播放结束，为您推荐更多精彩内容");
            rightBtnView.setVisibility(View.GONE);
            leftBtnView.setNextFocusRightId(leftBtnView.getId());
        } else if (selectedProgramsManager.getVideoDetailType() == 1) {
            String selectPosition;
            if (mContentData.getCategoryname().equals("综艺")) {
                selectPosition = " 期";
            } else {
                selectPosition = " 集";
            }
            titleView.setText(mContentData.getName().trim() + "   第 " + mContentData.getSubcontents().get(selectedProgramsManager.getSelectIndex()).getEpisodeindex() + selectPosition);
        } else {
            titleView.setText(mContentData.getName().trim());
        }
        leftBtnView.requestFocus();
        leftBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full-screen start the page is asked to finish; otherwise playback returns to
                // the normal window at speed 1.0, where normalWindowPlay gets false on JcHotel and
                // elsewhere true only if playback had not ended.
                if (isStarFullVideo) {
                    onShowHideCallBack.onFinish();
                } else {
                    videoDetailStatusManager.setSpeed(1.0f);
                    if (BoxSharedParamsUtils.isJcHotel()) {
                        videoDetailStatusManager.normalWindowPlay(false);
                    } else {
                        videoDetailStatusManager.normalWindowPlay(!isOverVideo);
                    }
                    hideRetention(isOverVideo);
                }
            }
        });

        rightBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRetention(isOverVideo);
            }
        });
    }

    private void addRecommendRetentionFragment(String catalogIdStr, View upFocusView) {
        // Without a catalog id no recommendation list is added, and the back button keeps its own
        // focus links.
        if (TextUtils.isEmpty(catalogIdStr)) {
            LogUtils.d("Detail Content not recommend list.");
            return;
        }
        RecommendFragment recommendFragment = new RecommendFragment();
        recommendFragment.setOnUpDateList(new RecommendFragment.OnUpDateList() {
            @Override
            public void onUpData(View view, int size) {
                LogUtils.d("setOnUpDateList222." + size);
                // With one recommendation, that item's up, down and right keys lead to the back
                // button and the back button's down key leads to the item, so the D-pad moves
                // between the two.
                if (size == 1) {
                    view.setNextFocusUpId(upFocusView.getId());//上
                    view.setNextFocusDownId(upFocusView.getId());//下
                    view.setNextFocusRightId(upFocusView.getId());//右
                    upFocusView.setNextFocusDownId(view.getId());
                }
            }
        });
        Bundle bundle = new Bundle();
        // Arguments read by RecommendFragment: the catalog to list, a marker that it runs inside
        // this prompt, and the full-screen start flag.
        bundle.putString("catalogid", catalogIdStr);
        bundle.putString("Retention", "Retention");
        bundle.putBoolean("isStarFullVideo", isStarFullVideo);
        recommendFragment.setArguments(bundle);
        // Both navigation hooks do nothing inside the prompt.
        recommendFragment.setNavigationInterface(new NavigationInterface() {
            @Override
            public void navigationTop() {
            }

            @Override
            public void navigationRecommend() {
            }
        });
        fragmentTransaction.replace(R.id.id_fl_recommend_retention, recommendFragment).commit();
    }

    public void showRetention(boolean isOverVideo, boolean mFinshing) {
        // While the page is finishing nothing is shown and isOverVideo keeps its old value.
        if (mFinshing) return;
        // Set before showNow because showNow runs the fragment transaction immediately and
        // initView reads this flag.
        this.isOverVideo = isOverVideo;
        showNow(fragmentManager, "RetentionDialog");
    }

    public void hideRetention(boolean isFinish) {
        onShowHideCallBack.onOnShowHide(false, isFinish);
        // dismiss does not go through onCancel, so the hide is reported only once, here.
        dismiss();
    }

    public void dismissRetention() {
        // Only clears the callback; if the dialog is shown after this, onCreate finds it null and
        // closes the dialog.
        onShowHideCallBack = null;
    }
}
