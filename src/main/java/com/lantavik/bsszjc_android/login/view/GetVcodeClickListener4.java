/*
 * Requests a verification code when the get-code button is tapped. The request passes only when no
 * active request is pending, the phone passes the 11-digit check, more than VCODE_INTERVAL_MS has
 * passed since the last accepted tap, and no countdown is running.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import java.util.Calendar;

class GetVcodeClickListener4 implements View.OnClickListener {
    final BindPhoneFragment fragment;

    GetVcodeClickListener4(final BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while a code request from sendActiveVcode() is still in flight.
        if (fragment.isRequestingVcode()) {
            fragment.showToast("isRequestVcode");
            return;
        }
        if (fragment.presenter != null) {
            // Same phone rule as the finish button: length 11 and a leading "1"; anything else
            // shows the invalid-phone message.
            if (fragment.phoneEdit != null && !TextUtils.isEmpty(fragment.phoneEdit.getText()) && fragment.phoneEdit.getText().length() == 11 && fragment.phoneEdit.getText().toString().startsWith("1")) {
                long l = Calendar.getInstance().getTimeInMillis();
                // 防止短时间内重复点击
                if (l - fragment.lastVcodeClickTime > BindPhoneFragment.VCODE_INTERVAL_MS) {
                    // The timestamp updates before the countdown check, so a tap during a
                    // countdown still restarts the debounce window.
                    fragment.lastVcodeClickTime = l;
                    // 第一次或已经计时完毕再进行新的请求
                    if (fragment.remainingSeconds == 0) {
                        // Only this branch sets requestingVcode. sendVcode() is used only when type
                        // is TYPE_PHONE and showActive is false.
                        if (fragment.showActive || fragment.type != BindPhoneFragment.TYPE_PHONE) {
                            fragment.setRequestingVcode(true);
                            fragment.presenter.sendActiveVcode();
                        } else {
                            fragment.presenter.sendVcode();
                        }
                    }
                }
            } else {
                fragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_illegal), true, 1);
            }
        }
    }
}
