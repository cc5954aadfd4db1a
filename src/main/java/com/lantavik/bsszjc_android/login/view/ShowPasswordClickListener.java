/*
 * Click handler that reveals the new-password field: it hides the closed-eye icon, shows the
 * open-eye one, and switches the field to plain visible text.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.InputType;
import android.view.View;

class ShowPasswordClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;
    final View hiddenIcon;
    final View visibleIcon;

    ShowPasswordClickListener(ResetPasswordFragment fragment, View hiddenIcon, View visibleIcon) {
        this.fragment = fragment;
        this.hiddenIcon = hiddenIcon;
        this.visibleIcon = visibleIcon;
    }

    @Override
    public void onClick(View v) {
        hiddenIcon.setVisibility(View.INVISIBLE);
        visibleIcon.setVisibility(View.VISIBLE);
        // The visible-password variation shows plain characters; HidePasswordClickListener
        // reverses this with the password variation.
        fragment.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
}
