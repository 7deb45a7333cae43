/*
 * Receives one HTTP response body and streams it to a file under a "jiecheng" folder in external
 * storage, reporting progress through HttpRequestFileCallback. onNext hands the body to saveFile,
 * which reports start, integer-percent progress, the finished File, or downFail. onError separates
 * lost connectivity from other failures. The Disposable kept from onSubscribe lets the caller
 * cancel the download through getDisposable.
 */
package com.zendarel.libnetwork;

import android.content.Context;
import android.os.Environment;

import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class RxJavaFileObserver implements Observer<ResponseBody> {
    private final HttpRequestFileCallback mFileCallBack;
    private final Context mContext;
    private final int mType;
    private String destDir;//文件储存位置
    private final static String TAG = "RxJavaFileObserver";
    private Disposable disposable;
    /**
     * The default name uses the current time in milliseconds; the four-argument constructor
     * replaces it with the caller's name.
     */
    private String fileName = "pukkaweb"+System.currentTimeMillis()+".apk";

    /**
     * The context comes from ContextUtils. The directory is tried in this order: external cache,
     * then external files, then the root of public external storage.
     */
    RxJavaFileObserver(int t, HttpRequestFileCallback callBack) {
        this.mFileCallBack = callBack;
        this.mContext = ContextUtils.getContext();
        this.mType = t;
        // Without a context no directory is chosen and destDir stays null, and the directory
        // logging below is skipped.
        if(mContext != null) {
            if(mContext.getExternalCacheDir() != null){
                this.destDir = mContext.getExternalCacheDir() + "/jiecheng/";
            } else {
                if(mContext.getExternalFilesDir("") != null){
                    this.destDir = mContext.getExternalFilesDir("") + "/jiecheng/";
                } else {
                    this.destDir = Environment.getExternalStorageDirectory() + "/jiecheng/";
                }
            }
        }
        LogUtils.d(TAG, "destDir mContext:"+mContext);
        LogUtils.d(TAG, "destDir:"+destDir);
        if(mContext != null) {
        LogUtils.d(TAG, "destDir getFilesDir:"+mContext.getFilesDir());
        LogUtils.d(TAG, "destDir getCacheDir:"+mContext.getCacheDir());
        LogUtils.d(TAG, "destDir getExternalFilesDir:"+mContext.getExternalFilesDir(""));
        LogUtils.d(TAG, "destDir getExternalCacheDir:"+mContext.getExternalCacheDir());
        }

    }

    /**
     * The given context is used directly, so it must not be null. Only two locations are tried
     * here: external cache, then external files.
     */
    RxJavaFileObserver(Context context, int t, String fileName, HttpRequestFileCallback callBack) {
        this.mFileCallBack = callBack;
        this.mContext = context;
        this.mType = t;
        if(mContext.getExternalCacheDir() != null){
            this.destDir = mContext.getExternalCacheDir() + "/jiecheng/";
        } else {
            this.destDir = mContext.getExternalFilesDir("") + "/jiecheng/";
        }
        LogUtils.d(TAG, "destDir mContext:"+mContext);
        LogUtils.d(TAG, "destDir:"+destDir);
        LogUtils.d(TAG, "destDir getFilesDir:"+mContext.getFilesDir());
        LogUtils.d(TAG, "destDir getCacheDir:"+mContext.getCacheDir());
        LogUtils.d(TAG, "destDir getExternalFilesDir:"+mContext.getExternalFilesDir(""));
        LogUtils.d(TAG, "destDir getExternalCacheDir:"+mContext.getExternalCacheDir());
        this.fileName = fileName;

    }

    /**
     * Holds null until RxJava subscribes this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    /**
     * Any failure while writing is caught inside saveFile and reported there through downFail.
     */
    @Override
    public void onNext(ResponseBody responseBody) {
        LogUtils.d(TAG, "responseBody.contentLength()"+responseBody.contentLength());
        try {
            saveFile(responseBody, destDir, fileName);
        } catch (IOException e) {
            LogUtils.d(TAG, "onError onNext");
            e.printStackTrace();
        }
    }

    /**
     * When the device is offline, onComplete runs (it only logs) and then onRequestNetFail runs.
     * Other errors pass the message with the fixed code "0000" and the request type.
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.d(TAG, "onError");
        if (!NetUtil.isNetworkConnected()) {
            onComplete();
            mFileCallBack.onRequestNetFail(mType);
            return;
        }
        mFileCallBack.onRequestFail(e.getMessage(), "0000", mType);
    }

    @Override
    public void onComplete() {
        LogUtils.d(TAG, "onComplete");
    }

    //SD卡文件保存
    private void saveFile(ResponseBody body, String destFileDir, String destFileName) throws IOException {

        byte[] buf = new byte[2048];
        int len;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            // contentLength is -1 or 0 when the length is unknown; then progress is not reported
            // per chunk.
            long total = body.contentLength();

            File file = new File(destFileDir);
            // The result of mkdirs is not checked. If the folder is missing, opening the output
            // stream throws, and the catch below reports downFail.
            if (!file.exists()) {//如果文件夹不存在则创建
                file.mkdirs();
            }
            // onStart fires only after the folder step and before the file is opened or any bytes
            // are read.
            mFileCallBack.onStart();
            File file2 = new File(file, destFileName);
            LogUtils.d(TAG, "filePath:"+file2.getPath());

            fos = new FileOutputStream(file2);
            long sum = 0;
            int progress = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);

                // The percent is computed in long arithmetic and reported only when it changes.
                // For example, with a total of 10000 bytes, the first 2048-byte read gives
                // 204800/10000 = 20, so onProgress(20) fires; after the next read the value is 40.
                if(total > 0 && progress != (int)((sum*100) / total)){
                    progress = (int) ((sum*100) / total);
                    LogUtils.d(TAG, "responseLength  onProgress"+progress +"...");
                    mFileCallBack.onProgress(progress);
                    if(progress == 100){
                        // With a known length, completion is signalled when the percent reaches
                        // exactly 100, before the final flush and close run.
                        mFileCallBack.onComplete(file2);
                    }
                }
            }
            fos.flush();
            // For an unknown length, one final onProgress(100) and onComplete are sent after the
            // whole stream is written.
            if(total <= 0){
                mFileCallBack.onProgress(100);
                mFileCallBack.onComplete(file2);
            }
        } catch (Exception e) {
            // Any exception reaches this point, including one thrown by a callback, and the file
            // may be left partly written.
            LogUtils.d(TAG, "onError saveFile");
            mFileCallBack.downFail();
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
