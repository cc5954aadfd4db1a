/*
 * Handles taps on the get-code button. It checks the phone number with the same 11-digit,
 * leading-"1" rule as the finish listener, blocks taps during a countdown and debounces rapid taps
 * before asking the presenter to send a code.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import java.util.Calendar;

class GetVcodeClickListener implements View.OnClickListener {
    final RegistFragment registFragment;

    GetVcodeClickListener(RegistFragment fragment) {
        registFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (registFragment.presenter != null) {
            if (registFragment.phoneEdit != null && !TextUtils.isEmpty(registFragment.phoneEdit.getText()) && registFragment.phoneEdit.getText().length() == 11
                    && registFragment.phoneEdit.getText().toString().startsWith("1")) {
                // secondsLeft is written by the countdown handler. It is 0 before any countdown
                // and again after the final tick, so taps are ignored silently while a positive
                // count is shown.
                if (registFragment.secondsLeft == 0) {
                    //点击间隔在敏感区内时不响应
                    Calendar calendar = Calendar.getInstance();
                    long time1 = calendar.getTimeInMillis();//在这个时间接收到点击事件
                    // Accepts a tap only if more than RESEND_INTERVAL_MS (1000 ms) has passed
                    // since the last accepted one. For example, taps at 5000 and 5800 ms differ by
                    // 800, so only the first sends. Because lastClickTime starts at 0, the first
                    // tap always passes.
                    if (time1 - registFragment.lastClickTime > RegistFragment.RESEND_INTERVAL_MS) {
                        registFragment.lastClickTime = time1;

                        registFragment.presenter.sendVcode();
                    }
                }

            } else {
                registFragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_number_illegal), true, Toast.LENGTH_LONG);
            }
        }
    }
}
