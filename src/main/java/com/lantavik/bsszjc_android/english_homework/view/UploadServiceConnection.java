/*
 * Connects the activity to the upload service: on connect it keeps the binder as uploadBinder and
 * registers the activity as its listener, so upload callbacks reach the activity; disconnect only
 * logs and leaves the binder field set.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class UploadServiceConnection implements ServiceConnection {
    final EnglishHomeworkActivity activity;

    UploadServiceConnection(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("EnglishHomeworkActivity", "EnglishHomeworkActivity onServiceConnected");
        // The cast assumes the bound service returns an UploadBinder.
        this.activity.uploadBinder = (UploadRecordService.UploadBinder)service;
        this.activity.uploadBinder.setListener(this.activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("EnglishHomeworkActivity", "EnglishHomeworkActivity onServiceDisconnected");
    }
}
