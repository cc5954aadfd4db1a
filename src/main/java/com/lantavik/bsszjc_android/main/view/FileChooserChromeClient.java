/*
 * Handles the web page's file-chooser request. The WebView's callback is kept on the host
 * fragment, and a picture-viewer activity is started for a result with the camera extra set.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.widget.ProgressChromeClient;

class FileChooserChromeClient extends ProgressChromeClient {
    final MainFragment host;

    FileChooserChromeClient(MainFragment host) {
        this.host = host;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.i("MainFragment", "onShowFileChooser()");
        // Kept so the host's result handling can deliver the chosen file URIs later; a new request
        // replaces any earlier callback.
        host.filePathCallback = filePathCallback;
        Intent intent = new Intent(App.getAppContext(), PictureViewerActivity.class);
        intent.putExtra(PictureViewerActivity.EXTRA_CAMERA, true);
        // The result arrives under request code 0, which the host's result handling has to match.
        host.startActivityForResult(intent, 0);
        // Returning true tells the WebView that the chooser is handled and that the stored
        // callback will answer it.
        return true;
    }
}
