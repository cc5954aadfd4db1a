/*
 * Typed get and put wrappers over one private SharedPreferences file named by PREFERENCE_NAME, so
 * a value stored by a put method can be read by the matching get method anywhere in the app.
 * Getters return "", false or 0 for absent keys, so a stored zero or false looks the same as a
 * missing key. Reading a key as a different type than it was stored with throws
 * ClassCastException.
 */
package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    /**
     * 把app中的存储sharePreference名字取出，自己指定。我们自己指定了该sharePreference的名字为PREFERENCE_NAME
     * 因此，我们可以直接使用该文件进行存取操作
     */
    public static final String PREFERENCE_NAME = "com.example.util.sharedPreference";

    private SharedPrefsHelper() {
    }

    //获取存在sharepreference中value的方法；依次获取的是string，boolean，int，long，float
    public static String getString2(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // Storing null with putString2 removes the key, so it then reads back as "".
        return sp.getString(key, "");
    }

    public static boolean getBoolean2(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static int getInt2(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static long getLong2(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    public static float getFloat2(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getFloat(key, 0);
    }

    //将相关数值存在sharepreference中的方法
    public static void putString2(Context mContext, String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded. That result is discarded here.
        sp.edit().putString(key, value).commit();
    }

    public static void putBoolean2(Context mContext, String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    public static void putInt2(Context mContext, String key, int value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public static void putLong2(Context mContext, String key, long value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).commit();
    }

    public static void putFloat2(Context mContext, String key, float value) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putFloat(key, value).commit();
    }

}
