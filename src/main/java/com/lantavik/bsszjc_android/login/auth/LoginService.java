package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.bean.response_bean.CheckBindPhoneResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.RegistResponseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录相关网络请求
 */

public interface LoginService {

    /**
     * 发送验证码
     *
     * @param phone         用户账号
     * @param code_type     验证码类型
     * @param business_type 业务类型
     */
    @GET("/useraccountserver/cerification-codeService/new-send-verification-code")
    Call<LoginResponseBean> sendVerificationCode(
            @Query("phone") String phone,
            @Query("code_type") String code_type,
            @Query("business_type") String business_type,
            @Query("timestamp") String timestamp,
            @Query("sign") String sign);

    /**
     * 更新账号绑定的手机号
     *
     * @param id               账号ID
     * @param phone            用户账号
     * @param verificationCode 验证码
     */
    @FormUrlEncoded
    @POST("/android/useraccountserver/registered/update-passport-user-phone")
    Call<LoginResponseBean> updatePassportPhone(
            @Field("id") String id,
            @Field("phone") String phone,
            @Field("verification_code") String verificationCode);

    /**
     * 微信登录查询是否已注册
     */
    @FormUrlEncoded
    @POST("/android/ebookserver/textbook-login/micro-letter-user-query")
    Call<LoginResponseBean> queryMicroLetterUser(@Field("code") String code);

    /**
     * 微信登录注册或登录
     *
     * @param phone            电话号码
     * @param verificationCode 验证码
     */
    @FormUrlEncoded
    @POST("/android/ebookserver/textbook-login/micro-letter-user-login")
    Call<LoginResponseBean> loginMicroLetter(
            @Field("code") String code,
            @Field("phone") String phone,
            @Field("verification_code") String verificationCode);

    /**
     * 注册并登陆
     *
     * @param phone            手机号
     * @param verificationCode 验证码
     */
    @FormUrlEncoded
    @POST("/android/registeredOrLogin")
    Call<LoginResponseBean> registeredOrLogin(
            @Field("phone") String phone,
            @Field("verification_code") String verificationCode);

    /**
     * QQ登录
     */
    @FormUrlEncoded
    @POST("/ios/qq")
    Call<LoginResponseBean> loginQq(@Field("access_token") String access_token);

    /**
     * 新浪微博登录
     */
    @FormUrlEncoded
    @POST("/android/weibo")
    Call<LoginResponseBean> loginWeibo(@Field("access_token") String access_token, @Field("uid") String uid);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/android/login")
    Call<LoginResponseBean> login(@Field("login_type") String loginType, @Field("user_id") String userId, @Field("password") String password, @Field("product_id") String productId);

    /**
     * 已存在cookie值进行登录验证
     */
    @GET("/android/isTimeout")
    Call<NormalResponseBean> isTimeout(@Header("cookie") String cookie);

    /**
     * 兑换卡号
     */
    @FormUrlEncoded
    @POST("/android/ebookserver/card-app/do-covert")
    Call<NormalResponseBean> covertCard(@Field("passport_id") String passportId, @Field("phone") String phone, @Field("number") String code);

    /**
     * 查询账号是否绑定过手机号
     */
    @GET("/android/ebookserver/personal-center/bind-phone")
    Call<CheckBindPhoneResponseBean> checkBindPhone(@Query("passport_id") String passportId);

    /**
     * 设置新密码
     *
     * @param phone            用户账号
     * @param newPassword      新密码
     * @param confirmPassword  确认密码
     * @param verificationCode 验证码
     */
    @FormUrlEncoded
    @POST("/android/useraccountserver/user-password-operating/integrated-update-password")
    Call<NormalResponseBean> updatePassword(
            @Field("phone") String phone,
            @Field("new_password") String newPassword,
            @Field("confirm_password") String confirmPassword,
            @Field("verification_code") String verificationCode);

    /**
     * 注册用户
     *
     * @param phone            用户账号
     * @param password         密码
     * @param confirmPassword  确认密码
     * @param verificationCode 验证码
     */
    @FormUrlEncoded
    @POST("/android/ebookserver/textbook-tegistered/user-registered")
    Call<RegistResponseBean> registUser(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("confirm_password") String confirmPassword,
            @Field("verification_code") String verificationCode);
}
