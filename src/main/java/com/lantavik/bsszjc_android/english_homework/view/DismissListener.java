/*
 * When a DialogPlus dialog closes while the activity's started flag is still false, reopens the
 * activity's permission dialog, unless that dialog is null or already showing.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

class DismissListener implements OnDismissListener {
    final EnglishHomeworkActivity activity;

    DismissListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogPlus dialogPlus) {
        if (!activity.started && activity.permissionDialog != null && !activity.permissionDialog.isShowing()) {
            activity.permissionDialog.show();
        }
    }
}
