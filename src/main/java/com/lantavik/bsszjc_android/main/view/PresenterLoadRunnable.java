/*
 * Starts the update download from the fragment's install URL only when canInstall is set or the
 * device is connected to Wi-Fi.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.util.NetworkUtils;

class PresenterLoadRunnable implements Runnable {

    final MainFragment fragment;

    PresenterLoadRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        // Example: on mobile data with canInstall false, nothing starts.
        if (fragment.canInstall || NetworkUtils.isWifiConnected(App.getAppContext())) {
            fragment.installPresenter.startUpdate(fragment.installUrl);
        }
    }
}
