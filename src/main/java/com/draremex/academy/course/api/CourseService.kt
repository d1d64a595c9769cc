/*
 * Declares the course HTTP endpoints as Retrofit suspend functions. They cover category and goods
 * selection, study plan lookup, module jump parameters, activation status, trial-lesson tasks and
 * rewards, and live lesson listing and subscription. Each call returns a Retrofit Response that
 * wraps the shared ResponseData envelope, so callers check the HTTP result first and then the
 * envelope. Retrofit leaves out query parameters whose value is null, so the null defaults drop
 * those filters from the URL. Several ids, such as goodsIds and liveIds, are passed as one string
 * each.
 */
package com.draremex.academy.course.api

import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.entity.VideoLiveListData
import com.draremex.academy.base.entity.VoidData
import com.draremex.academy.course.vo.ActiveAgreementEntity
import com.draremex.academy.course.vo.CategoryInfoEntity
import com.draremex.academy.course.vo.ExperienceTaskInfo
import com.draremex.academy.course.vo.Good
import com.draremex.academy.course.vo.InitLessonResponseVo
import com.draremex.academy.course.vo.ModuleParams
import com.draremex.academy.course.vo.SubjectListData
import com.draremex.academy.course.vo.TaskAwardInfo
import com.draremex.academy.course.vo.VideoListSelectorData

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. The paths are relative, so they resolve against
 * the base URL given to the Retrofit builder. Every method is suspend, so it must be called from a
 * coroutine.
 */
interface CourseService {

    /**
     * Takes no parameters and returns the display categories as a list inside the envelope.
     */
    @GET("upbase/app/category/v1/listDisplayCategories")
    suspend fun getSelectCategory(): Response<ResponseData<List<CategoryInfoEntity>>>

    /**
     * The header sets a JSON content type, but the body is a raw OkHttp RequestBody, so the caller
     * must serialize the JSON itself before passing it in.
     */
    @Headers("Content-Type:application/json")
    @POST("study/app/operate/v1/saveGoodsChoose")
    suspend fun saveGoodsChoose(@Body body: RequestBody? = null): Response<ResponseData<Boolean>>

    /**
     * 获取选课商品列表
     */
    @GET("study/app/customerGoods/v1/goods")
    suspend fun getGoodsList(
        @Query("categoryId") categoryId: String? = null
    ): Response<ResponseData<List<Good>>>

    /**
     * 获取选课状态
     */
    @GET("study/app/plan/v1/exist")
    suspend fun getPlanExist(
        @Query("categoryId") categoryId: String? = null,
        @Query("goodsIds") goodsIds: String? = null
    ): Response<ResponseData<List<Long>>>

    /**
     * Uses the same categoryId and goodsIds as getPlanExist plus an optional subjectId. Its
     * Response type is non-null, unlike the methods below.
     */
    @GET("study/app/plan/v1/plan")
    suspend fun getSubjectList(
        @Query("categoryId") categoryId: String? = null,
        @Query("goodsIds") goodsIds: String? = null,
        @Query("subjectId") subjectId: String? = null
    ): Response<ResponseData<SubjectListData>>

    /**
     * The return type is nullable, so callers must handle a null result as well as HTTP and
     * envelope failures.
     */
    @GET("study/app/goodsModule/v1/jumpParam")
    suspend fun moduleParams(
        @Query("goodsModuleId") goodsModuleId: String? = null,
    ): Response<ResponseData<ModuleParams>>?

    //    获取当前用户活动激活情况信息
    @GET("saled-api/customer/app/v1/getSaledStatus")
    suspend fun activeAgreement(): Response<ResponseData<ActiveAgreementEntity>>?

    //    获取当前用户选课试听任务信息
    @GET("study/app/experience/v2/task")
    suspend fun getExperienceTaskInfo(
        @Query("categoryId") categoryId: String? = null
    ): Response<ResponseData<ExperienceTaskInfo>>?

    //    初始化当前用户选课试听任务
    @GET("study/app/experience/v2/init")
    suspend fun getRewardInit(
        @Query("categoryId") categoryId: String? = null
    ): Response<ResponseData<InitLessonResponseVo>>?

    //    获取当前用户选课试听任务奖励信息
    @GET("study/app/experience/v1/prize")
    suspend fun getRewardInfo(
        @Query("categoryId") categoryId: String? = null
    ): Response<ResponseData<TaskAwardInfo>>?


    //    获取当前用户直录播课程分类的直播课程信息
    @GET("study/app/live/v2/list")
    suspend fun getVideoList(
        @Query("categoryId") categoryId: String? = null,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): Response<ResponseData<List<VideoLiveListData>>>?

    //    获取当前用户直录播课程分类的最近直播课程信息
    @GET("study/app/live/v1/findByIds")
    suspend fun getVideoRecentList(
        @Query("liveIds") liveIds: String? = null
    ): Response<ResponseData<List<VideoLiveListData>>>?

    //    获取当前用户直录播课程分类的直播课程选择器信息
    @GET("study/app/live/v1/selectors")
    suspend fun getVideoLiveSelectorList(
        @Query("categoryId") categoryId: String? = null
    ): Response<ResponseData<List<VideoListSelectorData>>>?

    @GET("study/app/live/v1/subscribe")
    suspend fun videoLiveSubscribe(
        @Query("liveId") liveId: String? = null
    ): Response<ResponseData<VoidData>>?

    @GET("study/app/live/v1/cancelSubscribe")
    suspend fun videoLiveUnSubscribe(
        @Query("liveId") liveId: String? = null
    ): Response<ResponseData<VoidData>>?
}
