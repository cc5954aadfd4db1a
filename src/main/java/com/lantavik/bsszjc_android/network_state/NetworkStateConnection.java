/*
 * Receives the bind result for NetworkStateManager. On connection it stores the service's binder
 * in the manager, gives it the manager's current listener and starts the periodic checks.
 * Disconnection is only logged, and the manager keeps its binder reference.
 */
package com.lantavik.bsszjc_android.network_state;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class NetworkStateConnection implements ServiceConnection {
    final NetworkStateManager manager;

    NetworkStateConnection(NetworkStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("NetworkStateManager", "NetworkStateManager onServiceConnected");
        // The cast holds because NetworkStateService.onBind returns its NetworkStateBinder.
        manager.binder = (NetworkStateService.NetworkStateBinder) service;
        manager.binder.setListener(manager.listener);
        manager.binder.startChecking();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("NetworkStateManager", "NetworkStateManager onServiceDisconnected");
    }
}
