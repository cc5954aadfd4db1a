/*
 * Validates the registration form when the finish control is tapped and, only if every check
 * passes, asks the presenter to submit. Each failed check shows its own localized toast. The
 * checks run in a fixed order and stop at the first failure, so the user sees one message per tap.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class FinishClickListener implements View.OnClickListener {
    final RegistFragment registFragment;

    FinishClickListener(RegistFragment fragment) {
        registFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The presenter is set to null in onDestroy; after that a tap does nothing and shows no
        // toast.
        if (registFragment.presenter != null) {
            // A phone number is accepted only if it has exactly 11 characters and starts with "1".
            // For example, "13800000000" passes, while "2380000000" fails both the length and the
            // prefix test and gets the long toast.
            if (registFragment.phoneEdit != null && !TextUtils.isEmpty(registFragment.phoneEdit.getText()) && registFragment.phoneEdit.getText().length() == 11
                    && registFragment.phoneEdit.getText().toString().startsWith("1")) {
                if (registFragment.vcodeEdit != null && !TextUtils.isEmpty(registFragment.vcodeEdit.getText())) {
                    if (registFragment.passwordEdit != null && !TextUtils.isEmpty(registFragment.passwordEdit.getText())) {
                        // The checkbox is reset to unchecked whenever the view is created, so the
                        // user must tick it explicitly before submitting.
                        if (registFragment.protocolCheckBox.isChecked()) {
                            // Submission reads its values through the RegistView getters; the
                            // outcome comes back via onRegisterSuccess or onRegisterFailed.
                            registFragment.presenter.submitRegister();
                        } else {
                            registFragment.showToast(App.getAppContext().getResources().getString(R.string.accept_protocol), true, Toast.LENGTH_SHORT);
                        }
                    } else {
                        registFragment.showToast(App.getAppContext().getResources().getString(R.string.please_set_password_twice), true, Toast.LENGTH_SHORT);
                    }
                } else {
                    registFragment.showToast(App.getAppContext().getResources().getString(R.string.please_input_vcode), true, Toast.LENGTH_SHORT);
                }
            } else {
                registFragment.showToast(App.getAppContext().getResources().getString(R.string.input_phone_illegal), true, Toast.LENGTH_LONG);
            }
        }
    }
}
