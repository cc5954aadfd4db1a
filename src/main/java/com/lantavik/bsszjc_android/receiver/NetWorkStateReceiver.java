/*
 * Runs on each broadcast it receives: asks the connectivity service for all known networks and
 * checks whether each one is connected.
 */
package com.lantavik.bsszjc_android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm.getAllNetworks();
        for (Network network:
             networks) {
            NetworkInfo networkInfo = cm.getNetworkInfo(network);
            // getNetworkInfo returns null for a network the system no longer knows about, so that
            // case is skipped.
            if(networkInfo != null)
                networkInfo.isConnected();//判断网络是否已经连接
        }
    }
}
