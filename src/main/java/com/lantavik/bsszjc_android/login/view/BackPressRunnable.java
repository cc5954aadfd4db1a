/*
 * Handles a back press in the login activity. If fragments are on the back stack, it moves back to
 * the previous one. At the root it needs two presses within 2000 ms to close the activity.
 */
package com.lantavik.bsszjc_android.login.view;

import android.util.Log;

class BackPressRunnable implements Runnable {
    final LoginActivity activity;

    BackPressRunnable(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 如果有回退栈，返回时切换到上一Fragment
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        Log.d(LoginActivity.TAG, "backStackEntryCount:" + backStackEntryCount);
        // Going back a fragment resets lastExitTime to 0, so the next root-level press shows the
        // hint instead of closing.
        if (backStackEntryCount != 0) {
            activity.currentFragment = activity.previousFragment;
            activity.manageLevels();
            LoginActivity.lastExitTime = 0;
        } else {
            // Example: lastExitTime is 0, so the first root press shows the toast and stores t; a
            // press at t+1500 is within 2000 ms and finishes.
            if (System.currentTimeMillis() - LoginActivity.lastExitTime > 2000) {
                activity.showToast("再按一次退出程序", true, 0);
                LoginActivity.lastExitTime = System.currentTimeMillis();
            } else {
                activity.finish();
            }
        }
    }
}
