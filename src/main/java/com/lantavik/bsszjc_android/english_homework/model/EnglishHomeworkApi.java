/*
 * Retrofit interface for the homework server's English exercise endpoints. Each method returns a
 * Call that does nothing until the caller enqueues or executes it. POST methods send form-encoded
 * fields and GET methods send query parameters, so int and float arguments go out as their text
 * form. The key spellings are mixed: snake_case in most places, camelCase for fileCode, dataInfo
 * and exerciseId. Every key must match the server exactly.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkDidProgressResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.GetTokenResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paths start with a slash, so Retrofit resolves them from the root of the base URL's host and
 * drops any path segment the base URL carries.
 */
public interface EnglishHomeworkApi {

    /*
    * 保存学生答案
    * Content-Type:application/x-www-form-urlencoded*/
    @FormUrlEncoded
    @POST("/android/ebookserver/exercise-student-app/save-student-question-english")
    Call<NormalResponseBean> saveStudentQuestionEnglish(
            @Field("passport_id") String passportId,
            @Field("exercise_id") String exerciseId,
            @Field("question_id") String questionId,
            @Field("time_length") int timeLength,
            @Field("audio_url") String audioUrl,
            @Field("times") int times,
            @Field("score") float score,
            @Field("fluency_score") float fluencyScore,
            @Field("accuracy_score") float accuracyScore,
            @Field("integrity_score") float integrityScore
            );

    /*
    * 获取token*/
    @GET("/android/ebookserver/base-api/get-token")
    Call<GetTokenResponseBean> getToken(
            @Query("file_name") String fileName,
            @Query("scope") String scope
    );

    //保存文件信息
    @FormUrlEncoded
    @POST("/android/ebookserver/base-api/save-file")
    Call<NormalResponseBean> saveFile(
            @Field("fileCode") String fileCode,
            @Field("dataInfo") String dataInfo,
            @Field("scope") String scope
    );

    //英语题目信息列表
    @GET("/android/ebookserver/exercise-student-app/list-english-question-info")
    Call<EnglishHomeworkResponseBean> listEnglishQuestionInfo(@Query("exerciseId") String exerciseId);

    //学生答题进度
    @GET("/android/ebookserver/exercise-student-app/list-student-question")
    Call<EnglishHomeworkDidProgressResponseBean> listStudentQuestion(
            @Query("passport_id") String passportId,
            @Query("exercise_id") String exerciseId
    );

    //保存使用作业练习时长
    @FormUrlEncoded
    @POST("/android/ebookserver/exercise-student-app/update-student-exercise-user-time")
    Call<NormalResponseBean> updateStudentExerciseUserTime(
            @Field("passport_id") String passportId,
            @Field("exercise_id") String exerciseId,
            @Field("use_time") String useTime
    );

    //获取使用作业练习时长
    @GET("/android/ebookserver/exercise-student-app/query-student-exercise-user-time")
    Call<NormalResponseBean> queryStudentExerciseUserTime(
            @Query("passport_id") String passportId,
            @Query("exercise_id") String exerciseId
    );

    //保存学生英语练习
    @FormUrlEncoded
    @POST("/android/ebookserver/exercise-student-app/save-student-exercise-english")
    Call<NormalResponseBean> saveStudentExerciseEnglish(
            @Field("passport_id") String passportId,
            @Field("exercise_id") String exerciseId
    );
}
