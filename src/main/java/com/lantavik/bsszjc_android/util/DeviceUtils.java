/*
 * Collects device identifiers and returns them to the caller. getDeviceInfoJson packs a telephony
 * device ID and a MAC address into a JSON string, and getDeviceId2 returns the ID alone. Both read
 * the ID only after hasPermission confirms READ_PHONE_STATE, and fall back to the secure
 * ANDROID_ID setting when that ID is empty. The MAC comes from a sysfs address file, or from the
 * interface that owns the address found by getLocalInetAddress.
 */
package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONObject;

public class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Tells whether this app holds the named permission. From API 23 it calls
     * Context.checkSelfPermission through reflection, and any reflection or invocation failure
     * counts as not granted. Below 23 it asks PackageManager about the app's own package.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int result = (Integer) method.invoke(context, permission);
                return result == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 获取设备唯一标识
     *
     * @param context context
     * @return json格式
     */
    public static String getDeviceInfoJson(Context context) {
        try {
            JSONObject data = new JSONObject();
            // device_id
            String deviceId = null;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the permission deviceId stays null, and org.json's put with a null value
            // leaves "device_id" out of the output.
            if (DeviceUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                /**
                 * 获取设备ID
                 */
                deviceId = telephonyManager.getDeviceId();
                // 如果获取得到就不换了，如果没有获取到，就用另一种方案获取
                if (TextUtils.isEmpty(deviceId)) {
                    // 获取不到deviceId,则通过framework层获取唯一Id
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
                }

            }
            data.put("device_id", deviceId);
            // mac_address
            String macAddress2 = null;
            // wlan0 is tried first and eth0 only if wlan0 cannot be opened. getMacAddress is used
            // only when both opens fail, so a file that opens but is empty never reaches the
            // fallback.
            FileReader fstr = null;
            try {
                fstr = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                try {
                    fstr = new FileReader("/sys/class/net/eth0/address");
                } catch (Exception e1) {
                    macAddress2 = getMacAddress();
                }
            }
            if (null == macAddress2 && null != fstr) {
                BufferedReader str = null;
                try {
                    str = new BufferedReader(fstr, 1024);
                    // Only the first line of the file is kept.
                    macAddress2 = str.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fstr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    str.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A null MAC also drops its key, so the result can be "{}" when nothing is available.
            data.put("mac", macAddress2);
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public static String getDeviceId2(Context context) {
        // Same lookup as the device_id part of getDeviceInfoJson, returned as a bare string. It is
        // null when the permission is missing or a lookup throws.
        String deviceId = null;
        try {
            if (DeviceUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                /**
                 * 获取设备ID
                 */
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                // 如果获取得到就不换了，如果没有获取到，就用另一种方案获取
                deviceId = TextUtils.isEmpty(deviceId) ? Secure.getString(context.getContentResolver(), Secure.ANDROID_ID) : deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * @return MAC地址，有可能为null
     */
    private static String getMacAddress() {
        String macAddress = null;
        try {
            InetAddress address = getLocalInetAddress();
            NetworkInterface nInterface = NetworkInterface.getByInetAddress(address);
            // Any failure is swallowed and the method returns null, for example no qualifying
            // address or an interface without a hardware address.
            byte[] macBytes = nInterface.getHardwareAddress();
            StringBuffer strBuff = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    strBuff.append(':');
                }
                String str = Integer.toHexString(macBytes[i] & 0xFF);
                // Single-digit hex values are padded: byte 0x0A gives "a", then "0a", and
                // upper-casing makes it "0A". A six-byte address reads like "00:1A:2B:3C:4D:5E".
                strBuff.append(str.length() == 1 ? 0 + str : str);
            }
            macAddress = strBuff.toString().toUpperCase();
        } catch (Exception ex) {
        }
        return macAddress;
    }

    /**
     * Returns the first address, in interface enumeration order, that is not loopback and whose
     * text has no colon, which excludes IPv6 forms. Returns null if none qualifies or enumeration
     * fails.
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface
                        .nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                // ip is reset to null for each rejected address, so non-null here means a match
                // was found and the outer loop can stop.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
}
