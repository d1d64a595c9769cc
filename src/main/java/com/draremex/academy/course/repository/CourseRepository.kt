/*
 * Gives screens one entry point for course data and holds no state beyond the three injected
 * sources. Most calls forward to CourseRemoteDataSource inside resultLiveDataNoDb, and study tips
 * are read and written directly through StudyTipsDao. Subject lists can also be cached as JSON in
 * CacheDao: changeSubjectList is the write side and liveDataTransform the read side. Both build
 * the key with UrlHelper.getCacheKey, so a reader only sees a write when it passes the same path
 * and arguments in the same order.
 */
package com.draremex.academy.course.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.draremex.academy.base.db.CacheDao
import com.draremex.academy.base.resultLiveDataNoDb
import com.draremex.academy.course.api.UrlHelper
import com.draremex.academy.course.db.dao.StudyTipsDao
import com.draremex.academy.course.vo.SaveGoodsChooseEntity
import com.draremex.academy.course.vo.StudyTipsEntity
import com.draremex.academy.network.requests.CacheEntity

class CourseRepository(
    val cacheDao: CacheDao,
    val studyTipsDao: StudyTipsDao,
    val courseRemoteDataSource: CourseRemoteDataSource
) {

    fun getSubjectList(
        categoryId: String,
        chooseGoodsIds: String? = null,
        subjectId: String? = null
    ) = resultLiveDataNoDb { courseRemoteDataSource.getSubjectList(categoryId, chooseGoodsIds, subjectId) }

    /**
     * Suspends for the request, then stores response.data as JSON and returns nothing, so callers
     * see the new list only by observing that cache key.
     */
    suspend fun changeSubjectList(
        categoryId: String?,
        chooseGoodsIds: String? = null,
        subjectId: String? = null
    ) {
        val response = courseRemoteDataSource.getSubjectList(categoryId, chooseGoodsIds, subjectId)
        // orEmpty makes a null id and an empty id produce the same key, so passing subjectId =
        // null and subjectId = "" ends up at the same cache entry.
        val key = UrlHelper.getCacheKey("study/app/plan/v1/plan", categoryId, chooseGoodsIds.orEmpty(), subjectId.orEmpty())
        cacheDao.insertCache(CacheEntity(key, Gson().toJson(response.data)))
    }

    /**
     * Maps the observed cache row to type each time the row changes. When no row exists, it?.value
     * is null and Gson returns null for null input, so the LiveData emits null rather than
     * throwing.
     */
    private fun <T> liveDataTransform(
        type: Class<T>,
        key: String,
        vararg args: String
    ): LiveData<T> {
        println("CourseRepository key      :  " + UrlHelper.getCacheKey(key, *args))
        return Transformations.map(cacheDao.getCacheByKey(UrlHelper.getCacheKey(key, *args))) {
            GsonBuilder().create().fromJson(it?.value, type)
        }
    }

    fun getVideoList(categoryId: String, startTime: Long, endTime: Long) =
        resultLiveDataNoDb { courseRemoteDataSource.getVideoList(categoryId, startTime, endTime) }

    fun getVideoLiveSelectorList(categoryId: String) =
        resultLiveDataNoDb { courseRemoteDataSource.getVideoLiveSelectorList(categoryId) }

    fun videoLiveSubscribe(liveId: String) =
        resultLiveDataNoDb { courseRemoteDataSource.videoLiveSubscribe(liveId) }

    fun videoLiveUnSubscribe(liveId: String) =
        resultLiveDataNoDb { courseRemoteDataSource.videoLiveUnSubscribe(liveId) }

    fun moduleParams(goodsModuleId: String) =
        resultLiveDataNoDb { courseRemoteDataSource.moduleParams(goodsModuleId) }

    fun saveGoodsChoose(saveGoodsChooseEntity: SaveGoodsChooseEntity) =
        resultLiveDataNoDb { courseRemoteDataSource.saveGoodsChoose(saveGoodsChooseEntity) }

    fun getActiveAgreement() = resultLiveDataNoDb { courseRemoteDataSource.getActiveAgreement() }

    fun getGoodsList(categoryId: String?) =
        resultLiveDataNoDb { courseRemoteDataSource.getGoodsList(categoryId) }

    fun getPlanExist(categoryId: String?, goodsIds: String?) =
        resultLiveDataNoDb { courseRemoteDataSource.getPlanExist(categoryId, goodsIds) }

    /**
     * With three ids this returns the DAO's list; the four-id overload below narrows the lookup to
     * one tip and yields null when none matches.
     */
    fun getStudyTipsById(
        firstId: Long,
        secondId: Long,
        thirdId: Long
    ): List<StudyTipsEntity> {
        return studyTipsDao.getStudyTipsById(firstId, secondId, thirdId)
    }

    fun getStudyTipsById(
        firstId: Long,
        secondId: Long,
        thirdId: Long,
        finalId: Long
    ): StudyTipsEntity? {
        return studyTipsDao.getStudyTipsById(firstId, secondId, thirdId, finalId)
    }

    /**
     * Not a suspend function, so the write runs on whatever thread the caller uses.
     */
    fun insert(info: StudyTipsEntity) {
        studyTipsDao.insert(info)
    }

    fun getSelectCategory() =
        resultLiveDataNoDb { courseRemoteDataSource.getSelectCategory() }

    fun getExperienceTaskInfo(categoryId: String) =
        resultLiveDataNoDb { courseRemoteDataSource.getExperienceTaskInfo(categoryId) }

    fun getRewardInfo(categoryId: String) =
        resultLiveDataNoDb { courseRemoteDataSource.getRewardInfo(categoryId) }

    fun getRewardInit(categoryId: String) =
        resultLiveDataNoDb { courseRemoteDataSource.getRewardInit(categoryId) }


}
