/*
 * Click handler that empties the confirm-password field by writing an empty string into the
 * fragment's passwordConfirmInput, which onCreateView assigns.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class ClearPasswordConfirmClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;

    ClearPasswordConfirmClickListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.passwordConfirmInput.setText("");
    }
}
