package com.lantavik.bsszjc_android.splash.view;

import android.os.Handler;
import android.widget.Toast;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

/**
 * 权限Dialog关闭后若未确认，Toast提示打开权限，并在1500毫秒后进入闪屏流程
 */
class PermissionDismissListener implements OnDismissListener {
    final SplashActivity activity;

    PermissionDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        // Only a confirmed dialog leaves permissionConfirmed true. Any other close shows the hint
        // and starts splash 1500 ms later.
        if (!activity.permissionConfirmed) {
            Toast.makeText(
                    activity,
                    "为保证正常使用产品功能，请先在设置中打开权限。",
                    Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new PermissionDismissRunnable(this), 1500);
        }
    }
}
