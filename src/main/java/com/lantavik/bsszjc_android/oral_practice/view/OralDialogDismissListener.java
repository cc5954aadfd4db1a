/*
 * Keeps the permission alert in front of the user: whenever a DialogPlus dialog using this
 * listener is dismissed, the activity's permissionAlertDialog is shown again.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

class OralDialogDismissListener implements OnDismissListener {
    final OralPracticeActivity activity;

    OralDialogDismissListener(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    // Shows the pending dialog again unless the user confirmed.
    @Override
    public void onDismiss(DialogPlus dialog) {
        // dismissed becomes true only through the confirm button; the isShowing check avoids
        // showing the alert twice.
        if (!activity.dismissed && activity.permissionAlertDialog != null && !activity.permissionAlertDialog.isShowing()) {
            activity.permissionAlertDialog.show();
        }
    }
}
