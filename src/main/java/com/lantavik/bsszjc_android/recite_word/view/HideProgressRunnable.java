/*
 * Runnable that stops the activity's loading animation and then hides its container with GONE. It
 * reverses both steps taken by ShowProgressRunnable.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class HideProgressRunnable implements Runnable {

    private final ReciteWordActivity activity;

    HideProgressRunnable(ReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoading();
        activity.loadingContainer.setVisibility(View.GONE);
    }
}
