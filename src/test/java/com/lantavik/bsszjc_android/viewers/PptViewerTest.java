/*
 * Tests PptViewerActivity, which downloads a zip named by its "source_key" extra into
 * Constants.pptDir, extracts it, removes the zip and loads the extracted index.html in a WebView.
 * Back presses go to the WebView's history while it can go back, and a page error shows an error
 * view whose refresh button reloads the page.
 */
package com.lantavik.bsszjc_android.viewers;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.view.PptViewerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PptViewerTest extends BackendTest {

    private PptViewerActivity open(String key) {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), PptViewerActivity.class).putExtra("source_key", key));
    }

    @Test
    public void downloadsAndExtractsTheZipThenShowsItsIndexAndBackWalksThePages() {
        PptViewerActivity activity = open("slides.zip");
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        String index = new File(Constants.pptDir, "slides/index.html").getPath();
        await(() -> ("file:///" + index).equals(web.getLastLoadedUrl()));
        assertTrue(new File(Constants.pptDir, "slides/slides.js").isFile());
        // Only the extracted folder is kept; the zip itself is gone.
        assertFalse(new File(Constants.pptDir, "slides.zip").exists());

        // While the WebView reports it can go back, a back press must walk back one page and leave
        // the activity open.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        open("slides.zip");
        host.step();
        // Two requests in total across both opens shows that the second open reused the extracted
        // folder and did not fetch the zip again.
        assertEquals("the extracted copy is used", 2, backend.served.size());
    }

    @Test
    public void aFailedPageShowsTheErrorViewWhoseRetryReloads() {
        PptViewerActivity activity = open("missing.zip");
        // One logged request means the lookup for the missing zip has completed.
        await(() -> backend.served.size() == 1);
        WebView webView = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View error = activity.findViewById(R.id.network_error_container);

        // Reports a load error through the client that the activity installed, as the WebView
        // would.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "file:///missing");
        assertEquals(View.VISIBLE, error.getVisibility());
        activity.findViewById(R.id.btn_network_error_refresh).performClick();
        host.step();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // A page that starts and then finishes loading hides the error view again.
        client.onPageStarted(webView, "file:///missing", null);
        client.onPageFinished(webView, "file:///missing");
        assertEquals(View.GONE, error.getVisibility());
    }
}
