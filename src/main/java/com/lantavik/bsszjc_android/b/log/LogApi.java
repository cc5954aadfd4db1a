/*
 * Retrofit service with one call, a POST to /log that takes a raw request body and returns the
 * unparsed response.
 */
package com.lantavik.bsszjc_android.b.log;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Log服务器
 *
 */

public interface LogApi {

    @POST("/log")
    Call<ResponseBody> postLog(@Body RequestBody requestBody);
}
