/*
 * Forwards taps on the password-login link to the presenter's openPasswordLogin, and does nothing
 * once the presenter has been released and set to null.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class PasswordLoginClickListener implements View.OnClickListener {
    final VcodeFragment fragment;

    PasswordLoginClickListener(VcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.openPasswordLogin();
        }
    }
}
