/*
 * Bound service whose binder owns the polling Timer and the last observed connectivity state.
 * Every onBind returns the same binder. Clients set a listener on it and start or stop checks that
 * run every CHECK_INTERVAL_MS.
 */
package com.lantavik.bsszjc_android.network_state;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Timer;

public class NetworkStateService extends Service {
    /**
     * 3 * 1000 = 3000 ms between checks; the first check runs with no delay.
     */
    private static final long CHECK_INTERVAL_MS = 3 * 1000;
    private static final String TAG = "NetworkStateService";
    private NetworkStateBinder binder = new NetworkStateBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class NetworkStateBinder extends Binder {
        NetworkStateListener listener;
        /**
         * Starts true, so isConnected reports connected before the first check runs.
         */
        boolean connected = true;
        private Timer timer;

        // the service this binder belongs to
        NetworkStateService getService() {
            return NetworkStateService.this;
        }

        public void setListener(NetworkStateListener listener) {
            this.listener = listener;
        }

        public synchronized void startChecking() {
            // Repeated calls while a timer exists do nothing, so only one checker runs at a time.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new NetworkStateChecker(this), 0, CHECK_INTERVAL_MS);
            }
        }

        public synchronized void stopChecking() {
            if (timer != null) {
                timer.cancel();
                // A cancelled Timer cannot schedule again, so clearing the field lets
                // startChecking create a fresh one.
                timer = null;
            }
        }

        public synchronized boolean isConnected() {
            return connected;
        }
    }


}
