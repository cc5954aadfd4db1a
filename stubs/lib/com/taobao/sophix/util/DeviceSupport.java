/*
 * Stand-in for Sophix's device check (see com.taobao.sophix.SophixManager): every device is
 * supported, since no patch is ever applied.
 */
package com.taobao.sophix.util;

public class DeviceSupport {

    private DeviceSupport() {
    }

    public static boolean isSupported() {
        return true;
    }

    /** A setting of the patch checks, which the stand-in does not run. */
    public static void setProperty(String name, int value) {
    }
}
