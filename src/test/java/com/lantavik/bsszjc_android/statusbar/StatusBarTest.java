/*
 * Checks the system-UI visibility flags that StatusBarUtils sets on a plain
 * BaseAppCompatActivity's decor view, first in dark mode and then with dark mode turned off.
 */
package com.lantavik.bsszjc_android.statusbar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class StatusBarTest extends BackendTest {

    @Test
    public void darkModeSetsLightStatusBarFlagsAndTemporaryModeClearsThem() {
        Activity activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), BaseAppCompatActivity.class));
        View decor = activity.getWindow().getDecorView();

        // With both arguments true, the call reports the Android M mode and sets both
        // LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR.
        int mode = StatusBarUtils.applyDarkMode(activity, true, true);
        assertEquals(StatusBarUtils.MODE_ANDROID_M, mode);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());

        // The temporary call with false leaves no flags at all, whereas applyMode with false below
        // still leaves LIGHT_STATUS_BAR set.
        StatusBarUtils.applyModeTemporarily(activity, mode, false);
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());

        StatusBarUtils.applyMode(activity, mode, false);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());
    }
}
