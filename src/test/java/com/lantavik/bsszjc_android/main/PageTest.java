/*
 * Checks how MainActivity's web page and the native side work together: the first load with
 * session and card number, the network-error overlay and its reloads, back handling driven by page
 * state, sign-out, phone binding, and app facts the page asks for. Each test starts the screen for
 * p-1001 through MainScreens.start. It calls the bridge as the page's script would and reads the
 * last javascript: URL or page the activity loaded.
 */
package com.lantavik.bsszjc_android.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.login.view.BindPhoneActivity;
import com.lantavik.bsszjc_android.login.view.LoginActivity;
import com.lantavik.bsszjc_android.main.view.MainActivity;
import com.lantavik.bsszjc_android.util.PackageUtil;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PageTest extends MainScreens {

    @Test
    public void pageLoadsWithTheSessionAndTheCardNumber() {
        // The qrcode_number extra becomes the num query of the index URL, and the stored session
        // becomes a SESSION cookie for the backend's URL.
        start(new Intent(app, MainActivity.class).putExtra("qrcode_number", "SC2024000001"));
        assertEquals(backend.url() + "index?num=SC2024000001", js());
        assertTrue(CookieManager.getInstance().getCookie(backend.url()).contains("SESSION="));
    }

    /**
     * A main-frame failure must leave the overlay up even after the failed load finishes. The
     * activity retries by itself after a delay, so idling the main looper 3 s gives exactly one
     * reload. The refresh button adds a second reload, and a clean start and finish hides the
     * overlay and asks the page to check for a new version.
     */
    @Test
    public void mainFrameErrorShowsTheOverlayAndReloads() {
        start();
        View overlay = main.findViewById(R.id.network_error_container);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", backend.url() + "index");
        // A WebView finishes the failed load's error page too.
        shadowOf(web).getWebViewClient().onPageFinished(web, backend.url() + "index");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        main.findViewById(R.id.btn_network_error_refresh).performClick();
        host.step();
        assertEquals(2, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebViewClient().onPageStarted(web, backend.url() + "index", null);
        shadowOf(web).getWebViewClient().onPageFinished(web, backend.url() + "index");
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("javascript:checkNewVersion()", js());
    }

    /**
     * While the page has reported states, each back press is handed to the page as a script
     * instead of closing the screen.
     */
    @Test
    public void backWalksThePageStatesThenTwoBacksClose() {
        start();
        page().back("lesson");
        page().openMessageCenter();
        main.onBackPressed();
        assertEquals("javascript:clickBack('lesson')", js());
        main.onBackPressed();
        assertEquals("javascript:goMessage()", js());

        // After resetWebIndex("0"), back falls to the native exit rule: the first press only
        // toasts, and a second press finishes the activity.
        page().resetWebIndex("0");
        main.onBackPressed();
        host.step();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The page's login() call signs out: the stored cookie is replaced by an empty string and
     * LoginActivity opens.
     */
    @Test
    public void signOutForgetsTheSessionAndOpensSignIn() {
        start();
        page().login();
        host.step();
        assertEquals("", SharedPrefsHelper.getString2(app, "cookie"));
        await(() -> host.topActivity() instanceof LoginActivity);
    }

    /**
     * A bind request from the page opens BindPhoneActivity with showSkip true, the same way the
     * main screen asks for it.
     */
    @Test
    public void pageAsksToBindAPhone() {
        start();
        page().pushToBindPhoneNum();
        host.step();
        assertTrue(host.topActivity() instanceof BindPhoneActivity);
        assertTrue(host.topActivity().getIntent().getBooleanExtra("showSkip", false));
    }

    /**
     * Each getter answers by loading a javascript: call. The log token is sent as a JSON string
     * pairing it with the stored passport id, and the about data carries the version name.
     * passProcess stores a JSON string, and initProcess hands that same string back through
     * iosfun.
     */
    @Test
    public void appFactsGoToThePage() {
        SharedPrefsHelper.putString2(app, "log_token", "tok-1");
        start();
        page().getVersionCode();
        assertEquals("javascript:setVersionCode(114)", js());
        page().getChannel();
        assertEquals("javascript:setChannel('official')", js());
        page().getLogToken();
        assertEquals("javascript:setLogToken('{\"user_id\":\"p-1001\",\"log_token\":\"tok-1\"}')", js());
        page().appAbout();
        assertTrue(js().startsWith("javascript:iosfun({type:'appAbout',data:{version:'" + PackageUtil.getVersionName(app) + "'"));
        page().passProcess("{\"step\":2}");
        page().initProcess();
        assertEquals("javascript:iosfun('{\"step\":2}')", js());
    }
}
