/*
 * Walks one essay homework through back presses. During a recording, back asks first: staying
 * keeps the essay page, and leaving returns to the explanation, which is still shown after long
 * ticks. The test then answers on the essay page, and on the word page back shows a confirm notice
 * that cancel hides and exit leaves. It checks the stored answer count and use time.
 */
package com.lantavik.bsszjc_android.homework;

import android.view.View;

import com.lantavik.bsszjc_android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BackTest extends HomeworkTest {

    @Test
    public void backWhileRecordingOrOnTheWordPageAsksBeforeLeaving() {
        start("e1", "EssayFragment");
        tap(find("EssayFragment", R.id.btn_record_start));
        tick(3100);
        // Looked up before back is pressed, so its visibility can be checked after the dialog
        // closes.
        View asked = activity.findViewById(R.id.dialog_with_two_button);
        back();
        assertTrue(texts().contains(app().getString(R.string.english_homework_back_from_recording)));
        tap(activity.findViewById(R.id.dialog_exit));
        assertEquals(View.GONE, asked.getVisibility());
        assertTrue(fragment("EssayFragment").isVisible());
        back();
        tap(activity.findViewById(R.id.dialog_start));
        assertTrue(fragment("ExplanationFragment").isVisible());
        // 181 seconds pass without the app returning to the essay page.
        tick(181000);
        assertTrue(fragment("ExplanationFragment").isVisible());

        startAgain("EssayFragment");
        tap(find("EssayFragment", R.id.btn_record_start));
        tick(8000);
        back();
        back();
        tick(181000);
        assertTrue(fragment("ExplanationFragment").isVisible());
        startAgain("EssayFragment");
        readEssay(3000);
        await(() -> answers("e1").size() == 1);
        // A 3000 ms reading must report time_length under 400, and the stored use time must stay
        // under 10.
        assertTrue(answers("e1").get(0).get("time_length").getAsInt() < 400);
        long before = backend.homework.useTimes.get("p1/e1");
        assertTrue("use_time " + before, before < 10);
        back();

        // Seeds an answer for p1/e1 on the backend before the word page opens.
        backend.homework.answered("p1", "e1", "e1-s2", 2);
        tap(find("ExplanationFragment", R.id.btn_bottom));
        await(() -> fragment("WordFragment") != null && fragment("WordFragment").isVisible());
        tap(activity.findViewById(R.id.dialog_exit_exit));
        View notice = activity.findViewById(R.id.fragment_english_homework_confirm_exit_dialog);
        back();
        assertEquals(View.VISIBLE, notice.getVisibility());
        tap(activity.findViewById(R.id.dialog_confirm_cancel));
        assertEquals(View.GONE, notice.getVisibility());
        back();
        tap(activity.findViewById(R.id.dialog_confirm_exit));
        assertTrue(fragment("ExplanationFragment").isVisible());
        tick(100000);
        tap(find("ExplanationFragment", R.id.btn_bottom));
        await(() -> fragment("WordFragment").isVisible());
        assertTrue(texts().contains(app().getString(R.string.english_homework_start_tips)));
        tap(activity.findViewById(R.id.dialog_exit_exit));
        press(page(R.id.press2record), 1000);
        await(() -> answers("e1").size() == 3);
        // Answering on the word page must raise the stored use time by exactly one from the value
        // read after the essay answer.
        assertEquals(Long.valueOf(before + 1), backend.homework.useTimes.get("p1/e1"));
    }

    /**
     * Each back press is followed by a host step, so its effects are visible to the next check.
     */
    private void back() {
        activity.onBackPressed();
        host.step();
    }
}
