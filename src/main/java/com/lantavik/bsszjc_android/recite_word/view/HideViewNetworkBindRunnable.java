/*
 * Runnable that moves network-state binding from the catalog fragment to the activity. It unbinds
 * the fragment's service, hides the fragment's view and then binds the activity.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class HideViewNetworkBindRunnable implements Runnable {

    private final ReciteWordActivity activity;

    HideViewNetworkBindRunnable(ReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.catalogFragment.unbindNetworkStateService();
        View view = activity.catalogFragment.getView();
        // getView is null when the fragment has no view yet or any more, and then the hide step is
        // skipped.
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        activity.bindNetworkStateService(activity);
    }
}
