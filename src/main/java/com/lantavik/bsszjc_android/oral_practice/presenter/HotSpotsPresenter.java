/*
 * Sends the hot-spots request and hands the reply to HotSpotsCallback, which reads the view field.
 * The Retrofit API is built on first load and discarded on release, so a load after release
 * rebuilds it. release clears the view before cancelling, so the onFailure caused by the cancel
 * finds no view and shows nothing.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeViewContract;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotSpotsPresenter implements HotSpotsContract {
    PracticeViewContract view;
    private OralPracticeApi api;
    /**
     * Holds only the latest request; a new load replaces it, and release cancels just this one.
     */
    private Call call;

    @Inject
    public HotSpotsPresenter(PracticeViewContract view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        api = null;
    }

    private void createApi() {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();
        api = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(OralPracticeApi.class);
    }

    @Override
    public void loadHotSpots(String eBookId, String cid, String is_audit) {
        if (api == null)
            createApi();
        // repetition is always sent as true; is_audit goes out as book_audit_status.
        call = api.getHotSpots(eBookId, cid, true, is_audit);
        call.enqueue(new HotSpotsCallback(this));
    }
}
