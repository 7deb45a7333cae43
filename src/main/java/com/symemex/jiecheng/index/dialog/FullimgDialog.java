/*
 * Shows a full-screen image fetched from the system data request and closes it after a countdown.
 * showAd() runs setData(), which wires the image click and starts the request. The first result of
 * type 6 supplies corner_url, the countdown length and shim_code, and a usable image triggers
 * showDialog() on the UI thread. showDialog() displays the remaining seconds and schedules
 * stopRunnable, which lowers timeNum once a second and dismisses at zero. The image click acts
 * only when shim_code names the order center.
 */
package com.symemex.jiecheng.index.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendarel.bean.GetsystemBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.OrderActivity;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

public class FullimgDialog extends Dialog {

    private Activity activity;
    private PkSimpleDraweeView img;
    private TextView timeTv;
    private String corner_url = "";
    private String shim_code = "";
    private int timeNum = 10;

    /**
     * The handler is bound to the constructing thread's looper. Each tick reschedules itself only
     * while the dialog is showing, so an early close ends the countdown at the next tick.
     */
    private final Handler stopHandler = new Handler();
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                // Example: with timeNum 3 the text reads 3, then 2 after one second and 1 after
                // two; the third tick reaches 0 and dismisses.
                if (--timeNum <= 0) {
                    dismiss();
                } else {
                    timeTv.post(new Runnable() {
                        @Override
                        public void run() {
                            timeTv.setText(timeNum + "");
                        }
                    });
                    stopHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    public FullimgDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.layout_dialog_fullimg, null);
        img = (PkSimpleDraweeView) view.findViewById(R.id.img);
        timeTv = (TextView) view.findViewById(R.id.timeTv);
        setContentView(view);
        setCancelable(true);
        // The back key can close the dialog early, but touching outside it cannot.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is stretched to the full screen and made transparent, so only the image
            // layout shows.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setData() {
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a shim_code containing orderCenter reacts; any other value makes the click
                // do nothing.
                if (!TextUtils.isEmpty(shim_code) && shim_code.contains("orderCenter")) {
                    dismiss();
                    Intent intent = new Intent(activity, OrderActivity.class);
                    if (shim_code.contains("policyCode=")) {
                        // The policy code is the text between the first and second "=", e.g.
                        // "orderCenter?policyCode=A1" gives "A1".
                        intent.putExtra("policyCode", shim_code.split("=", -1)[1]);
                    }
                    activity.startActivity(intent);
                }
            }
        });
        HomeHttpUtils.getsystemData(new AijiaCallback.GetsystemCallBack() {
            @Override
            public void onResponse(GetsystemBean bean) {
                if (null == bean) {
                    return;
                }
                try {
                    if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                        for (GetsystemBean.ResultBean resultBean : bean.getResult()) {
                            // Only the first type 6 entry is used, and the break skips the rest.
                            if (resultBean.getType() == 6) {
                                corner_url = resultBean.getCorner_url();
                                // A lookDuration of 0 falls back to 5 seconds. A negative value
                                // leaves timeNum at or below 0, so the dialog is not shown.
                                timeNum = resultBean.getLookDuration() == 0 ? 5 : resultBean.getLookDuration();
                                shim_code = resultBean.getShim_code();
                                LogUtils.d("kaiji  corner_url:" + corner_url);
                                LogUtils.d("kaiji  timeNum:" + timeNum);
                                LogUtils.d("kaiji  shim_code:" + shim_code);
                                if (!TextUtils.isEmpty(corner_url) && timeNum > 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            img.setImageURI(corner_url);
                                            showDialog();
                                        }
                                    });
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void fail() {
            }

            @Override
            public void netFail() {
            }
        });
    }

    public void showAd() {
        setData();
    }

    public void showDialog() {
        // Nothing is shown until a non-empty corner_url has arrived, so calling this before the
        // response does nothing.
        if (TextUtils.isEmpty(corner_url)) return;
        super.show();
        timeTv.post(new Runnable() {
            @Override
            public void run() {
                timeTv.setText(timeNum + "");
            }
        });
        stopHandler.postDelayed(stopRunnable, 1000);
    }
}
