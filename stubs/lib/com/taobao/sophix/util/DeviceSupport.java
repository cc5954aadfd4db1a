/*
 * Stand-in for Sophix's device check (see com.taobao.sophix.SophixManager): every device is
 * supported, since no patch is ever applied.
 */
package com.taobao.sophix.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceSupport {

    private static final Map<String, Integer> PROPERTIES = new ConcurrentHashMap<>();

    private DeviceSupport() {
    }

    public static boolean isSupported() {
        return true;
    }

    public static void setProperty(String name, int value) {
        PROPERTIES.put(name, value);
    }
}
