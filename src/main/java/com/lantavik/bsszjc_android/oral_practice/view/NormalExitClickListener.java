/*
 * Confirms leaving the practice: a tap calls NormalFragment.finishPractice, the same action as the
 * back listener.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalExitClickListener implements View.OnClickListener {
    final NormalFragment fragment;

    NormalExitClickListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishPractice();
    }
}
