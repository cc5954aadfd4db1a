package com.lantavik.bsszjc_android.recite_word.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去授权" on the permission-refused dialog: opens the app's page in the system settings, with
 * request code 2, so that the activity checks the permissions again when it comes back.
 */
public class GoToSettingsListener implements DialogInterface.OnClickListener {

    private static final int REQUEST_SETTINGS = 2;

    private final Activity activity;

    public GoToSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_SETTINGS);
    }
}
