/*
 * Shows the app-update prompt and drives the download and install through DownloadApkManager. The
 * constructor inflates the view and registers the manager callback. initDown or initDown2 asks the
 * manager whether to update, and its startShowDown callback decides whether the left "later"
 * button is offered and then shows the dialog. Pressing the right button swaps the buttons for a
 * progress bar and starts the download together with a one-second timer that simulates progress
 * until real progress overtakes it or it passes 80. Success installs the file on the UI thread;
 * failure brings the buttons back and turns the right one into an app restart.
 */
package com.symemex.jiecheng.downapk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symemex.jiecheng.R;
import com.symemex.jiecheng.downapk.amber.DownApkAmberManager;
import com.symemex.jiecheng.newtv.NewTvUtils;
import com.symemex.jiecheng.utils.VideoContainerHelper;
import com.symemex.libcore.utils.AppManager;

import java.io.File;

public class DownApkDialog extends Dialog {

    private DownloadApkManager downloadApkManager;
    private Activity activity;


    private TextView title;
    private LinearLayout llbt;
    private TextView left;
    private TextView right;
    private ProgressBar progressBar;
    /**
     * isUseCurProgress switches the bar from the timer's simulated value to real download
     * progress, isDowning makes both buttons ignore clicks while a download runs, and isQz marks a
     * forced update, which hides the left button.
     */
    private boolean isUseCurProgress;
    private boolean isDowning;
    private boolean isQz;
    /**
     * Latest real percentage from onProgress; it is written on the callback's thread and read by
     * the UI-thread runnables.
     */
    private int curProgress;

    public DownApkDialog(Activity c) {
        super(c);
        activity = c;
        downloadApkManager = new DownloadApkManager(activity);
        initView();
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.layout_dialog_downapk, null);
        title = (TextView) view.findViewById(R.id.title);
        llbt = (LinearLayout) view.findViewById(R.id.llbt);
        left = (TextView) view.findViewById(R.id.left);
        right = (TextView) view.findViewById(R.id.right);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The back key and touches outside do not close the dialog; in this class it is dismissed
        // by the left button, the manager's over callback and the restart path.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A color value of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //安装，直接拦截
                if (isDowning) {
                    return;
                }
                DownApkAmberManager.apkUpdate(isQz, downloadApkManager.getCurVersionName(), downloadApkManager.getUpdateVersionName(), "下次再说");
                dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDowning) {
                    return;
                }
                // On API 23 and above, write-storage permission is checked first. When it is
                // missing, this click only requests it with code 996 and starts nothing, so the
                // user must press again once the permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !right.getText().toString().contains("立即重启")) {
                    //写的权限
                    int i = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 996);
                    } else {
                        // Both branches start the download; only the second one reports the "下载安装"
                        // choice to DownApkAmberManager.
                        if (right.getText().toString().contains("重新下载")) {
                            initDialog(true);
                            startDownApk();
                        } else {
                            initDialog(true);
                            startDownApk();
                            DownApkAmberManager.apkUpdate(isQz, downloadApkManager.getCurVersionName(), downloadApkManager.getUpdateVersionName(), "下载安装");
                        }

                    }
                } else {
                    // Below API 23, or after a failure on any version: "立即重启" exits the app.
                    if (right.getText().toString().contains("立即重启")) {
                        //直接重启应用
                        dismiss();
                        VideoContainerHelper.getInstance().release();
                        NewTvUtils.getInstance().newTvLogAppExit();
                        AppManager.getAppManager().appExit();

                    } else {
                        initDialog(true);
                        startDownApk();
                        DownApkAmberManager.apkUpdate(isQz, downloadApkManager.getCurVersionName(), downloadApkManager.getUpdateVersionName(), "下载安装");
                    }

                }

            }
        });
        initListener();
    }

    /**
     * 展示第一个dialog创建
     */
    public void initDown() {
        downloadApkManager.judgeIsDownApk(false);
    }

    /**
     * 强推
     */
    public void initDown2() {
        downloadApkManager.judgeIsDownApk(true);
    }


    private void initListener() {
        downloadApkManager.setOnDownloadApkManagerCallBack(new DownloadApkManager.OnDownloadApkManagerCallBack() {
            @Override
            public void onSuccess(File file) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadApkManager.installApk(file);
                        isDowning = false;
                        DownApkAmberManager.apkUpdateResult(isQz, downloadApkManager.getCurVersionName(), downloadApkManager.getUpdateVersionName(), true);
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                // Stored before posting, so the timer runnable can compare against it right away.
                // A real value is drawn only after the timer has handed over and only when it is
                // at least the timer's last value, so the bar never drops below what the timer
                // showed; for example, with the timer at 40, a real 35 is not drawn but a real 41
                // is.
                curProgress = progress;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新百分比
                        if (isUseCurProgress && curProgress >= progressHandler) {
                            progressBar.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initDialog(false) brings back the buttons, clears isDowning and stops
                        // the timer before the text is set. The "立即重启" text then sends the next
                        // right click to the exit branch.
                        initDialog(false);
                        title.setText("系统出小差了~ \n请重启应用再次尝试升级");
                        right.setText("立即重启");
                        left.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void startShowDown(boolean isQz) {
                // Stored so that initDialog and the reporting calls can reuse the forced-update
                // flag later.
                DownApkDialog.this.isQz = isQz;
                if (DownApkDialog.this.isQz) {
                    title.setText("需要安装新版本才可使用");
                    left.setVisibility(View.GONE);
                } else {
                    title.setText("您有新版本可下载，是否安装使用？");
                    left.setVisibility(View.VISIBLE);
                }

                show();
                right.requestFocus();
            }

            @Override
            public void over() {
                dismiss();
            }

        });

    }


    /**
     * Resets all progress state and cancels any pending timer tick, so a retry starts from 0. It
     * also sets isDowning to false, which startDownApk sets back to true right after.
     */
    private void initDialog(boolean isDown) {
        if (isQz) {
            title.setText("需要安装新版本才可使用");
            left.setVisibility(View.GONE);
        } else {
            title.setText("您有新版本可下载，是否安装使用？");
            left.setVisibility(View.VISIBLE);
        }

        if (isDown) {
            llbt.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            llbt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        isDowning = false;
        handler.removeCallbacks(runnable);
        progressHandler = 0;
        curProgress = 0;
        isUseCurProgress = false;
        progressBar.setProgress(0);
        right.requestFocus();
    }

    private int progressHandler;

    /**
     * Each tick adds 1 to progressHandler, so the simulated bar climbs one percent per second. It
     * hands over to real progress as soon as curProgress reaches progressHandler, or on the tick
     * that takes progressHandler to 81, which leaves the bar at 80. For example, with real
     * progress stuck at 0, ticks 1 to 80 draw 1 to 80, tick 81 stops the timer, and the bar stays
     * at 80 until a real value of 81 or more arrives.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressHandler++;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (curProgress >= progressHandler) {
                        isUseCurProgress = true;
                        handler.removeCallbacks(runnable);
                        return;
                    }
                    if (progressHandler > 80) {
                        isUseCurProgress = true;
                        handler.removeCallbacks(runnable);
                    } else {
                        isUseCurProgress = false;
                        progressBar.setProgress(progressHandler);
                        handler.postDelayed(runnable, 1000);
                    }
                }
            });
        }
    };
    /**
     * Created with no explicit looper, so it posts to the looper of the thread that constructs the
     * dialog.
     */
    private final Handler handler = new Handler();


    private void startDownApk() {
        // Set before the download starts, so from here on both buttons ignore clicks; the first
        // timer tick follows one second later.
        isDowning = true;
        title.setText("新版本安装中…");
        progressBar.setProgress(0);
        downloadApkManager.downloadApk();
        handler.postDelayed(runnable, 1000);
    }

}
