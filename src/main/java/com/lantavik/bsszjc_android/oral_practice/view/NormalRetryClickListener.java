/*
 * Retries the current sentence by starting a new recording in the fragment when the retry control
 * is tapped.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalRetryClickListener implements View.OnClickListener {
    final NormalFragment fragment;

    NormalRetryClickListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startRecording();
    }
}
