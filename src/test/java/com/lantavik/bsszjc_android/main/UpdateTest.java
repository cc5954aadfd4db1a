/*
 * Checks the self-update the page drives. With storage permission and install rights, the APK is
 * downloaded into Constants.appStorageDir and handed to the installer through the app's file
 * provider, and the main screen finishes. Without permission, the app first requests storage
 * access and starts the download once it is granted.
 */
package com.lantavik.bsszjc_android.main;

import android.Manifest;
import android.content.Intent;

import com.lantavik.bsszjc_android.config.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's self-update, as the page drives it.
 */
public class UpdateTest extends MainScreens {

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The storage that the app's paths were made under when Constants loaded, in an earlier test.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.appStorageDir).getParentFile().toPath());
        start();
        // No APK for 1.15 exists yet, so the page is told false.
        page().getApkIsExist("1.15");
        assertEquals("javascript:apkIsExist(false)", js());

        page().updateNewVersion(backend.url() + "download/bsszjc_1.15.apk", true);
        File apk = new File(Constants.appStorageDir, "示例课本_1.15.apk");
        // host.left collects intents that leave the app; the install intent arrives there after
        // the download completes.
        await(() -> !host.left.isEmpty());
        assertTrue(apk.isFile());
        assertTrue(main.isFinishing());
        Intent install = host.left.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is offered as a content URI from the app's own FileProvider with the
        // package-archive MIME type.
        assertEquals("com.lantavik.bsszjc_android.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateAsksForStorageFirstAndGoesOnOnceItIsGranted() {
        start();
        page().updateNewVersion(backend.url() + "download/bsszjc_1.15.apk", true);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A fresh int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so this
        // answers every requested permission as granted.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The download only starts after the grant, and the backend's served log shows it.
        await(() -> backend.served.contains("GET /download/bsszjc_1.15.apk 200"));
    }
}
