/*
 * Background countdown: while the fragment's countingDown flag is true, posts a tick to its
 * handler each second, then a finish message.
 */
package com.lantavik.bsszjc_android.login.view;

import android.os.Message;

class CountdownRunnable3 implements Runnable {
    final VcodeFragment fragment;

    CountdownRunnable3(VcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Sends 61 ticks, with arg1 running from 60 down to 0; the last one resets
        // countdownSeconds to 0.
        for (int i = 60; i >= 0; i--) {
            if (fragment.countingDown) {
                Message msg = new Message();
                msg.what = VcodeFragment.MSG_COUNTDOWN_TICK;
                msg.arg1 = i;
                fragment.countdownHandler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        //倒计时结束
        if (fragment.countingDown) {
            // Checked again so a stopped countdown sends no finish message.
            fragment.countdownHandler.sendEmptyMessage(VcodeFragment.MSG_COUNTDOWN_FINISH);
        }
    }
}
