/*
 * Covers the activities the main page opens through its bridge and what their results send back.
 * Each test calls a bridge method, takes the started intent from the shadow before the host opens
 * it, and checks its extras. It then delivers a result with returns(). Results become javascript:
 * calls on the page and, for timed study, a record posted to the backend.
 */
package com.lantavik.bsszjc_android.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lantavik.bsszjc_android.config.Constants;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study pages, viewers, scanner and picture picker that the page opens, and what comes back.
 */
public class StudyTest extends MainScreens {

    /**
     * Delivers a result to MainActivity for the given started intent, as if that activity had
     * finished, then steps the host so the result handling runs before the caller asserts.
     */
    void returns(Intent started, int result, Intent data) {
        shadowOf(main).receiveResult(started, result, data);
        host.step();
    }

    @Test
    public void oralPracticeOpensWithItsBookAndItsStudyTimeIsSaved() {
        start();
        page().speakEnglish("B100", "C7", "v3a", "G1001");
        Intent oral = started();
        // The short class name may keep a package prefix, so the regex strips everything up to the
        // last dot.
        assertEquals("OralPracticeActivity", oral.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("B100", oral.getStringExtra("eBookId"));
        assertEquals("C7", oral.getStringExtra("cid"));
        assertEquals("口语练习", oral.getStringExtra("label"));
        assertEquals("G1001", oral.getStringExtra("goodsId"));
        assertEquals("v3a", oral.getStringExtra("gradeFlag"));

        // study_time 120 is posted as speak_time for this book and goods, and the page extra
        // becomes a nativeJump call.
        returns(oral, Activity.RESULT_OK, new Intent().putExtra("study_time", 120).putExtra("page", "report"));
        assertEquals("javascript:nativeJump('report')", js());
        // The record is posted in the background, so the test waits for it before reading it.
        await(() -> backend.main.records.size() == 1);
        Map<String, String> record = backend.main.records.get(0);
        assertEquals("p-1001", record.get("passport_id"));
        assertEquals("B100", record.get("book_id"));
        assertEquals("G1001", record.get("goods_id"));
        assertEquals("{'function_time':{'speak_time':120}}", record.get("json"));
    }

    @Test
    public void wordPagesOpenAsUnitOrLessonWithTheirGrade() {
        start();
        page().rememberWords("D1", "S1", "v3a", "B200", "G1002");
        Intent unit = started();
        assertEquals("UNIT", unit.getStringExtra("unit"));
        assertEquals(3, unit.getIntExtra("grade", 0));
        assertEquals("单词背诵", unit.getStringExtra("label"));
        assertEquals("B200", unit.getStringExtra("bookId"));
        assertEquals("G1002", unit.getStringExtra("goodsId"));

        page().words("D1", "S1", "v7a", "B200", "G1002");
        Intent lesson = started();
        assertEquals("LESSON", lesson.getStringExtra("unit"));
        assertTrue(lesson.getBooleanExtra("word_list", false));
        assertEquals("词汇表", lesson.getStringExtra("label"));

        returns(lesson, Activity.RESULT_OK, new Intent().putExtra("study_time", 30).putExtra("id", "88"));
        assertEquals("javascript:goOrderPay(88)", js());
        await(() -> backend.main.records.size() == 1);
        assertEquals("{'function_time':{'rememberWords_time':30}}", backend.main.records.get(0).get("json"));
    }

    /**
     * An OK result carrying page and readId makes the app load loadNotice(), while a cancelled
     * result with no data gives hideLoading(). The one-argument overload opens homework with only
     * an exercise id.
     */
    @Test
    public void homeworkReturnTellsThePageWhatWasRead() {
        start();
        page().doEnglishHomework("E1", "R9");
        Intent homework = started();
        assertEquals("E1", homework.getStringExtra("exerciseId"));
        assertEquals("R9", homework.getStringExtra("readId"));
        returns(homework, Activity.RESULT_OK, new Intent().putExtra("page", "P2").putExtra("readId", "R9"));
        assertEquals("javascript:loadNotice()", js());

        page().doEnglishHomework("E2");
        Intent other = started();
        assertEquals("E2", other.getStringExtra("exerciseId"));
        returns(other, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:hideLoading()", js());
    }

    /**
     * Each viewer gets its file under source_key or, for video, its title, and an OK result from
     * the PDF viewer sends presentComplete. The scanner started from the main screen uses code 0,
     * and its result loads the card page with native=0.
     */
    @Test
    public void viewersOpenWithTheirKeyAndTheScannerLoadsTheCard() {
        start();
        page().pdfView("book.pdf");
        Intent pdf = started();
        assertEquals("book.pdf", pdf.getStringExtra("source_key"));
        returns(pdf, Activity.RESULT_OK, null);
        assertEquals("javascript:iosfun({type:'presentComplete'})", js());
        page().pptView("unit1.zip");
        assertEquals("unit1.zip", started().getStringExtra("source_key"));
        page().videoView("v.mp4", "第一课", "[]");
        assertEquals("第一课", started().getStringExtra("title"));

        page().QRCode();
        Intent scan = started();
        assertEquals(0, scan.getIntExtra("code", -1));
        returns(scan, Activity.RESULT_OK, new Intent().putExtra("content", "SC2024000001").putExtra("code", 0));
        assertEquals(backend.url() + "study_card?number=SC2024000001&native=0", js());
    }

    @Test
    public void fileInputGetsThePickedPicture() throws Exception {
        start();
        Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        Intent picker = started();
        assertTrue(picker.getBooleanExtra("extra_camera", false));

        File picture = new File(Constants.tempDir, "pick.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real JPEG is written so that the returned path names an existing picture file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        returns(picker, Activity.RESULT_OK, new Intent().putExtra("filePath", picture.getPath()));
        assertEquals(Uri.parse("file://" + picture.getPath()), chosen[0][0]);
    }
}
