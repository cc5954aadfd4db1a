/*
 * Works the word pages, where a take is recorded by holding a button down. With e1's essay already
 * read, the first test shows that a short hold is refused with a toast, that a one-second hold is
 * marked, uploaded as an e1-w1 answer and followed by the second take, and that the page then
 * moves to the next word. The second test records e2's only word and checks that the exercise is
 * handed in and the caller gets RESULT_OK with page and readId.
 */
package com.lantavik.bsszjc_android.homework;

import android.app.Activity;
import android.view.View;

import com.lantavik.bsszjc_android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class WordTest extends HomeworkTest {

    @Test
    public void heldWordIsScoredShownUploadedThenReadAgainOrLeftForTheNext() {
        // One stored answer, for the second take of e1-s2, places reading at the words, so the
        // answer list grows from one.
        backend.homework.answered("p1", "e1", "e1-s2", 2);
        start("e1", "WordFragment");
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("hello", "你好", "开始第1遍录音", "1", "2")));

        // A 100 ms hold is too short and yields only a toast, so no answer is sent.
        press(page(R.id.press2record), 100);
        assertEquals("请长按", ShadowToast.getTextOfLatestToast());

        press(page(R.id.press2record), 1000);
        assertEquals(View.VISIBLE, page(R.id.mark).getVisibility());
        assertNotNull(((android.widget.ImageView) page(R.id.mark)).getDrawable());
        await(() -> answers("e1").size() == 2);
        assertEquals("e1-w1", answers("e1").get(1).get("questionId").getAsString());
        // The tick lets the page leave the mark and show the second take's prompt.
        tick(1000);
        assertTrue(texts().contains("开始第2遍录音"));

        press(page(R.id.press2record), 1000);
        await(() -> answers("e1").size() == 3);
        tick(1000);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("morning", "早晨", "开始第1遍录音")));
    }

    @Test
    public void lastTakeHandsTheExerciseInAndReturnsItsPage() {
        start("e2", "WordFragment");
        press(page(R.id.press2record), 1000);
        await(() -> caller.resultCode == Activity.RESULT_OK);
        assertEquals("e2", caller.result.getStringExtra("page"));
        assertEquals("r1", caller.result.getStringExtra("readId"));
        assertTrue(backend.homework.completed.contains("p1/e2"));
    }
}
