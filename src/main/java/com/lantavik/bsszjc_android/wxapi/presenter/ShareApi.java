package com.lantavik.bsszjc_android.wxapi.presenter;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit接口
 */
public interface ShareApi {

    @GET
    Call<ResponseBody> download(@Url String url);
}
