package com.lantavik.bsszjc_android.english_homework.view;

import android.support.annotation.RequiresApi;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

class DialogActionListener implements OnClickListener {
    final EnglishHomeworkActivity activity;

    DialogActionListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    /**
     * Marked for API 23, where runtime permission requests begin.
     */
    @Override
    @RequiresApi(
            api = 23
    )
    public void onClick(DialogPlus dialog, View view) {
        // Cancel clears started; confirm sets it, dismisses the dialog and then requests storage
        // permissions. Clicks on other views do nothing.
        if(view.getId() == R.id.cancel_tv) {
            this.activity.started = false;
            dialog.dismiss();
        } else if(view.getId() == R.id.confirm_tv) {
            this.activity.started = true;
            dialog.dismiss();
            this.activity.requestStoragePermissions();
        }

    }
}
