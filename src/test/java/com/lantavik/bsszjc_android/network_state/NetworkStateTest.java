/*
 * Checks that an activity bound to the network state service gets its connectivity callbacks and
 * stops hearing them once unbound. A recording subclass appends each callback name to a list. The
 * test binds it and waits for a connect, then removes every network and waits for the
 * redisconnect, the disconnect toast and a final disconnect. It then unbinds and lets time run to
 * show that the list stops growing.
 */
package com.lantavik.bsszjc_android.network_state;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NetworkStateTest extends BackendTest {

    /** Records each callback, and shows the disconnect toast as the screen would. */
    static class RecordingActivity extends BaseAppCompatActivity {
        /**
         * Copy-on-write, so the await conditions can read and index the list while callbacks
         * append to it without a ConcurrentModificationException.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public void onConnect() {
            calls.add("connect");
        }

        @Override
        public void onDisconnect() {
            calls.add("disconnect");
            super.onDisconnect();
        }

        @Override
        public void onReconnect() {
            calls.add("reconnect");
        }

        @Override
        public void onRedisconnect() {
            calls.add("redisconnect");
            super.onRedisconnect();
        }
    }

    @Test
    public void boundScreenHearsConnectivityChangesAndADisconnectToasts() {
        Context app = RuntimeEnvironment.getApplication();
        RecordingActivity activity = host.launch(new Intent(app, RecordingActivity.class));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        activity.bindNetworkStateService(activity);
        await(() -> activity.calls.contains("connect"));

        shadowOf(cm).clearAllNetworks();
        String disconnected = app.getString(R.string.network_exception);
        await(() -> activity.calls.contains("redisconnect") && disconnected.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isNetworkConnected());

        // The list already holds the connect and redisconnect entries, so reading its last element
        // cannot fail; the wait needs the latest recorded callback to be a disconnect.
        await(() -> activity.calls.get(activity.calls.size() - 1).equals("disconnect"));

        activity.unbindNetworkStateService();
        int heard = activity.calls.size();
        // The condition is never true, so the host runs for its whole 3500 limit; a callback
        // arriving after unbinding would grow the list past the count taken just before.
        host.runUntil(() -> false, 3500);
        assertEquals(heard, activity.calls.size());
    }
}
