/*
 * Drives the resend countdown on a background thread that the fragment starts. It posts one tick
 * per second to the fragment's handler, and the handler updates the button on the handler's own
 * thread.
 */
package com.lantavik.bsszjc_android.login.view;

import android.os.Message;

class CountdownRunnable implements Runnable {
    final RegistFragment registFragment;

    CountdownRunnable(RegistFragment fragment) {
        registFragment = fragment;
    }


    @Override
    public void run() {
        // Counts from 60 down to 0 inclusive, which is up to 61 ticks. Once counting turns false
        // the loop still runs, but it posts nothing and skips the sleep, so it ends at once.
        for (int i = 60; i >= 0; i--) {
            if (registFragment.counting) {
                Message msg = new Message();
                msg.what = RegistFragment.MSG_COUNTDOWN;
                msg.arg1 = i;
                registFragment.handler.sendMessage(msg);
                try {
                    Thread.sleep(RegistFragment.RESEND_INTERVAL_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Re-enables the button only if counting is still set; onDestroy and onRegisterSuccess
        // clear it, and then the button stays in its countdown state.
        if (registFragment.counting) {
            registFragment.handler.sendEmptyMessage(RegistFragment.MSG_ENABLE_VCODE);
        }
    }
}
