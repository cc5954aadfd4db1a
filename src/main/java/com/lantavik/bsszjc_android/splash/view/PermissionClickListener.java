/*
 * Reacts to the permission dialog's two buttons by setting permissionConfirmed and loginChecked
 * together and dismissing the dialog; on confirm it also asks the activity to request permissions.
 */
package com.lantavik.bsszjc_android.splash.view;

import android.os.Build;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

/**
 * 授予权限Dialog按钮监听器
 */
class PermissionClickListener implements OnClickListener {
    final SplashActivity activity;

    PermissionClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // 点击取消
        if (view.getId() == R.id.cancel_tv) {
            // Cancel leaves permissionConfirmed false, which makes the dismiss listener show a
            // hint and start the splash 1500 ms later.
            activity.permissionConfirmed = false;
            activity.loginChecked = false;
            dialog.dismiss();
        } else if (view.getId() == R.id.confirm_tv) {
            // 点击确认
            activity.permissionConfirmed = true;
            activity.loginChecked = true;
            dialog.dismiss();
            int sdkInt = Build.VERSION.SDK_INT;
            activity.requestPermissions();
        }
    }
}
