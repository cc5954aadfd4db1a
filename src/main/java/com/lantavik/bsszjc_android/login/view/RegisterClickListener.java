/*
 * Forwards taps on the register link to the presenter's openRegister, and does nothing once the
 * fragment's presenter is null.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final VcodeFragment fragment;

    RegisterClickListener(VcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.openRegister();
        }
    }
}
