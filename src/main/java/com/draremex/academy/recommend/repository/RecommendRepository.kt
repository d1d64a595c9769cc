/*
 * Supplies recommended news from a local DAO and a remote data source. getRecommendNewsList passes
 * resultLiveData a DAO page query, a network call and a step that inserts the fetched data through
 * the DAO. getNextNewsList uses only the network call, through resultLiveDataNoDb.
 * observerPageNews picks the paged source: when online, a NewsPageDataSourceFactory built from
 * both sources and the given scope; otherwise, the DAO's own page factory.
 */
package com.draremex.academy.recommend.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.resultLiveData
import com.draremex.academy.base.resultLiveDataNoDb
import com.draremex.academy.recommend.db.dao.RecommendDao
import com.draremex.academy.recommend.entity.News
import kotlinx.coroutines.CoroutineScope

class RecommendRepository(private val recommendDao: RecommendDao, private val recommendDataSource: RecommendRemoteDataSource) {

    fun getRecommendNewsList(categoryId :String,pageNum: Int, pageCount: Int) = resultLiveData(
        databaseQuery = { recommendDao.getNewsListByPage(pageNum,pageCount,) },
        networkCall = { recommendDataSource.getRecommendNewsList(pageNum,pageCount) },
        saveCallResult = {result ->
           recommendDao.insertAll(result.data)
        })

    fun getNextNewsList(categoryId :String,pageNum: Int, pageCount: Int) = resultLiveDataNoDb(
        networkCall = { recommendDataSource.getRecommendNewsList(pageNum,pageCount,) }
    )


    fun observerPageNews(isOnline:Boolean,coroutineScope: CoroutineScope):LiveData<PagedList<News>> {
        if (isOnline)return observerRemotePageNews(coroutineScope)
        return observerLocalPageNews()
    }


    private fun observerLocalPageNews():LiveData<PagedList<News>> {
        //使用DataSourceFactory作为构造参数
        val factory = recommendDao.getNesPageSets()
        val pagedList = LivePagedListBuilder(factory, NewsPageDataSourceFactory.pagedListConfig()).build()
        return pagedList
    }

    private fun observerRemotePageNews(coroutineScope: CoroutineScope?):LiveData<PagedList<News>> {
        //使用DataSourceFactory作为构造参数
        val factory = NewsPageDataSourceFactory(recommendDao,recommendDataSource,coroutineScope)
        // Both paged paths use the same NewsPageDataSourceFactory config, so local and remote
        // lists page alike.
        val pagedList = LivePagedListBuilder(factory, NewsPageDataSourceFactory.pagedListConfig()).build()
        return pagedList
    }

}
