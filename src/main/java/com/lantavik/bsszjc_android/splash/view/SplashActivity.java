/*
 * Runs the start-up sequence. onCreate shows the first-run dialog unless the stored flag says
 * consent was already given. If it was, onCreate sets up the speech and QQ SDKs, then either calls
 * startSplash at once or first shows the permission dialog. startSplash posts SophixInitRunnable
 * and asks the presenter for the log token. navigateNext, called when that token request ends,
 * asks for the device id, and enterApp posts SplashDelayRunnable. onDestroy nulls the presenter,
 * so each step that uses it checks for null first.
 */
package com.lantavik.bsszjc_android.splash.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFullScreenAppCompatActivity;
import com.lantavik.bsszjc_android.base.DataView;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.splash.b.SplashModule;
import com.lantavik.bsszjc_android.splash.b.SplashPresenter;
import com.lantavik.bsszjc_android.util.DeviceUtils;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.tauth.Tencent;

/**
 * 启动页: the first-run consent, the permission explainer, then the log token, the device
 * whitelist and, past it, sign-in.
 */
public class SplashActivity extends BaseFullScreenAppCompatActivity implements SplashView, DataView {

    static String TAG = "SplashActivity";

    private static final int PERMISSION_REQUEST = 1;

    /**
     * All four are checked by permissionsGranted and asked for together under request code 1.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Recorded once in onCreate; the flags and lastBackPressTime below are never written anywhere
     * in this class.
     */
    long startTime;
    long lastBackPressTime;
    boolean consentGiven;
    boolean permissionConfirmed;
    boolean loginChecked;

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startTime = System.currentTimeMillis();
        presenter = new SplashModule(this).providePresenter(this);
        // The SDKs are set up here only on a start after consent; on a first run, onCreate ends
        // once the dialog is shown and the dialog's listeners take over.
        if (SharedPrefsHelper.getBoolean2(this, "isFirstReceice")) {
            // Consent was given on an earlier start: the SDKs are set up as its confirm does.
            SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
            Setting.setShowLog(Constants.debugMode);
            App.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext());
            // If any permission is still missing, the explainer dialog comes before startSplash.
            if (permissionsGranted()) {
                startSplash();
            } else {
                showDialog(R.string.splash_permission_title, R.string.splash_permission_text, R.string.splash_permission_cancel,
                        R.string.splash_permission_confirm, new PermissionClickListener(this), new PermissionDismissListener(this));
            }
        } else {
            showDialog(R.string.splash_first_run_title, R.string.splash_first_run_text, R.string.splash_first_run_cancel,
                    R.string.splash_first_run_confirm, new FirstRunClickListener(this), new FirstRunDismissListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled so that startSplash and navigateNext, which both check it, skip the presenter
        // once the activity is gone.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    private boolean permissionsGranted() {
        // Stops at the first permission not granted, so one refusal among the four is enough to
        // return false.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showDialog(int title, int text, int cancel, int confirm, OnClickListener clickListener, OnDismissListener dismissListener) {
        // Margins scale with the screen width against a 1080 px design: on a 720 px wide screen
        // the ratio is 0.667, so each side margin is 93 px.
        float scaledRatio = 1.0f * ScreenUtils.getDisplayMetrics(this).widthPixels / 1080;
        View contentView = View.inflate(this, R.layout.layout_dialog, null);
        ((AppCompatTextView) contentView.findViewById(R.id.title_tv)).setText(title);
        ((AppCompatTextView) contentView.findViewById(R.id.tv)).setText(text);
        ((AppCompatTextView) contentView.findViewById(R.id.cancel_tv)).setText(cancel);
        ((AppCompatTextView) contentView.findViewById(R.id.confirm_tv)).setText(confirm);
        // Not cancelable, so neither back nor an outside touch closes it; what happens next is
        // left to the two listeners.
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(contentView))
                .setGravity(Gravity.CENTER)
                .setMargin((int) (140 * scaledRatio), 0, (int) (140 * scaledRatio), 0)
                .setContentBackgroundResource(R.drawable.shape_bg_white)
                .setCancelable(false)
                .setOnClickListener(clickListener)
                .setOnDismissListener(dismissListener)
                .create()
                .show();
    }

    /**
     * The permission explainer's confirm asks for the permissions; the splash goes on with
     * whatever the answer is.
     */
    void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The splash goes on whatever grantResults hold, so a refused permission does not stop
        // start-up.
        if (requestCode == PERMISSION_REQUEST) {
            startSplash();
        }
    }

    void startSplash() {
        // Handler() is bound to the main looper here, so SophixInitRunnable runs after the current
        // message while the token request starts at once.
        new Handler().post(new SophixInitRunnable(this));
        if (presenter != null) {
            presenter.fetchLogToken();
        }
    }

    /**
     * 登录token请求结束，查询设备白名单
     */
    @Override
    public void navigateNext() {
        // Skipped once onDestroy has dropped the presenter.
        if (presenter != null) {
            presenter.fetchDeviceId();
        }
    }

    @Override
    public String getMachineCode() {
        return DeviceUtils.getDeviceId2(this);
    }

    @Override
    public void enterApp() {
        // Posted rather than run, so the hand-off happens after the current callback returns.
        new Handler().post(new SplashDelayRunnable(this));
    }

    /**
     * The splash has no other way to tell the user why it stays: its messages always show.
     */
    @Override
    public void showToast(CharSequence text) {
        showToast(text, true, Toast.LENGTH_SHORT);
    }

    @Override
    public void onBackPressed() {
        // Runs at once; the default back handling is not called here, so a back press never closes
        // the splash on its own.
        new ExitConfirmRunnable(this).run();
    }

    /**
     * The splash has no page to tell of the app going to the background.
     */
    @Override
    public void onAppBackground() {
    }

    @Override
    public void onAppForeground() {
    }
}
