/*
 * Shows a catalog web page in a WebView and bridges it to the native practice screens.
 * onCreateView builds and configures the WebView and syncs the saved cookie, and onActivityCreated
 * then loads the page URL taken from the "url" argument. Native code drives the page by loading
 * javascript: URLs, and the page reaches native code through the object registered as
 * javaInterface. Callbacks that touch views are posted to the UI thread. Failures flagged by
 * CatalogWebViewClient show the error view and trigger a reload through ReloadHandler, and release
 * tears the WebView down.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.lantavik.bsszjc_android.base.DataView;
import com.lantavik.bsszjc_android.bean.RecordBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.js_interation.CatalogWebViewJsInteration;
import com.lantavik.bsszjc_android.util.CookieSyncer;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.ProgressChromeClient;

import java.lang.ref.WeakReference;

public class CatalogWebViewFragment extends BaseFragment implements DataView, OralPracticeWebView {
    private static final String TAG = "CatalogWebViewFragment";
    /**
     * Wait before an automatic reload after a failed load; a newer failure within this window
     * restarts the wait.
     */
    private static final long RELOAD_DELAY_MILLIS = 3000L;
    /**
     * Message code for reload requests; ReloadHandler ignores any other code.
     */
    private static final int RELOAD_WHAT = 2;

    OralPracticeCallbacks host;
    private String url;
    private Handler reloadHandler = new CatalogWebViewFragment.ReloadHandler(this);
    private WebChromeClient chromeClient = new ProgressChromeClient();
    private WebViewClient webViewClient = new CatalogWebViewClient(this);
    RelativeLayout rootLayout;
    WebView webView;
    View networkErrorView;
    /**
     * Set by CatalogWebViewClient when the main page fails and cleared when a load starts; while
     * it is true, a finished load leaves the error view visible.
     */
    boolean loadFailed;

    public static CatalogWebViewFragment newInstance() {
        return new CatalogWebViewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The hosting activity must implement OralPracticeCallbacks, otherwise this cast
            // throws ClassCastException.
            host = (OralPracticeCallbacks) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when no arguments were set; onActivityCreated loads whatever value is
            // here.
            url = args.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_webview, null);
        rootLayout.setVisibility(View.INVISIBLE);

        networkErrorView = rootLayout.findViewById(R.id.network_error_container);
        rootLayout.findViewById(R.id.btn_network_error_refresh).setOnClickListener(new PlayClickListener(this));

        webView = (WebView) rootLayout.findViewById(R.id.webview);
        WebView.setWebContentsDebuggingEnabled(Constants.isDebug);

        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDatabaseEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Pages loaded here can call the CatalogWebViewJsInteration methods through the JavaScript
        // global named javaInterface.
        webView.addJavascriptInterface(new CatalogWebViewJsInteration(this), "javaInterface");
        // The cookie is synced before onActivityCreated loads the URL, so the first request to the
        // server already carries it; the sync result is only logged.
        String cookie = SharedPrefsHelper.getString2(App.getAppContext(), "cookie");
        Log.d("aaaa", "syncCookies:" + CookieSyncer.syncCookies(App.getAppContext(), Constants.serverBaseUrl, cookie, webView));
        return rootLayout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers for app state changes so onAppBackground and onAppForeground forward them to
        // the page; release clears this registration.
        App.setAppStateListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void release() {
        host = null;
        // Once webView is nulled, a reload message still queued in ReloadHandler finds no WebView
        // and does nothing.
        if (webView != null) {
            webView.addJavascriptInterface(null, null);
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        App.setAppStateListener(null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so webView is already configured when the URL is loaded.
        showSpokenText(url);
    }


    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void sendBrand() {
        // These bridge methods post their work with runOnUiThread so they can be invoked off the
        // UI thread; getActivity() must be non-null when they are called.
        getActivity().runOnUiThread(new BrandLoadRunnable(this));
    }

    @Override
    public void hideError(){
        getActivity().runOnUiThread(new NotifyReadyRunnable(this));
    }

    @Override
    public void showResult(String bookId, String lessonId, String subjectId, String pageNo) {
        getActivity().runOnUiThread(new SubmitResultRunnable(this, bookId, lessonId, subjectId, pageNo));
    }

    @Override
    public void showDirectory(){
        webView.loadUrl("javascript:showDirectory()");
    }

    @Override
    public void showText(String lessonId) {
        showToast("showPurchase(" + lessonId + ")");
        webView.loadUrl("javascript:clickNextLesson(" + toJsStringLiteral(lessonId) + ")");
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2).append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }


    @Override
    public void showRecord(RecordBean recordBean) {
        getActivity().runOnUiThread(new RecordRunnable(this, recordBean));
    }

    @Override
    public void showAudioPath(String audioPath){
        // audioPath is inserted unescaped, so it must already be a valid JavaScript argument
        // expression.
        webView.loadUrl("javascript:iosfun(" +audioPath + ")");
    }

    @Override
    public void onFinish() {
        webView.loadUrl("javascript:backPrevFF()");
    }


    @Override
    public void showSpokenText(String text) {
        Log.d(TAG, text);
        webView.loadUrl(text);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.requestFocus();
    }

    @Override
    public void showScore(String text) {
        getActivity().runOnUiThread(new TextRunnable(this, text));
    }

    @Override
    public void onReset() {
        getActivity().runOnUiThread(new ShowViewRunnable(this));
    }

    @Override
    public void onAppBackground() {
        webView.loadUrl("javascript:enterBackground()");
    }

    @Override
    public void onAppForeground() {
        webView.loadUrl("javascript:returnBack()");
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, "CatalogWebViewFragment onDisconnect");
        FragmentActivity act = getActivity();
        if(act != null) {
            // Skipped after the fragment is detached, when getActivity() returns null.
            act.runOnUiThread(new HideIfNotShownRunnable(this));
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return networkErrorView.isShown();
    }

    /**
     * Stops the current load, shows the error view and reloads at once; like the delayed version,
     * it first drops any queued reload so that only one is pending.
     */
    final void showErrorAndReload() {
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        networkErrorView.setVisibility(View.VISIBLE);
        reloadHandler.removeMessages(RELOAD_WHAT);
        reloadHandler.sendEmptyMessage(RELOAD_WHAT);
    }

    final void showErrorAndReloadDelayed() {
        try {
            webView.stopLoading();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        networkErrorView.setVisibility(View.VISIBLE);
        // Dropping the queued message before posting restarts the delay: failures at 0 s and 2 s
        // give one reload at 5 s, not two.
        reloadHandler.removeMessages(RELOAD_WHAT);
        reloadHandler.sendEmptyMessageDelayed(RELOAD_WHAT, RELOAD_DELAY_MILLIS);
    }

    public void register() {
        bindNetworkStateService(this);
    }

    // Reloads the page on RELOAD_WHAT; holds the fragment only weakly.
    private static final class ReloadHandler extends Handler {
        /**
         * A weak reference lets the fragment be collected while a delayed reload is still queued;
         * the reload is then skipped.
         */
        private WeakReference<CatalogWebViewFragment> fragmentRef;

        private ReloadHandler(CatalogWebViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);
            CatalogWebViewFragment fragment = this.fragmentRef.get();
            // Reloads only for RELOAD_WHAT, and only while the fragment is alive and its WebView
            // has not been released.
            if (fragment != null && msg.what == RELOAD_WHAT && fragment.webView != null) {
                fragment.webView.reload();
            }
        }
    }




}
