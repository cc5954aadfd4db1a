/*
 * Handles the first-run consent dialog. Cancel dismisses it, records refusal in consentGiven and
 * in the "isFirstReceice" preference, then finishes the activity. Confirm dismisses it, records
 * consent, and only then initializes the speech utility and the Tencent instance stored in
 * App.tencent.
 */
package com.lantavik.bsszjc_android.splash.view;

import android.view.View;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.tencent.tauth.Tencent;

class FirstRunClickListener implements OnClickListener {
    final SplashActivity activity;

    FirstRunClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        if (view.getId() == R.id.cancel_tv) {
            dialog.dismiss();
            // Left false so the first-run dismiss listener does not start the splash after a
            // refusal.
            activity.consentGiven = false;
            SharedPrefsHelper.putBoolean2(activity, "isFirstReceice", false);
            activity.finish();
        } else if (view.getId() == R.id.confirm_tv) {
            dialog.dismiss();
            activity.consentGiven = true;
            SpeechUtility.createUtility(activity, "appid=YOUR_IFLYTEK_APP_ID");
            // Speech SDK logging follows Constants.debugMode.
            Setting.setShowLog(Constants.debugMode);
            SharedPrefsHelper.putBoolean2(activity, "isFirstReceice", true);
            App.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext());
        }
    }
}
