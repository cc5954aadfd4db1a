package com.lantavik.bsszjc_android;

import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs a test's app under the host with the backend stand-in on 127.0.0.1, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer backend;

    protected Host host;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startOnFreePort();
        Constants.serverBaseUrl = backend.url();
        Constants.logServerUrl = backend.url();
        host = new Host(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
        Constants.debugMode = false;
    }

    /** Runs the app until done says so; fails after ten seconds. */
    protected void await(BooleanSupplier done) {
        assertTrue("timed out", host.runUntil(done, 10000));
    }
}
