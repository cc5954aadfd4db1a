/*
 * Click handler for the get-code button: it checks the phone number, then asks the presenter to
 * send a code only when no countdown is active and the last accepted tap was over a second ago.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import java.util.Calendar;

class GetVcodeClickListener2 implements View.OnClickListener {
    final ResetPasswordFragment fragment;

    GetVcodeClickListener2(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter == null) {
            return;
        }
        // Accepts exactly 11 characters starting with 1, e.g. 13800000000; any other input shows
        // the illegal-phone toast and stops.
        if (fragment.phoneInput == null || TextUtils.isEmpty(fragment.phoneInput.getText()) || fragment.phoneInput.getText().length()!=11
                || !fragment.phoneInput.getText().toString().startsWith("1")) {
            fragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_illegal), true, 1);
            return;
        }
        // countdownSeconds is 0 before the first request and after the last tick, so taps during a
        // countdown do nothing.
        if (fragment.countdownSeconds == 0) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Strictly greater: a tap 1000 ms after the last accepted one is dropped, one at 1001
            // ms goes through.
            if(currentTime - fragment.lastClickTime > fragment.CLICK_INTERVAL_MILLIS) {
                fragment.lastClickTime = currentTime;
                fragment.presenter.sendVcode();
            }
        }
    }
}
