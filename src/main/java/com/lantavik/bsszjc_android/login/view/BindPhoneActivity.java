/*
 * Hosts a BindPhoneFragment on a screen of its own. Each static starter packs extras into the
 * Intent, and onCreate copies them, plus the cookie stored in shared preferences, into the
 * fragment's arguments before placing it in the login frame. Moves to the main screen are posted
 * to the UI thread as runnables. The back key picks its target from the same flags.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.util.FragmentHelper;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

public class BindPhoneActivity extends BaseAppCompatActivity implements LoginViewMarker, BindPhoneHost {

    private static String TAG = "BindPhoneActivityActivity";

    /**
     * Sets only the skip flag, so onCreate later hands the fragment null code and content, type 0
     * and showActive false.
     */
    public static void start(Context context, boolean bIsShowSkip) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("showSkip", bIsShowSkip);
        context.startActivity(intent);
    }
    
    /**
     * The cookie argument travels under the "code" key, and neither flag is set, so back from this
     * screen restarts LoginActivity.
     */
    public static void startWithCode(Context context, String cookie, int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("code", cookie);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithContent(Context context, boolean showSkip, boolean showActive, String content) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("showSkip", showSkip);
        intent.putExtra("showActive", showActive);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    /**
     * Read once in onCreate from the extras and used again in onBackPressed.
     */
    boolean showSkip;
    private boolean showActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        showSkip = getIntent().getBooleanExtra("showSkip", false);
        showActive = getIntent().getBooleanExtra("showActive", false);
        String content = getIntent().getStringExtra("content");
        String code = getIntent().getStringExtra("code");
        int type = getIntent().getIntExtra("type", 0);

        BindPhoneFragment bindPhoneFragment = BindPhoneFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putBoolean("showSkip", showSkip);
        bundle.putString("code", code);
        bundle.putInt("type", type);
        bundle.putBoolean("showActive", showActive);
        bundle.putString("content", content);
        // The cookie is taken from shared preferences when the screen is created, not from the
        // Intent, so the fragment gets the value saved last.
        bundle.putString("cookie", SharedPrefsHelper.getString2(this, "cookie"));
        bindPhoneFragment.setArguments(bundle);

        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.login_frame, bindPhoneFragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void goToMain() {
        runOnUiThread(new MainRedirectTask(this));
    }

    @Override
    public void goToMainWithQrcode(String qrcode) {
        runOnUiThread(new NavigateToMainRunnable(this, qrcode));
    }

    @Override
    public void onBackPressed() {
        // The checks run in order and showActive wins. For example, startWithContent(ctx, true,
        // true, x) goes back to WebWrapperActivity with code 1, which opens the scanner there.
        // Only showSkip alone gives the default back, and with neither flag the login screen is
        // started again.
        if (showActive) {
            WebWrapperActivity.start(this, 1);
            finish();
        } else if (showSkip) {
            super.onBackPressed();
        } else {
            LoginActivity.start(this);
            finish();
        }
    }
}
