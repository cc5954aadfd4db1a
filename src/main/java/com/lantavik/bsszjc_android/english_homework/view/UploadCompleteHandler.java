package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Qiniu upload completion callback; passes the key and the server response to the binder's
 * saveFile.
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
        } else {
            Log.d("UploadRecordService", "Upload Fail");
        }
        // Runs on success and failure alike; the isOK check above only changes the log line.
        callback.saveFile(key, response.toString(), "example-bucket");
    }
}
