package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

class PermissionDialogClickListener implements OnClickListener {

    final MainFragment fragment;

    PermissionDialogClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        if (view.getId() == R.id.cancel_tv) {
            fragment.hasRequestedRecord = false;
            dialog.dismiss();
        } else if (view.getId() == R.id.confirm_tv) {
            // The flag is set before dismiss so that the dismiss listener sees it. The permission
            // result comes back with request code 2.
            fragment.hasRequestedRecord = true;
            dialog.dismiss();
            fragment.requestPermissions(MainFragment.AUDIO_PERMISSIONS, 2);
        }
    }
}
