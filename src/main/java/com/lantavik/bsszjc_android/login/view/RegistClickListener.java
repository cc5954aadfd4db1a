package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class RegistClickListener implements View.OnClickListener {
    final PasswordFragment fragment;

    RegistClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Bound to the register view, this listener calls openRegister.
        if (fragment.presenter != null)
            fragment.presenter.openRegister();
    }
}
