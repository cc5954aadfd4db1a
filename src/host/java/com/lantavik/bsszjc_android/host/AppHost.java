package com.lantavik.bsszjc_android.host;

import android.app.Activity;
import android.app.Application;

import com.lantavik.bsszjc_android.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/**
 * The app's start (README): Robolectric boots App as the manifest names it; this starts the backend
 * stand-in, launches the manifest's launcher activity, runs the app for a while (app.seconds, 15 by
 * default) with the user's taps (app.taps), prints each screen and toast it reaches, and saves the
 * last window as target/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.startOnFreePort();
        Constants.serverBaseUrl = backend.url();
        Constants.logServerUrl = backend.url();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== booted " + app.getClass().getName() + ", backend stand-in at " + backend.url());
            Host host = new Host(app);
            host.out = System.out;
            host.launch(host.launcherIntent());
            // The app's clock runs with real time here, so its delayed messages and timers fire.
            long end = System.currentTimeMillis() + Long.getLong("app.seconds", 15) * 1000;
            // The user's taps, in order (app.taps, comma-separated texts): by default, the consent
            // that a first start asks for.
            Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("app.taps", "同意").split(",")));
            while (System.currentTimeMillis() < end) {
                host.step();
                if (!taps.isEmpty() && (taps.peek().isEmpty() || host.tap(taps.peek()))) {
                    System.out.println("== tapped " + taps.poll());
                }
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            Activity last = host.topActivity();
            if (last != null) {
                File png = new File("target/last-screen.png");
                Host.savePng(last, png);
                System.out.println("== last window saved as " + png.getPath());
            }
        } finally {
            backend.stop();
        }
    }
}
