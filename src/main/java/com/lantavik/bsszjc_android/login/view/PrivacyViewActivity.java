/*
 * Shows a page in a WebView under a title bar. start puts the page address and title into the
 * Intent. onCreate inflates the layout, and initViews configures the WebView, loads the address
 * and sets the title. The left arrow finishes the screen through PrivacyFinishListener, and page
 * events go to PrivacyWebViewClient.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.config.Constants;

public class PrivacyViewActivity extends BaseAppCompatActivity {

    private ImageView arrowLeftView;
    private WebView webView;
    private TextView titleView;
    /**
     * Created when the field is initialised, before onCreate runs, and attached to the WebView in
     * initViews.
     */
    private WebViewClient webViewClient = new PrivacyWebViewClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_view);
        initViews();
    }

    private void initViews() {
        arrowLeftView = (ImageView) findViewById(R.id.arrow_left_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        webView = (WebView)findViewById(R.id.webview);
        // Remote debugging of web contents is on only when Constants.isDebug is true; the setting
        // is static, so it covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(Constants.isDebug);
        WebSettings settings = webView.getSettings();
        // A zoom of 100 percent keeps page text at the size the page sets, whatever the system
        // font scale.
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);

        webView.setWebViewClient(webViewClient);

        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDatabaseEnabled(true);

        String url = getIntent().getStringExtra("url");
        // A null "url" extra reaches loadUrl unchecked.
        webView.loadUrl(url);

        String title = getIntent().getStringExtra("title");
        // Strips the book-title brackets, so "《Terms》" becomes "Terms". replace is called directly
        // on the extra, so start must be given a non-null title or this line throws
        // NullPointerException.
        title = title.replace("《", "").replace("》", "");
        titleView.setText(title);
        arrowLeftView.setOnClickListener(new PrivacyFinishListener(this));
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PrivacyViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
