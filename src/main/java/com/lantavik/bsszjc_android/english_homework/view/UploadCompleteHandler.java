package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Qiniu upload completion callback; passes the key and the server response to the binder's
 * saveFile3, or a failed upload to its onSaveFailed.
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
            callback.saveFile3(key, response.toString(), "example-bucket");
        } else {
            Log.d("UploadRecordService", "Upload Fail");
            callback.onSaveFailed(info.error);
        }
    }
}
