/*
 * Runnable that unbinds the catalog fragment from the network-state service, calls its onFinish
 * and then binds the activity. Unlike HideViewNetworkBindRunnable, it leaves the fragment's view
 * alone.
 */
package com.lantavik.bsszjc_android.recite_word.view;

class NetworkBindRunnable implements Runnable {

    private final ReciteWordActivity activity;

    NetworkBindRunnable(ReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.catalogFragment.unbindNetworkStateService();
        activity.catalogFragment.onFinish();
        activity.bindNetworkStateService(activity);
    }
}
