/*
 * Checks the server for a newer build and, if one exists, downloads and installs it, reporting
 * each stage through OnDownloadApkManagerCallBack. judgeIsDownApk asks for the latest version and
 * compares integer version codes. When the server's code is higher it stores the response and
 * calls isUpdate, which tells the callback whether the update is forced. The caller then calls
 * downloadApk, which relies on that stored response, and passes the resulting file to installApk.
 * The callback must be set through setOnDownloadApkManagerCallBack before these methods run, since
 * every path calls it directly.
 */
package com.symemex.jiecheng.downapk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zendarel.bean.UpApkRequestBean;
import com.zendarel.callback.AijiaCallback;
import com.zendarel.httputils.HomeHttpUtils;
import com.zendarel.libnetwork.HttpRequestFileCallback;
import com.zendarel.libnetwork.HttpUtils;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.utils.ToastUtils;
import com.symemex.libcore.utils.AppUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.io.File;

/**
 * 下载apk
 *
 */
public class DownloadApkManager {
    private static final String TAG = "DownloadApkManager";
    /**
     * Receives every result of this class; it is called without a null check from the version,
     * download and install paths.
     */
    private OnDownloadApkManagerCallBack onDownloadApkManagerCallBack;
    private Activity activity;
    //接口返回的升级bean
    private UpApkRequestBean downResponse;
    //当前版本
    private String curVersionName = "";
    //升级版本
    private String updateVersionName = "";

    public DownloadApkManager(Activity activity) {
        this.activity = activity;
    }

    public String getCurVersionName() {
        return curVersionName;
    }

    public String getUpdateVersionName() {
        return updateVersionName;
    }

    /**
     * @param isShowToast 是否显示Toast提示
     */
    public void judgeIsDownApk(boolean isShowToast) {
        // The response arrives asynchronously, so curVersionName, updateVersionName and
        // downResponse are only filled in once onResponse runs.
        HomeHttpUtils.getApkVersion(JcConfig.getBaseUrl(), new AijiaCallback.OnUpApkCallBack() {
            @Override
            public void onResponse(UpApkRequestBean bean) {
                curVersionName = AppUtils.getVersionCode();
                LogUtils.d("versionCode cur:  " + curVersionName + "    update:" + bean.getVersionCode());
                // An empty server version ends the check with no toast, even when isShowToast is
                // true, and leaves updateVersionName at its earlier value.
                if (TextUtils.isEmpty(bean.getVersionCode())) {
                    return;
                }
                updateVersionName = bean.getVersionCode();
                // Both strings must be decimal integers or Integer.parseInt throws
                // NumberFormatException; e.g. current "12" and server "13" gives 12 < 13 and an
                // update, while "13" and "13" gives the no-new-version path.
                int curVersionCode = Integer.parseInt(curVersionName);
                int updateVersionCode = Integer.parseInt(updateVersionName);
                if (curVersionCode < updateVersionCode) {
                    downResponse = bean;
                    isUpdate();
                } else {
                    // Lets a manual check tell the user there is nothing new, while a silent check
                    // shows nothing.
                    if (isShowToast) {
                        ToastUtils.showLongToast("暂无新版本");
                    }
                }
            }

            @Override
            public void fail() {
                // A failed version request shows the same no-new-version message, not an error.
                if (isShowToast) {
                    ToastUtils.showLongToast("暂无新版本");
                }
            }
        });
    }

    public void installApk(File file) {
        // over() fires before the install attempt, so it is reported even if activity is null or
        // the install throws.
        onDownloadApkManagerCallBack.over();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (activity == null) {
                return;
            }
            Intent installApk = new Intent();
            installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApk.setAction(Intent.ACTION_VIEW);
            LogUtils.d(TAG, "setDataAndType --- SDK_INT : " + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = activity.getPackageName() + ".provider";
                LogUtils.d(TAG, "authority: " + authority);
                Uri apkUri = FileProvider.getUriForFile(activity, authority, file);
                installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installApk.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                LogUtils.d(TAG, "setDataAndType --- uri : " + apkUri);
                installApk.setDataAndType(apkUri, "application/vnd.android.package-archive");
                activity.startActivity(installApk);
            } else {
                // Before Android N a plain file URI can still be handed to the package installer.
                installApk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                activity.startActivity(installApk);
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnDownloadApkManagerCallBack(OnDownloadApkManagerCallBack onDownloadApkManagerCallBack) {
        this.onDownloadApkManagerCallBack = onDownloadApkManagerCallBack;
    }

    private void isUpdate() {
        if (downResponse == null) {
            return;
        }
        String url = downResponse.getPackageLocation();
        if (StringUtils.isEmpty(url)) {
            LogUtils.d(TAG, "isUpdate url is null");
            return;
        }
        LogUtils.d(TAG, "update url ===" + url);
        try {
            // An urgentStatus of 1 marks a forced update; any other value, such as 0 or 2, is
            // treated as optional.
            if (downResponse.getUrgentStatus() == 1) {
                LogUtils.d(TAG, "isUpdate else");
                onDownloadApkManagerCallBack.startShowDown(true);
            } else {
                LogUtils.d(TAG, "isUpdate1");
                onDownloadApkManagerCallBack.startShowDown(false);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "isUpdate catch");
            e.printStackTrace();
        }
    }

    public void downloadApk() {
        LogUtils.d(TAG, "DownloadApk");
        // Only works after judgeIsDownApk has found a newer version; otherwise nothing is
        // downloaded and no callback fires.
        if (downResponse == null) {
            return;
        }
        String url = downResponse.getPackageLocation();
        if (StringUtils.isEmpty(url)) {
            LogUtils.d(TAG, "update url is null");
            return;
        }
        LogUtils.d(TAG, "update url ===" + url);
        // All three failure callbacks collapse into onFailure; progress is passed straight through
        // and onStart is only logged.
        HttpUtils.getInstance().executeDownFile(url, 0, new HttpRequestFileCallback() {
            @Override
            public void onRequestNetFail(int responseCode) {
                onDownloadApkManagerCallBack.onFailure();
                LogUtils.d(TAG, "downloadFile  onRequestNetFail");
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.d(TAG, "downloadFile  onProgress" + progress);
                onDownloadApkManagerCallBack.onProgress(progress);
            }

            @Override
            public void onComplete(File file) {
                // Hands over the downloaded file without installing it; installApk must be called
                // separately.
                onDownloadApkManagerCallBack.onSuccess(file);
            }

            @Override
            public void onStart() {
                LogUtils.d(TAG, "downloadFile  onStart");
            }

            @Override
            public void downFail() {
                onDownloadApkManagerCallBack.onFailure();
                LogUtils.d(TAG, "downloadFile  downFail");
            }

            @Override
            public void onRequestFail(String errorMsg, String cacheData, int errorCode) {
                onDownloadApkManagerCallBack.onFailure();
                LogUtils.d(TAG, "downloadFile  onRequestFail");
            }
        });

    }

    /**
     * startShowDown follows a version check, onProgress, onSuccess and onFailure report a
     * download, and over is raised when installApk begins.
     */
    public interface OnDownloadApkManagerCallBack {
        /**
         * apk 进度
         */
        void onProgress(int progress);

        /**
         * 下载Apk成功的回调
         */
        void onSuccess(File file);

        void onFailure();

        /**
         * @param urgent 是否强制更新
         */
        void startShowDown(boolean urgent);

        /**
         * 下载完成的回调
         */
        void over();
    }
}
