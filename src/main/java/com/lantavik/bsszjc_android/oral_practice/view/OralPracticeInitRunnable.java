/*
 * Hands network monitoring from the catalog fragment to the activity: it unbinds the fragment's
 * network state service, hides the fragment's view if it exists, then binds the activity's own.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class OralPracticeInitRunnable implements Runnable {
    final OralPracticeActivity activity;

    OralPracticeInitRunnable(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.catalogFragment.unbindNetworkStateService();
        View view = activity.catalogFragment.getView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        activity.bindNetworkStateService(activity);
    }
}
