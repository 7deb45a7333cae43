/*
 * Error panel shown when the device is not activated. It inflates its layout into itself, and its
 * commit button exits the whole app through AppManager. setErrorInfo fills in the error details,
 * makes the panel visible and moves focus to that button, so a single confirm press on the remote
 * closes the app.
 */
package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.utils.AppManager;

public class DeviceNotActivatedView extends RelativeLayout {

    private final Context mContext;
    private TextView mTvErrorInfo;
    private RelativeLayout mRlCommit;

    public DeviceNotActivatedView(Context context) {
        this(context,null);
    }

    public DeviceNotActivatedView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DeviceNotActivatedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context)
                .inflate(R.layout.device_not_activated_view, this, true);
        mRlCommit = findViewById(R.id.id_rl_commit);
        mTvErrorInfo = findViewById(R.id.id_tv_error);
        onClickListener();
    }

    private void onClickListener() {
        mRlCommit.setOnClickListener(v -> AppManager.getAppManager().appExit());
    }

    public void setErrorInfo(String code){
        // Does nothing if the layout has no id_tv_error view. Otherwise the text joins the given
        // code, the device MAC from MacUtils, a fixed version label and BaseConst.serviceComboCode
        // on one line.
        if(null!=mTvErrorInfo){
            StringBuilder builder = new StringBuilder();
            builder.append("错误码:").append(code);
            builder.append("  MAC:").append(MacUtils.getMac(mContext));
            builder.append("  APK版本号:v1.4.0");
            builder.append("  渠道组合编码:").append(BaseConst.serviceComboCode);
            mTvErrorInfo.setText(builder.toString());
            setVisibility(VISIBLE);
            mRlCommit.requestFocus();
        }
    }
}
