/*
 * Runs on a worker thread to write the response body through AppUpdateModelImpl.writeApkFile, then
 * posts the boolean result to the main looper. There the listener gets onDownloadFinished on
 * success or a download-failed message otherwise.
 */
package com.lantavik.bsszjc_android.appupdate;

import android.os.Handler;
import android.os.Looper;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Response;

class DownloadResponseTask implements Runnable {
    final DownloadCallback callback;
    final Response response;

    DownloadResponseTask(DownloadCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The file is written on this thread; the listener, which works the screen, hears of it on
        // the main thread.
        final boolean written = callback.model.writeApkFile(callback.tempPath, (ResponseBody) response.body());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread, since release may have cleared the listener
                // while the file was being written.
                if (callback.model.listener == null) {
                    return;
                }
                if (written) {
                    callback.model.listener.onDownloadFinished();
                } else {
                    callback.model.listener.onError(App.getAppContext().getResources()
                            .getString(R.string.download_file_failed));
                }
            }
        });
    }
}
