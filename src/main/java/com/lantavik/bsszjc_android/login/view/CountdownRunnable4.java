/*
 * Runs off the UI thread and posts a tick message for each value from 60 down to 0, then a finish
 * message. It stops posting once countingDown is cleared. That is 61 ticks about one second apart,
 * with the finish about a second after tick 0.
 */
package com.lantavik.bsszjc_android.login.view;

import android.os.Message;

class CountdownRunnable4 implements Runnable {
    final BindPhoneFragment fragment;

    CountdownRunnable4(final BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = 60; i >= 0; i--) {
            if (fragment.countingDown) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = i;
                fragment.handler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Skipped when counting was cancelled, so a destroyed fragment never gets the reset
        // message.
        if (fragment.countingDown) {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
