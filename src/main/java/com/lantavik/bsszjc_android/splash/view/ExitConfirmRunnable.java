/*
 * Chooses between an exit hint and killing the process, based on the activity's lastBackPressTime.
 */
package com.lantavik.bsszjc_android.splash.view;

/**
 * 连续点击两次退出软件
 */
class ExitConfirmRunnable implements Runnable {
    final SplashActivity activity;

    ExitConfirmRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final long exitInterval = 2000;
        // For example, a last press at 10000 ms and now 11500: the 1500 ms gap is not over 2000,
        // so the process is killed; at 12500 the hint would show instead.
        boolean firstPress = System.currentTimeMillis() - activity.lastBackPressTime > exitInterval;
        if (firstPress) {
            activity.showToast("再按一次退出程序", true, 0);
            activity.lastBackPressTime = System.currentTimeMillis();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
