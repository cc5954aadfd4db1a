/*
 * Click handler that masks the confirm-password field again: it swaps which eye icon is shown and
 * restores the password input type. The fragment passes the second open-eye view as hiddenIcon and
 * the second closed-eye view as visibleIcon.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.InputType;
import android.view.View;

class HidePasswordConfirmClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;
    final View hiddenIcon;
    final View visibleIcon;

    HidePasswordConfirmClickListener(ResetPasswordFragment fragment, View hiddenIcon, View visibleIcon) {
        this.fragment = fragment;
        this.hiddenIcon = hiddenIcon;
        this.visibleIcon = visibleIcon;
    }

    @Override
    public void onClick(View v) {
        hiddenIcon.setVisibility(View.INVISIBLE);
        visibleIcon.setVisibility(View.VISIBLE);
        // The password variation renders dots; ShowPasswordConfirmClickListener undoes this with
        // the visible-password variation.
        fragment.passwordConfirmInput.setInputType((InputType.TYPE_TEXT_VARIATION_PASSWORD) | (InputType.TYPE_CLASS_TEXT));
    }
}
