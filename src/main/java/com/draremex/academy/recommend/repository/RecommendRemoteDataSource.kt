package com.draremex.academy.recommend.repository

import com.draremex.academy.base.api.BaseRemoteDataSource
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.recommend.api.RecommendService
import com.draremex.academy.recommend.entity.News

/**
 * The recommend calls, each run inside getResult, so callers get the server's answer (itself a
 * ResponseResult) wrapped in a ResponseResult that says whether the call went through.
 */
class RecommendRemoteDataSource(private val recommendService: RecommendService) : BaseRemoteDataSource() {

    /**
     * Page pageNum of pageCount recommended news.
     */
    suspend fun getRecommendNewsList(pageNum: Int, pageCount: Int): ResponseResult<ResponseResult<List<News>>> {
        return getResult {
            recommendService.getRecommendNewsList(pageNum, pageCount)
        }
    }
}
