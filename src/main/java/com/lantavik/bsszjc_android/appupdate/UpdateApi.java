/*
 * Retrofit service whose call fetches the given absolute or relative URL as a streamed, unbuffered
 * body.
 */
package com.lantavik.bsszjc_android.appupdate;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UpdateApi {
    //下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
