package com.lantavik.bsszjc_android.recite_word.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lantavik.bsszjc_android.widget.BaseWebViewClient;

/**
 * Page callbacks for the fragment's WebView. They keep fragment.loadFailed current so the error
 * container is hidden only after a load with no error.
 */
class ReciteWebViewClient extends BaseWebViewClient {

    final ReciteWordWebViewFragment fragment;

    ReciteWebViewClient(ReciteWordWebViewFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("WebViewFragment", "onPageStarted(" + url + ")");
        // Cleared at every start so an error from an earlier load cannot keep the error container
        // up.
        fragment.loadFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("WebViewFragment", "onPageFinished(" + url + ")");

        // Matches on the URL ending, so a page name followed by a query string or hash skips the
        // script call.
        if (url.endsWith("primary_spell.html")) {
            fragment.webView.loadUrl("javascript:iosfun({type:'SpellWords',data:{searchId:'" + fragment.selectedId +"',unitType:'" + fragment.unit +"',grade:'" + fragment.grade + "',bookId:'"+fragment.bookId+"',goodsId:'"+fragment.goodsId+"'}})");
        }else if (url.endsWith("link_up.html")){
            fragment.webView.loadUrl("javascript:iosfun({type:'LinkWords',data:{searchId:'" + fragment.selectedId +"',unitType:'" + fragment.unit +"',grade:'" + fragment.grade + "',bookId:'"+fragment.bookId+"',goodsId:'"+fragment.goodsId+"'}})");
        }

        // After an error the error container is left in whatever state showNetworkErrorDelayed put
        // it.
        if (fragment.loadFailed == false) {
            fragment.networkErrorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("WebViewFragment", "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl + ")");
        // This overload carries no frame information, so every error it reports counts as a page
        // failure.
        fragment.loadFailed = true;
        fragment.showNetworkErrorDelayed();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only the log is limited to API 23; the main-frame check below always runs.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.i("WebViewFragment", "onReceivedError(" + request.getUrl().toString() + ", " + error.getDescription() + ")");
        }
        //对于其不是main frame的错误我们采取不理会的方式，按照Web页面的容错处理方式忽略错误
        if (request.isForMainFrame()) {
            fragment.loadFailed = true;
            fragment.showNetworkErrorDelayed();
        }
    }
}
