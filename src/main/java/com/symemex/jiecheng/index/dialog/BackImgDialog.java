/*
 * Shows a dialog with two buttons and a clickable image whose content comes from the system data
 * request. Building the dialog inflates the layout, wires the clicks and starts the request at
 * once. The response fills type_tatus, shim_code or contentCode, and corner_url, which the image
 * click later reads. show() repeats the request while corner_url is still empty, so a failed or
 * image-less first fetch gets another try on each show. The owner must register OnDialogCallBack
 * before any click that reports to it.
 */
package com.symemex.jiecheng.index.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zendarel.bean.GetsystemBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.utils.DataValueUtils;
import com.symemex.jiecheng.utils.MgRoute;
import com.symemex.jiecheng.video.VideoDetailActivity;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

public class BackImgDialog extends Dialog {

    private Activity activity;
    private TextView left, right;
    private FrameLayout flImg;
    private PkSimpleDraweeView img;
    private String type_tatus;
    private String shim_code;
    private String corner_url = "";
    private String contentCode = "";
    private OnDialogCallBack onDialogCallBack;

    public BackImgDialog(Activity activity) {
        super(activity);
        // The title feature must be turned off before any content is added, so this runs ahead of
        // initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        initView();
    }

    public void setOnDialogCallBack(OnDialogCallBack onDialogCallBack) {
        this.onDialogCallBack = onDialogCallBack;
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.layout_dialog_backimg, null);
        left = view.findViewById(R.id.left);
        flImg = (FrameLayout) view.findViewById(R.id.flImg);
        img = (PkSimpleDraweeView) view.findViewById(R.id.img);
        right = view.findViewById(R.id.right);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The back key can cancel the dialog, but a touch outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button closes the dialog and then reports onFinish. The right button
                // only closes it.
                dismiss();
                onDialogCallBack.onFinish();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        flImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When type_tatus is "5", the image opens a web page for shim_code; otherwise it
                // opens video details for contentCode. An empty target returns early, so
                // onImgClick is reported only after a page was started.
                if ("5".equals(type_tatus)) {
                    if (TextUtils.isEmpty(shim_code)) return;
                    MgRoute.go2SimpleWebActivity(activity, shim_code);
                } else {
                    if (TextUtils.isEmpty(contentCode)) return;
                    VideoDetailActivity.start(activity, contentCode, "", VideoDetailActivity.ModuleSourceType.RETENTION_PAGE);
                }
                onDialogCallBack.onImgClick();
            }
        });
        setData();
    }

    public void setData() {
        // The response is scanned for the first result whose type is 1, and the break ignores any
        // later entries.
        HomeHttpUtils.getsystemData(new AijiaCallback.GetsystemCallBack() {
            @Override
            public void onResponse(GetsystemBean bean) {
                if (null == bean) {
                    return;
                }
                try {
                    if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                        for (GetsystemBean.ResultBean resultBean : bean.getResult()) {
                            if (resultBean.getType() == 1) {
                                type_tatus = resultBean.getType_tatus();
                                if ("5".equals(type_tatus)) {
                                    shim_code = resultBean.getShim_code();
                                } else {
                                    // The content code is read from the description text under the
                                    // key contentCode.
                                    contentCode = DataValueUtils.getDataValues(resultBean.getDescription(),
                                            "contentCode");
                                }
                                corner_url = resultBean.getCorner_url();
                                LogUtils.d("BackImgDialog corner_url:" + corner_url);
                                LogUtils.d("BackImgDialog contentCode:" + contentCode);
                                LogUtils.d("BackImgDialog type_tatus:" + type_tatus);
                                LogUtils.d("BackImgDialog shim_code:" + shim_code);

                                // The image is set through runOnUiThread so the view is touched on
                                // the UI thread, whichever thread delivers the response. An empty
                                // corner_url leaves the image unchanged.
                                if (!TextUtils.isEmpty(corner_url)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            img.setImageURI(corner_url);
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

    @Override
    public void show() {
        // A still-empty corner_url means no image has arrived yet, so the request is made again
        // before showing. The dialog appears at once, and the image fills in when the response
        // comes.
        if (TextUtils.isEmpty(corner_url)) {
            setData();
        }
        super.show();
    }

    public interface OnDialogCallBack {
        void onFinish();

        void onImgClick();
    }
}
