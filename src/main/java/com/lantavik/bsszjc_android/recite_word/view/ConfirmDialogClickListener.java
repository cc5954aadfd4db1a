/*
 * Handles taps inside a DialogPlus dialog for ReciteWordActivity. Cancel stores false in the
 * activity's permissionChecked flag and closes the dialog. Confirm stores true, closes the dialog
 * and then asks the activity to request its required permissions.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

class ConfirmDialogClickListener implements OnClickListener {

    private final ReciteWordActivity activity;

    ConfirmDialogClickListener(ReciteWordActivity activity) {
        this.activity = activity;
    }

    /**
     * Marked as needing API 23 because the confirm branch calls requestRequiredPermissions. Taps
     * on views with any other id do nothing.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(DialogPlus dialog, View view) {
        if (view.getId() == R.id.cancel_tv) {
            activity.permissionChecked = false;
            dialog.dismiss();
        } else if (view.getId() == R.id.confirm_tv) {
            activity.permissionChecked = true;
            dialog.dismiss();
            activity.requestRequiredPermissions();
        }
    }
}
