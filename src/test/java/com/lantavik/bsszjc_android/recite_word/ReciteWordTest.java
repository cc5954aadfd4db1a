/*
 * Robolectric tests for the word reciting screen, started from the shared caller with request code
 * 11 for unit w-u1 of book pb1 or module w-m1 of book mb1. Most tests open the index and feed the
 * catalog bridge the RECORD data, which lifts the loading view. From there they open the read
 * list, vocabulary list, card and game pages and drive them with holds, timer passes and bridge
 * calls. Checks go through the texts on screen, the URLs the WebViews load, the record files under
 * app storage and the page name, study time or id the caller gets back.
 */
package com.lantavik.bsszjc_android.recite_word;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.js_interation.CatalogWebViewJsInteration;
import com.lantavik.bsszjc_android.js_interation.ReciteWordJsInteration;
import com.lantavik.bsszjc_android.recite_word.view.ReciteWordActivity;
import com.lantavik.bsszjc_android.recite_word.view.WordListView;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReciteWordTest extends StudyPageTest {

    /** The ids the catalog page hands over once it has loaded. */
    static final String RECORD = "{\"speak_record\":{\"bookId\":\"pb1\",\"searchId\":\"w-u1\",\"unitType\":\"UNIT\",\"goodsId\":\"g1\",\"grade\":\"3\"},"
            + "\"spell_record\":{\"bookId\":\"pb1\",\"searchId\":\"w-u1\",\"unitType\":\"UNIT\",\"goodsId\":\"g1\",\"grade\":\"3\"},"
            + "\"link_record\":{\"bookId\":\"pb1\",\"searchId\":\"w-u1\",\"unitType\":\"UNIT\",\"goodsId\":\"g1\",\"grade\":\"3\"}}";

    private ReciteWordActivity page;

    /** Starts the page as the main screen does (request 11). */
    private ReciteWordActivity open(String selectedId, String unit, int grade, String bookId, boolean wordList) {
        // Request code 11 is what the caller later sees; word_list true opens straight into the
        // vocabulary list instead of the index.
        page = start(new Intent(app(), ReciteWordActivity.class).putExtra("selectedId", selectedId).putExtra("unit", unit)
                .putExtra("gradeFlag", "v3a").putExtra("grade", grade).putExtra("label", "Unit 1")
                .putExtra("bookId", bookId).putExtra("goodsId", "g1").putExtra("word_list", wordList), 11);
        return page;
    }

    private ReciteWordActivity openIndex() {
        // Opens unit w-u1 of book pb1 at grade 3 and hands the catalog bridge RECORD, whose three
        // records share that book, lesson, goods and grade; until then the index shows its loading
        // view.
        open("w-u1", "UNIT", 3, "pb1", false);
        catalog().fromDirectoryToGetData(RECORD);
        return page;
    }

    private WebView catalogView() {
        return (WebView) page.findViewById(R.id.fragment_main_content_catalog).findViewById(R.id.webview);
    }

    private CatalogWebViewJsInteration catalog() {
        return bridge(catalogView());
    }

    /**
     * Only usable once a card or game page has put a WebViewFragment on screen.
     */
    private WebView webPage() {
        return (WebView) fragment("WebViewFragment").getView().findViewById(R.id.webview);
    }

    /**
     * The bottom button is held to speak a word; once every word is read, it shows the hand-in
     * label and takes a plain tap.
     */
    private TextView button() {
        return (TextView) page.findViewById(R.id.btn_bottom);
    }

    private View row(int position) {
        // getChildAt counts laid-out children, so positions match list rows only while the top of
        // the list is on screen.
        return ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    /** Reads both words of lesson w-u1 aloud (one second each) and hands the sheet in. */
    private void readAndSubmit() {
        // Each word is held for one second and given two seconds to score; the tap on row 1 moves
        // to morning, and the final zero-second hold acts as the hand-in tap.
        page.findViewById(R.id.read).performClick();
        await(() -> new File(Constants.appStorageDir + "/w-u1/UNIT/hello.mp3").exists());
        hold(button(), 1);
        pass(2);
        row(1).findViewById(R.id.container_left).performClick();
        await(() -> new File(Constants.appStorageDir + "/w-u1/UNIT/morning.mp3").exists());
        hold(button(), 1);
        pass(2);
        assertEquals("交卷", button().getText().toString());
        hold(button(), 0);
    }

    @Test
    public void permissionGateExplainsAsksAndChecksAgainAfterTheSettings() {
        shadowOf(app()).denyPermissions(PERMISSIONS);
        open("w-m1", "MODULE", 7, "mb1", false);
        assertTrue(texts().contains("允许"));

        page.findViewById(R.id.confirm_tv).performClick();
        // The confirm button asks for the permissions with request code 1, the same code the
        // refusal below is delivered with.
        assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        page.onRequestPermissionsResult(1, PERMISSIONS, refused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // The permissions are granted before the result arrives, so the index opens even though
        // the settings screen returns RESULT_CANCELED; this grade 7 module index has the three
        // games but no word cards.
        shadowOf(page).receiveResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app().getPackageName(), null)), Activity.RESULT_CANCELED, null);
        assertTrue(texts().containsAll(Arrays.asList("读单词", "拼单词", "连连看")));
        assertFalse("the middle index has no cards", texts().contains("单词卡片"));
    }

    @Test
    public void backWhileThePermissionsAreAskedLeavesThePage() {
        shadowOf(app()).denyPermissions(PERMISSIONS);
        open("w-m1", "MODULE", 7, "mb1", false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void indexWaitsForTheCatalogOpensItsPagesAndTabsHandBackThePageName() {
        open("w-u1", "UNIT", 3, "pb1", false);
        View loading = page.findViewById(R.id.container_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        catalog().fromDirectoryToGetData(RECORD);
        host.step();
        assertEquals(View.GONE, loading.getVisibility());

        page.findViewById(R.id.card).performClick();
        host.step();
        // The card page URL carries the grade from the intent, 3 here.
        assertEquals(Constants.serverBaseUrl + "memory/?grade=3", shadowOf(webPage()).getLastLoadedUrl());
        ReciteWordJsInteration pageBridge = bridge(webPage());
        pageBridge.backToPrevious();
        // The mp3 tab leaves the screen and hands back walkman under request code 11.
        page.findViewById(R.id.btn_mp3).performClick();
        host.step();
        assertEquals(11, caller.requestCode);
        assertEquals("walkman", caller.result.getString("page"));
    }

    @Test
    public void readingListPlaysRecordsScoresAndHandsInToTheDetailPage() {
        openIndex();
        readAndSubmit();

        assertTrue(texts().containsAll(Arrays.asList("Unit 1 Lesson 1", "hello", "morning", "再练一次", "下一课")));
        String saved = FileUtils.readFile(Constants.appStorageDir + "/pb1/w-u1/2.json");
        // Each word held for one second scores 5.0, and the record lands in 2.json under the book
        // and lesson folders.
        assertTrue(saved, saved.contains("\"word\":\"hello\"") && saved.contains("\"score\":5.0"));
    }

    @Test
    public void vocabularyListScoresThroughItsOwnStack() {
        open("w-u1", "UNIT", 3, "pb1", true);
        await(() -> new File(Constants.appStorageDir + "/w-u1/UNIT/hello.mp3").exists());
        assertTrue(texts().containsAll(Arrays.asList("词汇表", "hello", "你好")));

        hold(button(), 1);
        // The mark shows, and the score is already stored on the first vocabulary entry, as soon
        // as the hold ends; the two-second pass then hides the mark.
        assertEquals(View.VISIBLE, page.findViewById(R.id.mark).getVisibility());
        WordListView list = (WordListView) fragment("PrimaryWordListFragment");
        assertEquals(5f, list.getData().getVocabularyList().get(0).getScore(), 0f);
        pass(2);
        assertEquals(View.GONE, page.findViewById(R.id.mark).getVisibility());

        page.onBackPressed();
        host.step();
        // Leaving with back hands back no page name, only the study time, which the three seconds
        // of timers push to at least 3000.
        assertNull(caller.result.getString("page"));
        assertTrue(caller.result.getInt("study_time") >= 3000);
    }

    @Test
    public void leavingTheVocabularyBeforeTheScoreComesBackEndsCleanly() {
        open("w-u1", "UNIT", 3, "pb1", true);
        await(() -> new File(Constants.appStorageDir + "/w-u1/UNIT/hello.mp3").exists());
        // Down and up are sent by hand, without the trailing step that hold adds, so the score is
        // still pending when back is pressed.
        button().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pass(1);
        button().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The release is handled; its score is still on the way when back is pressed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        page.onBackPressed();
        host.step();
        assertEquals(11, caller.requestCode);
        assertTrue(page.isFinishing());
    }

    @Test
    public void detailPageShowsMarksAndLeadsToExerciseCatalogAndNextLesson() {
        openIndex();
        readAndSubmit();
        View detail = fragment("DetailFragment").getView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.star_gray_3).getVisibility());

        // Next lesson is passed to the catalog page as a JavaScript call with the current lesson
        // id.
        detail.findViewById(R.id.btn_next_lesson).performClick();
        assertEquals("javascript:clickNextLesson('w-u1')", shadowOf(catalogView()).getLastLoadedUrl());
        detail.findViewById(R.id.catalog).performClick();
        assertEquals(View.VISIBLE, fragment("CatalogWebViewFragment").getView().getVisibility());
        catalog().removeDirectory();
        host.step();

        detail.findViewById(R.id.btn_re_exercise).performClick();
        host.step();
        // Starting over deletes the saved record file and brings back the word list with the
        // hold-to-speak label.
        assertFalse(new File(Constants.appStorageDir + "/pb1/w-u1/2.json").exists());
        await(() -> texts().contains("hello") && "按住 说话".equals(button().getText().toString()));
    }

    @Test
    public void meaningOpensItsOwnPageAndATapGoesBack() {
        openIndex();
        page.findViewById(R.id.read).performClick();
        await(() -> texts().contains("你好"));
        // Tapping a row's meaning opens a ChineseFragment showing that meaning; a tap on its root
        // hides the fragment and shows the list again.
        row(0).findViewById(R.id.chinese).performClick();
        host.step();
        View meaning = fragment("ChineseFragment").getView();
        assertEquals("你好", ((TextView) meaning.findViewById(R.id.tv)).getText().toString());

        meaning.findViewById(R.id.root).performClick();
        host.step();
        assertTrue(fragment("ChineseFragment").isHidden());
        assertTrue(texts().contains("hello"));
    }

    @Test
    public void gamePagesGetTheirWordsAndTalkBackThroughTheBridge() {
        // The cookie saved in shared preferences is set on the CookieManager for the server base
        // URL when a game page opens.
        SharedPrefsHelper.putString2(app(), "cookie", "sid=42");
        openIndex();
        page.findViewById(R.id.spell).performClick();
        host.step();
        WebView web = webPage();
        assertEquals(Constants.serverBaseUrl + "primary_spell.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("sid=42", CookieManager.getInstance().getCookie(Constants.serverBaseUrl));
        // Finishing the page load sends the word data for lesson w-u1 into the page through
        // iosfun.
        shadowOf(web).getWebViewClient().onPageFinished(web, Constants.serverBaseUrl + "primary_spell.html");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:iosfun({type:'SpellWords',data:{searchId:'w-u1'"));

        ReciteWordJsInteration spell = bridge(web);
        spell.getBrand();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setBrand("));
        // backToPreviousNull shows the no-words notice, and backToPrevious then leaves the game
        // page.
        spell.backToPreviousNull();
        assertTrue(texts().contains("本课暂无单词"));
        spell.backToPrevious();
        host.step();

        page.findViewById(R.id.match).performClick();
        host.step();
        assertEquals(Constants.serverBaseUrl + "link_up.html", shadowOf(webPage()).getLastLoadedUrl());
        ReciteWordJsInteration match = bridge(webPage());
        // A purchase from the match page also hands its id back to the caller.
        match.goOrderPay("order-7");
        host.step();
        assertEquals("order-7", caller.result.getString("id"));
    }

    @Test
    public void sharesKeepTheCooldownAndAnswerAsAPhoneWithoutWechatOrQq() {
        Constants.debugMode = true;
        openIndex();
        page.findViewById(R.id.spell).performClick();
        host.step();
        ReciteWordJsInteration spell = bridge(webPage());
        // Four seconds pass before the first share and again before the QQ share, while the image
        // share follows the text share at once and gets the cooldown toast with 3000 ms left.
        pass(4);

        // The text share and, later, the QQ share both end in their request-failed toasts.
        spell.sendText("hello", "title", "text", 0);
        host.step();
        assertEquals(app().getString(R.string.share_request_failed), ShadowToast.getTextOfLatestToast());
        spell.sendImg("http://127.0.0.1/a.png", 0);
        host.step();
        assertEquals("冷却时间剩余：3000 ms", ShadowToast.getTextOfLatestToast());

        pass(4);
        String image = backend.reciteOral.privateUrl("share.png");
        spell.sendImgToQQ(image);
        // The local copy is named after the last path segment of the URL, so an image URL ending
        // in /share.png is saved as share.png in the share folder.
        File local = new File(Constants.shareDir, image.substring(image.lastIndexOf('/') + 1));
        await(() -> local.exists());
        assertEquals(app().getString(R.string.qq_share_request_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogSwitchesTheLessonAfterTheNoticeAndBuyingHandsBackThePackage() {
        open("w-m1", "MODULE", 7, "mb1", false);
        page.findViewById(R.id.read).performClick();
        await(() -> texts().contains("classmate"));
        shown(R.id.catalog).performClick();
        assertEquals("javascript:showDirectory()", shadowOf(catalogView()).getLastLoadedUrl());

        // Switching lesson from the catalog shows the notice that the current practice will not be
        // saved; confirming loads w-m2, which has no words.
        catalog().clickLesson("mb1", "w-m2", "g1", "MODULE");
        host.step();
        assertTrue(texts().contains("离开后当前练习不会保存，确定吗？"));
        shown(R.id.dialog_confirm_exit).performClick();
        await(() -> texts().contains("本课暂无单词"));

        catalog().goOrderPay("package-3");
        host.step();
        assertEquals("package-3", caller.result.getString("id"));
        assertNull(caller.result.getString("page"));
    }

    @Test
    public void backAsksBeforeLeavingTheListAndHandsBackTheStudyTime() {
        openIndex();
        page.findViewById(R.id.read).performClick();
        await(() -> texts().contains("hello"));
        pass(5);

        // The first back asks before leaving the list, and after the second the index with its
        // word cards is on screen. The third back leaves the screen, handing back detail and at
        // least 5000 of study time after the five-second pass.
        page.onBackPressed();
        assertTrue(texts().contains("离开后当前练习不会保存，确定吗？"));
        page.onBackPressed();
        assertTrue(texts().contains("单词卡片"));
        page.onBackPressed();
        host.step();
        assertEquals("detail", caller.result.getString("page"));
        assertTrue(caller.result.getInt("study_time") >= 5000);
    }
}
