/*
 * Tests the zxing ScanCodeActivity opened with "code" 1: the camera preview, reading a QR code
 * from an album picture, and how it handles permissions. qrCode renders text to a PNG under DCIM,
 * and pickFromAlbum serves that file through PictureViewerTest.Pictures and picks it in the
 * PictureViewerActivity the scanner opens. On success the scanner finishes with RESULT_OK and
 * echoes "code" back. Native graphics mode lets the pictures be really encoded and decoded.
 */
package com.lantavik.bsszjc_android.viewers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.ScanCodeActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.view.PictureViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest extends BackendTest {

    /**
     * The order matters: CAMERA is third, matching the index 2 check and the denied entry in the
     * permission test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private ScanCodeActivity open() {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class).putExtra("code", 1));
    }

    /** A picture of the QR code for text, with a white margin around it. */
    private static File qrCode(String text) throws Exception {
        // Asks for a 300x200 matrix; the encoder centres the code in it, leaving the rest as the
        // white margin.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 200);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules become black and all other pixels white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Always the same path, so each call overwrites the previous card.
        File file = new File(Constants.appStorageDir, "DCIM/card.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the album's only picture in the picture viewer that the scanner opened. */
    private void pickFromAlbum(ScanCodeActivity scanner, File picture) {
        // The paths must be set before the provider is registered, so the album lists exactly this
        // one file at position 0.
        PictureViewerTest.Pictures.paths = new String[]{picture.getPath()};
        Robolectric.setupContentProvider(PictureViewerTest.Pictures.class, MediaStore.AUTHORITY);
        scanner.findViewById(R.id.album).performClick();
        await(() -> host.topActivity() instanceof PictureViewerActivity);
        Activity album = host.topActivity();
        host.step();
        RecyclerView grid = album.findViewById(R.id.recyclerview);
        // Selects the only picture and confirms it, which returns its path to the scanner for
        // decoding.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_not_selected).performClick();
        album.findViewById(R.id.sure).performClick();
    }

    @Test
    public void previewsTheCameraAndReadsAStudyCardFromAnAlbumPicture() throws Exception {
        // Granting everything before launch lets the scanner skip its permission dialog and go
        // straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ScanCodeActivity scanner = open();
        SurfaceView surface = scanner.findViewById(R.id.surface_view);
        // Delivers surfaceCreated by hand to every callback on the fake holder, so the scanner
        // opens the camera on the surface.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // A non-null handler is taken as proof that the camera is open and previewing.
        assertNotNull("the camera is open and previews", scanner.getHandler());

        pickFromAlbum(scanner, qrCode("bsszjc://studyCard/20180901"));
        await(scanner::isFinishing);
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("20180901", result.getStringExtra("content"));
        assertEquals(1, result.getIntExtra("code", 0));
    }

    @Test
    public void aPictureWithoutACodeShowsItsToastAndTheScannerStays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ScanCodeActivity scanner = open();
        // A plain red picture has no code to read, so the scanner shows its no_code toast and
        // stays open.
        pickFromAlbum(scanner, PictureViewerTest.png(new File(Constants.appStorageDir, "DCIM/red.png"), 60, 40));
        String noCode = scanner.getString(R.string.no_code);
        await(() -> noCode.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void refusingThePermissionsClosesTheScanner() {
        // Without grants the scanner shows its dialog; cancelling it closes the scanner.
        ScanCodeActivity cancelled = open();
        cancelled.findViewById(R.id.cancel_tv).performClick();
        host.step();
        assertTrue(cancelled.isFinishing());

        ScanCodeActivity denied = open();
        denied.findViewById(R.id.confirm_tv).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(denied).getLastRequestedPermission().requestedPermissions[2]);
        assertFalse(denied.isFinishing());
        // Storage is granted but CAMERA is denied under request code 1, which is enough to close
        // the scanner.
        denied.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }
}
