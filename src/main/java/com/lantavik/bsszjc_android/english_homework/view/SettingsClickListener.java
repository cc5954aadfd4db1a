package com.lantavik.bsszjc_android.english_homework.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page in the system settings, where the permissions are granted; the activity
 * checks them again when it comes back (REQUEST_SETTINGS).
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
    final EnglishHomeworkActivity activity;

    SettingsClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, EnglishHomeworkActivity.REQUEST_SETTINGS);
    }
}
