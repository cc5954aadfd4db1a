/*
 * Shows a presentation as a local page in a WebView, with an error overlay and automatic reload on
 * failure. onCreate injects PptPresenter and reads the source URL argument. onCreateView
 * configures the WebView, copies the stored cookie into it and asks the presenter to load.
 * PptWebViewClient sets loadFailed and calls showErrorDelayed on errors; showError and
 * showErrorDelayed both queue a single MSG_RELOAD on PptHandler, whose reload restarts the page.
 * onPageFinished hides the overlay only when that load did not fail.
 */
package com.lantavik.bsszjc_android.main.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.presenter.DaggerPptViewerComponent;
import com.lantavik.bsszjc_android.main.presenter.PptPresenter;
import com.lantavik.bsszjc_android.main.presenter.PptViewerModule;
import com.lantavik.bsszjc_android.util.CookieSyncer;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.ProgressChromeClient;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class PptViewerFragment extends BaseFragment implements PptViewerView {
    private static final String TAG = "PptViewerFragment";
    /**
     * The only message PptHandler acts on; it is removed before each send, so at most one reload
     * is pending.
     */
    private static final int MSG_RELOAD = 2;
    /**
     * 3000 ms wait before reloading after a WebView error.
     */
    private static final long TIMEOUT_MS = 3 * 1000;
    @Inject
    PptPresenter presenter;
    private RelativeLayout rootView;
    private WebView webView;
    private String sourceUrl;
    /**
     * Delivers MSG_RELOAD on the looper of the thread that constructs the fragment.
     */
    private Handler handler = new PptHandler(this);
    private WebChromeClient chromeClient = new ProgressChromeClient();
    private WebViewClient webViewClient = new PptWebViewClient(this);

    /**
     * PptWebViewClient sets this when a load errors and clears it when the next page starts;
     * onPageFinished hides the overlay only while it is false.
     */
    boolean loadFailed;
    /**
     * Error overlay; PptDisconnectRunnable checks whether it is visible before calling showError.
     */
    View errorView;

    public static PptViewerFragment newInstance() {
        return new PptViewerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which calls presenter.loadPpt.
        DaggerPptViewerComponent.builder().module(new PptViewerModule(this)).build().inject(this);
        Bundle props = getArguments();
        if (props != null) {
            // Stays null when no arguments were supplied, and getSourceUrl then returns null.
            sourceUrl = props.getString("source_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_ppt_viewer, null);

        errorView = rootView.findViewById(R.id.network_error_container);
        rootView.findViewById(R.id.btn_network_error_refresh).setOnClickListener(new PptRetryClickListener(this));
        rootView.findViewById(R.id.exit).setOnClickListener(new PptExitClickListener(this));
        webView = (WebView) rootView.findViewById(R.id.webview);
        // Remote WebView debugging follows the app's debug flag; the setting is static and applies
        // to the whole process.
        WebView.setWebContentsDebuggingEnabled(Constants.isDebug);
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDatabaseEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // The cookie saved in shared preferences goes into the WebView's cookie store for the
        // server base URL before loading; the log records only whether it exists.
        String cookies = SharedPrefsHelper.getString2(App.getAppContext(), "cookie");
        Log.d("aaaa", "cookie    :" + (cookies != null ? "present" : "null"));
        Log.d("aaaa", "syncCookies:" + CookieSyncer.syncCookies(App.getAppContext(), Constants.serverBaseUrl, cookies, webView));
        webView.requestFocus();
        if (presenter != null) {
            // Loading starts only after the WebView is fully configured; with a null presenter the
            // page stays blank.
            presenter.loadPpt();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.main.view.PptViewerFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.main.view.PptViewerFragment"); //统计页面
        // Network monitoring is bound only between onResume and onPause.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.main.view.PptViewerFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.main.view.PptViewerFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached before the WebView is torn down.
            presenter.detach();
            presenter = null;
        }
        if (webView != null) {
            webView.addJavascriptInterface(null, null);
            // Teardown order: stop, clear, remove from the layout, then destroy; nulling webView
            // turns a pending PptHandler reload into a no-op.
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            rootView.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        Log.d(TAG, url);
        webView.loadUrl("file:///" + url);
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, "PptViewerFragment onDisconnect");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // View changes must run on the UI thread, so the check and showError are posted there;
            // nothing happens once the fragment is detached.
            activity.runOnUiThread(new PptDisconnectRunnable(this));
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return errorView.isShown();
    }

    /**
     * Shows the overlay and reloads at once, replacing any pending delayed reload; a failure in
     * stopLoading is logged and ignored.
     */
    final void showError() {
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        errorView.setVisibility(View.VISIBLE);
        handler.removeMessages(MSG_RELOAD);
        handler.sendEmptyMessage(MSG_RELOAD);
    }

    /**
     * Like showError, but reloads after TIMEOUT_MS; a failure that keeps happening repeats the
     * cycle of error, overlay and reload about every 3 s.
     */
    final void showErrorDelayed() {
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        errorView.setVisibility(View.VISIBLE);
        handler.removeMessages(MSG_RELOAD);
        handler.sendEmptyMessageDelayed(MSG_RELOAD, TIMEOUT_MS);
    }

    /**
     * Static and holding a weak reference, so queued reload messages don't keep a destroyed
     * fragment alive; it skips the reload once webView is null.
     */
    private static final class PptHandler extends Handler {
        private WeakReference<PptViewerFragment> fragmentRef;

        private PptHandler(PptViewerFragment fragment) {
            super();
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);
            PptViewerFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Other message codes are logged and ignored.
                switch (msg.what) {
                    case MSG_RELOAD:
                        if (fragment.webView != null) {
                            fragment.webView.reload();
                        }
                        break;
                }
            }
        }
    }
}
