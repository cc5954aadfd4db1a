/*
 * Runnable that decides what a back press does in MainActivity, reading and writing the activity's
 * lastBackPressTime. When a fragment is present and the network is connected, a first press only
 * warns and a second press within 2000 ms kills the process. When offline and the fragment is away
 * from its default state, the press undoes the first pending state found in a fixed priority
 * order. When offline in the default state, the same two-press rule applies but only finishes the
 * activity. Without a fragment, the activity's own fallback runs.
 */
package com.lantavik.bsszjc_android.main.view;

import android.util.Log;
import android.widget.Toast;

class BackPressHandler implements Runnable {

    final MainActivity activity;

    BackPressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.fragment != null) {
            // getWebView must return a non-null view here, or this log line itself throws.
            Log.d("MainActivity", "mMainFragment.getWebView().getUrl():" + activity.fragment.getWebView().getUrl());
            if (activity.fragment.isNetworkConnected()) {

                // Double-press rule: a press more than 2000 ms after the recorded time only shows
                // a toast and records the new time. For example, presses at t=0 and t=1500 ms
                // exit, while presses at t=0 and t=2500 ms each only warn.
                if (System.currentTimeMillis() - activity.lastBackPressTime > 2000) {
                    activity.showToast("再按一次退出程序", true, Toast.LENGTH_SHORT);
                    activity.lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Killing the own process and then calling System.exit ends the whole app, not
                    // just this activity, unlike the offline branch which only calls finish.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            } else {
                // Offline and not in the default state: sendBackDefault runs first, then only the
                // first matching condition below is handled.
                if (!activity.fragment.isBackDefault()) {
                    activity.fragment.sendBackDefault();
                    // The order is the priority: the history stack wins over every pending flag,
                    // and clickBack2 and clickBack1 are checked only after 3 through 10, so each
                    // press handles exactly one case.
                    if (!activity.fragment.isHistoryEmpty()) {
                        activity.fragment.popClickBack();
                    } else if (activity.fragment.isClickBack3Pending()) {
                        activity.fragment.sendClickBack3();
                    } else if (activity.fragment.isClickBack4Pending()) {
                        activity.fragment.sendClickBack4();
                    } else if (activity.fragment.isClickBack5Pending()) {
                        activity.fragment.sendClickBack5();
                    } else if (activity.fragment.isClickBack6Pending()) {
                        activity.fragment.sendClickBack6();
                    } else if (activity.fragment.isClickBack7Pending()) {
                        activity.fragment.sendClickBack7();
                    } else if (activity.fragment.isClickBack8Pending()) {
                        activity.fragment.sendClickBack8();
                    } else if (activity.fragment.isClickBack9Pending()) {
                        activity.fragment.sendClickBack9();
                    } else if (activity.fragment.isClickBack10Pending()) {
                        activity.fragment.sendClickBack10();
                    } else if (activity.fragment.isClickBack2Pending()) {
                        activity.fragment.sendClickBack2();
                    } else if (activity.fragment.isClickBack1Pending()) {
                        activity.fragment.sendClickBack1();
                    } else if (activity.fragment.isNameViewShowing()) {
                        activity.fragment.hideNameView();
                    } else if (activity.fragment.isSlidOpen()) {
                        // These later branches clear their own flag right after acting, so the
                        // next press falls through to the next condition. The history, clickBack,
                        // name-view and message branches clear nothing here.
                        activity.fragment.closeSlid();
                        activity.fragment.setSlidOpen(false);
                    } else if (activity.fragment.isPersonalCenterNext()) {
                        activity.fragment.backPersonalCenterHomepage();
                        activity.fragment.setPersonalCenterNext(false);
                    } else if (activity.fragment.isMessagePending()) {
                        activity.fragment.goMessage();
                    } else if (activity.fragment.isViewOpen()) {
                        activity.fragment.closeView();
                        activity.fragment.setViewOpen(false);
                    } else if (activity.fragment.isGoBackPending()) {
                        activity.fragment.goBack();
                        activity.fragment.setGoBackPending(false);
                    } else if (activity.fragment.isBackPrevFPending()) {
                        activity.fragment.backPrevF();
                        activity.fragment.setBackPrevFPending(false);
                    } else if (activity.fragment.isGoIndexPending()) {
                        activity.fragment.goIndex();
                        activity.fragment.setGoIndexPending(false);
                    } else if (activity.fragment.isProtocolOpen()) {
                        activity.fragment.goRegister();
                        activity.fragment.setProtocolOpen(false);
                    }
                } else {
                    // Same 2000 ms window as the online branch, but the second press calls finish,
                    // so only this activity ends and the process is left running.
                    if (System.currentTimeMillis() - activity.lastBackPressTime > 2000) {
                        activity.showToast("再按一次退出程序", true, Toast.LENGTH_SHORT);
                        activity.lastBackPressTime = System.currentTimeMillis();
                    } else {
                        activity.finish();
                    }
                }
            }
        } else {
            // With no fragment attached, the activity's own fallback handles the press.
            activity.onBackPressedWithoutFragment();
        }
    }
}
