/*
 * Masks the code and password fields again: it hides the tapped icon, shows the other one and sets
 * each of the three fields back to a plain password input type.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.InputType;
import android.view.View;

class EyeOpenClickListener implements View.OnClickListener {
    final RegistFragment registFragment;
    final View showView;
    final View hideView;

    EyeOpenClickListener(RegistFragment fragment, View show, View hide) {
        registFragment = fragment;
        showView = show;
        hideView = hide;
    }


    @Override
    public void onClick(View v) {
        showView.setVisibility(View.INVISIBLE);
        hideView.setVisibility(View.VISIBLE);
        // TYPE_TEXT_VARIATION_PASSWORD hides the characters, which reverses the visible-password
        // type set by EyeClosedClickListener on the same three fields.
        registFragment.vcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        registFragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        registFragment.passwordConfirmEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
