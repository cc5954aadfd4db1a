package com.lantavik.bsszjc_android.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechUtility;
import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivity;
import com.lantavik.bsszjc_android.host.Host;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the English homework as the main page does, for student p1, with the speech SDK set up as
 * the start sets it up; and the touches and waits that its tests make.
 */
abstract class HomeworkTest extends BackendTest {

    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /** The main page's part: it opens the homework with request 12 and keeps the result. */
    public static class Caller extends Activity {
        int resultCode = -2;
        Intent result;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 12) {
                this.resultCode = resultCode;
                this.result = data;
            }
        }
    }

    Caller caller;

    EnglishHomeworkActivity activity;

    @Before
    public void student() {
        SpeechUtility.createUtility(app(), "appid=test");
        SharedPrefsHelper.putString2(app(), "passport_id", "p1");
    }

    /** Opens the homework; with the permissions granted, waits for its explanation page. */
    EnglishHomeworkActivity open(String exerciseId, boolean granted) {
        if (granted) {
            shadowOf(app()).grantPermissions(PERMISSIONS);
        }
        caller = host.launch(new Intent(app(), Caller.class));
        caller.startActivityForResult(new Intent(caller, EnglishHomeworkActivity.class)
                .putExtra("exerciseId", exerciseId).putExtra("readId", "r1"), 12);
        await(() -> host.topActivity() instanceof EnglishHomeworkActivity);
        activity = (EnglishHomeworkActivity) host.topActivity();
        if (granted) {
            await(() -> texts().contains(app().getString(R.string.start_read)));
        }
        return activity;
    }

    /** Opens the homework and starts reading; the start tips are shown, then tapped away. */
    void start(String exerciseId, String page) {
        open(exerciseId, true);
        startAgain(page);
    }

    /** Starts reading from the explanation page: waits for the page, then taps the start tips away. */
    void startAgain(String page) {
        tap(find("ExplanationFragment", R.id.btn_bottom));
        await(() -> fragment(page) != null && fragment(page).isVisible());
        tap(activity.findViewById(R.id.dialog_exit_exit));
    }

    /** Records the essay on show for about ms after the 3-2-1 countdown, then taps the ring to stop. */
    void readEssay(long ms) {
        tap(find("EssayFragment", R.id.btn_record_start));
        tick(3100);
        tick(ms);
        tap(find("EssayFragment", R.id.progressbar));
    }

    /** The answers that the backend has for student p1. */
    List<JsonObject> answers(String exerciseId) {
        return backend.homework.progress("p1", exerciseId);
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets ms of the app's clock pass. */
    void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        host.step();
    }

    void tap(View view) {
        view.performClick();
        host.step();
    }

    /** Holds the view down for ms. */
    void press(View view, long ms) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tick(ms);
        view.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 0, 0, 0));
        host.step();
    }

    Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    View find(String tag, int id) {
        return fragment(tag).getView().findViewById(id);
    }

    /** A view of the word page on show. */
    View page(int id) {
        for (Fragment page : fragment("WordFragment").getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView().findViewById(id);
            }
        }
        throw new AssertionError("no word page on show");
    }

    /** The texts on show. */
    List<String> texts() {
        return Host.texts(activity.getWindow().getDecorView());
    }
}
