/*
 * Declares the three GET endpoints the word presenters call through Retrofit: a word list query by
 * search, unit, book and audit status; a lookup that turns a key into a private URL; and a raw
 * fetch of any URL.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit接口
 */
public interface ReciteWordApi {
    @GET("android/systemmanagementserver/vocabulary-client/get-vocabulary-info-list")
    Call<WordListResponseBean> getWordList(@Query("searchId") String searchId,
                                           @Query("unitType") String unitType,
                                           @Query("bookId") String bookId,
                                           @Query("book_audit_status") String bookAuditStatus);

    /**
     * The leading slash makes this path resolve from the host root of the base URL instead of
     * after its path.
     */
    @GET("/android/systemmanagementserver/vocabulary/get_private_url")
    Call<NormalResponseBean> getPrivateUrl(@Query("key") String key);

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
