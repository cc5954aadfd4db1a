/*
 * Shows one PDF by placing a PdfViewerFragment in the content container and passing the source_key
 * extra on as the fragment's argument of the same name. When debugMode is on, a missing or empty
 * key is replaced by a fixed file name.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.util.FragmentHelper;

public class PdfViewerActivity extends BaseAppCompatActivity implements MainFragmentContract {

    private static final String TAG = PdfViewerActivity.class.getSimpleName();

    /**
     * sourcePath goes in the source_key extra, which onCreate reads back.
     */
    public static void start(Context context, String sourcePath) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("source_key", sourcePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        Intent intent = getIntent();
        String sourcePath = intent.getStringExtra("source_key");

        // The fallback applies only when Constants.debugMode is set; otherwise a null or empty key
        // reaches the fragment unchanged.
        if (Constants.debugMode && TextUtils.isEmpty(sourcePath)) {
            //使用标准pdf,若传了sourcePath 则使用传入的sourcePath来显示
            sourcePath = "4c788c2015c66c9ca6f01a33c23cf9dbdc26bf10562afb600a8.pdf";
        }

        PdfViewerFragment fragment = PdfViewerFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("source_key", sourcePath);
        fragment.setArguments(args);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.activity_pdf_viewer_content, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
