/*
 * Forwards a click to the fragment's host activity to start card scanning, and ignores it while no
 * host is attached.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class ScanCodeClickListener2 implements View.OnClickListener {
    final PasswordFragment fragment;

    ScanCodeClickListener2(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.host != null) {
            fragment.host.scanStudyCard();
        }
    }
}
