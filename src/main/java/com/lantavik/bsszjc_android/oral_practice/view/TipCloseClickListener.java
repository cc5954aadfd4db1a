/*
 * Closes the tip overlay by hiding the activity's exitDialogView, the view the error runnable
 * shows on the NormalFragment screen.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class TipCloseClickListener implements View.OnClickListener {
    final OralPracticeActivity activity;

    TipCloseClickListener(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialogView.setVisibility(View.GONE);
    }
}
