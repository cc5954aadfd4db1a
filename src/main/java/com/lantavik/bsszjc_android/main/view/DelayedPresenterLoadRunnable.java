/*
 * Starts the update download from the fragment's install URL when canInstall is set or the device
 * is on Wi-Fi; otherwise it does nothing.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.util.NetworkUtils;

class DelayedPresenterLoadRunnable implements Runnable {
    final MainFragment fragment;

    DelayedPresenterLoadRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        // Example: with canInstall false and only mobile data, no download starts.
        if (fragment.canInstall || NetworkUtils.isWifiConnected(App.getAppContext())) {
            fragment.installPresenter.startUpdate(fragment.installUrl);
        }
    }
}
