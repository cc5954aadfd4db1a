/*
 * Runnable that starts the activity's loading animation and shows its container.
 * HideProgressRunnable reverses both steps.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    private final ReciteWordActivity activity;

    ShowProgressRunnable(ReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.startLoading();
        activity.loadingContainer.setVisibility(View.VISIBLE);
        // A null listener still leaves the container clickable, so it blocks taps on the screen
        // beneath it while loading is shown.
        activity.loadingContainer.setOnClickListener(null);
    }
}
