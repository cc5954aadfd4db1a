/*
 * Sends a tap on the bind-phone screen's back icon to the fragment's host, and does nothing once
 * the fragment has been destroyed and its host cleared.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final BindPhoneFragment fragment;

    BackClickListener3(final BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.host != null) {
            fragment.host.onBackPressed();
        }
    }
}
