package com.draremex.academy.recommend.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.repository.NetworkState
import com.draremex.academy.my.entity.MessageEntity
import com.draremex.academy.my.repository.MyRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pages of the station messages of one type (typeId), loaded through MyRemoteDataSource in the
 * given scope. Pages are numbered from 1; networkState follows each load (LOADING, then LOADED or
 * the error's message). A page short of its size, or the last page the server names, ends the list.
 * The outcome is set on the main thread after the page is handed on, so an observer of LOADED
 * (MessageListFragment reads the paged list's size then) finds the list already delivered.
 */
class MessagePageDataSource(
    private val myRemoteDataSource: MyRemoteDataSource,
    private val scope: CoroutineScope,
    private val typeId: Int
) : PageKeyedDataSource<Int, MessageEntity>() {

    val networkState = MutableLiveData<NetworkState>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MessageEntity>) {
        load(1, params.requestedLoadSize) { items, next -> callback.onResult(items, null, next) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, MessageEntity>) {
        load(params.key, params.requestedLoadSize) { items, next -> callback.onResult(items, next) }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, MessageEntity>) {
    }

    private fun load(page: Int, pageSize: Int, onResult: (List<MessageEntity>, Int?) -> Unit) {
        networkState.postValue(NetworkState.LOADING)
        scope.launch {
            val result = myRemoteDataSource.getMessageList(typeId, page, pageSize)
            val wrapper = result.data?.data
            if (result.status == ResponseResult.Status.SUCCESS && wrapper != null) {
                val items = wrapper.items
                val last = items.size < pageSize || (wrapper.totalPage in 1..page)
                onResult(items, if (last) null else page + 1)
                withContext(Dispatchers.Main) { networkState.value = NetworkState.LOADED }
            } else {
                onResult(emptyList(), null)
                withContext(Dispatchers.Main) { networkState.value = NetworkState.error(result.message) }
            }
        }
    }
}
