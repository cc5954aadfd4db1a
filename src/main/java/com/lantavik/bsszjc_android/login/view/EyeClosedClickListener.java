/*
 * Reveals the contents of the code and password fields: it swaps which eye icon is visible and
 * switches all three fields to a visible-password input type.
 */
package com.lantavik.bsszjc_android.login.view;

import android.text.InputType;
import android.view.View;

class EyeClosedClickListener implements View.OnClickListener {
    final RegistFragment registFragment;
    final View showView;
    final View hideView;

    EyeClosedClickListener(RegistFragment fragment, View show, View hide) {
        registFragment = fragment;
        showView = show;
        hideView = hide;
    }


    @Override
    public void onClick(View v) {
        // The fragment passes the icon pair in the opposite order to EyeOpenClickListener, so each
        // tap hides the icon tapped and shows the one that undoes it.
        showView.setVisibility(View.INVISIBLE);
        hideView.setVisibility(View.VISIBLE);
        // A visible-password type shows the characters as typed; the phone field keeps its own
        // type.
        registFragment.vcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        registFragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        registFragment.passwordConfirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
}
