/*
 * Treats Skip as a back press on the fragment's activity, calling it directly instead of going
 * through the host.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final BindPhoneFragment fragment;

    SkipClickListener(final BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
