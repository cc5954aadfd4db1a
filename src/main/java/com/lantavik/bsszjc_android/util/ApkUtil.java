/*
 * Reports whether an app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags. It checks either the calling app through its own context, or another
 * installed package looked up by name through PackageManager. Both static checks swallow errors
 * and answer false, so false means either not debuggable or not determinable.
 */
package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Apk Utilities
 */

public class ApkUtil
{
    private final static String logTag = "ApkUtil";

    //使用私有构造器防止被继承/extending
    private ApkUtil(){
    }

    /**
     * 获取当前apk是否为调试模式
     *
     * @param context
     * @return 是否为调试模式
     */
    public static boolean isDebuggable(Context context){
        try
        {
            boolean isDebug = false;
            // The bitwise AND isolates that single flag bit, and any nonzero result means the bit
            // is set.
            isDebug =  (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            Log.d(logTag, "isDebug:" + isDebug);

            return isDebug;
        }catch(Exception e){
        }

        return false;
    }

    /**
     * 获取指定包名的apk是否为调试模式
     *
     * @param context 指定程序的上下文环境
     * @param packageName 指定程序的包名
     * @return
     */
    public static boolean isPackageDebuggable(Context context,String packageName) {

        try {
            PackageManager pm = context.getPackageManager();
            // An unknown package name throws NameNotFoundException, which the catch below turns
            // into false.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                return (0 != (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
}
