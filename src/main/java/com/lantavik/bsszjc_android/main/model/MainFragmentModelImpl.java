/*
 * Issues the main fragment's server requests and routes each reply to a per-request callback class
 * that reports to the presenter. The Retrofit service is built lazily on the first request and
 * rebuilt after release. Each request method stores its Call in one field before enqueuing it, and
 * release clears the presenter so late replies are ignored.
 */
package com.lantavik.bsszjc_android.main.model;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.presenter.MainFragmentPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainFragmentModelImpl implements MainFragmentModel {
    private static final String TAG = "MainFragmentModelImpl";
    /**
     * The callback classes in this package read this field directly; it is null after release.
     */
    MainFragmentPresenter presenter;
    private ApiService apiService;
    /**
     * Only the most recently started request is kept, so release can cancel at most that one.
     */
    private Call call;

    public MainFragmentModelImpl(MainFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        // Cleared before cancelling: a cancelled Retrofit call still reports through onFailure,
        // and with the presenter already null that report shows no network error.
        presenter = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // Dropping the service makes the next request build a fresh client and Retrofit instance.
        apiService = null;
    }

    private void createApiService() {
        // The Stetho network interceptor lets this client's HTTP traffic be inspected through
        // Stetho.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    @Override
    public void loadDefaultCityList() {
        if (apiService == null) {
            createApiService();
        }
        // Same request as loadCityListAt, but with the fixed city code "1" and a callback that
        // reports through onCitiesLoaded.
        call = apiService.getCityList("1");
        call.enqueue(new CityListCallback(this));
    }

    @Override
    public void loadCityListAt(int index, String cityCode) {
        if (apiService == null) {
            createApiService();
        }
        call = apiService.getCityList(cityCode);
        call.enqueue(new CityListIndexCallback(this, index));
    }

    @Override
    public void loadCityListPair(int row, int column, String cityCode) {
        if (apiService == null) {
            createApiService();
        }
        call = apiService.getCityList(cityCode);
        call.enqueue(new CityListPairCallback(this, row, column));
    }

    @Override
    public void submitOrder(String id, String payType) {
        if (apiService == null) {
            createApiService();
        }
        call = apiService.createOrder(id, payType);
        call.enqueue(new SubmitOrderCallback(this, id));
    }

    @Override
    public void createWechatOrder(String id, String payType) {
        if (apiService == null) {
            createApiService();
        }
        call = apiService.createWechatOrder(id, payType);
        call.enqueue(new WechatOrderCallback(this, id));
    }

    @Override
    public void syncOrderStatus(String returnDataJson) {
        if (apiService == null) {
            createApiService();
        }
        // The argument is sent as the id form field of the sync request.
        call = apiService.syncOrderStatus(returnDataJson);
        call.enqueue(new SyncOrderCallback(this));
    }

    @Override
    public void saveStudyRecord(String passportId, String bookId, String goodsId, String json) {
        if (apiService == null) {
            createApiService();
        }
        call = apiService.saveStudyRecord(passportId, bookId, goodsId, json);
        call.enqueue(new StudyRecordCallback(this));
    }
}
