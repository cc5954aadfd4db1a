/*
 * Sends the homework-level requests of EnglishHomeworkApi and routes each result to the
 * HomeworkPresenter through one callback class per request. The API is built lazily on first use
 * and shared by all four requests. Only the latest Call is stored, so if a second request starts
 * before the first completes, release can cancel only the second. release also nulls the
 * presenter, so callbacks still pending drop their results.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import android.annotation.SuppressLint;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.english_homework.presenter.HomeworkPresenter;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lint flags log tags longer than 23 characters; TAG below is 24 (English 7 + Homework 8 + Model 5
 * + Impl 4).
 */
@SuppressLint("LongLogTag")
public class HomeworkModelImpl implements HomeworkModel {

    private static final String TAG = "EnglishHomeworkModelImpl";

    /**
     * Package-private so the callback classes can read it when results arrive; release sets it to
     * null.
     */
    HomeworkPresenter presenter;

    private Call call;

    private EnglishHomeworkApi api;

    @Inject
    public HomeworkModelImpl(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void release() {
        presenter = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        api = null;
    }

    private void createApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        api = retrofit.create(EnglishHomeworkApi.class);
    }

    @Override
    public void listStudentQuestion(String passportId, String exerciseId) {
        // Each request method repeats this lazy build, so any of them may be the first call after
        // construction or release.
        if (api == null) {
            createApi();
        }
        Log.d(TAG, "listStudentQuestion(" + passportId + ", " + exerciseId + ")");
        call = api.listStudentQuestion(passportId, exerciseId);
        call.enqueue(new ProgressCallback(this));
    }

    @Override
    public void queryStudentExerciseUserTime(String passportId, String exerciseId) {
        if (api == null) {
            createApi();
        }
        Log.d(TAG, "queryStudentExerciseUserTime(" + passportId + ", " + exerciseId + ")");
        call = api.queryStudentExerciseUserTime(passportId, exerciseId);
        call.enqueue(new UseTimeCallback(this));
    }

    @Override
    public void updateStudentExerciseUserTime(
            String passportId,
            String exerciseId,
            long useTime,
            UploadRecordService.UploadRecordBean bean) {
        if (api == null) {
            createApi();
        }
        // bean must be non-null, because its toString runs for this log line before any request is
        // made.
        Log.d(TAG, "updateStudentExerciseUserTime(" + passportId + ", " + exerciseId + ", " + useTime + ", " + bean.toString() + ")");
        // The duration is sent as its decimal text, so 125 becomes "125" in the use_time field.
        call = api.updateStudentExerciseUserTime(passportId, exerciseId, String.valueOf(useTime));
        // The bean goes with the callback so it can be handed back to the presenter on success.
        call.enqueue(new UploadTimeCallback(this, bean));
    }

    @Override
    public void saveStudentExerciseEnglish(String passportId, String exerciseId) {
        if (api == null) {
            createApi();
        }
        Log.d(TAG, "saveStudentExerciseEnglish(" + passportId + ", " + exerciseId + ")");
        // Overwrites call, so an earlier request that is still pending can no longer be cancelled
        // by release.
        call = api.saveStudentExerciseEnglish(passportId, exerciseId);
        call.enqueue(new SaveAnswerCallback(this));
    }
}
