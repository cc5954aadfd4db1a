/*
 * Click handler for one sentence row: through DetailFragment's static host it first goes back,
 * then opens the single sentence at the position captured at bind time.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class SentenceClickListener implements View.OnClickListener {
    final DetailFragment.RecordAdapter owner;
    final int position;

    SentenceClickListener(DetailFragment.RecordAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // host is static and null after release, so taps then do nothing.
        if (DetailFragment.host != null) {
            DetailFragment.host.goBack();
            DetailFragment.host.showSingleSentence(position, true);
        }
    }
}
