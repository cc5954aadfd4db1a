/*
 * Handles taps on the login button. It checks, in order, a pending login, the agreement checkbox,
 * the presenter, the phone number and a non-empty code, and submits the code login only when all
 * of them pass.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class LoginClickListener implements View.OnClickListener {
    final VcodeFragment fragment;

    LoginClickListener(VcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This listener does not set requestingLogin itself; the flag changes only through
        // setRequestingLogin.
        if (fragment.isRequestingLogin()) {
            fragment.showToast("isRequestLogin");
        } else {
            // Checked before the presenter and the inputs, so an unchecked box blocks login
            // whatever was typed.
            if (!fragment.agreementCheckBox.isChecked()) {
                fragment.showToast(App.getAppContext().getResources().getString(R.string.accept_protocol), true, 0);
            } else {
                // Once onDestroy has released the presenter, taps fall through silently.
                if (fragment.presenter != null) {
                    // Same rule as the get-code button: exactly 11 characters beginning with 1.
                    if (fragment.phoneInput != null &&
                            !TextUtils.isEmpty(fragment.phoneInput.getText())
                            && fragment.phoneInput.getText().length() == 11
                            && fragment.phoneInput.getText().toString().startsWith("1")) {
                        if (fragment.vcodeInput != null && !TextUtils.isEmpty(fragment.vcodeInput.getText())) {
                            fragment.presenter.submitVcodeLogin();
                        } else {
                            fragment.showToast(App.getAppContext().getResources().getString(R.string.please_input_vcode), true, 0);
                        }
                    } else {
                        fragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_illegal),
                                true, 1);
                    }
                }
            }
        }
    }
}
