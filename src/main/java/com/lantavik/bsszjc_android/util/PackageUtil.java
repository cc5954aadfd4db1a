/*
 * Wraps PackageManager, ActivityManager and Intent calls for package checks, process state,
 * version info, manifest meta-data, install and uninstall launches, and screen width. Every method
 * is static and takes the Context or Activity to query. The version and meta-data lookups catch
 * failures and fall back to a default value or null. The install and uninstall methods only start
 * system activities, so the user confirms the actual change.
 */
package com.lantavik.bsszjc_android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.File;
import java.util.List;

/**
 * Package Management Utilities
 */

public class PackageUtil
{
  private PackageUtil() {
  }

  /**
   * 在设备安装的所有包中检查应用包名存在
   *
   * @param context
   * @param packageName
   * @return
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    // Does a linear scan of every installed package, with no extra info flags and an exact name
    // match.
    List<PackageInfo> installedPackageList = pm.getInstalledPackages(0);
    if (installedPackageList != null) {
      for (int i = 0; i < installedPackageList.size(); i++) {
        PackageInfo packageInfo = installedPackageList.get(i);
        if (packageInfo.packageName.equals(packageName)) {
          return true;
        }
      }
    }

    return false;
  }

  public static boolean isProcessRunning(Context context, String processName) {
    boolean runnint = false;
    ActivityManager activityManager = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    // Processes are listed by process name, which for an app's default process is its package
    // name.
    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
    for (int i = 0; i < processes.size(); i++) {
      ActivityManager.RunningAppProcessInfo info = processes.get(i);
      if (info.processName.equals(processName)) {
        runnint = true;
        break;
      }
    }
    return runnint;
  }

  public static boolean isProcessBackground(Context context, String processName) {

    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);

    // Returns on the first process whose name matches: true for any importance other than
    // IMPORTANCE_FOREGROUND, false when it is foreground. A process missing from the list also
    // gives false, so false does not mean the process is running.
    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
      if (appProcess.processName.equals(processName)) {
        if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          return true;
        } else {
          return false;
        }
      }
    }

    return false;
  }

  public static String getVersionName(Context context) {
    String versionName;
    try {
      String packageName = context.getPackageName();
      PackageManager pm = context.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

      versionName = packageInfo.versionName;
    } catch (Exception e) {
      e.printStackTrace();
      // Fallback when looking up the app's own package fails; getVersionCode below falls back to 1
      // the same way.
      versionName = "1.0.0";
    }

    return versionName;
  }

  public static int getVersionCode(Context context) {
    int versionCode;
    try {
      String packageName = context.getPackageName();
      PackageManager pm = context.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

      versionCode = packageInfo.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
      versionCode = 1;
    }
    return versionCode;
  }

  public static void installApk(Context context, String filePath) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK is required to start an activity from a non-Activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      // From API 24, a file URI handed to another app throws FileUriExposedException. This branch
      // therefore passes a FileProvider content URI with a read grant, while older versions pass
      // the plain file URI.
      if (Build.VERSION.SDK_INT >= 24) {
        //这里要与mainfests中provider标签下的authorities对应.
        String authority = "com.lantavik.bsszjc_android.fileprovider";
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, authority, new File(filePath)),
            "application/vnd.android.package-archive");
      } else {
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
            "application/vnd.android.package-archive");
      }
      context.startActivity(intent);
    } catch (Exception e) {
      e.getMessage();
    }
  }

  public static void uninstallApp(Context context, String packageName) {
    // ACTION_DELETE with a package: URI opens the system uninstall prompt, and nothing is removed
    // unless the user confirms.
    Uri packageURI = Uri.parse("package:" + packageName);
    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
    context.startActivity(uninstallIntent);
  }

  public static String getAppMetaData(Context context, String key) {
    String msg = null;
    ApplicationInfo appInfo = null;
    try {
      PackageManager pm = context.getPackageManager();
      appInfo = pm.getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA);
      // metaData is null when the manifest declares none. getString also returns null for absent
      // keys or for non-String values such as integers.
      msg = appInfo.metaData == null ? null : appInfo.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      msg = (String) appInfo.metaData.get(key);

      if (TextUtils.isEmpty(msg)) {
        e.printStackTrace();
      }
    }

    return msg;
  }

  public static String getActivityMetaData(Activity activity, String key) {
    String msg = null;
    ActivityInfo info = null;
    try {
      PackageManager pm = activity.getPackageManager();
      // getComponentName identifies this activity, so only meta-data on its own manifest entry is
      // read.
      info = pm.getActivityInfo(activity.getComponentName(),  PackageManager.GET_META_DATA);
      msg = info.metaData == null ? null : info.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      msg = (String) info.metaData.get(key);

      if (TextUtils.isEmpty(msg)) {
        e.printStackTrace();
      }
    }

    return msg;
  }

  public static String getServiceMetaData(Activity activity, Class<?> serviceClass, String key) {
    String msg = null;
    ServiceInfo info = null;
    try {
      // The ComponentName combines the activity's package with the given class, which is then
      // looked up as a declared service.
      ComponentName componentName = new ComponentName(activity, serviceClass);
      PackageManager pm = activity.getPackageManager();
      info = pm.getServiceInfo(componentName,  PackageManager.GET_META_DATA);
      msg = info.metaData == null ? null : info.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      msg = info == null ? null : (String) info.metaData.get(key);

      if (TextUtils.isEmpty(msg)) {
        e.printStackTrace();
      }
    }

    return msg;
  }

  public static String getReceiverMetaData(Activity activity, Class<?> receiverClass, String key) {
    String msg = null;
    ActivityInfo info = null;
    try {
      ComponentName componentName = new ComponentName(activity, receiverClass);
      PackageManager pm = activity.getPackageManager();
      // PackageManager describes receivers with ActivityInfo, so that type is used here.
      info = pm.getReceiverInfo(componentName,   PackageManager.GET_META_DATA);
      msg = info.metaData == null ? null : info.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      msg = info == null ? null : (String) info.metaData.get(key);

      if (TextUtils.isEmpty(msg)) {
        e.printStackTrace();
      }
    }

    return msg;
  }

  public static int getScreenWidth(Activity context){
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // Pixel width is reported by the default display of this activity's window manager.
    int width = wm.getDefaultDisplay().getWidth();
    int height = wm.getDefaultDisplay().getHeight();
    return width;
  }
}
