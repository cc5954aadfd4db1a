/*
 * Turns a user action into a JSON log with one entry and hands it to its own LogModelImpl for
 * sending. Send errors appear on the screen as toasts. The model calls back into showError and
 * onSuccess. detach() clears screen and releases the model, and after that recordLog does nothing.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.b.log.LogModel;
import com.lantavik.bsszjc_android.b.log.LogModelImpl;
import com.lantavik.bsszjc_android.b.logview.LogScreen;
import com.lantavik.bsszjc_android.bean.JsxfLogs;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class LogPresenter implements LogView {

    private static final String TAG = "LogPresenterImpl";

    private LogScreen screen;
    private LogModel model;

    public LogPresenter(LogScreen screen) {
        this.screen = screen;
        this.model = new LogModelImpl(this);
    }

    @Override
    public void detach() {
        // Clearing screen first makes any late showError do nothing.
        this.screen = null;

        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {

    }


    @Override
    public void recordLog(String action, String other) {

        // detach() clears both fields, so no log is built or sent after it.
        if (screen == null || model == null) {
            return;
        }

        final String userId = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
        final String logToken = SharedPrefsHelper.getString2(App.getAppContext(), "log_token");

        JsxfLogs.JsxfLog jsxfLog = new JsxfLogs.JsxfLog();
        jsxfLog.setType(action);
        jsxfLog.setOther(other);

        // Each call sends a list holding exactly one entry, together with the stored user id and
        // token.
        List<JsxfLogs.JsxfLog> logList = new ArrayList<>();
        logList.add(jsxfLog);

        JsxfLogs jsxfLogs = new JsxfLogs();
        jsxfLogs.setToken(logToken);
        jsxfLogs.setUser_id(userId);
        jsxfLogs.setLogs(logList);

        Gson gson = new Gson();
        String logsJson = gson.toJson(jsxfLogs);

        model.sendLog(logsJson);
    }

    @Override
    public void showError(String error) {
        if (screen != null) {
            screen.showToast(error);
        }
    }

    @Override
    public void onSuccess() {

    }
}
