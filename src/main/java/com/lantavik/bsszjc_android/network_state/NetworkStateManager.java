/*
 * Process-wide singleton that binds to NetworkStateService after a delay and relays connectivity
 * callbacks to one listener. scheduleConnect stores the listener and posts a bind message. The
 * handler then binds with auto-create, and NetworkStateConnection fills in the binder and starts
 * the checks. unbind cancels a pending bind, stops the checks and unbinds, while isConnected reads
 * the binder's last result.
 */
package com.lantavik.bsszjc_android.network_state;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.toast.ToastManager;

public class NetworkStateManager {
    /**
     * Suggested delay for scheduleConnect: 2 * 1000 = 2000 ms.
     */
    public final static long DEFAULT_DELAY_MS = 2 * 1000;
    private static final String TAG = "NetworkStateManager";
    private static final int MSG_BIND = 1;
    private static volatile NetworkStateManager instance;
    /**
     * Delivers the delayed MSG_BIND; the no-argument Handler uses the Looper of the thread that
     * first creates the singleton.
     */
    private Handler handler = new NetworkStateHandler();
    private ServiceConnection connection = new NetworkStateConnection(this);
    NetworkStateService.NetworkStateBinder binder;
    NetworkStateListener listener;

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null)
                    instance = new NetworkStateManager();
            }
        }
        return instance;
    }

    public void scheduleConnect(NetworkStateListener listener, long delayMillis) {
        // Kept so that a later onServiceConnected can pass it to the binder; if a binder already
        // exists, the listener is swapped in at once.
        this.listener = listener;
        if (binder != null) {
            binder.setListener(listener);
        }
        // Each call queues another MSG_BIND, so two calls within the delay lead to two bindService
        // calls.
        handler.sendEmptyMessageDelayed(MSG_BIND, delayMillis);
    }

    private void bindService() {
        Intent intent = new Intent(App.getAppContext(), NetworkStateService.class);
        App.getAppContext().bindService(intent, connection, Service.BIND_AUTO_CREATE);
    }

    public void unbind() {
        // Removing the pending message first keeps a delayed bind from firing after unbind.
        handler.removeMessages(MSG_BIND);
        listener = null;
        if (binder != null) {
            binder.stopChecking();
            binder.setListener(null);
            // Failures, such as unbinding a connection that is not registered, are printed and
            // swallowed.
            try {
                App.getAppContext().unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isConnected() {
        // False until the service connects; after that it returns the binder's flag, which stays
        // true until the first check replaces it.
        return binder != null && binder.isConnected();
    }

    private static final class NetworkStateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_BIND) {
                NetworkStateManager.getInstance().bindService();
            }
        }
    }

}
