/*
 * Points uploads at a local port that nothing listens on, records one word of e2, and checks that
 * the network error shows over the explanation page and that the backend stores no answer.
 */
package com.lantavik.bsszjc_android.homework;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertTrue;

public class UploadFailureTest extends HomeworkTest {

    @After
    public void uploadToTheBackend() {
        // The upload URL is a static field that outlives the test instance, so it is cleared after
        // every test.
        Constants.uploadUrl = null;
    }

    @Test
    public void failedUploadReturnsToTheExplanationWithItsDialog() throws IOException {
        // Binding to port 0 gets a free port, and closing the socket right away leaves that port
        // refusing connections.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Constants.uploadUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        start("e2", "WordFragment");
        press(page(R.id.press2record), 1000);
        String error = app().getString(R.string.network_or_upload_error);
        await(() -> texts().contains(error));
        assertTrue(fragment("ExplanationFragment").isVisible());
        assertTrue(answers("e2").isEmpty());
    }
}
