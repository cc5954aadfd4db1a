/*
 * Hosts a VideoViewerFragment and copies the source_key, title and data extras into its arguments
 * under the same keys.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.util.FragmentHelper;

public class VideoViewerActivity extends BaseAppCompatActivity implements ViewerView {

    private static final String TAG = VideoViewerActivity.class.getSimpleName();

    /**
     * Only source_key is set here, so title and data reach the fragment as null unless a caller
     * adds them.
     */
    public static void start(Context context, String sourcePath) {
        Intent intent = new Intent(context, VideoViewerActivity.class);
        intent.putExtra("source_key", sourcePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);

        Intent intent = getIntent();
        String sourcePath = intent.getStringExtra("source_key");
        String title = intent.getStringExtra("title");
        String data = intent.getStringExtra("data");
        // showToast gets the raw source path on every creation, before the fragment is set up.
        showToast(sourcePath);

        VideoViewerFragment fragment = VideoViewerFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("source_key", sourcePath);
        args.putString("title", title);
        args.putString("data", data);
        fragment.setArguments(args);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.activity_video_viewer_content, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
