/*
 * Drives the essay reading page against the test backend through HomeworkTest's helpers. Each test
 * starts exercise e1, records after the 3-2-1 countdown, and checks the answer the backend stores,
 * the uploaded file and the time counted under p1/e1. Time moves only through tick on the main
 * looper, so the countdown and recording length follow the simulated clock. The tests cover a
 * first take, the last take of an essay leading on to the next essay, and time spent off the
 * reading page.
 */
package com.lantavik.bsszjc_android.homework;

import android.view.View;

import com.google.gson.JsonObject;
import com.lantavik.bsszjc_android.R;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EssayTest extends HomeworkTest {

    @Test
    public void essayTakeIsCountedDownScoredUploadedAndSaved() {
        // Seeds 100 s of earlier use so the test can show that time is added to it: about 8 s on
        // the page (3 s of countdown plus 5 s of recording) turns 100 into the 108 asserted below.
        backend.homework.useTimes.put("p1/e1", 100L);
        start("e1", "EssayFragment");
        assertTrue(texts().containsAll(java.util.Arrays.asList("Lesson 1 Good morning", "Good morning, Tom!", "开始第1遍录音")));

        tap(find("EssayFragment", R.id.btn_record_start));
        // Each countdown digit shows for one tick of 1000 ms, and after the third tick the start
        // button is gone, which marks recording as running.
        assertEquals(View.VISIBLE, find("EssayFragment", R.id.count_down_3).getVisibility());
        tick(1000);
        assertEquals(View.VISIBLE, find("EssayFragment", R.id.count_down_2).getVisibility());
        tick(1000);
        assertEquals(View.VISIBLE, find("EssayFragment", R.id.count_down_1).getVisibility());
        tick(1000);
        assertEquals(View.GONE, find("EssayFragment", R.id.btn_record_start).getVisibility());
        tick(5000);
        // The progress ring stops the recording after 5 s of simulated time.
        tap(find("EssayFragment", R.id.progressbar));

        await(() -> answers("e1").size() == 1);
        JsonObject answer = answers("e1").get(0);
        assertEquals("e1-s1", answer.get("questionId").getAsString());
        assertEquals(1, answer.get("times").getAsInt());
        assertEquals(5f, answer.get("score").getAsFloat(), 0.01f);
        assertEquals(5f, answer.get("integrity_score").getAsFloat(), 0.01f);
        String key = answer.get("audio_url").getAsString();
        assertTrue(backend.homework.savedFiles.containsKey(key));
        // The stored bytes start with the WAV container's RIFF tag, so the upload is the recorded
        // audio itself.
        assertEquals("RIFF", new String(backend.homework.files.get(key), 0, 4, StandardCharsets.US_ASCII));
        assertEquals(Long.valueOf(108), backend.homework.useTimes.get("p1/e1"));
        // After one take the prompt moves to the second take of the same sentence.
        assertTrue(texts().contains("开始第2遍录音"));
        assertEquals(View.GONE, activity.findViewById(R.id.dialog_with_one_button).getVisibility());
    }

    @Test
    public void lastReadingOfAnEssayLeadsThroughTheStepDialogToTheNextEssaysText() {
        // One earlier take of e1-s1 means the take recorded here is the essay's second, which ends
        // it and brings up the step dialog.
        backend.homework.answered("p1", "e1", "e1-s1", 1);
        start("e1", "EssayFragment");
        assertTrue(texts().contains("开始第2遍录音"));
        readEssay(5000);
        String step = "很棒呀！完成了1篇的朗读，进入Lesson 2的朗读！";
        await(() -> texts().contains(step));

        tap(activity.findViewById(R.id.dialog_exit_exit));
        // Leaving the dialog opens Lesson 2 at its first take, not at the explanation page.
        assertTrue(texts().containsAll(java.util.Arrays.asList("Lesson 2 My family", "I love them", "开始第1遍录音")));
        readEssay(150000);
        // There are three answers: the seeded take and the new take of e1-s1, then the one for
        // e1-s2.
        await(() -> answers("e1").size() == 3);
        JsonObject answer = answers("e1").get(2);
        assertEquals("e1-s2", answer.get("questionId").getAsString());
        assertEquals(5f, answer.get("score").getAsFloat(), 0.01f);
        // 150.07 s of 8 kHz samples and the header: over the 1 MB put threshold, so sent in blocks
        assertEquals(1200604, backend.homework.files.get(answer.get("audio_url").getAsString()).length);
    }

    @Test
    public void timeAwayFromReadingIsNotCounted() {
        start("e1", "EssayFragment");
        // Spends 10 s on the reading page before going back to the explanation page, where the
        // next 100 s are not counted.
        tick(10000);
        activity.onBackPressed();
        host.step();
        assertTrue(fragment("ExplanationFragment").isVisible());
        tick(100000);

        startAgain("EssayFragment");
        readEssay(5000);
        await(() -> answers("e1").size() == 1);
        // 18 is the 10 s before leaving plus about 8 s of countdown and recording after returning;
        // the 100 s away adds nothing.
        assertEquals(Long.valueOf(18), backend.homework.useTimes.get("p1/e1"));
    }
}
