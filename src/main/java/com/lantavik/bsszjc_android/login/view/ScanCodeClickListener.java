/*
 * Forwards taps on the scan button to the host activity's scanStudyCard, and ignores them after
 * onDestroy has cleared the host.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class ScanCodeClickListener implements View.OnClickListener {
    final VcodeFragment fragment;

    ScanCodeClickListener(VcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.host != null) {
            fragment.host.scanStudyCard();
        }
    }
}
