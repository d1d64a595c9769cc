package com.draremex.academy.recommend.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.repository.NetworkState
import com.draremex.academy.recommend.db.dao.RecommendDao
import com.draremex.academy.recommend.entity.News
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Pages of the recommended news, loaded through RecommendRemoteDataSource in the given scope; each
 * fetched page is also stored through recommendDao for the offline list. Pages are numbered from 1;
 * networkState follows each load (LOADING, then LOADED or the error's message). A page short of its
 * size ends the list. The first page is loaded before the list is handed out (loadInitial runs on
 * the paging fetch thread), so the list reaches its observers with that page in it.
 */
class NewsPageDataSource(
    private val recommendRemoteDataSource: RecommendRemoteDataSource,
    private val recommendDao: RecommendDao,
    private val scope: CoroutineScope
) : PageKeyedDataSource<Int, News>() {

    val networkState = MutableLiveData<NetworkState>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, News>) {
        runBlocking { load(1, params.requestedLoadSize) { items, next -> callback.onResult(items, null, next) } }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, News>) {
        scope.launch { load(params.key, params.requestedLoadSize) { items, next -> callback.onResult(items, next) } }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, News>) {
    }

    private suspend fun load(page: Int, pageSize: Int, onResult: (List<News>, Int?) -> Unit) {
        networkState.postValue(NetworkState.LOADING)
        val result = recommendRemoteDataSource.getRecommendNewsList(page, pageSize)
        val items = result.data?.data
        if (result.status == ResponseResult.Status.SUCCESS && items != null) {
            recommendDao.insertAll(items)
            onResult(items, if (items.size < pageSize) null else page + 1)
            networkState.postValue(NetworkState.LOADED)
        } else {
            onResult(emptyList(), null)
            networkState.postValue(NetworkState.error(result.data?.message ?: result.message))
        }
    }
}
