/*
 * Handles taps on the get-code button. It skips taps during a pending request, then checks the
 * phone number, the countdown and the click interval before asking the presenter for a code.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import java.util.Calendar;

class GetVcodeClickListener3 implements View.OnClickListener {
    final VcodeFragment fragment;

    GetVcodeClickListener3(VcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag stays true after a request until something calls setRequestingVcode(false), for
        // example the countdown finish message.
        if (fragment.isRequestingVcode()) {
            fragment.showToast("isRequestVcode");
        } else {
            if (fragment.presenter != null) {
                // Needs exactly 11 characters starting with 1; empty or any other input gets the
                // illegal-phone toast.
                if (fragment.phoneInput != null &&
                        !TextUtils.isEmpty(fragment.phoneInput.getText())
                        && fragment.phoneInput.getText().length() == 11
                        && fragment.phoneInput.getText().toString().startsWith("1")) {
                    // This is above 0 while a countdown runs, so the tap is ignored until the last
                    // tick resets it.
                    if (fragment.countdownSeconds == 0) {
                        long now = Calendar.getInstance().getTimeInMillis();
                        // Drops taps within 1000 ms of the last accepted one, so a tap 800 ms
                        // later does nothing.
                        if (now - fragment.lastVcodeClickTime > VcodeFragment.VCODE_INTERVAL_MS) {
                            fragment.lastVcodeClickTime = now;
                            fragment.setRequestingVcode(true);
                            Log.d("VcodeFragment", "点击");
                            fragment.presenter.requestVcode();
                        }
                    }
                } else {
                    fragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_illegal),
                            true, 1);
                }
            }
        }

    }
}
