/*
 * Submit handler for the reset form: it checks that the presenter exists, the phone number is well
 * formed and a code was entered, then asks the presenter to submit.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class ResetSubmitClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;

    ResetSubmitClickListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter == null) {
            return;
        }
        // Same 11-character, leading-1 phone check as GetVcodeClickListener2, with the same
        // illegal-phone toast.
        if (fragment.phoneInput == null || TextUtils.isEmpty(fragment.phoneInput.getText()) || fragment.phoneInput.getText().length()!=11
                || !fragment.phoneInput.getText().toString().startsWith("1")) {
            fragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_illegal), true, 1);
            return;
        }
        // An empty verification code returns silently with no toast; the password fields are not
        // checked in this listener.
        if (fragment.verificationCodeInput == null || TextUtils.isEmpty(fragment.verificationCodeInput.getText())) {
            return;
        }
        fragment.presenter.submitReset();
    }
}
