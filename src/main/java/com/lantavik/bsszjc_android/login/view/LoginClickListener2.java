/*
 * Checks the password-login form before handing off to the presenter. It rejects a click in a
 * fixed order: first a login already in progress, then an unticked agreement box, then an empty
 * phone field, then an empty password field.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class LoginClickListener2 implements View.OnClickListener {
    final PasswordFragment fragment;

    LoginClickListener2(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This is checked first, so repeated taps while a request is pending show a message and
        // never reach the presenter.
        if (fragment.isRequestingLogin()) {
            fragment.showToast("isRequestLogin");
            return;
        };

        if (!fragment.agreementCheckBox.isChecked()) {
            fragment.showToast(App.getAppContext().getResources().getString(R.string.accept_protocol), true, Toast.LENGTH_LONG);
            return;
        }

        // With no presenter, as after onDestroy, the click does nothing and shows no message.
        if (fragment.presenter != null) {
            if (fragment.phoneNumberInput == null
                    || TextUtils.isEmpty(fragment.phoneNumberInput.getText())) {
                fragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_number_illegal),
                        true, Toast.LENGTH_LONG);
            } else if (fragment.passwordInput == null
                    || TextUtils.isEmpty(fragment.passwordInput.getText())) {
                fragment.showToast(App.getAppContext().getResources().getString(R.string.input_password_illegal),
                        true, Toast.LENGTH_LONG);
            } else {
                // The flag is raised before submitLogin, so a tap that arrives during the request
                // is caught by the first check.
                fragment.setRequestingLogin(true);
                fragment.presenter.submitLogin();
            }
        }

    }
}
