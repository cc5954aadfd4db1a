/*
 * Lets the user choose a picture, either from a PictureViewerFragment list or by taking a photo
 * with a camera app. The chosen path goes back to the caller as the filePath extra with RESULT_OK,
 * and the activity finishes. Tapping an item can open a PicturePreviewFragment with a
 * shared-element transition, and onSureClicked asks the list fragment to confirm its choice. The
 * photo path is kept in saved state so it survives if the activity is recreated while the camera
 * is open.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.FragmentHelper;
import com.lantavik.bsszjc_android.widget.SharedElementTransition;

import java.io.File;

public class PictureViewerActivity extends BaseAppCompatActivity implements PicturePreviewCallback {

    private static final String TAG = PictureViewerActivity.class.getSimpleName();

    private static final int REQUEST_TAKE_PICTURE = 1;
    public static final String EXTRA_CAMERA = "extra_camera";
    /**
     * Set just before the camera starts and read when its result arrives; saved and restored under
     * picturePath.
     */
    private String picturePath;
    private PictureViewerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            picturePath = savedInstanceState.getString("picturePath");
        }
        setContentView(R.layout.activity_picture_viewer);

        fragment = PictureViewerFragment.newInstance();
        Bundle args = new Bundle();
        // EXTRA_CAMERA is false when the caller did not set it, and the fragment receives it under
        // the same key.
        args.putBoolean(EXTRA_CAMERA, getIntent().getBooleanExtra(EXTRA_CAMERA, false));
        fragment.setArguments(args);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.activity_picture_viewer_content, fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picturePath", picturePath);
    }

    /**
     * Finishes with RESULT_OK and the path in filePath, whether it came from the list or the
     * camera.
     */
    @Override
    public void onPathSelected(String path) {
        Intent intent = new Intent();
        intent.putExtra("filePath", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The local variable shadows the field, so onSureClicked still reaches the list fragment. The
     * preview replaces the list in the same container and goes on the back stack, so back returns
     * to the list. holder.image is paired with the name simpleDraweeView for the shared-element
     * animation.
     */
    @Override
    public void showPreview(PictureViewerFragment.PictureAdapter.PictureViewHolder holder, Uri uri) {
        PicturePreviewFragment fragment = PicturePreviewFragment.newInstance();
        Bundle args = new Bundle();
        args.putParcelable("filePathUri", uri);
        fragment.setArguments(args);
        fragment.setSharedElementEnterTransition(new SharedElementTransition());
        fragment.setEnterTransition(new Fade());
        fragment.setSharedElementReturnTransition(new SharedElementTransition());

        getSupportFragmentManager()
                .beginTransaction()
                .addSharedElement(holder.image, "simpleDraweeView")
                .replace(R.id.activity_picture_viewer_content, fragment)
                .addToBackStack(null)
                .commit();

    }

    @Override
    public void onSureClicked() {
        fragment.confirmSelection();
    }

    @Override
    public void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Nothing happens if no app handles ACTION_IMAGE_CAPTURE; picturePath is set only once one
        // is found.
        if (takePictureIntent.resolveActivity(App.getAppContext().getPackageManager()) != null) {
            File file = createImageFile();
            picturePath = file.getAbsolutePath();
            Log.d(TAG, "takePicture:" + picturePath);
            // With EXTRA_OUTPUT the camera app writes the image to this file URI instead of
            // returning it in the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
        }
    }


    /**
     * Always the same temp.jpg in tempDir, so each new photo overwrites the last.
     */
    private File createImageFile() {
        File file = new File(Constants.tempDir, "temp.jpg");
        FileUtils.ensureDirectory(file);
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that are not RESULT_OK are ignored, and so is any request code other than
        // REQUEST_TAKE_PICTURE.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PICTURE:
                    // The scan broadcast comes before the path is returned, asking the media
                    // scanner to add the new photo to the media store.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picturePath)));
                    onPathSelected(picturePath);
                    break;
            }
        }
    }
}
