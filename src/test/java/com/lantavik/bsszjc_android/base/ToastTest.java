/*
 * Checks the two toast paths of BaseAppCompatActivity. showToast with only a message shows only
 * when Constants.debugMode is set, while the flagged overload always shows. showCustomToast puts
 * its text in the message view of a custom layout, and the toast is cancelled when the activity
 * finishes.
 */
package com.lantavik.bsszjc_android.base;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToastTest extends BackendTest {

    @Test
    public void necessaryToastsShowAlwaysAndDebugOnesOnlyInDebugMode() {
        BaseAppCompatActivity activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), BaseAppCompatActivity.class));

        activity.showToast("debug trace");
        // Every check follows a host step, so the work behind the toast call has run before
        // ShadowToast is read.
        host.step();
        assertEquals(0, ShadowToast.shownToastCount());

        activity.showToast("必要提示", true, Toast.LENGTH_SHORT);
        host.step();
        assertEquals("必要提示", ShadowToast.getTextOfLatestToast());

        // debugMode is static, and BackendTest resets it after each test, so turning it on here
        // does not leak into other tests.
        Constants.debugMode = true;
        activity.showToast("debug trace");
        host.step();
        assertEquals("debug trace", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customToastUsesTheToastLayoutAndDestroyCancelsIt() {
        BaseAppCompatActivity activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), BaseAppCompatActivity.class));

        activity.showCustomToast("已保存", Toast.LENGTH_LONG);
        host.step();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());

        activity.finish();
        host.step();
        assertTrue(shadowOf(toast).isCancelled());
    }
}
