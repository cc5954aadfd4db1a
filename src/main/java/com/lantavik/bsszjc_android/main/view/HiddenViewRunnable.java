/*
 * Shows the fragment's network error view unless its container is already on screen, so repeated
 * runs don't show it again.
 */
package com.lantavik.bsszjc_android.main.view;

class HiddenViewRunnable implements Runnable {
    final MainFragment fragment;

    HiddenViewRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        // isShown is true only when the container and all its ancestors are visible.
        if (!fragment.networkErrorContainer.isShown()) {
            fragment.showNetworkError();
        }
    }
}
