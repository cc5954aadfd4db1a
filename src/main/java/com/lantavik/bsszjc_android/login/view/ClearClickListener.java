/*
 * Click handler that empties the verification code, password and confirmation fields of the
 * registration fragment. It leaves the phone number untouched, so the user can retype only the
 * secret fields.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final RegistFragment registFragment;

    ClearClickListener(RegistFragment fragment) {
        registFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        registFragment.vcodeEdit.setText("");
        registFragment.passwordEdit.setText("");
        registFragment.passwordConfirmEdit.setText("");
    }
}
