/*
 * Handles the two buttons of the permission explanation dialog by setting the activity's dismissed
 * flag, which OralDialogDismissListener reads; taps on other views are ignored.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

class OralExitDialogClickListener implements OnClickListener {
    final OralPracticeActivity activity;

    OralExitDialogClickListener(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(DialogPlus dialog, View view) {
        if (view.getId() == R.id.cancel_tv) {
            activity.dismissed = false;
            dialog.dismiss();
        }
        else if (view.getId() == R.id.confirm_tv) {
            // The flag is set before dismiss so a dismiss listener reading it sees the
            // confirmation and does not reshow the alert; permissions are requested afterwards.
            activity.dismissed = true;
            dialog.dismiss();
            activity.requestRequiredPermissions();
        }
    }
}
