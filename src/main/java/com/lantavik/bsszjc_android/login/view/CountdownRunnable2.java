/*
 * Runs on its own thread after a code request: it posts one tick message per second to the
 * fragment's handler, then a done message, and the handler updates the get-code button.
 */
package com.lantavik.bsszjc_android.login.view;

import android.os.Message;

class CountdownRunnable2 implements Runnable {
    final ResetPasswordFragment fragment;

    CountdownRunnable2(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Counts 60 down to 0 inclusive, so up to 61 ticks about a second apart; once countingDown
        // is false the loop still iterates but neither sends nor sleeps, so it ends almost at
        // once.
        for (int i=60;i>=0; i--) {
            if (fragment.countingDown) {
                Message msg = new Message();
                msg.what = ResetPasswordFragment.MSG_TICK;
                // arg1 carries the seconds left; the last tick stores 0 in countdownSeconds, which
                // lets GetVcodeClickListener2 request again.
                msg.arg1 = i;
                fragment.handler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Done is sent only while still counting, so after onDestroy clears the flag no final
        // message arrives.
        if (fragment.countingDown) {
            fragment.handler.sendEmptyMessage(ResetPasswordFragment.MSG_COUNTDOWN_DONE);
        }
    }
}
