/*
 * Registers the WeChat API, subscribes itself to activity lifecycle callbacks and starts the
 * hot-fix manager with the app's version name and a logging listener. A count of started
 * activities tracks the foreground. When the count drops to zero outside a configuration change,
 * the app counts as backgrounded and the listener hears of it. The next start from zero then
 * reports the return. The listener and the WeChat handlers are static slots that other classes set
 * and read through the accessors.
 */
package com.lantavik.bsszjc_android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lantavik.bsszjc_android.base.DataView;
import com.lantavik.bsszjc_android.util.PackageUtil;
import com.lantavik.bsszjc_android.wxapi.WxAuthHandler;
import com.lantavik.bsszjc_android.wxapi.WxCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taobao.sophix.SophixManager;
import com.tencent.tauth.Tencent;

/**
 * The application: holds the app context, the WeChat and QQ APIs, and the handlers that WeChat's
 * answers and the app's foreground changes are handed to.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set in onCreate; getAppContext throws NullPointerException if called before then.
     */
    private static App instance;

    public static Tencent tencent;

    public static IWXAPI wxApi;

    private static DataView appStateListener;

    private static WxAuthHandler wxAuthHandler;

    private static WxCallback wxResponseHandler;

    /**
     * The number of activities between onStart and onStop; it reaches zero when none is visible.
     */
    private int startedActivities;

    /**
     * Set only when the count reached zero outside a configuration change, so a rotation's stop
     * and start pair fires neither callback.
     */
    private boolean wentToBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(this);
        // The patch manager is told the package's versionName, and its load results go to
        // PatchLogListener.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(PackageUtil.getVersionName(this))
                .setPatchLoadStatusListener(new PatchLogListener())
                .initialize();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * The listener's onAppBackground runs when the app goes to the background, onAppForeground
     * when it comes back.
     */
    public static void setAppStateListener(DataView listener) {
        appStateListener = listener;
    }

    public static void setWxAuthHandler(WxAuthHandler handler) {
        wxAuthHandler = handler;
    }

    public static void setWxResponseHandler(WxCallback handler) {
        wxResponseHandler = handler;
    }

    public static WxAuthHandler getWxAuthHandler() {
        return wxAuthHandler;
    }

    public static WxCallback getWxResponseHandler() {
        return wxResponseHandler;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Only the step from 0 to 1 after a real background trip counts. The first launch, with
        // wentToBackground still false, does not fire onAppForeground.
        if (startedActivities == 1 && wentToBackground) {
            wentToBackground = false;
            if (appStateListener != null) {
                appStateListener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // When A opens B, B's onStart runs first (count 2) and A's onStop then brings it to 1, so
        // no background event fires.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            wentToBackground = true;
            if (appStateListener != null) {
                appStateListener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
