/*
 * Qiniu upload progress callback that only writes each reported key and percentage to the log
 * under the UploadRecordService tag.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressHandler implements UpProgressHandler {
    final UploadRecordService.UploadBinder callback;

    UploadProgressHandler(UploadRecordService.UploadBinder callback) {
        this.callback = callback;
    }

    @Override
    public void progress(String key, double percent) {
        Log.d("UploadRecordService", "progress(" + key + ", " + percent + ")");
    }
}
