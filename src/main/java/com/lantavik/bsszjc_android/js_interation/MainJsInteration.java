/*
 * Bridges a web page shown in a WebView to native screens: each public method marked
 * @JavascriptInterface can be called from the page's JavaScript, logs its arguments and forwards
 * them to the MainFragmentView given to the constructor, which does the real work. A few methods
 * reshape data first: grade, term and the QZone share parse JSON with Gson, and rememberWords and
 * words derive a number and a LESSON or UNIT type from the version string. The only state held
 * here is lastClickTime, which every share method reads and writes, so any accepted share starts
 * one 3000 ms cooldown for all of them. Overloads with fewer arguments delegate to the longer form
 * and fill its last int with -1.
 */
package com.lantavik.bsszjc_android.js_interation;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.GradeBean;
import com.lantavik.bsszjc_android.bean.ImageUrlBean;
import com.lantavik.bsszjc_android.bean.TermBean;
import com.lantavik.bsszjc_android.main.view.MainFragmentView;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @类要实现的功能：MainJsInteration 类提供与JavaScript交互使用
 */
public class MainJsInteration {

    private static final String TAG = "MainJsInteration";

    /**
     * JS接口
     */
    public static final String JAVA_INTERFACE = "javaInterface";
    /**
     * 冷却时间：ms
     */
    private static final long COLD_TIME = 3000;
    /**
     * 上次点击时间
     */
    private long lastClickTime;

    /**
     * Set once by the constructor and never reassigned; every bridge method calls it without a
     * null check, so the view passed in must be non-null.
     */
    private MainFragmentView mView;

    /**
     * Keeps the view that all bridged calls are forwarded to; the instance holds no other setup,
     * and lastClickTime starts at 0.
     */
    public MainJsInteration(MainFragmentView view) {
        this.mView = view;
    }

    /**
     * Shows a toast naming the call before asking the view to send the brand; the method returns
     * void, so any brand value must reach the page through sendBrand.
     */
    @JavascriptInterface
    public void getBrand() {
        Log.d(TAG, "getBrand()");
        mView.showToast("getBrand()");
        mView.sendBrand();
    }

    @JavascriptInterface
    public void name(String name) {
        Log.d(TAG, "name:" + name);
        mView.editName(name);
    }

    @JavascriptInterface
    public void sex() {
        Log.d(TAG, "sex");
        mView.showSexPicker();
    }

    @JavascriptInterface
    public void birthDate() {
        Log.d(TAG, "birthDate");
        mView.showBirthDatePicker();
    }

    @JavascriptInterface
    public void pushToBindPhoneNum() {
        Log.d(TAG, "pushToBindPhoneNum");
        mView.openBindPhone();
    }

    @JavascriptInterface
    public void area() {
        Log.d(TAG, "area");
        mView.showAreaPicker();
    }

    /**
     * 年级
     */
    @JavascriptInterface
    public void grade(String json) {
        // Gson maps the JSON fields onto GradeBean; malformed JSON throws JsonSyntaxException out
        // of this call, and a null string gives a null bean that is passed on to selectGrade
        // unchecked.
        GradeBean bean = new Gson().fromJson(json, GradeBean.class);
        mView.selectGrade(bean);
    }

    /**
     * 学期
     */
    @JavascriptInterface
    public void term(String json) {
        Log.d(TAG, "term:" + json);
        // Parsed the same way as grade, but the raw JSON is logged first, so the input is visible
        // in the log even when parsing throws.
        TermBean bean = new Gson().fromJson(json, TermBean.class);
        mView.selectTerm(bean);
    }

    @JavascriptInterface
    public void login() {
        // The page's login call is forwarded to signOut; nothing else happens here.
        Log.d(TAG, "login");
        mView.signOut();
    }

    @JavascriptInterface
    public void speakEnglish(String department, String subject, String version, String pageUrl) {
        Log.d(TAG, "speakEnglish:" + department + ";" + subject + ";" + version + ";" + pageUrl);
        // version must be non-null, because length() is called on it directly; its digits are
        // collected in order, so "v3b" gives "3".
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < version.length(); i++) {
            char val = version.charAt(i);
            if (Character.isDigit(val)) {
                number.append(val);
            }
        }

        // The page type comes from the practice_oral string resource, read through the application
        // instance, so no activity context is needed on this bridge thread.
        String pageType = App.getInstance().getResources().getString(R.string.practice_oral);
        mView.openOralPractice(department, subject, pageType, pageUrl, version);
    }

    @JavascriptInterface
    public void rememberWords(String department, String subject, String version, String pageUrl, String avatar) {
        Log.d(TAG, "rememberWords:" + department + ";" + subject + ";" + version + ";" + pageUrl + ";" + avatar);
        // Keeps only the digits of version, in order: "v3b" gives "3" and "v12a" gives "12".
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < version.length(); i++) {
            char val = version.charAt(i);
            if (Character.isDigit(val)) {
                number.append(val);
            }
        }
        // A version with no digits gives an empty string and parseInt throws
        // NumberFormatException, as it also does when the digits exceed Integer.MAX_VALUE, so the
        // view is not called in either case.
        int num = Integer.parseInt(number.toString());
        boolean flag = false;
        // Twelve exact, case-sensitive names; a match selects UNIT, anything else keeps LESSON.
        // For example "v4a" gives UNIT with num 4, while "v7a" and "V4A" give LESSON with num 7
        // and 4.
        String[] array = {"v6b", "v6a", "v5b", "v5a", "v4b", "v4a", "v3b", "v3a", "v2b", "v2a", "v1b", "v1a"};
        for (String str : array) {
            if (str.equals(version)) {
                flag = true;
                break;
            }
        }

        String type = "LESSON";
        if (flag) type = "UNIT";
        //记词
        String studyMode = App.getInstance().getResources().getString(R.string.recite_word);
        mView.openReciteWord(department, type, version, num, studyMode, pageUrl, avatar);
    }

    @JavascriptInterface
    public void words(String department, String subject, String version, String pageUrl, String avatar) {
        Log.d(TAG, "words:" + department + ";" + subject + ";" + version + ";" + pageUrl + ";" + avatar);
        // Same derivation as rememberWords: "v2b" gives num 2 and type UNIT, and a version without
        // digits throws before the view is called.
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < version.length(); i++) {
            char val = version.charAt(i);
            if (Character.isDigit(val)) {
                number.append(val);
            }
        }
        int num = Integer.parseInt(number.toString());
        boolean flag = false;
        String[] array = {"v6b", "v6a", "v5b", "v5a", "v4b", "v4a", "v3b", "v3a", "v2b", "v2a", "v1b", "v1a"};
        for (String str : array) {
            if (str.equals(version)) {
                flag = true;
                break;
            }
        }

        String type = "LESSON";
        if (flag) type = "UNIT";
        //记词
        String studyMode = App.getInstance().getResources().getString(R.string.recite_word_vocabulary);
        // Differs from rememberWords only in the recite_word_vocabulary resource and in going to
        // openWordList.
        mView.openWordList(department, type, version, num, studyMode, pageUrl, avatar);
    }

    @JavascriptInterface
    public void doEnglishHomework(String homeworkType) {
        // The one-argument form calls the view's one-argument openEnglishHomework, not the
        // two-argument one with a default subType.
        Log.d(TAG, "doEnglishHomework(" + homeworkType + ")");
        mView.showToast("doEnglishHomework(" + homeworkType + ")");
        mView.openEnglishHomework(homeworkType);
    }

    @JavascriptInterface
    public void doEnglishHomework(String homeworkType, String subType) {
        // Both values are passed through unchanged to the two-argument openEnglishHomework.
        Log.d(TAG, "doEnglishHomework(" + homeworkType + ", " + subType + ")");
        mView.showToast("doEnglishHomework(" + homeworkType + ", " + subType + ")");
        mView.openEnglishHomework(homeworkType, subType);
    }

    @JavascriptInterface
    public void openSlid() {
        Log.d(TAG, "openSlid");
        mView.onSlidOpened();
    }

    @JavascriptInterface
    public void openView() {
        Log.d(TAG, "openView");
        mView.onViewOpened();
    }

    @JavascriptInterface
    public void backPrevFF() {
        // Notifies the view first, then clears the slide-open flag.
        Log.d(TAG, "backPrevFF");
        mView.onBackPrevFF();
        mView.setSlidOpen(false);
    }

    @JavascriptInterface
    public void backIndex() {
        // Besides clearing the slide-open flag, cancels any pending go-back that backToPrevious
        // may have set.
        Log.d(TAG, "backIndex");
        mView.onBackIndex();
        mView.setSlidOpen(false);
        mView.setGoBackPending(false);
    }

    @JavascriptInterface
    public void openProtocol() {
        // Clears the pending go-index flag and the slide-open flag after notifying the view.
        Log.d(TAG, "openProtocol");
        mView.onProtocolOpened();
        mView.setGoIndexPending(false);
        mView.setSlidOpen(false);
    }

    @JavascriptInterface
    public void alipay(String reqJson) {
        // The request JSON is not parsed here; the raw string goes to setCity.
        Log.d(TAG, "alipay");
        mView.setCity(reqJson);
    }

    @JavascriptInterface
    public void wechatPay(String value) {
        // The value is handed unchanged to setTag.
        Log.d(TAG, "wechatPay");
        mView.setTag(value);
    }

    @JavascriptInterface
    public void initProcess() {
        Log.d(TAG, "initProcess");
        mView.sendPassProcess();
    }

    @JavascriptInterface
    public void passProcess(String url) {
        // Stores url under the "pass_process" key through the application context, so the value
        // survives after this fragment and its view are gone; initProcess only asks the view to
        // send, it does not read this key here.
        Log.d(TAG, "passProcess");
        SharedPrefsHelper.putString2(App.getInstance(), "pass_process", url);
    }

    @JavascriptInterface
    public void pdfView(String param) {
        Log.d(TAG, "pdfView");
        mView.viewPdf(param);
    }

    @JavascriptInterface
    public void pptView(String param) {
        Log.d(TAG, "pptView");
        mView.viewPpt(param);
    }

    @JavascriptInterface
    public void videoView(String sourceKey, String title, String data) {
        // Only sourceKey and title are logged; data is passed through without being logged or
        // parsed.
        Log.d(TAG, "videoView " + sourceKey + " " + title);
        mView.viewVideo(sourceKey, title, data);
    }

    @JavascriptInterface
    public void appAbout() {
        Log.d(TAG, "appAbout");
        mView.sendAppAbout();
    }

    @JavascriptInterface
    public void QRCode() {
        Log.d(TAG, "QRCode");
        mView.scanQrCode();
    }

    @JavascriptInterface
    public void backToPrevious() {
        // Unlike backToCode, this navigates nowhere by itself: it only sets the go-back flag and
        // clears the go-index and slide-open flags for the view to act on later.
        Log.d(TAG, "backToPrevious");
        mView.setGoBackPending(true);
        mView.setGoIndexPending(false);
        mView.setSlidOpen(false);
    }

    @JavascriptInterface
    public void backToCode() {
        Log.d(TAG, "backToCode");
        // Navigates immediately through the view, without touching any of the pending flags.
        mView.goBack();
    }

    @JavascriptInterface
    public void countDuration(String eventId, int duration) {
        // The JavaScript number arrives already converted to int and is logged with the event id
        // before being recorded.
        Log.d(TAG, "countDuration(" + eventId + ", " + duration + ")");
        mView.logEventValue(eventId, duration);
    }

    @JavascriptInterface
    public void addTimes(String eventId) {
        Log.d(TAG, "addTimes(" + eventId + ")");
        mView.logEvent(eventId);
    }

    @JavascriptInterface
    public void addTimes(String eventId, String label) {
        // The two-argument form records the event with a label; the one-argument form above
        // records it without one.
        Log.d(TAG, "addTimes(" + eventId + ", " + label + ")");
        mView.logEvent(eventId, label);
    }

    @JavascriptInterface
    public void getVersionCode() {
        Log.d(TAG, "getVersionCode()");
        mView.sendVersionCode();
    }

    @JavascriptInterface
    public void getChannel() {
        Log.d(TAG, "getChannel()");
        mView.sendChannel();
    }

    @JavascriptInterface
    public void getApkIsExist(String apkVersion) {
        Log.d(TAG, "getApkIsExist(" + apkVersion + ")");
        mView.sendApkExists(apkVersion);
    }

    @JavascriptInterface
    public void updateNewVersion(String url, boolean show) {
        Log.d(TAG, "updateNewVersion(" + url + ", " + show + ")");
        // Both the URL and the show flag go to the view unchanged.
        mView.updateNewVersion(url, show);
    }

    @JavascriptInterface
    public void openMessageCenter() {
        Log.d(TAG, "openMessageCenter()");
        mView.onMessageCenterOpened();
    }

    @JavascriptInterface
    public void sendText(String title, String url, String iconUrl, int dataReportKey) {
        // Delegates with type -1, so the cooldown and sharing logic live only in the five-argument
        // form.
        sendText(title, url, iconUrl, dataReportKey, -1);
    }

    @JavascriptInterface
    public void sendText(String title, String url, String iconUrl, int dataReportKey, int type) {
        Log.d(TAG, "sendText(" + title + " " + url + " " + iconUrl + " " + dataReportKey + " " + type + ")");
        // elapsedRealtime counts from boot and keeps running in deep sleep, so changing the wall
        // clock cannot shorten the cooldown. Example: an accepted share at 10000 ms makes a call
        // at 11500 ms fail the check, since 1500 is not greater than 3000; a call at 13001 ms
        // passes.
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            // The timestamp is taken only when a share is accepted, so refused calls do not extend
            // the cooldown.
            lastClickTime = currentTime;
            mView.showToast("sendText(" + title + " " + url + " " + iconUrl + " " + dataReportKey + " " + type + ")");
            mView.shareText(title, url, iconUrl, dataReportKey, type);
        } else {
            // Reports the time left as lastClickTime + 3000 - now, which is 1500 ms for the 11500
            // ms example; a call exactly 3000 ms later is refused and shows 0 ms, because the
            // check is strictly greater than.
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendImg(String url, int dataReportKey) {
        // Delegates with type -1; this is the form the page calls when it passes only two
        // arguments.
        sendImg(url, dataReportKey, -1);
    }

    @JavascriptInterface
    public void sendImg(String url, int dataReportKey, int type) {
        // The log and toast show url and dataReportKey only; type still reaches shareImage.
        Log.d(TAG, "sendImg(" + url + " " + dataReportKey + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendImg(" + url + " " + dataReportKey + ")");
            mView.shareImage(url, dataReportKey, type);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendMusic(String title, String url, String iconUrl, String channelType, int dataReportKey) {
        // Delegates with contentType -1.
        sendMusic(title, url, iconUrl, channelType, dataReportKey, -1);
    }

    @JavascriptInterface
    public void sendMusic(String title, String url, String iconUrl, String channelType, int dataReportKey, int contentType) {
        // contentType is left out of the log and toast but passed on to shareMusic.
        Log.d(TAG, "sendMusic(" + title + " " + url + " " + iconUrl + " " + channelType + " " + dataReportKey + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendMusic(" + title + " " + url + " " + iconUrl + " " + channelType + " " + dataReportKey + ")");
            mView.shareMusic(title, url, iconUrl, channelType, dataReportKey, contentType);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendVideo(String title, String url, String updateTime, String status, int dataReportKey) {
        // Delegates with contentType -1.
        sendVideo(title, url, updateTime, status, dataReportKey, -1);
    }

    @JavascriptInterface
    public void sendVideo(String title, String url, String updateTime, String status, int dataReportKey, int contentType) {
        // Guarded by the same lastClickTime as every other share method, so a video share also
        // blocks the next music, text or QQ share for 3000 ms.
        Log.d(TAG, "sendVideo(" + title + " " + url + " " + updateTime + " " + status + " " + dataReportKey + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendVideo(" + title + " " + url + " " + updateTime + " " + status + " " + dataReportKey + ")");
            mView.shareVideo(title, url, updateTime, status, dataReportKey, contentType);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendWebpage(String title, String pathJson, String channelType, String materialTitle, int dataReportKey) {
        // Delegates with contentType -1; pathJson is passed through as a string and is not parsed
        // here.
        sendWebpage(title, pathJson, channelType, materialTitle, dataReportKey, -1);
    }

    @JavascriptInterface
    public void sendWebpage(String title, String pathJson, String channelType, String materialTitle, int dataReportKey, int contentType) {
        Log.d(TAG, "sendWebpage(" + title + " " + pathJson + " " + channelType + " " + materialTitle + " " + dataReportKey + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendWebpage(" + title + " " + pathJson + " " + channelType + " " + materialTitle + " " + dataReportKey + ")");
            mView.shareWebpage(title, pathJson, channelType, materialTitle, dataReportKey, contentType);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendAppbrand(String url, String projectCode, String groupDate, String classTime, String title, String imageUrl, int dataReportKey) {
        // Delegates with gradeId -1, which fills the last parameter of the eight-argument form.
        sendAppbrand(url, projectCode, groupDate, classTime, title, imageUrl, dataReportKey, -1);
    }

    @JavascriptInterface
    public void sendAppbrand(String url, String projectCode, String groupDate, String classTime, String title, String imageUrl, int dataReportKey, int gradeId) {
        // Unlike most share logs, this one includes the final int, gradeId.
        Log.d(TAG, "sendAppbrand(" + url + " " + projectCode + " " + groupDate + " " + classTime + " " + title + " " +
                imageUrl + " " + dataReportKey + " " + gradeId + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendAppbrand(" + url + " " + projectCode + " " + groupDate + " " + classTime + " " + title + " " +
                    imageUrl + " " + dataReportKey + " " + gradeId + ")");
            mView.shareAppbrand(url, projectCode, groupDate, classTime, title, imageUrl, dataReportKey, gradeId);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendMessageToQQ(String title, String desc, String url, String imgUrl) {
        // Delegates with haveVideo -1.
        sendMessageToQQ(title, desc, url, imgUrl, -1);
    }

    @JavascriptInterface
    public void sendMessageToQQ(String title, String desc, String url, String imgUrl, int haveVideo) {
        Log.d(TAG, "sendMessageToQQ(" + title + " " + desc + " " + url + " " + imgUrl + " " + haveVideo + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendMessageToQQ(" + title + " " + desc + " " + url + " " + imgUrl + " " + haveVideo + ")");
            // title, desc, url and imgUrl are passed on unchanged; only the cooldown decides
            // whether the share happens.
            mView.shareToQq(title, desc, url, imgUrl, haveVideo);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void sendMessageToQZone(String title, String desc, String url, String imageListJson) {
        // Delegates with haveVideo -1.
        sendMessageToQZone(title, desc, url, imageListJson, -1);
    }

    @JavascriptInterface
    public void sendMessageToQZone(String title, String desc, String url, String imageListJson, int haveVideo) {
        Log.d(TAG, "sendMessageToQZone(" + title + " " + desc + " " + url + " " + imageListJson + " " + haveVideo + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            // The cooldown is claimed before the JSON is parsed, so a parse failure below still
            // blocks all shares for 3000 ms.
            lastClickTime = currentTime;
            mView.showToast("sendMessageToQZone(" + title + " " + desc + " " + url + " " + imageListJson + " " + haveVideo + ")");
            // The JSON must be an object whose imgUrls array holds entries with a url field; a
            // null string gives a null bean, and a missing array gives a null list, and either one
            // throws NullPointerException on the next calls.
            ImageUrlBean imageUrlBean = new Gson().fromJson(imageListJson, ImageUrlBean.class);
            List<ImageUrlBean.ImgUrlsBean> list = imageUrlBean.getImgUrls();
            int size = list.size();
            // Sized to the parsed list and filled in the same order, so the view receives the URLs
            // in the order the page sent them.
            ArrayList<String> imageList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                imageList.add(list.get(i).getUrl());
            }
            mView.shareToQzone(title, desc, url, imageList, haveVideo);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    /**
     * 分享图片到QQ
     */
    @JavascriptInterface
    public void sendImgToQQ(String url) {
        // Delegates with dataReportKey -1.
        sendImgToQQ(url, -1);
    }

    /**
     * 分享图片到QQ
     */
    @JavascriptInterface
    public void sendImgToQQ(String url, int dataReportKey) {
        Log.d(TAG, "sendImgToQQ(" + url + " " + dataReportKey + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendImgToQQ(" + url + " " + dataReportKey + ")");
            // Shares through the QQ image path, not shareImage, but under the same shared
            // cooldown.
            mView.shareImageToQq(url, dataReportKey);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    /**
     * 分享图片到QQ空间
     */
    @JavascriptInterface
    public void sendImgToQZone(String url) {
        // Delegates with dataReportKey -1.
        sendImgToQZone(url, -1);
    }

    /**
     * 分享图片到QQ空间
     */
    @JavascriptInterface
    public void sendImgToQZone(String url, int dataReportKey) {
        Log.d(TAG, "sendImgToQZone(" + url + " " + dataReportKey + ")");
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) > COLD_TIME) {
            lastClickTime = currentTime;
            mView.showToast("sendImgToQZone(" + url + " " + dataReportKey + ")");
            // Uses the QZone image path; unlike sendMessageToQZone, the single url is passed as a
            // string with no JSON parsing.
            mView.shareImageToQzone(url, dataReportKey);
        } else {
            mView.showToast("冷却时间剩余：" + (lastClickTime + COLD_TIME - currentTime) + " ms");
        }
    }

    @JavascriptInterface
    public void personalCenterHomepageNext() {
        Log.d(TAG, "personalCenterHomepageNext()");
        // Only ever sets the flag to true; no method in this bridge sets it back to false.
        mView.setPersonalCenterNext(true);
    }

    @JavascriptInterface
    public void toast(String content) {
        // The content is logged and forwarded to openOrderList; no toast is shown here despite the
        // method name.
        Log.d(TAG, "toast(" + content + ")");
        mView.openOrderList(content);
    }

    @JavascriptInterface
    public void getLogToken() {
        Log.d(TAG, "getLogToken()");
        mView.showToast("getLogToken()");
        // Like getBrand, returns nothing, so the token can reach the page only through
        // sendLogToken.
        mView.sendLogToken();
    }

    @JavascriptInterface
    public void customTime(int number) {
        Log.d(TAG, "customTime(" + number + ")");
        // The number from the page is passed unchanged to the minute picker.
        mView.showMinutePicker(number);
    }

    @JavascriptInterface
    public void back1() {
        // Each backN method marks pending flag N through markClickBackNPending, so back1 through
        // back10 map one to one.
        Log.d(TAG, "back1()");
        mView.showToast("back1()");
        mView.markClickBack1Pending();
    }

    @JavascriptInterface
    public void back2() {
        Log.d(TAG, "back2()");
        mView.showToast("back2()");
        mView.markClickBack2Pending();
    }

    @JavascriptInterface
    public void back3() {
        Log.d(TAG, "back3()");
        mView.showToast("back3()");
        mView.markClickBack3Pending();
    }

    @JavascriptInterface
    public void back4() {
        Log.d(TAG, "back4()");
        mView.showToast("back4()");
        mView.markClickBack4Pending();
    }

    @JavascriptInterface
    public void back5() {
        Log.d(TAG, "back5()");
        mView.showToast("back5()");
        mView.markClickBack5Pending();
    }

    @JavascriptInterface
    public void back6() {
        Log.d(TAG, "back6()");
        mView.showToast("back6()");
        mView.markClickBack6Pending();
    }

    @JavascriptInterface
    public void back7() {
        Log.d(TAG, "back7()");
        mView.showToast("back7()");
        mView.markClickBack7Pending();
    }

    @JavascriptInterface
    public void back8() {
        Log.d(TAG, "back8()");
        mView.showToast("back8()");
        mView.markClickBack8Pending();
    }

    @JavascriptInterface
    public void back9() {
        Log.d(TAG, "back9()");
        mView.showToast("back9()");
        mView.markClickBack9Pending();
    }

    @JavascriptInterface
    public void back10() {
        Log.d(TAG, "back10()");
        mView.showToast("back10()");
        mView.markClickBack10Pending();
    }

    @JavascriptInterface
    public void resetBack() {
        // The resets are offset by one: resetBack clears from 1, and each resetBackN clears from
        // N+1, so resetBack3 clears from 4.
        Log.d(TAG, "resetBack()");
        mView.showToast("resetBack()");
        mView.clearClickBackFrom1();
    }

    @JavascriptInterface
    public void resetBack1() {
        // resetBack1 clears from 2, following the one-step offset.
        Log.d(TAG, "resetBack1()");
        mView.showToast("resetBack1()");
        mView.clearClickBackFrom2();
    }

    @JavascriptInterface
    public void resetBack2() {
        Log.d(TAG, "resetBack2()");
        mView.showToast("resetBack2()");
        mView.clearClickBackFrom3();
    }

    @JavascriptInterface
    public void resetBack3() {
        Log.d(TAG, "resetBack3()");
        mView.showToast("resetBack3()");
        mView.clearClickBackFrom4();
    }

    @JavascriptInterface
    public void resetBack4() {
        Log.d(TAG, "resetBack4()");
        mView.showToast("resetBack4()");
        mView.clearClickBackFrom5();
    }

    @JavascriptInterface
    public void resetBack5() {
        Log.d(TAG, "resetBack5()");
        mView.showToast("resetBack5()");
        mView.clearClickBackFrom6();
    }

    @JavascriptInterface
    public void resetBack6() {
        Log.d(TAG, "resetBack6()");
        mView.showToast("resetBack6()");
        mView.clearClickBackFrom7();
    }

    @JavascriptInterface
    public void resetBack7() {
        Log.d(TAG, "resetBack7()");
        mView.showToast("resetBack7()");
        mView.clearClickBackFrom8();
    }

    @JavascriptInterface
    public void resetBack8() {
        Log.d(TAG, "resetBack8()");
        mView.showToast("resetBack8()");
        mView.clearClickBackFrom9();
    }

    @JavascriptInterface
    public void resetBack9() {
        Log.d(TAG, "resetBack9()");
        mView.showToast("resetBack9()");
        mView.clearClickBackFrom10();
    }

    @JavascriptInterface
    public void back(String content) {
        // Pushes the mode through pushBackMode, whereas resetWebIndex sets it through setBackMode;
        // both show a toast first.
        Log.d(TAG, "back(" + content + ")");
        mView.showToast("back(" + content + ")");
        mView.pushBackMode(content);
    }

    @JavascriptInterface
    public void resetWebIndex(String content) {
        // The content goes to setBackMode, not pushBackMode as in back.
        Log.d(TAG, "resetWebIndex(" + content + ")");
        mView.showToast("resetWebIndex(" + content + ")");
        mView.setBackMode(content);
    }

    @JavascriptInterface
    public void clickDeadline() {
        // Takes no arguments; the view opens the deadline picker.
        Log.d(TAG, "clickDeadline()");
        mView.showToast("clickDeadline()");
        mView.showDeadlinePicker();
    }

    @JavascriptInterface
    public void clickCopy2Clipboard4WeChat(String content) {
        // The content is passed unchanged to copyForWechat.
        Log.d(TAG, "clickCopy2Clipboard4WeChat(" + content + ")");
        mView.showToast("clickCopy2Clipboard4WeChat(" + content + ")");
        mView.copyForWechat(content);
    }

    @JavascriptInterface
    public void clickCopy2Clipboard4QQ(String content) {
        // Same as the WeChat variant but goes to copyForQq.
        Log.d(TAG, "clickCopy2Clipboard4QQ(" + content + ")");
        mView.showToast("clickCopy2Clipboard4QQ(" + content + ")");
        mView.copyForQq(content);
    }

    @JavascriptInterface
    public void updateNewVersion2() {
    }

}
