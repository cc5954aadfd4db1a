/*
 * Tests PictureViewerActivity, which lists device pictures from MediaStore in a grid, optionally
 * preceded by a camera tile, and returns the chosen path as the "filePath" result extra. Pictures
 * stands in for the MediaStore provider: the @Before method writes one valid PNG and one non-image
 * file and registers the provider with their paths. Native graphics mode gives real bitmap
 * decoding, so thumbnails and preview scaling can be checked. The camera tests install a fake
 * camera through the shadow package manager, write the photo themselves at the output URI the
 * picker asked for, and then deliver the result.
 */
package com.lantavik.bsszjc_android.viewers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.view.PicturePreviewFragment;
import com.lantavik.bsszjc_android.main.view.PictureViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureViewerTest extends BackendTest {

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {

        /**
         * Static, so it must be set before the provider is registered and is shared with other
         * tests that reuse this provider.
         */
        static String[] paths = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one DATA row per path, in array order, whatever URI, projection,
            // selection or order is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /** Scanning a file (as Android does for a capture's output) gives its own URI back. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever the method name, the argument is taken as a file path and its file URI is
            // sent back under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The remaining operations report nothing: no type, no inserted row, zero rows deleted or
         * updated.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A valid 40x30 PNG that the viewer can accept.
     */
    private File picture;

    /**
     * Text bytes under a .jpg name, which the viewer must refuse as a picture.
     */
    private File broken;

    /** A picture of a solid colour, written as a PNG. */
    static File png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Before
    public void pictures() throws IOException {
        File dir = new File(Constants.appStorageDir, "DCIM");
        picture = png(new File(dir, "red.png"), 40, 30);
        broken = new File(dir, "broken.jpg");
        Files.write(broken.toPath(), "not a picture".getBytes());
        // Order matters: the valid picture lands at adapter position 0 and the broken file at
        // position 1.
        Pictures.paths = new String[]{picture.getPath(), broken.getPath()};
        // The provider is registered after both files exist and under MediaStore's authority, so
        // the picker's queries reach it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    private PictureViewerActivity open(boolean camera) {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity.class)
                .putExtra(PictureViewerActivity.EXTRA_CAMERA, camera));
    }

    private static RecyclerView.ViewHolder cell(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out yet, so
        // callers step or wait first.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position);
    }

    /**
     * Fails unless the activity has finished with RESULT_OK, and only then returns the path it
     * handed back.
     */
    private static String result(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getStringExtra("filePath");
    }

    @Test
    public void checkingAPictureHandsBackItsPathAndANonImageIsRefused() {
        PictureViewerActivity activity = open(false);
        // Two items, one per path, with no camera tile because EXTRA_CAMERA is false.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Waits until the first thumbnail has actually decoded into a drawable.
        await(() -> ((ImageView) cell(activity, 0).itemView.findViewById(R.id.simpleDraweeView)).getDrawable() != null);

        // Pressing sure with nothing selected only shows a toast.
        activity.findViewById(R.id.sure).performClick();
        host.step();
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        // Choosing the non-image file shows a different toast and keeps the picker open.
        cell(activity, 1).itemView.findViewById(R.id.iv_not_selected).performClick();
        activity.findViewById(R.id.sure).performClick();
        host.step();
        assertEquals("不是标准的图片文件，请重新选择。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Choosing the valid picture replaces the earlier selection, and sure then returns its
        // path.
        cell(activity, 0).itemView.findViewById(R.id.iv_not_selected).performClick();
        activity.findViewById(R.id.sure).performClick();
        assertEquals(picture.getPath(), result(activity));
    }

    @Test
    public void aTappedPictureIsPreviewedAndItsSureHandsItBack() {
        PictureViewerActivity activity = open(false);
        host.step();
        cell(activity, 0).itemView.findViewById(R.id.simpleDraweeView).performClick();
        host.step();
        PicturePreviewFragment preview = (PicturePreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_picture_viewer_content);
        assertNotNull(preview);
        ImageView photo = preview.getView().findViewById(R.id.simpleDraweeView);
        // Maps the drawable's bounds through the image matrix to get the rectangle actually drawn;
        // a 40 px wide picture must be scaled up to the view's full width, within 1 px.
        RectF shown = new RectF(photo.getDrawable().getBounds());
        photo.getImageMatrix().mapRect(shown);
        assertEquals("the picture fills the preview's width", photo.getWidth(), shown.width(), 1f);
        preview.getView().findViewById(R.id.sure).performClick();
        assertEquals(picture.getPath(), result(activity));
    }

    /** Installs a camera app that answers the image-capture intent. */
    private static void installCamera() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        // Implicit intents started as activities resolve only to filters with CATEGORY_DEFAULT, so
        // the filter needs it.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, filter);
    }

    @Test
    public void theCameraTileTakesAPhotoAndHandsItBack() throws Exception {
        installCamera();
        PictureViewerActivity activity = open(true);
        host.step();
        // Three items: the camera tile at position 0, followed by the two pictures.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        cell(activity, 0).itemView.findViewById(R.id.rl_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera by writing a PNG at the EXTRA_OUTPUT path that the picker chose.
        png(new File(output.getPath()), 64, 48);
        // The result intent is empty, so the picker has to rely on the output path it chose
        // itself.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(output.getPath(), result(activity));
    }

    @Test
    public void theCameraTileStartsNothingWithoutACameraApp() {
        // With activity checking on, starting an intent that no activity resolves fails, so
        // without a camera nothing gets started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PictureViewerActivity activity = open(true);
        host.step();
        cell(activity, 0).itemView.findViewById(R.id.rl_camera).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsHandedBack() throws Exception {
        installCamera();
        // An ActivityController is used instead of host.launch so that the picker can be recreated
        // while the capture is pending.
        ActivityController<PictureViewerActivity> picker = Robolectric.buildActivity(PictureViewerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity.class)
                        .putExtra(PictureViewerActivity.EXTRA_CAMERA, true)).setup();
        host.step();
        cell(picker.get(), 0).itemView.findViewById(R.id.rl_camera).performClick();
        Intent capture = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(output.getPath()), 64, 48);

        // Recreating between the capture and its result means the chosen output path has to
        // survive the new instance.
        picker.recreate();
        shadowOf(picker.get()).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(output.getPath(), result(picker.get()));
    }
}
