/*
 * Runs SplashActivity through its two start paths, picked by the shared-prefs flag
 * "isFirstReceice": the first-start consent dialog, and the later-start permission dialog. Each
 * test launches the launcher intent through host, taps a dialog button by its text, then checks
 * toasts, stored prefs and App.tencent. whitelistAsked reads the backend's request log to tell
 * whether the flow reached the machine-code search. Reaching the end of the flow is shown by the
 * toast REFUSED appearing.
 */
package com.lantavik.bsszjc_android.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.splash.view.SplashActivity;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends BackendTest {

    /**
     * The toast the tests wait for as proof that the flow got past the dialogs and through the
     * backend lookup.
     */
    static final String REFUSED = "白名单中不存在deviceId，没有登录权限";

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Entries in backend.served take the form "METHOD path status", so this is true only after a
     * successful GET of the machine-code search.
     */
    private boolean whitelistAsked() {
        return backend.served.contains("GET /android/ebookserver/inner-machine-code/search-machine-code 200");
    }

    @Test
    public void firstStartTakesConsentThenStopsAtTheWhitelist() {
        Activity splash = host.launch(host.launcherIntent());
        assertTrue(host.tap("同意"));

        await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SharedPrefsHelper.getBoolean2(app, "isFirstReceice"));
        assertNotNull(App.tencent);
        assertNotNull(SharedPrefsHelper.getString2(app, "log_token"));
        // The condition is always false, so this only advances about 2500 ms; the splash must
        // still be on top afterwards, not have moved on.
        host.runUntil(() -> false, 2500);
        assertEquals(splash, host.topActivity());
    }

    @Test
    public void declinedConsentClosesTheApp() {
        Activity splash = host.launch(host.launcherIntent());
        assertTrue(host.tap("不同意"));
        assertTrue(splash.isFinishing());
        assertFalse(whitelistAsked());
    }

    @Test
    public void laterStartAsksPermissionsAndGoesOnWithTheAnswer() {
        // Setting the flag before launch makes the splash skip consent and show the permission
        // dialog instead.
        SharedPrefsHelper.putBoolean2(app, "isFirstReceice", true);
        SplashActivity splash = host.launch(host.launcherIntent());
        assertNotNull(App.tencent);
        assertTrue(host.tap("确定"));

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Grants in the shadow application too, so checkSelfPermission agrees with the result
        // delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every requested
        // permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedPermissionsStillReachTheWhitelist() {
        SharedPrefsHelper.putBoolean2(app, "isFirstReceice", true);
        host.launch(host.launcherIntent());
        assertTrue(host.tap("取消"));
        assertEquals("为保证正常使用产品功能，请先在设置中打开权限。", ShadowToast.getTextOfLatestToast());
        assertFalse(whitelistAsked());
        // Before this idle the backend has not been asked; the lookup only goes out once 1500 ms
        // of main-looper time has passed after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(this::whitelistAsked);
        // The lookup still happened even though the phone-state permission stayed denied.
        assertEquals(PackageManager.PERMISSION_DENIED, app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
    }
}
