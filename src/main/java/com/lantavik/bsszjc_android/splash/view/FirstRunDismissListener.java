package com.lantavik.bsszjc_android.splash.view;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

class FirstRunDismissListener implements OnDismissListener {
    final SplashActivity activity;

    FirstRunDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        // Splash starts only if confirm set consentGiven. Cancel leaves it false.
        if (activity.consentGiven) {
            activity.startSplash();
        }
    }
}
