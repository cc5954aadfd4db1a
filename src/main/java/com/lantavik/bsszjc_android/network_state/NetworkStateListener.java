/*
 * Receives one of four callbacks on every periodic check, chosen by previous and current
 * connectivity.
 */
package com.lantavik.bsszjc_android.network_state;

public interface NetworkStateListener {
    void onReconnect();

    void onConnect();

    void onDisconnect();

    void onRedisconnect();
}
