/*
 * Wraps the course backend's calls as suspend functions that return
 * ResponseResult<ResponseData<T>>. Each method hands one CourseService call to getResult, which is
 * inherited from BaseRemoteDataSource, and returns what getResult produces. Most arguments pass
 * through to the service unchanged. The exception is saveGoodsChoose, which first serializes its
 * entity into a JSON request body. The only state is the injected courseService, so the methods
 * can be called in any order.
 */
package com.draremex.academy.course.repository

import com.google.gson.Gson
import com.draremex.academy.base.api.BaseRemoteDataSource
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.entity.VideoLiveListData
import com.draremex.academy.base.entity.VoidData
import com.draremex.academy.course.api.CourseService
import com.draremex.academy.course.vo.ActiveAgreementEntity
import com.draremex.academy.course.vo.CategoryInfoEntity
import com.draremex.academy.course.vo.ExperienceTaskInfo
import com.draremex.academy.course.vo.Good
import com.draremex.academy.course.vo.InitLessonResponseVo
import com.draremex.academy.course.vo.ModuleParams
import com.draremex.academy.course.vo.SaveGoodsChooseEntity
import com.draremex.academy.course.vo.SubjectListData
import com.draremex.academy.course.vo.TaskAwardInfo
import com.draremex.academy.course.vo.VideoListSelectorData
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Every method here delegates to courseService, so the service's signatures decide the request
 * shape and the response types.
 */
class CourseRemoteDataSource(val courseService: CourseService) :
    BaseRemoteDataSource() {

    /**
     * chooseGoodsIds and subject default to null, so callers can pass only categoryId; any nulls
     * go to the service unchanged.
     */
    suspend fun getSubjectList(
        categoryId: String?,
        chooseGoodsIds: String? = null,
        subject: String? = null
    ): ResponseResult<ResponseData<SubjectListData>> =
        getResult { courseService.getSubjectList(categoryId, chooseGoodsIds, subject) }

    /**
     * 范围查询直播/视频
     *
     * @param categoryId 科目id
     * @param startTime 查询开始时间
     * @param endTime 查询结束时间
     */
    suspend fun getVideoList(
        categoryId: String,
        startTime: Long,
        endTime: Long
    ): ResponseResult<ResponseData<List<VideoLiveListData>>> =
        getResult { courseService.getVideoList(categoryId, startTime, endTime) }

    /**
     * 获取排课
     */
    suspend fun getVideoLiveSelectorList(categoryId: String): ResponseResult<ResponseData<List<VideoListSelectorData>>> =
        getResult { courseService.getVideoLiveSelectorList(categoryId) }

    /**
     * 直播预约
     *
     * @param liveId 直播ID
     */
    suspend fun videoLiveSubscribe(liveId: String): ResponseResult<ResponseData<VoidData>> =
        getResult { courseService.videoLiveSubscribe(liveId) }

    /**
     * 直播取消预约
     *
     * @param liveId 直播ID
     */
    suspend fun videoLiveUnSubscribe(liveId: String): ResponseResult<ResponseData<VoidData>> =
        getResult { courseService.videoLiveUnSubscribe(liveId) }

    /**
     * goodsModuleId is forwarded as-is, with no checks for blank values.
     */
    suspend fun moduleParams(goodsModuleId: String): ResponseResult<ResponseData<ModuleParams>> =
        getResult { courseService.moduleParams(goodsModuleId) }

    /**
     * This is the only method that builds its request body itself rather than passing scalar
     * arguments to the service.
     */
    suspend fun saveGoodsChoose(entity: SaveGoodsChooseEntity): ResponseResult<ResponseData<Boolean>> {
        // The lambda builds the body, so Gson serialization runs inside the block handed to
        // getResult, not before getResult is called.
        return getResult {
            // Each call creates a fresh Gson and sends the entity's JSON string with an explicit
            // UTF-8 JSON content type.
            courseService.saveGoodsChoose(
                RequestBody.create(
                    MediaType.parse("application/json;charset=UTF-8"),
                    Gson().toJson(entity)
                )
            )
        }
    }

    /**
     * Takes no arguments and calls the service method activeAgreement, whose name lacks the get
     * prefix.
     */
    suspend fun getActiveAgreement(): ResponseResult<ResponseData<ActiveAgreementEntity>> =
        getResult { courseService.activeAgreement() }

    /**
     * A null categoryId is passed straight through to the service.
     */
    suspend fun getGoodsList(categoryId: String?): ResponseResult<ResponseData<List<Good>>> =
        getResult { courseService.getGoodsList(categoryId) }

    /**
     * 学习计划是否存在
     */
    suspend fun getPlanExist(categoryId: String?, goodsIds: String?): ResponseResult<ResponseData<List<Long>>> =
        getResult { courseService.getPlanExist(categoryId, goodsIds) }

    /**
     * 查询可使用科目
     */
    suspend fun getSelectCategory(): ResponseResult<ResponseData<List<CategoryInfoEntity>>> =
        getResult { courseService.getSelectCategory() }


    /**
     * 游园任务展示信息
     */
    suspend fun getExperienceTaskInfo(categoryId: String): ResponseResult<ResponseData<ExperienceTaskInfo>> =
        getResult { courseService.getExperienceTaskInfo(categoryId) }

    /**
     * 游园获取领奖信息
     */
    suspend fun getRewardInfo(categoryId: String): ResponseResult<ResponseData<TaskAwardInfo>> =
        getResult { courseService.getRewardInfo(categoryId) }

    /**
     * Takes the same categoryId input as getRewardInfo but returns InitLessonResponseVo instead of
     * TaskAwardInfo.
     */
    suspend fun getRewardInit(categoryId: String): ResponseResult<ResponseData<InitLessonResponseVo>> =
        getResult { courseService.getRewardInit(categoryId) }
}
