/*
 * Click handler that empties the new-password field; it reaches the field through the fragment, so
 * onCreateView must have assigned it first.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;

    ClearPasswordClickListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.passwordInput.setText("");
    }
}
