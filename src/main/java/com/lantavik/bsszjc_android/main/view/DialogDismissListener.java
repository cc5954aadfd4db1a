/*
 * When the dialog closes while hasRequestedRecord is false, shows a toast saying that turning off
 * the microphone permission stops the feature from working.
 */
package com.lantavik.bsszjc_android.main.view;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

class DialogDismissListener implements OnDismissListener {
    final MainFragment fragment;

    DialogDismissListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onDismiss(DialogPlus dialogPlus) {
        // The flag has to be set before the dismiss, or this check reads the old value.
        if (!fragment.hasRequestedRecord) {
            fragment.showToast("禁用麦克风权限会导致功能无法使用哦");
        }
    }
}
