/*
 * Stand-in for QQ's Open SDK (com.tencent.tauth), a sign-in and share service that can't be had
 * here. It answers as a phone without QQ installed would.
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }
}
