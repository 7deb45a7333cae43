/*
 * Singleton that runs the app's self-update flow. isUpdate reads a version response and opens an
 * UpdateDialog in forced or optional mode. The dialog's buttons call downloadApk, which streams
 * the file through HttpUtils and feeds progress into the dialog's bar. installApk then closes the
 * dialog and hands the file to the system package installer. Helper methods split "@@@"-delimited
 * strings: the first segment is a package name and later key=value segments become intent extras.
 * mUpdateDialog and filePath are shared across these steps, and isFirstUpgrade gates version
 * checks.
 */
package com.symemex.jiecheng.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zendarel.bean.ApkVersionResponse;
import com.zendarel.libnetwork.HttpRequestFileCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpgradeUtils {

    private static final String TAG = "UpgradeUtils";
    private static final Object LOCK = new Object();
    private static final int UPGRADE_TIP = 1;//提示升级
    private static final int UPGRADE_FORCE = 2;//强制升级
    /**
     * The single instance, created lazily under LOCK.
     */
    private static UpgradeUtils getInstance;
    private static int upgradeWay;
    private String filePath;
    private UpdateDialog mUpdateDialog;
    private String updateWay;
    private String installOtherAPKPackageName = "";
    private boolean isFirstUpgrade = true;
    public static boolean isCheckUpdate;

    public void setUpdateWay(String updateWay) {
        this.updateWay = updateWay;
    }

    //单例
    private UpgradeUtils() {
    }

    public static UpgradeUtils getInstance() {
        // Locking makes concurrent first calls create exactly one instance.
        synchronized (LOCK) {
            if (getInstance == null) {
                getInstance = new UpgradeUtils();
            }
            return getInstance;
        }
    }

    public void init() {
        // Re-arms the first-run gate so the next getApkVersion call proceeds even when isCheck is
        // false.
        isFirstUpgrade = true;
    }

    public String getRealPackageName(String packageName) {
        List<String> list = new ArrayList<>();
        // Only the part before the first "@@@" is kept: "com.a.b@@@id=5" yields "com.a.b". A
        // string without the delimiter is returned unchanged.
        if (packageName.contains("@@@")) {
            list = Arrays.asList(packageName.split("@@@"));
            packageName = list.get(0);
        }
        LogUtils.d("realPackageName: " + packageName);
        return packageName;
    }

    public void setInstallOtherAPKPackageName(String installOtherAPKPackageName) {
        this.installOtherAPKPackageName = installOtherAPKPackageName;
    }

    public String getInstallOtherAPKPackageName() {
        return installOtherAPKPackageName;
    }

    /**
     * 拆分intent
     */
    public Intent getIntentData(String uri, Intent intent) {
        List<String> list = new ArrayList<>();
        // Example: "pkg@@@id=5@@@name=x" adds extras id="5" and name="x". Segment 0, the package
        // part, is skipped by the i > 0 check.
        if (uri.contains("@@@")) {
            list = Arrays.asList(uri.split("@@@"));
        }

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    String info = list.get(i);
                    if (info.contains("=")) {
                        // Only the first two pieces are used. "a=b=c" stores a="b", and "a="
                        // splits to a single piece and is ignored.
                        String[] keyString = info.split("=");
                        if (keyString.length > 1) {
                            LogUtils.d("intent 传递的参数" + keyString[0] + "   " + keyString[1]);
                            intent.putExtra(keyString[0], keyString[1]);
                        }
                    }
                }

            }
        }

        return intent;

    }

    /**
     * 仅首次或主动检查时执行
     */

    public void getApkVersion(Context context, boolean isCheck) {
        // Runs only on the first call since init() or when isCheck forces it. The flag is then
        // cleared, so later automatic calls return early.
        if (!isFirstUpgrade && !isCheck) {
            return;
        }
        isFirstUpgrade = false;
        LogUtils.d(TAG, "getApkVersion()");

    }

    /**
     * 显示升级弹窗
     */
    private void isUpdate(Context context, ApkVersionResponse data) {
        ApkVersionResponse.ResultBean result = data.getResult();
        final String url = result.getVersionfileurl();

        if (StringUtils.isEmpty(url)) {
            LogUtils.d(TAG, "isUpdate url is null");
            return;
        }
        LogUtils.d(TAG, "update url ===" + url);

        // Each call builds a new dialog and stores it in mUpdateDialog, which installApk later
        // dismisses.
        mUpdateDialog = new UpdateDialog(context);
        mUpdateDialog.showDialog();
        try {

            // An upgradeupdateway of "1" selects forced mode: the optional panel is hidden, the
            // forced prompt is shown, and its button starts the download. Any other value shows
            // the optional choice.
            if (!TextUtils.isEmpty(result.getUpgradeupdateway()) && result.getUpgradeupdateway().equals("1")) {
                LogUtils.d(TAG, "isUpdate else");
                mUpdateDialog.hideUpdate();
                mUpdateDialog.showForceUpdate();
                mUpdateDialog.setForceUpdateOnClickListener(view -> downloadApk(context, data, mUpdateDialog));
            } else {
                LogUtils.d(TAG, "isUpdate1");
                mUpdateDialog.showUpdate();
                LogUtils.d(TAG, "isUpdate2");
                mUpdateDialog.setUpdateNoOnClickListener(new UpdateDialog.UpdateNoOnClickListener() {
                    @Override
                    public void update(View view) {
                        LogUtils.d(TAG, "isUpdate3");
                        downloadApk(context, data, mUpdateDialog);
                    }

                    @Override
                    public void no(View view) {
                        LogUtils.d(TAG, "isUpdate  no");
                    }
                });
            }
        } catch (Exception e) {
            // An exception while configuring the dialog switches it to the error panel, whose
            // buttons exit the app.
            LogUtils.d(TAG, "isUpdate catch");
            mUpdateDialog.showError();
            e.printStackTrace();
        }
    }

    private void downloadApk(Context context, ApkVersionResponse data, UpdateDialog mUpdateDialog) {
        LogUtils.d(TAG, "DownloadApk");
        String url = data.getResult().getVersionfileurl();

        if (StringUtils.isEmpty(url)) {
            LogUtils.d(TAG, "update url is null");
            return;
        }
        LogUtils.d(TAG, "update url ===" + url);
        // Callbacks follow the download: each failure path dismisses the dialog, progress goes to
        // its bar, and completion installs the file.
        HttpUtils.getInstance().executeDownFile(url, 0, new HttpRequestFileCallback() {
            @Override
            public void onRequestNetFail(int code) {
                mUpdateDialog.dismiss();
                LogUtils.d(TAG, "downloadFile  onRequestNetFail");
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.d(TAG, "downloadFile  onProgress" + progress);
                mUpdateDialog.getmProgressBar().setProgress(progress);
            }

            @Override
            public void onComplete(File file) {
                LogUtils.d(TAG, "downloadFile  onComplete" + filePath);
                // Installation is skipped when the application-wide context is unavailable, even
                // though the file is complete.
                if (ContextUtils.getContext() == null) {
                    return;
                }
                installApk(url, context, file);
            }

            @Override
            public void onStart() {
                LogUtils.d(TAG, "downloadFile  onStart");
            }

            @Override
            public void downFail() {
                mUpdateDialog.dismiss();
                LogUtils.d(TAG, "downloadFile  downFail");
            }

            @Override
            public void onRequestFail(String failMessage, String errorMessage, int errorCode) {
                mUpdateDialog.dismiss();
                LogUtils.d(TAG, "downloadFile  onRequestFail");
            }
        });
    }

    /**
     * 安装程序
     */
    public void installApk(String url, Context context, File file) {
        // The downloaded file's path is kept in the shared field; a missing or empty path stops
        // here without dismissing the dialog.
        filePath = file.getPath();
        LogUtils.d(TAG, "filePath=" + filePath);

        if (TextUtils.isEmpty(filePath) || !file.exists()) {
            return;
        }

        LogUtils.d(TAG, "开始安装");

        // The update dialog is closed before the installer launches so it does not stay over the
        // installer screen.
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
        }

        if (context == null) {
            return;
        }
        try {
            Intent intentInstall = new Intent();
            // NEW_TASK is required because the context may not be an Activity.
            intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentInstall.setAction(Intent.ACTION_VIEW);
            LogUtils.d(TAG, "setDataAndType --- SDK_INT : " + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0安装需特殊处理

                String authority = context.getPackageName() + ".provider";
                LogUtils.d(TAG, "authority: " + authority);
                Uri uri = FileProvider.getUriForFile(context, authority, file);

                // The grants let the installer open the content URI for the duration of the
                // intent.
                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentInstall.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                LogUtils.d(TAG, "setDataAndType --- uri : " + uri);
                intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");

                context.startActivity(intentInstall);
            } else {
                intentInstall.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(intentInstall);
            }
        } catch (Exception e) {
            // Any launch failure is logged and not retried, for example a missing installer
            // activity or a file outside the provider's configured paths.
            LogUtils.e(Log.getStackTraceString(e));
        }
    }
}
