/*
 * Stand-in for Sophix's helpers (see com.taobao.sophix.SophixManager).
 */
package com.taobao.sophix.impl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.taobao.sophix.aidl.PatchStatusCallback;

class ManagerUtils {

    private ManagerUtils() {
    }

    /** Tells the listener, if there is one, the status code and its text. */
    static void notifyStatus(PatchStatusCallback listener, int code, String info) {
        if (listener != null) {
            listener.onStatus(code, info);
        }
    }

    static String readDeviceId() {
        return Build.SERIAL;
    }

    /** Whether this process is the app's own, not one of its named sub-processes. */
    static boolean isMainProcess(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return application.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
