/*
 * Shows read-only device and app details (model, version name, service combo code, package name,
 * MAC, serial number) and offers a button that runs the update check through DownApkDialog.
 */
package com.symemex.jiecheng.device;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.base.BaseActivity;
import com.symemex.jiecheng.downapk.DownApkDialog;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.AppUtils;

/**
 * 设备信息界面
 */
public class DeviceActivity extends BaseActivity {
    ConstraintLayout mClCheckUpdate;
    TextView mTvDeviceName;
    TextView mTvVersionName;
    TextView mTvChannelId;
    TextView mTvAppId;
    TextView mTvMac;
    TextView mTvSn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        // initView must run before initListener, because the listener is attached to
        // mClCheckUpdate and initView is where that view is looked up.
        initView();
        initListener();
    }

    private void initView() {
        mTvDeviceName = findViewById(R.id.id_tv_device_name);
        // These values are set once when the screen is created and are not refreshed while it
        // stays open.
        mTvDeviceName.setText(BoxSharedParamsUtils.getInstance().getModel());

        mTvVersionName = findViewById(R.id.id_tv_version_name);
        mTvVersionName.setText(AppUtils.getAppVersionName());

        mTvChannelId = findViewById(R.id.id_tv_channelId);
        mTvChannelId.setText(BaseConst.serviceComboCode);

        mTvAppId = findViewById(R.id.id_tv_appId);
        mTvAppId.setText(AppUtils.getPackageName());

        mTvMac = findViewById(R.id.id_tv_mac);
        mTvMac.setText(BoxSharedParamsUtils.getInstance().getMac());

        mTvSn = findViewById(R.id.id_tv_sn);
        mTvSn.setText(BoxSharedParamsUtils.getInstance().getSn());

        mClCheckUpdate = findViewById(R.id.id_cl_check_update);
        initGamePad();

    }

    private void initListener() {
        // Each click builds a new dialog. initDown2 passes true to judgeIsDownApk, and the dialog
        // shows itself only when the manager reports an update through startShowDown.
        mClCheckUpdate.setOnClickListener(v -> {
            DownApkDialog downApkDialog = new DownApkDialog(DeviceActivity.this);
            downApkDialog.initDown2();

        });
    }


}
