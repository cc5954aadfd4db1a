/*
 * Declares the Retrofit endpoints the model classes call: city lists, order creation and status
 * sync, study-record upload, key-to-URL lookup and a raw download of any URL. Each method returns
 * an unexecuted Call, which the callers enqueue with their own callback.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.bean.response_bean.CityListResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.WechatPayResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Paths starting with a slash resolve against the host of the base URL and replace any path
     * the base URL carries.
     */
    @GET("/city/get-city-list")
    Call<CityListResponseBean> getCityList(@Query("cityCode") String cityListCode);
    @FormUrlEncoded
    @POST("/ios/ebookserver/order/unified-order")
    Call<NormalResponseBean> createOrder(@Field("id") String goodsId, @Field("pay_type") String payType);
    @FormUrlEncoded
    @POST("/ios/ebookserver/order/sync-order-status")
    Call<NormalResponseBean> syncOrderStatus(@Field("id") String id);
    @FormUrlEncoded
    @POST("/android/ebookserver/user-book-study-record/save")
    Call<ResponseBody> saveStudyRecord(@Field("passport_id") String passportId,
                                       @Field("book_id") String bookId,
                                       @Field("goods_id") String goodsId,
                                       @Field("json") String timestam_json);
    /**
     * Same path and fields as createOrder; only the bean that the Gson converter decodes the reply
     * into differs.
     */
    @FormUrlEncoded
    @POST("/ios/ebookserver/order/unified-order")
    Call<WechatPayResponseBean> createWechatOrder(@Field("id") String goodsId, @Field("pay_type") String payType);
    @FormUrlEncoded
    @POST("/android/systemmanagementserver/resource/management/get-url-management")
    Call<NormalResponseBean> getUrlByKey(@Field("key") String key);
    /**
     * An absolute fullUrl overrides the base URL, and the body comes back as a raw ResponseBody
     * with no Gson decoding.
     */
    @GET
    Call<ResponseBody> getUrl(@Url String fullUrl);
}
