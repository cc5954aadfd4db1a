/*
 * Robolectric tests for the oral practice screen of lesson c1 in book e1, started from the shared
 * caller with request code 10 and driven by touches, timer passes and bridge calls. open stores
 * the activity in a field that the other helpers read, so each test opens the page first. practise
 * reads both sentences with a chosen hold for the second, and sentence finds the pager page now on
 * screen. Most checks go through the texts on screen and the lesson record file on disk.
 */
package com.lantavik.bsszjc_android.oral_practice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.js_interation.CatalogWebViewJsInteration;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeActivity;
import com.lantavik.bsszjc_android.recite_word.StudyPageTest;
import com.lantavik.bsszjc_android.util.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OralPracticeTest extends StudyPageTest {

    /**
     * The lesson record the page writes for book e1, lesson c1; tests seed it before opening and
     * read it back to see what was saved or dropped.
     */
    private static final String LESSON = Constants.appStorageDir + "/e1/c1/1.json";

    private OralPracticeActivity page;

    /** Starts the page as the main screen does (request 10). */
    private OralPracticeActivity open(String cid) {
        // Request code 10 is what the catalog and tab tests later find in the caller's
        // onActivityResult; the cid extra picks the lesson, so c9 reaches the no-data case.
        page = start(new Intent(app(), OralPracticeActivity.class).putExtra("eBookId", "e1").putExtra("cid", cid)
                .putExtra("label", "Lesson 3").putExtra("goodsId", "g1").putExtra("gradeFlag", "v3a"), 10);
        return page;
    }

    /** The sentence page on screen in the pages of the fragment with this tag. */
    private View sentence(String tag) {
        // The loop variable hides the page field here. A pager page counts as on screen when its
        // user-visible hint is set; with none set, the test fails with an AssertionError instead
        // of working on a null view.
        for (Fragment page : fragment(tag).getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        throw new AssertionError("no sentence on screen");
    }

    /** Reads the first sentence for two seconds (all of it) and the second for the given time. */
    private void practise(int secondSentence) {
        open("c1");
        // Each hold waits until that sentence's audio file exists in storage, and each pass(2)
        // afterwards lets the scoring and the step to the next sentence run.
        await(() -> new File(Constants.appStorageDir + "/e1/c1/s1.mp3").exists());
        hold(sentence("NormalFragment").findViewById(R.id.press2record), 2);
        pass(2);
        await(() -> new File(Constants.appStorageDir + "/e1/c1/s2.mp3").exists());
        // Callers pass 2 for a full reading, which leads to three gold stars, or 1 for a cut-short
        // one, which leaves missed words and a gray first star in the detail.
        hold(sentence("NormalFragment").findViewById(R.id.press2record), secondSentence);
        pass(2);
    }

    private CatalogWebViewJsInteration catalog() {
        return bridge(catalogView());
    }

    private WebView catalogView() {
        return (WebView) page.findViewById(R.id.fragment_main_content_catalog).findViewById(R.id.webview);
    }

    /**
     * Builds one saved sentence entry: recorded("s1.mp3") gives original x, source s1.mp3 and
     * recordFileLocalPath s1.mp3.wav.
     */
    private String recorded(String source) {
        return "{\"original\":\"x\",\"source\":\"" + source + "\",\"recordFileLocalPath\":\"" + source + ".wav\"}";
    }

    @Test
    public void permissionGateSendsToTheSettingsAndStartsOnceAllowed() {
        // setUpApp grants these permissions, so denying them here makes the page open on its
        // permission explanation instead of the lesson.
        shadowOf(app()).denyPermissions(PERMISSIONS);
        open("c1");
        assertTrue(texts().contains("允许"));
        page.findViewById(R.id.cancel_tv).performClick();
        host.step();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());

        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // The permissions are granted before the settings result arrives, so the page finds them
        // allowed even though the result code is 0.
        shadowOf(page).receiveResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app().getPackageName(), null)), 0, null);
        await(() -> texts().contains("This is my mother."));
    }

    @Test
    public void anInterruptedPermissionRequestShowsTheRefusalInsteadOfCrashing() {
        shadowOf(app()).denyPermissions(PERMISSIONS);
        open("c1");
        // Empty permission and result arrays, as an interrupted request delivers them, must still
        // lead to the refusal dialog.
        page.onRequestPermissionsResult(1, new String[0], new int[0]);
        host.step();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backWhileThePermissionsAreAskedLeavesThePage() {
        shadowOf(app()).denyPermissions(PERMISSIONS);
        open("c1");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void savedRecordChoosesTheStartPage() {
        // With both sentences holding a recording path, the page opens on the study detail; the
        // back press closes it before the next open.
        FileUtils.writeText("{\"sentenceSaveBeen\":[" + recorded("s1.mp3") + "," + recorded("s2.mp3") + "]}", LESSON);
        open("c1");
        assertTrue(texts().contains(app().getString(R.string.study_detail)));
        page.onBackPressed();
        host.step();

        // Now the first entry carries the sentence text and a recording while the second has none,
        // so the page resumes on sentence 2 and keeps the first recording in the file.
        FileUtils.writeText("{\"sentenceSaveBeen\":[" + recorded("s1.mp3").replace("\"x\"", "\"This is my mother.\"")
                + ",{\"original\":\"y\",\"source\":\"s2.mp3\"}]}", LESSON);
        open("c1");
        await(() -> texts().containsAll(Arrays.asList("2", "/", "She is a well-known teacher in Beijing.")));
        assertTrue("the saved recording is kept", FileUtils.readFile(LESSON).contains("s1.mp3.wav"));
    }

    @Test
    public void practicePlaysRecordsScoresAndLeadsToTheScore() {
        open("c1");
        await(() -> new File(Constants.appStorageDir + "/e1/c1/s1.mp3").exists());
        assertTrue(texts().contains("正在播放原音"));
        View record = sentence("NormalFragment").findViewById(R.id.press2record);
        // A zero-second hold is too short and only shows the long-press toast.
        hold(record, 0);
        assertEquals("请长按", ShadowToast.getTextOfLatestToast());

        // A two-second hold shows the score mark and writes the recording path into the lesson
        // record straight away.
        hold(record, 2);
        assertEquals(View.VISIBLE, sentence("NormalFragment").findViewById(R.id.mark).getVisibility());
        assertTrue(FileUtils.readFile(LESSON).contains("\"recordFileLocalPath\""));
        pass(2);
        assertTrue(texts().containsAll(Arrays.asList("2", "/", "2")));
        await(() -> new File(Constants.appStorageDir + "/e1/c1/s2.mp3").exists());
        hold(sentence("NormalFragment").findViewById(R.id.press2record), 2);
        pass(2);
        // After the last sentence, the score screen shows the unit and lesson titles and the
        // detail button.
        assertTrue(texts().containsAll(Arrays.asList("Unit 2 My family", "Lesson 3 This is my mother", "查看详情")));
    }

    @Test
    public void scoreShowsTheStarsAndReExerciseStartsOverWithTheCover() {
        practise(2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.star_gold_3).getVisibility());

        page.findViewById(R.id.re_exercise).performClick();
        // Starting over shows the cover dialog built from the unit and lesson labels and resets
        // totalScore to -1.0 in the record.
        await(() -> texts().containsAll(Arrays.asList("即将开始Unit 2 My family", "Lesson 3 This is my mother练习", "是否开始？")));
        assertTrue(FileUtils.readFile(LESSON).contains("\"totalScore\":-1.0,\"sentenceSaveBeen\""));
        shown(R.id.dialog_start).performClick();
        assertFalse(texts().contains("是否开始？"));
    }

    @Test
    public void detailColoursTheMissedWordsAndReExerciseDropsTheRecord() {
        practise(1);
        shown(R.id.getDetail).performClick();
        assertTrue(texts().contains("Unit 2 Lesson 3"));
        // Row 1 is the second sentence, the one cut short by practise(1); the test expects five
        // coloured spans, the third covering teacher and the fifth covering Beijing.
        View row = ((RecyclerView) fragment("DetailFragment").getView().findViewById(R.id.recyclerview)).getChildAt(1);
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.sentence)).getText();
        ForegroundColorSpan[] missed = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(5, missed.length);
        assertEquals("teacher", text.subSequence(text.getSpanStart(missed[2]), text.getSpanEnd(missed[2])).toString());
        assertEquals("Beijing", text.subSequence(text.getSpanStart(missed[4]), text.getSpanEnd(missed[4])).toString());

        shown(R.id.re_exercise).performClick();
        await(() -> texts().contains("This is my mother.") && new File(LESSON).exists());
        assertFalse(FileUtils.readFile(LESSON).contains("recordFileLocalPath"));
    }

    @Test
    public void singleSentencePlaysBothRecordingsAndARecordUpdatesTheStars() {
        practise(1);
        shown(R.id.getDetail).performClick();
        host.step();
        // After practise(1) the first star is gray; the next click opens the second sentence on
        // its own.
        assertEquals(View.VISIBLE, shown(R.id.star_gray_1).getVisibility());
        ((RecyclerView) shown(R.id.recyclerview)).getChildAt(1).findViewById(R.id.to_oral_practice_specific_page).performClick();
        host.step();
        View single = sentence("SingleSentenceFragment");
        assertTrue(texts().contains("She is a well-known teacher in Beijing."));

        // The source and record buttons switch the tip between playing the original and playing
        // the user's recording.
        single.findViewById(R.id.source).performClick();
        assertTrue(texts().contains("正在播放原音"));
        single.findViewById(R.id.record).performClick();
        assertTrue(texts().contains("正在播放我的录音"));
        // A three-second hold on this sentence lifts totalScore to 100.0; two back presses leave
        // the single-sentence view and the detail, and the score screen then shows three gold
        // stars.
        hold(single.findViewById(R.id.press2record), 3);
        pass(2);
        assertTrue(FileUtils.readFile(LESSON).contains("\"totalScore\":100.0"));

        page.onBackPressed();
        page.onBackPressed();
        host.step();
        assertEquals(View.VISIBLE, shown(R.id.star_gold_3).getVisibility());
    }

    @Test
    public void leavingTheFirstSingleSentenceStopsItsSource() {
        practise(2);
        shown(R.id.getDetail).performClick();
        host.step();
        ((RecyclerView) shown(R.id.recyclerview)).getChildAt(0).findViewById(R.id.to_oral_practice_specific_page).performClick();
        host.step();
        View first = sentence("SingleSentenceFragment");
        first.findViewById(R.id.source).performClick();
        host.step();
        assertTrue(first.findViewById(R.id.tips_source_playing).isShown());

        ((ViewPager) shown(R.id.viewpager)).setCurrentItem(1);
        // Moving the pager to item 1 must stop the first sentence's source, so its playing tip is
        // no longer shown.
        host.step();
        assertFalse(first.findViewById(R.id.tips_source_playing).isShown());
    }

    @Test
    public void catalogSwitchesAfterTheConfirmSavesTheLessonAndBuyingHandsBackThePackage() {
        open("c1");
        await(() -> texts().contains("This is my mother."));
        shown(R.id.catalog).performClick();
        assertEquals("javascript:showDirectory()", shadowOf(catalogView()).getLastLoadedUrl());

        // A lesson chosen in the catalog first needs the exit confirm; the switch then loads
        // lesson c3 and tells the catalog page to save its record under searchId c3.
        catalog().clickLesson("e1", "c3", "g1", null);
        host.step();
        shown(R.id.dialog_confirm_exit).performClick();
        await(() -> texts().contains("Open your books."));
        assertEquals("javascript:iosfun({\"type\":\"saveRecord\",\"src\":\"speakWords\",\"data\":{\"searchId\":\"c3\"}})",
                shadowOf(catalogView()).getLastLoadedUrl());

        catalog().goOrderPay("package-9");
        host.step();
        assertEquals(10, caller.requestCode);
        assertEquals("package-9", caller.result.getString("id"));
    }

    @Test
    public void unknownLessonSaysThereIsNothingToPractise() {
        open("c9");
        await(() -> texts().contains(app().getString(R.string.no_data)));
    }

    @Test
    public void tabsLeaveWithTheModuleAndTheStudyTime() {
        open("c1");
        // Three seconds of timers let the study time handed back reach at least 3000, and the tab
        // returns the module name remember_words.
        pass(3);
        page.findViewById(R.id.btn_recite_word_default).performClick();
        host.step();
        assertEquals("remember_words", caller.result.getString("page"));
        assertTrue(caller.result.getInt("study_time") >= 3000);
    }
}
