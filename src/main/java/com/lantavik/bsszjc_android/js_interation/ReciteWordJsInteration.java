/*
 * Exposes methods that page JavaScript calls through the WebView bridge. Each method logs the
 * call, shows a toast echoing its name and arguments, and forwards to one WebViewFragmentView
 * method. The sharing methods also share one cooldown. lastClickTime holds the elapsedRealtime of
 * the last accepted share, and any share call that arrives 3000 ms or less after it gets a
 * remaining-time toast instead of reaching the view. The shorter share overloads forward with -1
 * in the last int slot. The non-sharing calls skip the cooldown and never touch lastClickTime.
 */
package com.lantavik.bsszjc_android.js_interation;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.bean.ImageUrlBean;
import com.lantavik.bsszjc_android.recite_word.view.WebViewFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 *Description：WebView JS交互接口
 */

public class ReciteWordJsInteration {

    public final static String JAVA_INTERFACE = "javaInterface";
    /**
     * The check below is strictly greater than, so a call exactly 3000 ms after the last accepted
     * one is still refused.
     */
    private static final long COLD_TIME = 3000;// 毫秒，连续点击按钮的时间间隔
    /**
     * One timestamp for all share methods, so a share of any kind blocks every other kind during
     * the cooldown. It starts at 0, so the first share passes once the device has been up more
     * than 3000 ms. Refused calls leave it unchanged, so repeated taps do not push the wait
     * further out.
     */
    private long lastClickTime;

    private WebViewFragmentView mView;

    private static final String TAG = "ReciteWordJsInteration";

    /**
     * The view is stored without a null check, and every bridge method calls it, so it must not be
     * null.
     */
    public ReciteWordJsInteration(WebViewFragmentView view){
        this.mView = view;
    }



    /**
     * The calls from here through dialogHidden have no cooldown. Each logs, toasts its own name,
     * then calls exactly one view method, in that order.
     */
    @JavascriptInterface
    public void getBrand() {
        Log.d(TAG, "getBrand()");
        mView.showToast("getBrand()");
        mView.setBrand();
    }

    @JavascriptInterface
    public void backToPrevious() {
        Log.d(TAG, "backToPrevious()");
        mView.showToast("backToPrevious()");
        mView.runCallback();
    }

    @JavascriptInterface
    public void backToPreviousNull() {
        Log.d(TAG, "backToPreviousNull()");
        mView.showToast("backToPreviousNull()");
        mView.onNoWord();
    }

    /**
     * orderId reaches showMessage unchanged and is also echoed in the log and the toast.
     */
    @JavascriptInterface
    public void goOrderPay(String orderId) {
        Log.d(TAG, "goOrderPay(" + orderId + ")");
        mView.showToast("goOrderPay(" + orderId + ")");
        mView.showMessage(orderId);
    }

    @JavascriptInterface
    public void backPrevFF() {
        Log.d(TAG, "backPrevFF()");
        mView.showToast("backPrevFF()");
        mView.showLoading();
    }

    @JavascriptInterface
    public void dialogShown() {
        Log.d(TAG, "dialogShown()");
        mView.showToast("dialogShown()");
        mView.markReady();
    }

    @JavascriptInterface
    public void dialogHidden() {
        Log.d(TAG, "dialogHidden()");
        mView.showToast("dialogHidden()");
        mView.markNotReady();
    }






    //分享系列

    @JavascriptInterface
    public void sendText(final String content, final String userName, final String context,
                         final int scene) {
        // When the page omits type, -1 is passed on in its place.
        sendText(content, userName, context, scene, -1);
    }

    @JavascriptInterface
    public void sendText(final String content, final String userName, final String context,
                         final int scene, final int type) {
        Log.d(TAG, "sendText(" + content + " " + userName + " " + context + " " + scene + " " +
                type + ")");
        // elapsedRealtime does not jump when the wall clock is changed, so the measured gap stays
        // correct across time changes.
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        // Example: lastClickTime 10000 and curClickTime 11200 give a gap of 1200, which is not
        // above 3000. The else branch then toasts 10000 + 3000 - 11200 = 1800 ms remaining.
        if (curClickTime - lastClickTime > COLD_TIME) {
            // The time is recorded before forwarding, so the cooldown starts even if the share
            // call below throws.
            lastClickTime = curClickTime;
            mView.showToast("sendText(" + content + " " + userName + " " + context + " " + scene
                    + " " + type + ")");
            // All five values go through in the order they were received.
            mView.shareText(content, userName, context, scene, type);
        } else {
            // The remaining wait is from 0 to 3000 ms, because this branch runs only when the gap
            // is at most 3000.
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendImg(final String content, final int scene) {
        sendImg(content, scene, -1);
    }

    /**
     * The log and toast leave out type, but it is still passed on to shareImage.
     */
    @JavascriptInterface
    public void sendImg(final String content, final int scene, final int type) {
        Log.d(TAG, "sendImg(" + content + " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendImg(" + content + " " + scene + ")");
            mView.shareImage(content, scene, type);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendMusic(final String musicUrl, final String lowBandUrl, final String userName,
                          final String context, final int scene) {
        sendMusic(musicUrl, lowBandUrl, userName, context, scene, -1);
    }

    @JavascriptInterface
    public void sendMusic(final String musicUrl, final String lowBandUrl, final String userName,
                          final String context, final int scene, final int type) {
        // As with sendImg, type is left out of the log and toast here but is still passed to
        // shareMusic.
        Log.d(TAG, "sendMusic(" + musicUrl + " " + lowBandUrl + " " + userName + " " + context +
                " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendMusic(" + musicUrl + " " + lowBandUrl + " " + userName + " " +
                    context + " " + scene + ")");
            mView.shareMusic(musicUrl, lowBandUrl, userName, context, scene, type);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendVideo(final String videoUrl, final String lowBandUrl, final String userName,
                          final String context, final int scene) {
        sendVideo(videoUrl, lowBandUrl, userName, context, scene, -1);
    }

    @JavascriptInterface
    public void sendVideo(final String videoUrl, final String lowBandUrl, final String userName,
                          final String context, final int scene, final int type) {
        // type is again missing from the log and toast but reaches shareVideo.
        Log.d(TAG, "sendVideo(" + videoUrl + " " + lowBandUrl + " " + userName + " " + context +
                " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendVideo(" + videoUrl + " " + lowBandUrl + " " + userName + " " +
                    context + " " + scene + ")");
            mView.shareVideo(videoUrl, lowBandUrl, userName, context, scene, type);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendWebpage(final String title, final String description,
                            final String thumbImgUrl, final String webPageUrl,
                            final int scene) {
        sendWebpage(title, description, thumbImgUrl, webPageUrl, scene, -1);
    }

    @JavascriptInterface
    public void sendWebpage(final String title, final String description,
                            final String thumbImgUrl, final String webPageUrl,
                            final int scene, final int type) {
        // type is not logged or toasted, only forwarded.
        Log.d(TAG, "sendWebpage(" + title + " " + description + " " + thumbImgUrl + " " +
                webPageUrl + " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendWebpage(" + title + " " + description + " " + thumbImgUrl + " " +
                    webPageUrl + " " + scene + ")");
            // shareWebpage takes its arguments in a different order than received: the page URL,
            // then the thumbnail, title and description. Keep this mapping in step if either
            // signature changes.
            mView.shareWebpage(webPageUrl, thumbImgUrl, title, description, scene, type);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendAppbrand(final String userName, final String path, final String author,
                             final String title, final String thumbImgUrl, final String description,
                             final int scene) {
        sendAppbrand(userName, path, author, title, thumbImgUrl, description, scene, -1);
    }

    @JavascriptInterface
    public void sendAppbrand(final String userName, final String path, final String author,
                             final String title, final String thumbImgUrl, final String description,
                             final int scene, final int type) {
        // Unlike the other share calls, this log and toast include type.
        Log.d(TAG, "sendAppbrand(" + userName + " " + path + " " + author + " " + title + " " +
                thumbImgUrl + " " + description + " " + scene + " " + type + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendAppbrand(" + userName + " " + path + " " + author + " " + title +
                    " " + thumbImgUrl + " " + description + " " + scene + " " + type
                    + ")");
            // shareMiniProgram takes author first, then userName, path and thumbImgUrl before
            // title and description. This is not the order the page sends.
            mView.shareMiniProgram(author, userName, path, thumbImgUrl, title, description, scene, type);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendMessageToQQ(String title, String summary, String targetUrl, String imageUrl) {
        // In this overload the omitted trailing int is scene, not type, and it defaults to -1.
        sendMessageToQQ(title, summary, targetUrl, imageUrl, -1);
    }

    @JavascriptInterface
    public void sendMessageToQQ(String title, String summary, String targetUrl, String imageUrl,
                                int scene) {
        Log.d(TAG, "sendMessageToQQ(" + title + " " + summary + " " + targetUrl + " " + imageUrl +
                " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendMessageToQQ(" + title + " " + summary + " " + targetUrl + " " +
                    imageUrl + " " + scene + ")");
            // The four strings keep their order, and scene may be the -1 default.
            mView.shareToQq(title, summary, targetUrl, imageUrl, scene);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendMessageToQZone(String title, String summary, String targetUrl,
                                   String imageUrls) {
        sendMessageToQZone(title, summary, targetUrl, imageUrls, -1);
    }

    @JavascriptInterface
    public void sendMessageToQZone(String title, String summary, String targetUrl,
                                   String imageUrls, int scene) {
        Log.d(TAG, "sendMessageToQZone(" + title + " " + summary + " " + targetUrl + " " +
                imageUrls + " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendMessageToQZone(" + title + " " + summary + " " + targetUrl + " " +
                    imageUrls + " " + scene + ")");
            // imageUrls arrives as a JSON string and is parsed with Gson into ImageUrlBean.
            // Parsing happens after lastClickTime is set, so a string that fails to parse still
            // starts the cooldown.
            ImageUrlBean i = new Gson().fromJson(imageUrls, ImageUrlBean.class);
            List<ImageUrlBean.ImgUrlsBean> list = i.getImgUrls();
            // Each entry's url is copied in order into a plain string list sized up front; for
            // example, two entries give a two-element list.
            int size = list.size();
            ArrayList<String> imgUrls = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                imgUrls.add(list.get(index).getUrl());
            }
            mView.shareToQzone(title, summary, targetUrl, imgUrls, scene);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendImgToQQ(String url) {
        sendImgToQQ(url, -1);
    }

    @JavascriptInterface
    public void sendImgToQQ(String url, int scene) {
        Log.d(TAG, "sendImgToQQ(" + url + " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendImgToQQ(" + url + " " + scene + ")");
            // A single URL goes through as is, with no JSON parsing, unlike sendMessageToQZone.
            mView.shareImageToQq(url, scene);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendImgToQZone(String url) {
        sendImgToQZone(url, -1);
    }

    @JavascriptInterface
    public void sendImgToQZone(String url, int scene) {
        Log.d(TAG, "sendImgToQZone(" + url + " " + scene + ")");
        long curClickTime = SystemClock.elapsedRealtime();// 开机到现在的毫秒数
        if (curClickTime - lastClickTime > COLD_TIME) {
            lastClickTime = curClickTime;
            mView.showToast("sendImgToQZone(" + url + " " + scene + ")");
            mView.shareImageToQzone(url, scene);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - curClickTime) + " ms");
        }
    }
}
