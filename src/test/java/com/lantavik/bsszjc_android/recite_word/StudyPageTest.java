package com.lantavik.bsszjc_android.recite_word;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iflytek.cloud.SpeechUtility;
import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.host.Host;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a study page (word reciting, oral practice) as the main screen starts it: from a caller
 * that asks for its result, with the SDKs set up as the start screen sets them up.
 */
public abstract class StudyPageTest extends BackendTest {

    protected static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /** Stands for the main screen: starts a page for its result and keeps the answer. */
    public static class Caller extends Activity {
        public int requestCode = -1;
        public Bundle result;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            result = data == null ? null : data.getExtras();
        }
    }

    protected Caller caller;

    @Before
    public void setUpApp() {
        FileUtils.deleteDirectory(Constants.appStorageDir);
        SpeechUtility.createUtility(app(), "appid=test");
        App.tencent = Tencent.createInstance("test", app());
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the page from the caller with the request code, as the main screen does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent, int requestCode) {
        caller = host.launch(new Intent(app(), Caller.class));
        caller.startActivityForResult(intent, requestCode);
        host.step();
        return (T) host.topActivity();
    }

    /** Lets the app's timers (audio, animations) run for the given seconds. */
    protected void pass(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        host.step();
    }

    /** Holds the view down for the given seconds, then lets go. */
    protected void hold(View view, int seconds) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        host.step();
        pass(seconds);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        host.step();
    }

    protected List<String> texts() {
        host.step();
        return Host.texts(host.topActivity().getWindow().getDecorView());
    }

    /** The view with this id that is on screen. */
    protected View shown(int id) {
        return shown(host.topActivity().getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected Fragment fragment(String tag) {
        return ((FragmentActivity) host.topActivity()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The bridge that the page in the WebView calls, as "javaInterface". */
    @SuppressWarnings("unchecked")
    protected static <T> T bridge(WebView webView) {
        return (T) shadowOf(webView).getJavascriptInterface("javaInterface");
    }
}
