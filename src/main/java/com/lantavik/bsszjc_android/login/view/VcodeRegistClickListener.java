/*
 * Asks the fragment's presenter to open phone-code login on click; it does nothing once onDestroy
 * has set the presenter to null.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class VcodeRegistClickListener implements View.OnClickListener {
    final PasswordFragment fragment;

    VcodeRegistClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.openPhoneLogin();
        }
    }
}
