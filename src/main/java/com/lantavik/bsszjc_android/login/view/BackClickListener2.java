/*
 * Click handler for the reset screen's back control; it hands the click to the hosting activity's
 * own back-button handling.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ResetPasswordFragment fragment;

    BackClickListener2(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
