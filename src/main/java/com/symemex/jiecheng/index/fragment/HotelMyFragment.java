/*
 * Shows the account page: the device MAC, the VIP expiry date and four tiles that open search,
 * device, a download dialog and an about page. The expiry date comes from MyViewModel:
 * queryVipInfo is called when the view is created and each time the fragment is shown again. An
 * observer bound to the view lifecycle writes the result into the label. The to-top and search
 * bars are hidden when the host is HotelMyActivity; otherwise they are clickable. Every focusable
 * tile passes its focus changes to TopStyleUtils for styling.
 */
package com.symemex.jiecheng.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.downapk.DownApkDialog;
import com.symemex.jiecheng.index.HotelMyActivity;
import com.symemex.jiecheng.index.IndexActivity;
import com.symemex.jiecheng.index.viewmodel.MyViewModel;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.viewmodel.BaseVM;

public class HotelMyFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    private Context mContext;
    private ConstraintLayout mClLeftUser;

    private TextView userIdTv;

    private RelativeLayout mIv3, mIv4, mIv5, mIv6;

    private TextView mVipExpireTime;

    private ScrollView mSvContent;

    private MyViewModel myViewModel;

    public static HotelMyFragment newInstance() {
        return new HotelMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_my, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is set before initView, because userBind and the host check both read it.
        mContext = getActivity();

        initView(view);
        myViewModel = BaseVM.getSafeViewModel(this, MyViewModel.class);

        // The observer is attached before the first query so the view receives the query's result.
        initFocus();

        registerObserver();
        getPageData();
    }

    private void initFocus() {
        //焦点
        mClLeftUser.setNextFocusLeftId(R.id.id_cl_user_left);
        mIv4.setNextFocusRightId(R.id.id_iv_device_4);
        mIv6.setNextFocusRightId(R.id.id_iv_6);
    }


    private void getPageData() {
        if (myViewModel == null) {
            return;
        }
        myViewModel.queryVipInfo();
    }

    private void initView(View view) {
        mClLeftUser = view.findViewById(R.id.id_cl_user_left);
        mSvContent = view.findViewById(R.id.id_sv_main);
        userIdTv = view.findViewById(R.id.id_tv_user);
        mVipExpireTime = view.findViewById(R.id.id_tv_vip_expiretime);
        userBind();

        mIv3 = view.findViewById(R.id.id_iv_3);
        mIv4 = view.findViewById(R.id.id_iv_device_4);
        mIv5 = view.findViewById(R.id.id_iv_5);
        mIv6 = view.findViewById(R.id.id_iv_6);

        mIv3.setOnClickListener(this);
        mIv4.setOnClickListener(this);
        mIv5.setOnClickListener(this);
        mIv6.setOnClickListener(this);
        mClLeftUser.setOnFocusChangeListener(this);
        mIv3.setOnFocusChangeListener(this);
        mIv4.setOnFocusChangeListener(this);
        mIv5.setOnFocusChangeListener(this);
        mIv6.setOnFocusChangeListener(this);

        // When hosted by HotelMyActivity, the to-top and search bars are hidden and get no click
        // listener. This means onClick reaches the IndexActivity cast only from other hosts.
        if (mContext instanceof HotelMyActivity) {
            ConstraintLayout tTopCl = view.findViewById(R.id.id_cl_to_top);
            tTopCl.setVisibility(View.GONE);
            ConstraintLayout bSearchCl = view.findViewById(R.id.id_bottom_cl_search);
            bSearchCl.setVisibility(View.GONE);
        } else {
            ConstraintLayout tTopCl = view.findViewById(R.id.id_cl_to_top);
            ConstraintLayout bSearchCl = view.findViewById(R.id.id_bottom_cl_search);
            tTopCl.setOnClickListener(this);
            bSearchCl.setOnClickListener(this);
        }
    }

    private void userBind() {
        userIdTv.setText("MAC:" + MacUtils.getMac(mContext));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_bottom_cl_search) {
            MgRoute.go2Search(mContext, 2);
        } else if (v.getId() == R.id.id_iv_3) {
            // The tile with id_iv_3 only shows a long toast.
            ToastUtils.showLongToast("功能开发中");
        } else if (v.getId() == R.id.id_iv_device_4) {
            MgRoute.go2Device(mContext);
        } else if (v.getId() == R.id.id_iv_5) {
            // Each click builds a new dialog.
            DownApkDialog downApkDialog = new DownApkDialog(getActivity());
            downApkDialog.initDown2();
        } else if (v.getId() == R.id.id_cl_to_top) {
            ((IndexActivity) mContext).scrollToTop();
        } else if (v.getId() == R.id.id_iv_6) {
            MgRoute.go2AboutMy(mContext);
        }
    }

    public ScrollView getScrollView() {
        return mSvContent;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void registerObserver() {
        if (myViewModel == null) {
            return;
        }
        myViewModel.getQueryVipInfoData().observe(getViewLifecycleOwner(), vipExpireTime -> {
            // The result is shown behind a fixed label prefix.
            mVipExpireTime.setText("会员截止日期:" + vipExpireTime);
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("wcg, onHiddenChanged: " + hidden);
        // Each time the fragment is shown again, the VIP info is queried again so the expiry date
        // is refreshed. Hiding the fragment does nothing.
        if (!hidden) {
            getPageData();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The user panel and all four tiles share this handler.
        TopStyleUtils.topImageChange(v, hasFocus);
    }
}
