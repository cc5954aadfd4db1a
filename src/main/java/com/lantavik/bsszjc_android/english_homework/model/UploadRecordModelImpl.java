/*
 * Sends the recording-upload requests and attaches TokenCallback, SaveCallback or ExerciseCallback
 * to each one with this model. The Retrofit API is built lazily and shared by the three requests.
 * Only the latest Call is kept. release nulls the UploadRecordView, cancels that stored call and
 * drops the API.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordView;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadRecordModelImpl implements UploadRecordModel {

    private static final String TAG = "UploadRecordModelImpl";

    /**
     * Typed as UploadRecordView and set only by the constructor; release clears it.
     */
    UploadRecordView presenter;

    /**
     * Each request overwrites this, so release cancels only the request started last.
     */
    private Call call;

    private EnglishHomeworkApi api;

    @Inject
    public UploadRecordModelImpl(UploadRecordView presenter) {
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
    public void getToken(String fileName, String scope, UploadRecordService.UploadRecordBean bean) {
        // A request after release rebuilds the API here instead of failing on a null api.
        if (api == null) {
            createApi();
        }
        // bean must be non-null, because its toString runs for this log line before the request.
        Log.d(TAG, "getToken(" + fileName + ", " + scope + ", " + bean.toString() + ")");
        call = api.getToken(fileName, scope);
        call.enqueue(new TokenCallback(this, bean));
    }

    @Override
    public void saveFile(String fileCode, String dataInfo, String scope) {
        if (api == null) {
            createApi();
        }
        Log.d(TAG, "saveFile(" + fileCode + ", " + dataInfo + ", " + scope + ")");
        call = api.saveFile(fileCode, dataInfo, scope);
        // fileCode is passed to the callback as well as sent in the request.
        call.enqueue(new SaveCallback(this, fileCode));
    }

    @Override
    public void saveStudentQuestionEnglish(
            String passportId,
            String exerciseId,
            String questionId,
            int timeLength,
            String audioUrl,
            int times,
            float score,
            float fluencyScore,
            float accuracyScore,
            float integrityScore
    ) {
        if (api == null) {
            createApi();
        }
        Log.d(TAG, "saveStudentQuestionEnglish(" + passportId + ", " + exerciseId + ", " + questionId + ", " + timeLength + ", " + audioUrl + ", " + score + ", " + fluencyScore + ", " + accuracyScore + ", " + integrityScore + ")");
        // The four scores are all floats, so swapping any two of them still compiles; the order
        // must match the interface's parameter list.
        call = api.saveStudentQuestionEnglish(
                passportId,
                exerciseId,
                questionId,
                timeLength,
                audioUrl,
                times,
                score,
                fluencyScore,
                accuracyScore,
                integrityScore
        );
        call.enqueue(new ExerciseCallback(this));
    }
}
