/*
 * Base fragment that logs each lifecycle callback under the "life" tag and adds no other lifecycle
 * behaviour. Toasts go through the shared ToastManager and network state goes through
 * NetworkStateManager. The empty onConnect and onReady are hooks for subclasses. Reconnect and
 * re-disconnect events fall through to onConnect and onDisconnect, so a subclass overrides only
 * those two to cover all four.
 */
package com.lantavik.bsszjc_android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.network_state.NetworkStateListener;
import com.lantavik.bsszjc_android.network_state.NetworkStateManager;
import com.lantavik.bsszjc_android.toast.ToastManager;
import com.lantavik.bsszjc_android.toast.ToastService;

public class BaseFragment extends Fragment implements ReadyCallback, ToastService, NetworkStateListener {

    private static final String TAG = "BaseFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.d("life", TAG + " onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("life", TAG + " onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.d("life", TAG + " onCreateView");

        // Returns whatever Fragment's default gives, so subclasses that need a layout override
        // this method.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d("life", TAG + " onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d("life", TAG + " onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("life", TAG + " onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("life", TAG + " onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d("life", TAG + " onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("life", TAG + " onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("life", TAG + " onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.d("life", TAG + " onDetach");
    }

    /* **************
       ***  Toast ***
       ************** */
    @Override
    public void showToast(final CharSequence text) {

        // The necessary flag takes Constants.debugMode, whereas onDisconnect passes true
        // explicitly.
        showToast(text, Constants.debugMode, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(CharSequence text, boolean necessary, int duration) {

        // ToastManager.getInstance() is shared, so this fragment and the base activities post to
        // the same manager.
        ToastManager.getInstance().postNecessaryToast(text, necessary, duration);
    }

    @Override
    public void showCustomToast(final CharSequence text, int duration) {

        ToastManager.getInstance().postCustomToast(text, duration);
    }

    @Override
    public void cancelToast() {
        // Only posts a cancel; unlike BaseAppCompatActivity, nothing here calls cancelToast on
        // destroy.
        ToastManager.getInstance().postCancel();
    }

    /* ****************
       ***  Network ***
       **************** */
    public void bindNetworkStateService(NetworkStateListener listener) {
        // Uses NetworkStateManager.DEFAULT_DELAY_MS, whereas the base activity schedules with zero
        // delay.
        NetworkStateManager.getInstance().scheduleConnect(listener, NetworkStateManager.DEFAULT_DELAY_MS);
    }

    public void unbindNetworkStateService() {
        // Takes no listener argument and acts on the shared NetworkStateManager instance.
        NetworkStateManager.getInstance().unbind();
    }

    @Override
    public void onConnect() {

        ;
    }

    @Override
    public void onDisconnect() {

        Log.d("BaseFragment", "BaseFragment onDisconnect");

        // Shown with necessary set to true and a short duration whenever the network drops or
        // drops again.
        showToast(getString(R.string.network_exception), true, Toast.LENGTH_SHORT);
    }

    @Override
    public void onReconnect() {
        // A reconnect is handled the same way as a first connect.
        onConnect();
    }

    @Override
    public void onRedisconnect() {
        onDisconnect();
    }

    public boolean isNetworkConnected() {

        // Reads the connection state held by the shared NetworkStateManager.
        return NetworkStateManager.getInstance().isConnected();
    }

    /* ***************
       ***  Ready  ***
       *************** */
    @Override
    public void onReady() {
        // Empty ReadyCallback hook for subclasses to override.
        ;
    }

}
