/*
 * Stand-in for QQ's Open SDK (com.tencent.tauth), a sign-in and share service that can't be had
 * here. It answers as a phone without QQ installed would: a share fails, and no QQ answer ever
 * comes back to an activity result.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }

    /** Hands a QQ answer in an activity result to the listener; without QQ there is none. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
