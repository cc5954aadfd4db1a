package com.lantavik.bsszjc_android.english_homework.view;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Qiniu upload completion callback; passes the key and the server response to the binder's
 * saveFile, or a failed upload to its onSaveFailed.
 */
class UploadCompleteHandler implements UpCompletionHandler {
    final UploadRecordService.UploadBinder callback;

    UploadCompleteHandler(UploadRecordService.UploadBinder callback) {
        this.callback = callback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Log.d("UploadRecordService", "complete(" + key + ", " + info + ", " + response + ")");
        if (info.isOK()) {
            Log.d("UploadRecordService", "Upload Success");
            callback.saveFile(key, response.toString(), "example-bucket");
        } else {
            Log.d("UploadRecordService", "Upload Fail");
            // The SDK reports a failed connection on its network thread: the binder's listener
            // shows it on the screen, so it is handed to the main thread.
            final String error = info.error;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSaveFailed(error);
                }
            });
        }
    }
}
