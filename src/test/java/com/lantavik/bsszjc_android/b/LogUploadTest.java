/*
 * Checks the log presenter against the local backend. A recorded entry must arrive with the stored
 * passport id as user_id, along with its type and its other text. A refused token and an
 * unreachable server must each show their matching toast. Each test seeds shared preferences
 * before launching the activity whose presenter it builds.
 */
package com.lantavik.bsszjc_android.b;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.b.logpresenter.LogModule;
import com.lantavik.bsszjc_android.b.logpresenter.LogView;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class LogUploadTest extends BackendTest {

    @Test
    public void recordLogSendsTheEntryWithTokenAndUser() {
        Context app = RuntimeEnvironment.getApplication();
        // The backend issues this token, so it accepts the upload; the other test stores a token
        // that was never issued.
        SharedPrefsHelper.putString2(app, "log_token", backend.logs.issueToken());
        SharedPrefsHelper.putString2(app, "passport_id", "p-42");
        BaseAppCompatActivity activity = host.launch(new Intent(app, BaseAppCompatActivity.class));
        LogView presenter = new LogModule(activity).providePresenter(activity);

        presenter.recordLog("open_book", "unit 3");
        // The upload runs asynchronously, so the test drives the host until the backend holds
        // exactly one upload.
        await(() -> backend.logs.uploads.size() == 1);

        JsonObject upload = backend.logs.uploads.get(0);
        assertEquals("p-42", upload.get("user_id").getAsString());
        JsonObject entry = upload.getAsJsonArray("logs").get(0).getAsJsonObject();
        assertEquals("open_book", entry.get("type").getAsString());
        assertEquals("unit 3", entry.get("other").getAsString());
    }

    @Test
    public void refusedOrUnreachableUploadShowsItsToast() {
        Context app = RuntimeEnvironment.getApplication();
        Constants.debugMode = true;
        SharedPrefsHelper.putString2(app, "log_token", "never-issued");
        BaseAppCompatActivity activity = host.launch(new Intent(app, BaseAppCompatActivity.class));
        LogView presenter = new LogModule(activity).providePresenter(activity);

        presenter.recordLog("open_book", "");
        String refused = app.getString(R.string.illegal_callback_value);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        // Stopping the server makes the second upload fail at the network level instead of being
        // refused.
        backend.stop();
        presenter.recordLog("open_book", "");
        String unreachable = app.getString(R.string.network_exception);
        await(() -> unreachable.equals(ShadowToast.getTextOfLatestToast()));
    }
}
