/*
 * Receives the Retrofit result of a download call. A response with a body is handed to a new
 * thread running DownloadResponseTask, which writes it to tempPath; a missing body or a network
 * failure reaches the listener as an error string. Nothing is reported once release has cleared
 * the model's listener.
 */
package com.lantavik.bsszjc_android.appupdate;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {
    final AppUpdateModelImpl model;
    final String tempPath;

    DownloadCallback(AppUpdateModelImpl model, String tempPath) {
        this.model = model;
        this.tempPath = tempPath;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (model.listener != null) {
            if (response != null && response.body() != null) {
                // The streamed body is read on its own thread, because Retrofit on Android
                // delivers this callback on the main thread.
                new Thread(new DownloadResponseTask(this, response)).start();
            } else {
                model.listener.onError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (model.listener != null) {
            model.listener.onError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
