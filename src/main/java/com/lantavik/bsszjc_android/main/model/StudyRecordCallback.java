/*
 * Logs the outcome of a study-record upload without touching any presenter: every HTTP response,
 * error statuses included, is logged as success, and a transport failure only prints its stack
 * trace.
 */
package com.lantavik.bsszjc_android.main.model;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StudyRecordCallback implements Callback<ResponseBody> {
    final MainFragmentModelImpl model;

    StudyRecordCallback(MainFragmentModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.d("MainFragmentModelImpl", "success");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }
}
