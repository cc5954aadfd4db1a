/*
 * Tests the sign-in paths that leave the phone-code screen: WeChat authorization answered by a
 * fake WeChat, phone binding for a new WeChat account or from the main screen, study-card
 * activation from a scanned code, and the agreement links. Each test either starts sign-in through
 * the inherited helpers or launches an activity directly on the host. It then acts on views or on
 * the page bridge and waits on the fake backend or on the host's top activity. FakeWechat is
 * installed before start() so that the login button's request reaches the fake. Answers return by
 * launching WXEntryActivity with a built response and stepping the host.
 */
package com.lantavik.bsszjc_android.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.js_interation.LoginJsInteration;
import com.lantavik.bsszjc_android.login.view.BindPhoneActivity;
import com.lantavik.bsszjc_android.login.view.PrivacyViewActivity;
import com.lantavik.bsszjc_android.login.view.WebWrapperActivity;
import com.lantavik.bsszjc_android.main.view.MainActivity;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WechatAndCardTest extends LoginScreens {

    /**
     * Hands back a sign-in answer the way WeChat does. It builds a SendAuth response with the
     * given error code and authorization code and launches WXEntryActivity with it through
     * FakeWechat.answer. It then steps the host so the entry activity has handled the answer
     * before the caller asserts.
     */
    void answerWechat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        host.launch(FakeWechat.answer(app, WXEntryActivity.class, resp));
        host.step();
    }

    /**
     * The first answer is a cancel, so the app must toast the cancel text and stay on sign-in. The
     * second carries a code the backend issued for wx-open-1004, and the saved passport id shows
     * which account that code signed in.
     */
    @Test
    public void wechatSignInOfALinkedAccountOpensMain() {
        FakeWechat wechat = FakeWechat.install();
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.btn_login_wechat);
        assertEquals(app.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
        // The fake records every request the app sends; the first must be an authorization request
        // asking for the user-info scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) wechat.sent.get(0)).scope);

        answerWechat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(app.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
        answerWechat(BaseResp.ErrCode.ERR_OK, backend.login.issueWechatCode("wx-open-1004"));
        awaitMain();
        assertEquals("p-1004", pref("passport_id"));
    }

    @Test
    public void firstWechatSignInBindsAPhone() {
        FakeWechat.install();
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.btn_login_wechat);
        // wx-new-1 has no account at the backend yet, so sign-in must divert to the bind-phone
        // form instead of opening the main screen.
        answerWechat(BaseResp.ErrCode.ERR_OK, backend.login.issueWechatCode("wx-new-1"));
        await(() -> shown("BindPhoneFragment"));

        // code(...) obtains the SMS code the backend sends for this number; typing it and pressing
        // finish links the phone to the WeChat account.
        type("BindPhoneFragment", R.id.vcode, code("BindPhoneFragment", "13700000001"));
        click("BindPhoneFragment", R.id.finish);
        awaitMain();
        // Both checks read the backend: the new phone record carries the WeChat open id, and the
        // passport id the app saved is that record's.
        assertEquals("wx-new-1", backend.login.byPhone("13700000001").openId);
        assertEquals(backend.login.byPhone("13700000001").passportId, pref("passport_id"));
    }

    /** As MainActivity asks for it: BindPhoneActivity.start(activity, true). */
    void startBindFromMain() {
        // Nothing is stepped here; callers step the host themselves before they read the form's
        // fragment.
        host.launch(new Intent(app, BindPhoneActivity.class).putExtra("showSkip", true));
    }

    /**
     * Reads the tag of the first fragment of the BindPhoneActivity on top; the cast fails if
     * another activity is on top.
     */
    String tag() {
        return ((BindPhoneActivity) host.topActivity()).getSupportFragmentManager().getFragments().get(0).getTag();
    }

    /**
     * A session for p-1002 is stored first, as though the main screen had opened the form. Binding
     * must attach the phone to that passport and leave the stored cookie unchanged, so the user
     * keeps the same session.
     */
    @Test
    public void bindingFromMainKeepsTheSession() {
        String session = backend.login.sessionFor("p-1002");
        SharedPrefsHelper.putString2(app, "cookie", session);
        SharedPrefsHelper.putString2(app, "passport_id", "p-1002");
        startBindFromMain();
        host.step();
        View form = ((BindPhoneActivity) host.topActivity()).getSupportFragmentManager().getFragments().get(0).getView();
        ((TextView) form.findViewById(R.id.phone_number)).setText("13800000088");
        // The SMS count is taken before the click, so the wait ends only on a new message and not
        // on one left from earlier.
        int sent = backend.login.sms.size();
        form.findViewById(R.id.get_vcode).performClick();
        await(() -> backend.login.sms.size() > sent);
        ((TextView) form.findViewById(R.id.vcode)).setText(backend.login.lastCode("13800000088"));
        form.findViewById(R.id.finish).performClick();
        awaitMain();
        assertEquals("p-1002", backend.login.byPhone("13800000088").passportId);
        assertEquals(session, pref("cookie"));
    }

    /**
     * 13800000001 is already registered at the backend, so the code request fails with the
     * already-registered toast. The second wait passes once the button's label starts with 重新获取,
     * meaning the countdown ran and the button is usable again.
     */
    @Test
    public void failedCodeRequestStillCountsDownSoTheButtonComesBack() {
        startBindFromMain();
        host.step();
        View form = ((BindPhoneActivity) host.topActivity()).getSupportFragmentManager().getFragments().get(0).getView();
        ((TextView) form.findViewById(R.id.phone_number)).setText("13800000001");
        form.findViewById(R.id.get_vcode).performClick();
        await(() -> "此账号已注册。".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> ((TextView) form.findViewById(R.id.get_vcode)).getText().toString().startsWith("重新获取"));
    }

    /**
     * Follows a card from the scanner to the main screen. The scanner's result opens the card
     * page, the page's bridge call opens phone binding in its activation form, and after binding
     * the main page loads with the card number. A real HTTP fetch then checks that the page shows
     * the card as activated for the saved passport.
     */
    @Test
    public void studyCardIsActivatedWithAPhoneAndOpensMainWithIt() throws Exception {
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.btn_scan_code);
        // The scanner is matched by simple class name, because the test never refers to its class.
        await(() -> host.topActivity().getClass().getSimpleName().equals("ScanCodeActivity"));
        Activity scanner = host.topActivity();
        // code 1 marks a scan started from sign-in, and the card URL below carries it as native=1.
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("content", "SC2024000001").putExtra("code", 1));
        scanner.finish();
        host.step();

        WebWrapperActivity card = (WebWrapperActivity) host.topActivity();
        WebView page = card.findViewById(R.id.webview);
        assertEquals(backend.url() + "study_card?number=SC2024000001&native=1", shadowOf(page).getLastLoadedUrl());
        ((LoginJsInteration) shadowOf(page).getJavascriptInterface("javaInterface")).pushToBindPhoneNum_fromQR();
        await(() -> host.topActivity() instanceof BindPhoneActivity);
        host.step();
        View form = ((BindPhoneActivity) host.topActivity()).getSupportFragmentManager().getFragments().get(0).getView();
        // A visible tv_active marks the form as the card-activation variant.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_active).getVisibility());
        ((TextView) form.findViewById(R.id.phone_number)).setText("13700000002");
        form.findViewById(R.id.get_vcode).performClick();
        await(() -> backend.login.lastCode("13700000002") != null);
        ((TextView) form.findViewById(R.id.vcode)).setText(backend.login.lastCode("13700000002"));
        form.findViewById(R.id.finish).performClick();
        awaitMain();

        WebView main = host.topActivity().findViewById(R.id.webview);
        String index = shadowOf(main).getLastLoadedUrl();
        assertEquals(backend.url() + "index?num=SC2024000001", index);
        // Fetching the index with the cookies CookieManager holds for it shows that the session
        // the app set works at the server, not only that a URL was loaded.
        HttpURLConnection load = (HttpURLConnection) new URL(index).openConnection();
        load.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(index));
        try (InputStream in = load.getInputStream()) {
            // With \A as the delimiter, next() returns the whole body as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("已激活"));
        }
        // The backend maps each activated card number to the passport that bound it.
        assertEquals(pref("passport_id"), backend.login.cards.get("SC2024000001"));
    }

    /**
     * WebWrapperActivity started with code 1 opens the scanner itself, and the test answers that
     * scanner. getBrand must answer the page with a setBrand call carrying Build.BRAND, and
     * backToCode must open the scanner again. Finishing that rescan without a result finishes the
     * card page too.
     */
    @Test
    public void cardPageAsksForTheBrandARescanAndLeaves() {
        host.launch(new Intent(app, WebWrapperActivity.class).putExtra("code", 1));
        host.step();
        Activity scanner = host.topActivity();
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("content", "SC2024000009").putExtra("code", 1));
        scanner.finish();
        host.step();
        WebWrapperActivity card = (WebWrapperActivity) host.topActivity();
        WebView page = card.findViewById(R.id.webview);
        LoginJsInteration bridge = (LoginJsInteration) shadowOf(page).getJavascriptInterface("javaInterface");

        bridge.getBrand();
        assertEquals("javascript:setBrand('" + android.os.Build.BRAND + "')", shadowOf(page).getLastLoadedUrl());
        bridge.backToCode();
        host.step();
        assertEquals("ScanCodeActivity", host.topActivity().getClass().getSimpleName());
        host.topActivity().finish();
        host.step();
        assertTrue(card.isFinishing());
    }

    /**
     * On the phone-code screen, the second link of the agreement text opens the privacy policy in
     * PrivacyViewActivity, and its back arrow finishes it. On the password screen, the first three
     * links open their pages in WebWrapperActivity on a different host.
     */
    @Test
    public void agreementLinkOpensItsPage() {
        start();
        await(() -> shown("VcodeFragment"));
        TextView agreement = (TextView) view("VcodeFragment", R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The links are the ClickableSpans of the agreement text in text order; onClick needs the
        // TextView as its widget.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(agreement);
        host.step();

        PrivacyViewActivity page = (PrivacyViewActivity) host.topActivity();
        assertEquals("示例应用隐私政策", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://www.textbook.example/user_privacy.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.arrow_left_iv).performClick();
        assertTrue(page.isFinishing());
        // The step lets the finished page go so that the sign-in screen is on top again for the
        // password-screen part.
        host.step();

        click("VcodeFragment", R.id.password_login);
        agreement = (TextView) view("PasswordFragment", R.id.tv_agreement);
        text = (Spanned) agreement.getText();
        links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"personal_protocol", "user_privacy", "childrens_privacy"};
        // Each page is finished and the host stepped before the next link, so the top activity is
        // always the page just opened.
        for (int i = 0; i < pages.length; i++) {
            links[i].onClick(agreement);
            host.step();
            WebWrapperActivity protocol = (WebWrapperActivity) host.topActivity();
            assertEquals("http://www.portal.example/" + pages[i] + ".html",
                    shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());
            protocol.finish();
            host.step();
        }
    }
}
