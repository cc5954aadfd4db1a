/*
 * Moves network monitoring from the catalog fragment to the activity, and in between tells the
 * catalog page to step back through onFinish.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

class OralPracticeRefreshRunnable implements Runnable {
    final OralPracticeActivity activity;

    OralPracticeRefreshRunnable(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.catalogFragment.unbindNetworkStateService();
        activity.catalogFragment.onFinish();
        activity.bindNetworkStateService(activity);
    }
}
