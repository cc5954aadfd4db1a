/*
 * Retrofit interface for the two splash requests: a form-encoded POST that returns the logToken
 * and a GET that returns the machine-code list. Both paths start with a slash, so they resolve
 * against the host of the base URL.
 */
package com.lantavik.bsszjc_android.splash.a;

import com.lantavik.bsszjc_android.bean.response_bean.SearchMachineCodeResponseBody;
import com.lantavik.bsszjc_android.bean.response_bean.SplashResponseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Model层启动页网络请求
 */

public interface SplashApi {

    /**
     * 拉取logToken
     *
     * @param platform 系统平台，填入"android"，固定
     * @param product  产品名称，填入"bsszjc"，固定
     */
    @FormUrlEncoded
    @POST("/get_logtoken")
    Call<SplashResponseBean> getLogToken(
            @Field("platform") String platform,
            @Field("product") String product
    );

    /**
     * Takes no parameters; the whole result arrives in the response body.
     */
    @GET("/android/ebookserver/inner-machine-code/search-machine-code")
    Call<SearchMachineCodeResponseBody> searchMachineCode();

}
