/*
 * Checks that stored answers decide where reading resumes. Two takes of e1-s1 send e1 straight to
 * Lesson 2 at its first take. One take of e2-w1 leaves nothing in e2 to read, so tapping start
 * hands it in at once and the caller gets RESULT_OK with page e2.
 */
package com.lantavik.bsszjc_android.homework;

import android.app.Activity;

import com.lantavik.bsszjc_android.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResumeTest extends HomeworkTest {

    @Test
    public void lastAnswerDecidesWhereReadingGoesOnAndAllReadHandsBackAtOnce() {
        backend.homework.answered("p1", "e1", "e1-s1", 2);
        start("e1", "EssayFragment");
        assertTrue(texts().containsAll(Arrays.asList("Lesson 2 My family", "开始第1遍录音")));

        backend.homework.answered("p1", "e2", "e2-w1", 1);
        // Opening again replaces the activity and caller fields, so the checks that follow concern
        // e2 only.
        open("e2", true);
        tap(find("ExplanationFragment", R.id.btn_bottom));
        await(() -> caller.resultCode == Activity.RESULT_OK);
        assertEquals("e2", caller.result.getStringExtra("page"));
    }
}
