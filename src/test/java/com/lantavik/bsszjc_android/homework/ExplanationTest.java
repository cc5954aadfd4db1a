/*
 * Opens exercise e1 with permissions granted and checks that the explanation page lists the title,
 * due time, lesson and word items, then that back gives the caller RESULT_CANCELED with readId and
 * no page extra.
 */
package com.lantavik.bsszjc_android.homework;

import android.app.Activity;

import com.lantavik.bsszjc_android.R;

import org.junit.Test;

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExplanationTest extends HomeworkTest {

    @Test
    public void explanationShowsTheHomeworkAndBackCancels() {
        TimeZone zone = TimeZone.getDefault();
        // The due time is shown in the default zone, so the zone is pinned for the expected
        // "01月01日 周四 10:00" and restored in finally so later tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            open("e1", true);
            List<String> texts = texts();
            for (String text : new String[]{"Unit 1 Hello 朗读作业", "01月01日 周四 10:00", "2", "课文朗读", "Unit 1 Hello",
                    "Lesson 1 Good morning", "Lesson 2 My family", "单词朗读", "hello", "morning"}) {
                assertTrue(text + " in " + texts, texts.contains(text));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
        activity.onBackPressed();
        await(() -> caller.resultCode == Activity.RESULT_CANCELED);
        assertNull(caller.result.getStringExtra("page"));
        assertEquals("r1", caller.result.getStringExtra("readId"));
    }
}
