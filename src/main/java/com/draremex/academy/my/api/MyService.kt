/*
 * Declares Retrofit endpoints for activity config, the exam countdown, station messages and study
 * statistics. Every method is a suspend call returning the raw Retrofit Response around
 * ResponseData, so callers check both the HTTP status and the body. GET calls send their inputs as
 * query strings, while the two POST calls send a body that the caller builds.
 */
package com.draremex.academy.my.api

import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.my.entity.ActivityConfig
import com.draremex.academy.my.entity.ExamCountDown
import com.draremex.academy.my.entity.MessageCategoryEntity
import com.draremex.academy.my.entity.MessageStaticsEntity
import com.draremex.academy.my.entity.MessageWrapperEntity
import com.draremex.academy.my.entity.StudyReportEntity
import com.draremex.academy.my.entity.StudyStaticEntity
import com.draremex.academy.my.entity.StudyStatusEntity
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface MyService {

    /**
     * categoryId is sent as the query parameter of the same name; the countdown and study
     * endpoints below follow this pattern.
     */
    @GET("upbase/app/activity/v1/getActivities")
    suspend fun geActivityConfig(@Query("categoryId")categoryId: String) : Response<ResponseData<List<ActivityConfig>>>

    @GET("upbase/app/category/v1/queryExamCountdown")
    suspend fun getExamCountDown(@Query("categoryId")categoryId: String) : Response<ResponseData<ExamCountDown>>

    @GET("upbase/app/stationmsg/findListByType")
    suspend fun getMessageCategoryList(@Query("size") size: Int) : Response<ResponseData<List<MessageCategoryEntity>>>

    @GET("upbase/app/stationmsg/findLevelStatistics")
    suspend fun getMessageStaticsList() : Response<ResponseData<List<MessageStaticsEntity>>>

    @GET("study/app/studyStatic/v1/total")
    suspend fun geStudyStatic(@Query("categoryId")categoryId: String) : Response<ResponseData<StudyStaticEntity>>

    @GET("study/app/studyStatic/weekReport")
    suspend fun getStudyReport(@Query("categoryId")categoryId: String) : Response<ResponseData<StudyReportEntity>>

    @GET("study/app/studyStatic/reportStatus")
    suspend fun getStudyStatus(@Query("categoryId")categoryId: String) : Response<ResponseData<StudyStatusEntity>>

    /**
     * The fixed header declares JSON, so the RequestBody passed in must already contain JSON text.
     */
    @Headers("Content-Type:application/json")
    @POST("upbase/app/stationmsg/pageFindByType")
    suspend fun getMessageList(@Body body: RequestBody? = null) : Response<ResponseData<MessageWrapperEntity>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, unlike every other endpoint here.
     */
    @Headers("Content-Type:application/json")
    @POST("/upbase/app/stationmsg/updateTypeStatus")
    suspend fun getAllMessageReaded(@Body body: RequestBody? = null) : Response<ResponseData<Boolean>>
}
