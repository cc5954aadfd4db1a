/*
 * Click handler that calls playRecording on the owning RecordSentenceFragment for each tap.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final RecordSentenceFragment owner;

    NextClickListener(RecordSentenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.playRecording();
    }
}
