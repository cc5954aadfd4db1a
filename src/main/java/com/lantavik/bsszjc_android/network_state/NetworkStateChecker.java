/*
 * Periodic task, run on the service's Timer thread, that asks ConnectivityManager whether any
 * network is connected and reports the result to the binder's listener. It compares the new result
 * with the binder's connected flag from the previous run and picks one of four callbacks. It then
 * stores the new result in that flag, so the next run compares against it.
 */
package com.lantavik.bsszjc_android.network_state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.TimerTask;

class NetworkStateChecker extends TimerTask {
    /**
     * Shared with the service: it supplies the Context for the system service, the listener and
     * the previous connected state.
     */
    final NetworkStateService.NetworkStateBinder binder;

    NetworkStateChecker(NetworkStateService.NetworkStateBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        Log.d("NetworkStateService", "CheckNetworkState");
        ConnectivityManager manager = (ConnectivityManager)
                binder.getService().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the system service is unavailable, nothing is reported and the previous state is
        // kept.
        if (manager != null) {
            Network[] networks = manager.getAllNetworks();
            boolean connected = false;
            // Stops at the first connected network; with no networks the loop never runs and the
            // result stays false.
            for (Network network : networks) {
                NetworkInfo networkInfo = manager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isConnected()) {
                    connected = true;
                    Log.d("NetworkStateService", networkInfo.toString());
                    break;
                }
            }

            // The binder's flag starts true, so the very first run with no connection calls
            // onRedisconnect, and the first run with a connection calls onConnect rather than
            // onReconnect.
            if (binder.connected && !connected) {// was connected, but now is not
                if (binder.listener != null)
                    binder.listener.onRedisconnect();
            } else if (!binder.connected && connected) {// was not connected, but now is
                if (binder.listener != null)
                    binder.listener.onReconnect();
            } else if (connected) {
                if (binder.listener != null)
                    binder.listener.onConnect();
            } else {
                if (binder.listener != null)
                    binder.listener.onDisconnect();
            }
            // Written after the callback, so a listener that reads isConnected during the callback
            // still sees the previous state.
            binder.connected = connected;
        }
    }
}
