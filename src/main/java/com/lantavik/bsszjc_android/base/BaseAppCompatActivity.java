/*
 * Base activity that logs lifecycle steps under the "life" tag, reports resume and pause to
 * MobclickAgent and routes toasts through the shared ToastManager. Back presses go through
 * BackPressRunnable, which prefers going back in a registered WebView. As a NetworkStateListener,
 * it sends reconnect and re-disconnect events to onConnect and onDisconnect, so subclasses
 * override only those two.
 */
package com.lantavik.bsszjc_android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.b.logview.LogScreen;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.network_state.NetworkStateListener;
import com.lantavik.bsszjc_android.network_state.NetworkStateManager;
import com.lantavik.bsszjc_android.toast.ToastManager;
import com.lantavik.bsszjc_android.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseAppCompatActivity extends AppCompatActivity implements Finishable, LogScreen, NetworkStateListener {

    private static final String TAG = "BaseAppCompatActivity";

    /**
     * Null until setWebView is called; while it is null, back presses always use the default
     * handling.
     */
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("life", TAG + " onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("life", TAG + " onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("life", TAG + " onResume");

        // Runs on every resume, so the density setting is applied again each time the activity
        // returns.
        DensityUtil.adaptDensity(this);

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

        Log.d("life", TAG + " onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d("life", TAG + " onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d("life", TAG + " onDestroy");

        // Posts a cancel to ToastManager so that a pending or visible toast is dropped when the
        // activity is destroyed.
        cancelToast();
    }

    public void setWebView(WebView webView)
    {
        mWebView = webView;
    }

    @Override
    public void onBackPressed() {

        // Posting to the UI thread keeps the WebView calls on the thread that owns the view, even
        // if onBackPressed is called from elsewhere.
        runOnUiThread(new BackPressRunnable(this));
    }

    @Override
    public void showToast(final CharSequence text) {

        // The necessary flag takes Constants.debugMode, so this overload follows the debug
        // setting.
        showToast(text, Constants.debugMode, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(final CharSequence text, final boolean necessary, final int duration) {

        ToastManager.getInstance().postNecessaryToast(text, necessary, duration);
    }

    @Override
    public void showCustomToast(final CharSequence text, int duration) {

        ToastManager.getInstance().postCustomToast(text, duration);
    }

    @Override
    public void cancelToast() {

        ToastManager.getInstance().postCancel();
    }

    /* ***********************
       ****** Network ********
       *********************** */
    public void bindNetworkStateService(NetworkStateListener listener) {
        // Schedules the listener with no delay, whereas BaseFragment uses
        // NetworkStateManager.DEFAULT_DELAY_MS.
        NetworkStateManager.getInstance().scheduleConnect(listener, 0);
    }

    public void unbindNetworkStateService() {
        NetworkStateManager.getInstance().unbind();
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onDisconnect() {

        Log.d("BaseAppCompatActivity", "BaseAppCompatActivity onDisconnect");

        // Passes necessary as true, whereas the one-argument showToast takes its flag from
        // Constants.debugMode.
        showToast(getString(R.string.network_exception), true, Toast.LENGTH_SHORT);
    }

    @Override
    public void onReconnect() {
        onConnect();
    }

    @Override
    public void onRedisconnect() {
        onDisconnect();
    }

    public boolean isNetworkConnected() {
        return NetworkStateManager.getInstance().isConnected();
    }

    /**
     * 供BackPressRunnable执行默认的返回处理
     */
    void superOnBackPressed() {
        // super.onBackPressed can be reached only from inside this class, so the runnable needs
        // this wrapper.
        super.onBackPressed();
    }
}
