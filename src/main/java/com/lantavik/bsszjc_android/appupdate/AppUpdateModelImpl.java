/*
 * Downloads an update file with Retrofit and stores it at the given .apk path. startDownload
 * splits the URL, builds the service on first use and enqueues the call with a DownloadCallback,
 * which hands the body to DownloadResponseTask to run writeApkFile off the main thread. The
 * listener, shared with both classes, hears of progress, completion or errors; release clears it
 * and cancels the pending call.
 */
package com.lantavik.bsszjc_android.appupdate;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.appupdate.presenter.AppUpdatePresenter;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 关于app更新的实现。
 */
public class AppUpdateModelImpl implements AppUpdateContract {
    private static final String TAG = "AppUpdateModelImpl";

    /**
     * Package-visible for DownloadCallback and DownloadResponseTask; their report sites and the
     * write loop check it for null, since release may clear it mid-download.
     */
    AppUpdatePresenter listener;
    private Call downloadCall;
    private UpdateApi updateApi;

    public AppUpdateModelImpl(AppUpdatePresenter listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        // Cleared before cancelling, so the onFailure Retrofit delivers for the cancelled call
        // finds no listener and reports nothing.
        listener = null;

        if (downloadCall != null && !downloadCall.isCanceled()) {
            downloadCall.cancel();
            downloadCall = null;
        }

        updateApi = null;
    }

    private void initApi(String baseUrl) {
        // init okHttp
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // init retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        updateApi = retrofit.create(UpdateApi.class);
    }

    @Override
    public void startDownload(String savePath, String fileUrl) {
        String onErrorNotify = "";
        if (TextUtils.isEmpty(fileUrl)) {
            listener.onError(onErrorNotify);
            return;
        }

        int cutPoint = fileUrl.lastIndexOf("/");
        if(cutPoint == -1) {
            listener.onError(onErrorNotify);
            return;
        }

        // The body is written first as .tmp and renamed back by writeApkFile, e.g. /sdcard/app.apk
        // is written as /sdcard/app.tmp.
        String tmp = savePath.replace(".apk", ".tmp");
        String baseUrl = fileUrl.substring(0, cutPoint + 1);
        fileUrl = fileUrl.substring(cutPoint + 1);

        // 将 fileUrl 拆成以 / 结尾的 baseUrl 和文件名
        if (updateApi == null) {
            // Built once per model, so later downloads resolve their file name against the first
            // base URL until release drops the service.
            initApi(baseUrl);
        }

        // Kept so release can cancel it; enqueue returns at once and DownloadCallback receives the
        // result.
        downloadCall = updateApi.downloadFile(fileUrl);
        downloadCall.enqueue(new DownloadCallback(this, tmp));
    }

    // 将下载内容写入 .tmp 文件, 完成后重命名为 .apk
    boolean writeApkFile(String savePath, ResponseBody responseBody) {
        // Returns true only when the whole body has been written to the .tmp path and the file
        // renamed to the .apk path.
        FileUtils.deleteFile(savePath);
        FileUtils.ensureDirectory(new File(savePath));
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len;
        FileOutputStream fos = null;
        try {
            // file length
            long total = responseBody.contentLength();
            long current = 0;

            is = responseBody.byteStream();
            fos = new FileOutputStream(savePath);
            int lastProgress = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                current += len;
                Log.d(TAG, "file download: " + current + " of " + total);

                // Computed in long, so large files don't overflow: total 2048 with 1024 read gives
                // 50, reported as 0.5f, and only a rising percent is reported.
                int newProgress = (int) (100 * current / total);
                if(newProgress > lastProgress) {
                    if (listener != null) {
                        listener.onDownloadProgress(newProgress * 1.0f / 100);
                    }
                    lastProgress = newProgress;
                }
            }
            fos.flush();

            if (listener != null) {
                listener.onDownloadProgress(1.0f);
            }

            // rename to .apk
            String apkPath = savePath.replace(".tmp", ".apk");
            File tmpFile = new File(savePath);
            File dstFile = new File(apkPath);
            if (tmpFile.renameTo(dstFile)) {
                return true;
            }
        } catch (IOException e) {
            // 下载或写入失败, 返回 false
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                // Returning from finally replaces any earlier return true, so a failure while
                // closing reports false.
                return false;
            }
        }

        return false;
    }
}
