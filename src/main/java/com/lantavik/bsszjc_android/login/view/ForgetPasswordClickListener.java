/*
 * Forwards a click to the fragment's presenter, and skips it silently once onDestroy has set that
 * presenter to null.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final PasswordFragment fragment;

    ForgetPasswordClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Bound to the forget-password view, this listener calls openForgotPassword.
        if (fragment.presenter != null)
            fragment.presenter.openForgotPassword();
    }
}
