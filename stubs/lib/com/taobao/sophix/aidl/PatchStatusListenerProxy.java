/*
 * Stand-in for Sophix's internal listener proxy (see com.taobao.sophix.SophixManager): hands each
 * status on to the app's PatchLoadStatusListener, if any.
 */
package com.taobao.sophix.aidl;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class PatchStatusListenerProxy implements PatchStatusCallback {

    private final PatchLoadStatusListener listener;

    public PatchStatusListenerProxy(PatchLoadStatusListener listener) {
        this.listener = listener;
    }

    public PatchLoadStatusListener getListener() {
        return listener;
    }

    @Override
    public void onStatus(int code, String info) {
        if (listener != null) {
            listener.onLoad(0, code, info, 0);
        }
    }
}
