/*
 * Opens exercise e1 without the three permissions and follows how the activity asks for them. The
 * first test denies all three, follows the refusal dialog to the system settings page, grants them
 * there and returns, after which the explanation page loads. The second hands back empty arrays,
 * as an interrupted request does, checks that this also brings up the refusal dialog, and that
 * back then finishes the activity with RESULT_CANCELED.
 */
package com.lantavik.bsszjc_android.homework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.lantavik.bsszjc_android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PermissionTest extends HomeworkTest {

    @Test
    public void refusedPermissionsLeadToSettingsAndAreCheckedOnReturn() {
        open("e1", false);
        assertTrue(texts().toString(), texts().contains("允许"));
        // Without permissions the explanation page's start text must not be showing yet.
        assertFalse(texts().contains(app().getString(R.string.start_read)));

        // Tapping confirm_tv makes the activity request the permissions, which the shadow records
        // rather than answers.
        tap(activity.findViewById(R.id.confirm_tv));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        int denied = PackageManager.PERMISSION_DENIED;
        // The result is delivered by hand with the recorded request code, because Robolectric
        // never answers a permission request itself.
        activity.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[]{denied, denied, denied});

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the work the dialog button posted runs and starts the
        // settings activity.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // The permissions are granted before the result arrives, so the check made on return finds
        // them granted; result code 0 and null data show that only the return matters.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        await(() -> texts().contains(app().getString(R.string.start_read)));
    }

    @Test
    public void anInterruptedRequestCountsAsARefusalAndBackLeavesThePage() {
        open("e1", false);
        tap(activity.findViewById(R.id.confirm_tv));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Empty arrays count as a refusal, so the same dialog must appear.
        activity.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        refused.cancel();
        activity.onBackPressed();
        host.step();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, caller.resultCode);
    }
}
