/*
 * Supplies the material download list to the Paging library one server page at a time, starting at
 * page 1 and only moving forward. Each MaterialItemVo from the repository is paired with a new
 * MaterialDownloadTask. When the download manager already holds a task for the same URL, that
 * task's state is copied onto the new one. Loading progress and errors are posted to networkState,
 * and an empty first page is flagged through initEmpty. A failed later page stores a retry lambda,
 * which retryAllFailed runs once on request.
 */
package com.draremex.academy.me.materialdownload.api

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.draremex.academy.base.repository.NetworkState
import com.draremex.academy.main.AppContext
import com.draremex.academy.me.materialdownload.downloader.HXDownloadManager
import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadTask
import com.draremex.academy.me.materialdownload.downloader.http.HXHttpResource
import com.draremex.academy.me.materialdownload.vo.MaterialDownloadTask
import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem
import com.draremex.academy.network.databean.MaterialItemVo
import com.draremex.academy.utils.NetWorkUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//加载上下页数据需要知道目录的id和分类id，用这几个参数初始化这个数据源
class MaterialListDataSource(
        private val categoryId: Long,
        private val repository: Repository,
        private val subjectId: Long = 0
) : PageKeyedDataSource<Int, MaterialTaskItem>() {

    //重试
    private var retry: (() -> Any)? = null

    //是否返回空数据
    val initEmpty = MutableLiveData<Boolean>(false)


    /**
     * Gets LOADING before each request and then LOADED or an error. It uses postValue because the
     * repository callback can run off the main thread.
     */
    val networkState = MutableLiveData<NetworkState>()

    //这个方法将会在我们第一次加载数据的时候被触发
    override fun loadInitial(
            params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MaterialTaskItem>
    ) {

        networkState.postValue(NetworkState.LOADING)
        //repository.getMaterialList通过回调返回是否成功和List<MaterialItemVo>?类型的列表数据
        repository.getMaterialList(categoryId, 1, subjectId) { success, materials ->
            if (success && !materials.isNullOrEmpty()) {
                initEmpty.postValue(false)
                networkState.postValue(NetworkState.LOADED)
                //把返回的MaterialItemVo列表转换成MaterialTaskItem列表taskItems
                val taskItems = ArrayList<MaterialTaskItem>(10)
                materials?.forEach { vo ->
                    val resource = HXHttpResource(vo.fileAddress ?: "", vo.fileName)
                    val task = MaterialDownloadTask(resource, vo.id ?: 0)
                    // Matches by URL against tasks in the manager's "QUEUE_MATERIAL" queue. The
                    // cast assumes every queued task wraps an HXHttpResource.
                    val targetTask = HXDownloadManager.getInstance().find("QUEUE_MATERIAL").find {task.resource.url == (it.resource as HXHttpResource).url}.firstOrNull()
                    if (targetTask.existTask()) {
                        // Copying the state lets the list show downloads that are already queued
                        // or finished, not a fresh idle task.
                        task.state = targetTask!!.state
                    }
                    //taskItems为返回的数据,taskItems包括MaterialTaskItem类型的vo和task
                    taskItems.add(MaterialTaskItem(vo, task))
                }
                //调用onResult传递列表数据
                callback.onResult(taskItems, null, 2)
            } else {
                // A successful but empty or null first page returns an empty list with no next
                // key, so paging stops and initEmpty becomes true.
                if (success) {
                    initEmpty.postValue(true)
                    networkState.postValue(NetworkState.LOADED)
                    callback.onResult(ArrayList<MaterialTaskItem>(), null, null)
                } else {
                    // The message depends on connectivity: a connected device gets the
                    // server-error text and an offline one gets the check-network text.
                    val errorMsg = if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) "服务器错误" else "请检查网络连接是否正常"
                    networkState.postValue(NetworkState.error(errorMsg))
                    // Even on failure, next key 2 is given, so scrolling can still call loadAfter
                    // for page 2.
                    callback.onResult(ArrayList<MaterialTaskItem>(), null, 2)
                }
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, MaterialTaskItem>) {
        networkState.postValue(NetworkState.LOADING)
        repository.getMaterialList(categoryId, params.key, subjectId) { success, materials ->
            if (success && !materials.isNullOrEmpty()) {
                networkState.postValue(NetworkState.LOADED)
                val taskItems = ArrayList<MaterialTaskItem>(10)
                materials?.forEach { vo ->
                    val resource = HXHttpResource(vo.fileAddress ?: "", vo.fileName)
                    val task = MaterialDownloadTask(resource, vo.id ?: 0)
                    val targetTask = HXDownloadManager.getInstance().find("QUEUE_MATERIAL").find {task.resource.url == (it.resource as HXHttpResource).url}.firstOrNull()
                    if (targetTask.existTask()) {
                        task.state = targetTask!!.state
                    }
                    //taskItems为返回的数据,taskItems包括MaterialTaskItem类型的vo和task
                    taskItems.add(MaterialTaskItem(vo, task))
                }
                // The next key is the current page plus one. For example, key 2 loads page 2 and
                // hands 3 to the next loadAfter.
                callback.onResult(taskItems, params.key + 1)
            } else {
                // A successful empty page only clears the loading state.
                if (success) {
                    networkState.postValue(NetworkState.LOADED)
                } else {
                    val errorMsg = if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) "服务器错误" else "请检查网络连接是否正常"
                    networkState.postValue(NetworkState.error(errorMsg))
                    // Retry keeps the same params so this page can be requested again.

                    //retry回调，失败后记录重新加载这一页的操作
                    retry = {
                        loadAfter(params, callback)
                    }
                }
            }

        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, MaterialTaskItem>) {
        //ignored, since we only ever append to our initial load
        //我们仅仅加载更多的，这个不处理
    }

    //retry方法，在协程中执行上次失败时记录的重试操作
    fun retryAllFailed() {
        // The stored retry is cleared before it runs, so each failure is retried at most once. A
        // new failure stores a fresh lambda.
        val prevRetry = retry
        retry = null
        prevRetry?.let {
            // Runs in GlobalScope, so the repeated loadAfter does not run on the caller's thread.
            GlobalScope.launch {
                it.invoke()
            }
        }
    }

    /**
     * Returns the same LiveData object as initEmpty.
     */
    fun isInitEmpty() = initEmpty

    /**
     * True whenever a matching queued task was found, meaning the receiver is not null.
     */
    fun HXDownloadTask?.existTask(): Boolean {
        return this != null
    }
}
