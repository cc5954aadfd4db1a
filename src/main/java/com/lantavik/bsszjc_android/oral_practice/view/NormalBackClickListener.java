/*
 * Ends the practice when the back control is tapped, by delegating to
 * NormalFragment.finishPractice.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalBackClickListener implements View.OnClickListener {
    final NormalFragment fragment;

    NormalBackClickListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishPractice();
    }
}
