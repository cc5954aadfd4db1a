/*
 * Shows a presentation by hosting a PptViewerFragment in the content container, passing the
 * source_key extra on under the same key. It also hands the fragment's web view to the base
 * activity for as long as the activity lives.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.util.FragmentHelper;

public class PptViewerActivity extends BaseAppCompatActivity implements VideoViewerView {

    private static final String TAG = PptViewerActivity.class.getSimpleName();

    /**
     * sourcePath goes in source_key, which onCreate copies into the fragment's arguments.
     */
    public static void start(Context context, String sourcePath) {
        Intent intent = new Intent(context, PptViewerActivity.class);
        intent.putExtra("source_key", sourcePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppt_viewer);

        Intent intent = getIntent();
        String sourcePath = intent.getStringExtra("source_key");

        PptViewerFragment fragment = PptViewerFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("source_key", sourcePath);
        fragment.setArguments(args);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.activity_ppt_viewer_content, fragment);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The fragment found in the content container is cast to PptViewerView, so that container
        // must hold a fragment implementing it, or the cast throws.
        super.onPostCreate(savedInstanceState);
        // The fragment has made its web view once the activity started; it is registered with the
        // base activity here and cleared in onDestroy.
        setWebView(((PptViewerView) getSupportFragmentManager().findFragmentById(R.id.activity_ppt_viewer_content)).getWebView());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, so the base activity still holds the web view during its own
        // teardown.
        setWebView(null);
    }
}
