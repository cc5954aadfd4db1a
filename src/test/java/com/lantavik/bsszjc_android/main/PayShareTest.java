/*
 * Drives the payments and shares the main page asks for through its bridge, against the fake
 * backend's orders and a fake WeChat. Payment outcomes reach the page as androidPay(...) script
 * calls. WeChat pay and share answers come back by launching the WeChat entry activities with
 * built responses. Share tests first advance the main looper past the shares' 3 s cooldown, which
 * counts from the looper clock's start.
 */
package com.lantavik.bsszjc_android.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.FakeWechat;
import com.lantavik.bsszjc_android.wxapi.WXEntryActivity;
import com.lantavik.bsszjc_android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payments and shares that the page asks for.
 */
public class PayShareTest extends MainScreens {

    /**
     * No payment is made, so after the app asks the backend to sync the order's status the order
     * stays UNPAID and the page is told false.
     */
    @Test
    public void alipayOrderStaysUnpaidAndThePageIsTold() {
        start();
        page().alipay("G1001");
        awaitJs("javascript:androidPay({'success':false})");
        assertEquals("UNPAID", backend.main.orders.get("G1001").status);
        // The backend logs each request it serves as method, path and status.
        assertTrue(backend.served.contains("POST /ios/ebookserver/order/sync-order-status 200"));
    }

    /**
     * The app has the backend create the order and sends a PayReq whose prepay id is wx followed
     * by the order's trade number.
     */
    @Test
    public void wechatPayOrderPaidAtTheServiceEndsInSuccess() {
        FakeWechat wechat = FakeWechat.install();
        start();
        page().wechatPay("G1002");
        await(() -> !wechat.sent.isEmpty());
        PayReq request = (PayReq) wechat.sent.get(0);
        assertEquals("wx" + backend.main.orders.get("G1002").tradeNo, request.prepayId);
        assertEquals("Sign=WXPay", request.packageValue);

        // The order is marked paid before the OK answer arrives, so the status the app checks
        // afterwards is paid and the page is told success.
        backend.main.markPaid("G1002");
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        host.launch(FakeWechat.answer(app, WXPayEntryActivity.class, answer));
        host.step();
        awaitJs("javascript:androidPay({'success':true})");
    }

    /**
     * Without FakeWechat.install the app finds no WeChat, so it toasts that WeChat is missing and
     * creates no order at the backend.
     */
    @Test
    public void wechatPayNeedsWechat() {
        start();
        page().wechatPay("G1002");
        host.step();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未安装微信"));
        assertTrue(backend.main.orders.isEmpty());
    }

    /**
     * A second share inside the cooldown is dropped, so the fake holds only the first request. An
     * OK answer loads shareSuccess() during the launch itself, before any step. A cancelled answer
     * shows the share-failed toast.
     */
    @Test
    public void wechatShareHasACooldownAndItsAnswerReachesThePage() {
        FakeWechat wechat = FakeWechat.install();
        start();
        // The phone has been on for a while: the shares' 3 s cooldown counts from its boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The last argument passes through as the request's scene, and the text becomes the
        // WXTextObject's text.
        page().sendText("一起学英语", "http://share.example/a", "", 1);
        SendMessageToWX.Req request = (SendMessageToWX.Req) wechat.sent.get(0);
        assertEquals(1, request.scene);
        assertEquals("一起学英语", ((WXTextObject) request.message.mediaObject).text);
        page().sendWebpage("t", "u", "c", "m", 0);
        assertEquals(1, wechat.sent.size());

        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        host.launch(FakeWechat.answer(app, WXEntryActivity.class, answer));
        assertEquals("javascript:shareSuccess()", js());
        host.step();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        host.launch(FakeWechat.answer(app, WXEntryActivity.class, answer));
        host.step();
        assertEquals(app.getString(R.string.share_request_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The thumbnail URL points at a file the backend serves, so a non-empty thumbData shows that
     * the app fetched the image before sending the mini-program share.
     */
    @Test
    public void miniProgramShareCarriesItsPageAndThumbnail() {
        FakeWechat wechat = FakeWechat.install();
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        page().sendAppbrand("http://share.example/a", "gh_123", "pages/book", backend.reciteOral.privateUrl("share.png"), "读书", "一起读", 0, 0);
        SendMessageToWX.Req request = (SendMessageToWX.Req) wechat.sent.get(0);
        WXMiniProgramObject program = (WXMiniProgramObject) request.message.mediaObject;
        assertEquals("gh_123", program.userName);
        assertEquals("pages/book", program.path);
        assertEquals("读书", request.message.title);
        assertTrue(request.message.thumbData.length > 0);
    }

    /**
     * With no QQ installed, the share ends in one failure toast. After another cooldown, the QZone
     * image share still downloads the image into Constants.shareDir.
     */
    @Test
    public void qqSharesWithoutQqEndInOneFailureToast() {
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        page().sendMessageToQQ("一起学英语", "示例课本", "http://share.example/a", "");
        host.step();
        assertEquals(app.getString(R.string.qq_share_request_failed), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String image = backend.reciteOral.privateUrl("share.png");
        page().sendImgToQZone(image);
        // The local file is named by the text after the URL's last '/'.
        File local = new File(Constants.shareDir, image.substring(image.lastIndexOf('/') + 1));
        await(local::exists);
    }

    /**
     * The text reaches the clipboard even though WeChat cannot be opened, and the toast says so.
     */
    @Test
    public void copyForWechatKeepsTheTextWithoutWechat() {
        start();
        page().clickCopy2Clipboard4WeChat("wx-teacher");
        host.step();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx-teacher", clipboard.getText().toString());
        assertEquals("未安装微信，无法直接启动。", ShadowToast.getTextOfLatestToast());
    }
}
