/*
 * Retrofit description of three requests: a private-URL lookup by key, a form POST for hot spots,
 * and a GET to any URL that returns the unparsed body.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OralPracticeApi {
    /**
     * The leading slash resolves the path against the host of the base URL, dropping any path the
     * base URL has.
     */
    @GET("/android/systemmanagementserver/vocabulary/get_private_url")
    Call<NormalResponseBean> getPrivateUrl(@Query("key") String key);
    /**
     * The boolean is sent as the form value "true" or "false".
     */
    @FormUrlEncoded
    @POST("/android/systemmanagementserver/ebook/get-hot-spots")
    Call<OralPracticeResponseBean> getHotSpots(@Field("eBookId") String eBookId,
                                               @Field("cid") String cid,
                                               @Field("repetition") boolean repetition,
                                               @Field("book_audit_status") String is_audit);

    /**
     * An absolute URL replaces the base URL entirely; a relative one is resolved against it.
     */
    @GET
    Call<ResponseBody>getUrl(@Url String url);
}
