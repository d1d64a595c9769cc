/*
 * Exposes course-screen data to the UI by handing each request straight to CourseRepository,
 * keeping no state besides the repository and an injected IO coroutine scope. Most methods return
 * the repository's LiveData as is, so the caller observes it to receive a ResponseResult wrapping
 * a ResponseData payload. changeSubjectList is the only method that launches its work on the IO
 * scope, and it returns nothing. The study-tips lookups and insert call the repository
 * synchronously on the caller's thread and return plain values. No call order is enforced between
 * any of these methods.
 */
package com.draremex.academy.course.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.di.CoroutineScropeIO
import com.draremex.academy.base.entity.VideoLiveListData
import com.draremex.academy.base.entity.VoidData
import com.draremex.academy.course.repository.CourseRepository
import com.draremex.academy.course.vo.ActiveAgreementEntity
import com.draremex.academy.course.vo.CategoryInfoEntity
import com.draremex.academy.course.vo.ExperienceTaskInfo
import com.draremex.academy.course.vo.Good
import com.draremex.academy.course.vo.InitLessonResponseVo
import com.draremex.academy.course.vo.ModuleParams
import com.draremex.academy.course.vo.SaveGoodsChooseEntity
import com.draremex.academy.course.vo.StudyTipsEntity
import com.draremex.academy.course.vo.SubjectListData
import com.draremex.academy.course.vo.TaskAwardInfo
import com.draremex.academy.course.vo.VideoListSelectorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * courseRepository is a public var and every method reads it at call time, so replacing it affects
 * only later calls, while LiveData already handed out stays the one the old repository returned.
 * The IO scope is injected rather than being viewModelScope, and nothing in this class cancels
 * work launched on it when the ViewModel is cleared.
 */
class CourseViewModel(var courseRepository: CourseRepository,
                      @CoroutineScropeIO private val ioCoroutineScope: CoroutineScope) :
        ViewModel() {

    /**
     * The nullable filters default to null and are forwarded unchanged, so callers may omit
     * chooseGoodsIds or subjectId; nothing is cached here, so every call goes to the repository
     * again.
     */
    fun getSubjectList(categoryId: String, chooseGoodsIds: String? = null,
                       subjectId: String? = null): LiveData<ResponseResult<ResponseData<SubjectListData>>> {
        return courseRepository.getSubjectList(categoryId, chooseGoodsIds, subjectId)
    }

    fun changeSubjectList(categoryId: String, chooseGoodsIds: String? = null,
                          subjectId: String? = null) {
        // Fire-and-forget: the returned Job is dropped and this method may return before the
        // repository call finishes, so no result or failure reaches the caller through this
        // method.
        ioCoroutineScope.launch { courseRepository.changeSubjectList(categoryId, chooseGoodsIds, subjectId) }
    }

    /**
     * startTime and endTime are forwarded untouched, with no check here that startTime is not
     * after endTime.
     */
    fun getVideoList(categoryId: String, startTime: Long, endTime: Long): LiveData<ResponseResult<ResponseData<List<VideoLiveListData>>>> {
        return courseRepository.getVideoList(categoryId, startTime, endTime)
    }

    fun getVideoLiveSelectorList(categoryId: String): LiveData<ResponseResult<ResponseData<List<VideoListSelectorData>>>> {
        return courseRepository.getVideoLiveSelectorList(categoryId)
    }

    /**
     * 直播课表预约
     */
    fun videoLiveSubscribe(liveId: String): LiveData<ResponseResult<ResponseData<VoidData>>> {
        // Subscribe and unsubscribe are separate calls with no local record of the current state,
        // so the caller has to track which one applies to a given liveId.
        return courseRepository.videoLiveSubscribe(liveId)
    }

    /**
     * 直播课表取消预约
     */
    fun videoLiveUnSubscribe(liveId: String): LiveData<ResponseResult<ResponseData<VoidData>>> {
        return courseRepository.videoLiveUnSubscribe(liveId)
    }

    /**
     * 获取三链路定制化UI数据
     *
     * @param goodsModuleId     ui id
     */
    fun moduleParams(goodsModuleId: String): LiveData<ResponseResult<ResponseData<ModuleParams>>> {
        return this.courseRepository.moduleParams(goodsModuleId)
    }

    fun saveGoodsChoose(saveGoodsChooseEntity: SaveGoodsChooseEntity
    ): LiveData<ResponseResult<ResponseData<Boolean>>> {
        // The whole entity is passed through as is, and the Boolean in the response comes from the
        // repository unchanged.
        return this.courseRepository.saveGoodsChoose(saveGoodsChooseEntity)
    }

    /**
     * 评测入口协议
     */
    fun getActiveAgreement(): LiveData<ResponseResult<ResponseData<ActiveAgreementEntity>>> {
        return this.courseRepository.getActiveAgreement()
    }

    /**
     * 获取备考选择商品列表
     */
    fun getGoodsList(categoryId: String?): LiveData<ResponseResult<ResponseData<List<Good>>>> {
        // A null categoryId is forwarded as null, so any defaulting happens in the repository or
        // not at all.
        return courseRepository.getGoodsList(categoryId)
    }

    /**
     * 查看是否存在学习则
     */
    fun getPlanExist(categoryId: String?, subjectId: String?): LiveData<ResponseResult<ResponseData<List<Long>>>> {
        return courseRepository.getPlanExist(categoryId, subjectId)
    }

    /**
     * 获取当前用户在业务线的tips列表
     *
     * @param userId         用户id
     * @param categoryId     专业id
     * @param bizCategoryId  业务线id
     * @return 某业务线学习提示列表
     */
    fun getStudyTipsById(userId: Long, categoryId: Long, bizCategoryId: Long): List<StudyTipsEntity> {
        // Runs synchronously and returns a plain List rather than LiveData, so calling it from the
        // main thread blocks for as long as the repository takes.
        return courseRepository.getStudyTipsById(userId, categoryId, bizCategoryId)
    }

    /**
     * 根据id获取业务线下某条tips
     *
     * @param userId         用户id
     * @param categoryId     专业id
     * @param bizCategoryId  业务线id
     * @param tipsId         tipsID id区分tips数据
     * @return 某个学习提示
     */
    fun getStudyTipsById(userId: Long, categoryId: Long, bizCategoryId: Long, tipsId: Long): StudyTipsEntity? {
        // Null when none is stored yet, with no fallback added at this level.
        return  courseRepository.getStudyTipsById(userId, categoryId, bizCategoryId, tipsId)
    }

    /**
     * 插入业务线对应tips数据
     *
     * @param info tips
     */
    fun insert(info: StudyTipsEntity) {
        // Also synchronous with no return value, so the caller learns of a failure only through an
        // exception thrown by the repository.
        courseRepository.insert(info)
    }

    /**
     * 切换考试分类-步骤一
     */
    fun getSelectCategory(): LiveData<ResponseResult<ResponseData<List<CategoryInfoEntity>>>> {
        return courseRepository.getSelectCategory()
    }

    /**
     * 获取专业体验任务信息
     * @param categoryId 用户最新切换专业Id
     * @return 任务信息
     */
    fun getExperienceTaskInfo(categoryId: String): LiveData<ResponseResult<ResponseData<ExperienceTaskInfo>>> {
        return courseRepository.getExperienceTaskInfo(categoryId)
    }

    /**
     * 获取任务奖励信息
     */
    fun getRewardInfo(categoryId: String): LiveData<ResponseResult<ResponseData<TaskAwardInfo>>> {
        return courseRepository.getRewardInfo(categoryId)
    }

    /**
     * 获取体验任务第一节课信息
     */
    fun getRewardInit(categoryId: String): LiveData<ResponseResult<ResponseData<InitLessonResponseVo>>> {
        // Nothing here deduplicates calls, so a caller wanting a single load should keep the
        // returned LiveData rather than calling again for each observer.
        return courseRepository.getRewardInit(categoryId)
    }
}
