/*
 * Wraps a WebView that a JavaScript bridge drives. onCreate configures the view, registers
 * LoginJsInteration as "javaInterface" and syncs the stored cookie. It then acts on the "code"
 * extra by loading one of three fixed pages or opening the scanner. A scan result loads the
 * study-card page on the server, and any other result closes the screen. Network errors show an
 * overlay and queue a reload in RefreshHandler, either at once or after TIMEOUT_MS.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.zxing.client.android.ScanCodeActivity;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.js_interation.LoginJsInteration;
import com.lantavik.bsszjc_android.util.CookieSyncer;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.ProgressChromeClient;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class WebWrapperActivity extends BaseAppCompatActivity implements WebWrapperView {
    static String TAG = "WebWrapperActivity";

    /**
     * Delay before the reload queued by showNetworkErrorDelayed: 3000 ms.
     */
    private static final long TIMEOUT_MS = 3000L;
    /**
     * The only message RefreshHandler acts on; removing it before each send keeps at most one
     * reload queued.
     */
    private static final int MSG_RELOAD = 2;

    View networkErrorView;
    WebView webView;

    private WebChromeClient chromeClient = new ProgressChromeClient();
    private WebViewClient webViewClient = new WebWrapperClient(this);
    /**
     * Holds the activity only through a WeakReference, so a delayed reload does not keep a
     * finished activity reachable.
     */
    private Handler handler = new RefreshHandler(this);
    private RelativeLayout rootLayout;
    /**
     * Set from the scan result and passed as content to BindPhoneActivity by openBindPhone; it is
     * null until a scan has returned.
     */
    private String studyCardNumber;
    private boolean connected;
    private boolean loginSuccess;
    boolean loadingFinished;

    public static void start(Context context, int code) {
        Intent intent = new Intent(context, WebWrapperActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_wrapper);

        rootLayout = (RelativeLayout) findViewById(R.id.root);
        networkErrorView = rootLayout.findViewById(R.id.network_error_container);

        View view = rootLayout.findViewById(R.id.btn_network_error_refresh);
        view.setOnClickListener(new WebCloseClickListener(this));

        webView = (WebView) findViewById(R.id.webview);
        WebView.setWebContentsDebuggingEnabled(Constants.isDebug);
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);

        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDatabaseEnabled(true);
        // Defaults to -1 when the extra is missing, which the switch below maps to no action, so
        // nothing loads.
        int code = getIntent().getIntExtra("code", -1);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Registered before any page loads, so the first page can already call the bridge as
        // javaInterface.
        webView.addJavascriptInterface(new LoginJsInteration(this), "javaInterface");
        String cookie = SharedPrefsHelper.getString2(App.getAppContext(), "cookie");
        // Logs only whether a cookie is stored, never its value.
        Log.d("aaaa", "cookie    :" + (cookie == null ? "null" : "<hidden>"));
        // The sync runs before any loadUrl below, and the log records the helper's return value.
        Log.d("aaaa", "syncCookies:" + CookieSyncer.syncCookies(App.getAppContext(), Constants.serverBaseUrl, cookie, webView));

        setWebView(webView);
        webView.requestFocus();

        // 0, 2 and 3 load fixed pages and 1 opens the scanner; BindPhoneActivity's back key starts
        // this screen with 1.
        switch (code) {
            case 0:
                loadProtocolPage(0);
                break;
            case 1:
                openScanner();
                break;
            case 2:
                loadProtocolPage(2);
                break;
            case 3:
                loadProtocolPage(3);
                break;
            default:
                break;
        }
    }

    final void openScanner() {
        Intent intent = new Intent(App.getAppContext(), ScanCodeActivity.class);
        intent.putExtra("code", 1);
        // Request code 1 is the one onActivityResult checks, so it must stay in step with that
        // method.
        startActivityForResult(intent, 1);
    }

    private void loadProtocolPage(int index) {
        Log.d(TAG, Constants.serverBaseUrl + "personal_protocol.html");
        String url = "http://www.portal.example/personal_protocol.html";
        // Any index other than 2 or 3 keeps the first address, so 0 loads the protocol page.
        if (index == 2) {
            url = "http://www.portal.example/user_privacy.html";
        } else if (index == 3) {
            url = "http://www.portal.example/childrens_privacy.html";
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.login.view.WebWrapperActivity");
        // Page analytics start here and end in onPause under the same class-name key, so the two
        // strings must match.
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.login.view.WebWrapperActivity");
        // Bound in onResume and unbound in onPause, so network-state callbacks arrive only while
        // the screen is in the foreground.
        bindNetworkStateService(this);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.login.view.WebWrapperActivity");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.login.view.WebWrapperActivity");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: the bridge is replaced, loading stops, cache and history are cleared,
        // and the view is detached from rootLayout before destroy. Setting webView to null makes
        // RefreshHandler skip any reload still queued.
        if (webView != null) {
            webView.addJavascriptInterface(null, null);
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        setWebView(null);
    }

    @Override
    public boolean isNetworkConnected() {
        return networkErrorView.isShown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 loads a page; a cancelled scan or any other
        // request finishes the activity. Uri.encode escapes the number, so "A 1" goes out as
        // "A%201".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            studyCardNumber = data.getStringExtra("content");
            // Falls back to 1 when the scanner returns no code.
            int type = data.getIntExtra("code", 1);
            webView.loadUrl(Constants.serverBaseUrl + "study_card?number=" + Uri.encode(studyCardNumber) + "&native=" + type);
            return;
        }

        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void sendBrand() {
        runOnUiThread(new BrandJsRunnable(this));
    }

    @Override
    public void closePage() {
        runOnUiThread(new FinishActivityRunnable(this));
    }

    @Override
    public void markLoginSuccess() {
        connected = false;
        loginSuccess = true;
    }

    @Override
    public void finishPage() {
        runOnUiThread(new FinishWebActivityRunnable(this));
    }

    @Override
    public void openBindPhone() {
        // The scanned number goes on as content with showSkip false and showActive true, so back
        // on the binding screen comes here again with code 1 and reopens the scanner.
        BindPhoneActivity.startWithContent(this, false, true, studyCardNumber);
        finish();
    }

    @Override
    public void setConnected(boolean isConnected) {
        connected = isConnected;
    }

    @Override
    public void reopenScanner() {
        runOnUiThread(new ReloadWebRunnable(this));
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, TAG + " onDisconnect");

        runOnUiThread(new ReloadIfHiddenRunnable(this));
    }

    final void showNetworkError() {
        // stopLoading is wrapped so that an exception there still lets the overlay show and the
        // reload be queued.
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        networkErrorView.setVisibility(View.VISIBLE);

        // Removing before sending collapses repeated errors into one immediate reload.
        handler.removeMessages(MSG_RELOAD);
        handler.sendEmptyMessage(MSG_RELOAD);
    }

    final void showNetworkErrorDelayed() {
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        networkErrorView.setVisibility(View.VISIBLE);

        handler.removeMessages(MSG_RELOAD);
        // The delay restarts on every call. For example, two calls 2 s apart give one reload 3 s
        // after the second.
        handler.sendEmptyMessageDelayed(MSG_RELOAD, TIMEOUT_MS);
    }

    /**
     * Static with a weak reference, so a queued message holds no strong link to the activity.
     */
    private static final class RefreshHandler extends Handler {
        private WeakReference<WebWrapperActivity> activityRef;

        private RefreshHandler(WebWrapperActivity activity) {
            activityRef = new WeakReference<WebWrapperActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);

            WebWrapperActivity activity = activityRef.get();

            // A message is acted on only if the activity still exists, the message is MSG_RELOAD
            // and onDestroy has not yet cleared webView.
            if (activity != null && msg.what == MSG_RELOAD
                    && activity.webView != null
                ) {
                activity.webView.reload();
            }
        }
    }
}
