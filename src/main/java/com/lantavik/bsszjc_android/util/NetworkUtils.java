/*
 * Reports true only when the currently active network is Wi-Fi. It returns false when the
 * connectivity service is unavailable, when no network is active, or when another network type is
 * active.
 */
package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        boolean hasWifi = false;
        ConnectivityManager connectManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager == null) {
            return hasWifi;
        }
        NetworkInfo gprs = connectManager.getActiveNetworkInfo();
        if (gprs != null && gprs.getType() == ConnectivityManager.TYPE_WIFI) {// wifi链接
            hasWifi = true;
        }
        return hasWifi;
    }
}
