/*
 * Retrofit interface for fetching one page of recommended news.
 */
package com.draremex.academy.recommend.api;

import com.draremex.academy.base.api.ResponseResult;
import com.draremex.academy.recommend.entity.News;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页推荐接口
 */
public interface RecommendService {
    /**
     * Declared in the shape of a Kotlin suspend function: the continuation receives the Response
     * wrapping a ResponseResult list. pageIndex and pageSize are sent as query parameters.
     */
    @GET(UrlHelper.RECOMMEND_NEWS)
    Object getRecommendNewsList(@Query("pageIndex") int pageIndex,
                                @Query("pageSize") int pageSize, Continuation<? super Response<ResponseResult<List<News>>>> continuation);
}
