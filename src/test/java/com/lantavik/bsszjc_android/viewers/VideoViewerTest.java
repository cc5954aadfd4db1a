/*
 * Tests VideoViewerActivity, which plays the video named by "source_key" from the backend with a
 * title and a subtitle list passed as extras. player reads the content fragment's SimpleExoPlayer
 * by reflection, and idle advances main-looper time so that control hiding, subtitle cues and
 * playback can move on. The tests check the text shown in the player view, the requests in
 * backend.served, and that the position is kept when the activity is covered and then returned to.
 * An unknown key must show the server's message.
 */
package com.lantavik.bsszjc_android.viewers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.host.Host;
import com.lantavik.bsszjc_android.main.view.VideoViewerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoViewerTest extends BackendTest {

    private VideoViewerActivity open(String key) {
        // A list of name/value pairs written with single quotes, each value the URL of a subtitle
        // file on the backend; English comes first and is the one loaded on open.
        String data = "[{'name':'English','value':'" + backend.url() + "files/lesson-en.srt'},"
                + "{'name':'中文','value':'" + backend.url() + "files/lesson-zh.srt'}]";
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), VideoViewerActivity.class)
                .putExtra("source_key", key).putExtra("title", "Lesson 1").putExtra("data", data));
    }

    private static SimpleExoPlayer player(Activity activity) {
        Fragment fragment = ((VideoViewerActivity) activity).getSupportFragmentManager().findFragmentById(R.id.activity_video_viewer_content);
        // Reads the fragment's private "player" field; it is null while the player is released.
        return ReflectionHelpers.getField(fragment, "player");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean served(String line) {
        return backend.served.contains(line);
    }

    @Test
    public void playsTheVideoWithItsSubtitlesAndKeepsThePosition() {
        VideoViewerActivity activity = open("lesson-1");
        await(() -> player(activity) != null && player(activity).getPlaybackState() == ExoPlayer.STATE_READY);
        // Opening fetches both the video and the first subtitle track.
        assertTrue(served("GET /files/lesson.mp4 200") && served("GET /files/lesson-en.srt 200"));
        assertEquals("Lesson 1", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_video_buffering).getVisibility());
        View playerView = activity.findViewById(R.id.player_view);
        assertTrue(Host.texts(playerView).contains("Good morning, class."));

        View title = activity.findViewById(R.id.title_layout);
        // After 4000 ms the controls and title bar have hidden, and playback has reached the next
        // cue.
        idle(4000);
        assertTrue("the title bar hides with the controls", title.getTranslationY() < 0);
        assertTrue(Host.texts(playerView).contains("Open your books, please."));
        // Clicking the player view brings the title bar back.
        activity.findViewById(R.id.player_view).performClick();
        idle(1000);
        assertEquals(0f, title.getTranslationY(), 0f);

        activity.findViewById(R.id.ic_video_pause).performClick();
        assertFalse(player(activity).getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_video_play).getVisibility());
        activity.findViewById(R.id.ic_video_play).performClick();
        assertTrue(player(activity).getPlayWhenReady());

        activity.findViewById(R.id.tv_changeSubtittle).performClick();
        idle(1000);
        RecyclerView list = activity.findViewById(R.id.rv_subTittle);
        // The subtitle panel slides in, so translationX reaches 0 once the second of idle time has
        // passed.
        assertEquals(0f, activity.findViewById(R.id.layout_subtitle).getTranslationX(), 0f);
        // Three entries: the two tracks from the extra plus one more at position 2 that turns
        // subtitles off.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> served("GET /files/lesson-zh.srt 200") && player(activity).getPlaybackState() == ExoPlayer.STATE_READY);
        // Seeking to 1000 ms places playback on the first cue of the Chinese track.
        player(activity).seekTo(1000);
        assertTrue(Host.texts(playerView).contains("同学们早上好。"));
        // Clearing the log means the size check below counts only the requests made by choosing
        // the off entry.
        backend.served.clear();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> served("GET /files/lesson.mp4 200") && player(activity).getPlaybackState() == ExoPlayer.STATE_READY);
        // With subtitles off, only the video is requested.
        assertEquals("关闭字幕 plays the video alone", 1, backend.served.size());
        assertFalse(Host.texts(playerView).contains("同学们早上好。"));

        // Five seconds of playback puts the position at 5000 ms or more.
        idle(5000);
        long position = player(activity).getCurrentPosition();
        assertTrue(position >= 5000);
        // Covering the viewer with another activity releases the player, so the field reads null.
        Activity other = host.launch(new Intent(activity, Activity.class));
        assertEquals(null, player(activity));
        other.finish();
        // Returning builds a new player that resumes at or after the saved position.
        await(() -> player(activity) != null && player(activity).getPlaybackState() == ExoPlayer.STATE_READY);
        assertTrue(player(activity).getCurrentPosition() >= position);
    }

    @Test
    public void anUnknownVideoShowsTheServersMessage() {
        open("no-such-video");
        await(() -> "资源不存在: no-such-video".equals(ShadowToast.getTextOfLatestToast()));
    }
}
