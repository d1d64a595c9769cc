/*
 * Serves the "my" section's data as LiveData, pulling from MyRemoteDataSource and, for activity
 * configuration, a CacheDao-backed cache. Most methods hand one remote call to resultLiveDataNoDb,
 * which wraps it in a ResponseResult stream with no local storage. getActivityConfig instead gives
 * resultLiveData a cache query, the network call and a cache writer, all keyed by the same path
 * and categoryId. getMessageList builds a paged list fed by MessagePageDataSourceFactory, and
 * getMessageCategoryList puts a locally built category ahead of the server's.
 */
package com.draremex.academy.my.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.draremex.academy.base.BaseContanst
import com.draremex.academy.base.resultLiveData
import com.draremex.academy.base.resultLiveDataNoDb
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.db.CacheDao
import com.draremex.academy.base.repository.Listing
import com.draremex.academy.my.R
import com.draremex.academy.my.api.UrlHelper
import com.draremex.academy.my.db.MessageCatgoryDao
import com.draremex.academy.my.db.MessageDao
import com.draremex.academy.my.entity.ActivityConfig
import com.draremex.academy.my.entity.ExamCountDown
import com.draremex.academy.my.entity.MessageCategoryEntity
import com.draremex.academy.my.entity.MessageEntity
import com.draremex.academy.my.entity.MessageStaticsEntity
import com.draremex.academy.my.entity.StudyReportEntity
import com.draremex.academy.my.entity.StudyStaticEntity
import com.draremex.academy.my.entity.StudyStatusEntity
import com.draremex.academy.my.utlis.SobotUtils
import com.draremex.academy.network.requests.CacheEntity
import com.draremex.academy.recommend.repository.MessagePageDataSourceFactory
import kotlinx.coroutines.CoroutineScope

class MyRepository(
    val cacheDao: CacheDao,
    val messageDao: MessageDao,
    val messageCatgoryDao: MessageCatgoryDao,
    val myRemoteDataSource: MyRemoteDataSource
) {

    /**
     * The type and coroutineScope go only to the factory, which supplies the data sources behind
     * the paged list.
     */
    fun getMessageList(coroutineScope: CoroutineScope, type: Int): Listing<MessageEntity> {

        val sourceFactory = MessagePageDataSourceFactory(myRemoteDataSource, coroutineScope, type)

        val livePagedList = LivePagedListBuilder(sourceFactory, MessagePageDataSourceFactory.pagedListConfig())
            .build()

        val refreshState = Transformations.switchMap(sourceFactory.liveData) {
            it.networkState
        }

        // switchMap re-subscribes whenever the factory's liveData emits a new data source, so
        // networkState follows the latest source rather than one that has been replaced.
        val networkState = Transformations.switchMap(sourceFactory.liveData) {
            it.networkState
        }

        return Listing(
            pagedList = livePagedList,
            networkState = networkState,
            retry = {},
            refresh = {})
    }

    fun getMessageCategoryList(): LiveData<ResponseResult<ResponseData<List<MessageCategoryEntity>>>> {
        return resultLiveDataNoDb<ResponseData<List<MessageCategoryEntity>>> {
            //首先添加默认的班主任任系统消息
            val msg = SobotUtils.getUnreadMsg(BaseContanst.getInstance().context)
            // The local entry is created first so that after addAll it sits at index 0, ahead of
            // every server category; its second argument is whatever SobotUtils.getUnreadMsg
            // returned for the app context.
            var unreadMessage = arrayOf(
                MessageCategoryEntity(
                    1,
                    msg,
                    "在线班主任",
                    0,
                    1,
                    0L,
                    R.mipmap.icon_message_shot,
                    1,
                    listOf(
                        MessageEntity(
                            "点击查看你与班主任的对话记录",
                            "",
                            "",
                            "",
                            "",
                            0,
                            "",
                            1,
                            1,
                            "",
                            "",
                            "",
                            0,
                            0,
                            ""
                        )
                    )
                )
            ).toMutableList()

            var response = myRemoteDataSource.getMessageCategoryList(1)

            // Each server category gets a drawable chosen by id: ids 1001 to 1006 each have their
            // own icon, while 7, 8 and any other id all receive icon_message_other.
            response?.data?.data?.forEach { bean ->
                when (bean.id) {
                    1001 -> bean.icon = R.mipmap.icon_message_sys
                    1002 -> bean.icon = R.mipmap.icon_message_order
                    1003 -> bean.icon = R.mipmap.icon_message_study
                    1004 -> bean.icon = R.mipmap.icon_message_active
                    1005 -> bean.icon = R.mipmap.icon_message_notice
                    1006 -> bean.icon = R.mipmap.icon_message_student
                    7 -> bean.icon = R.mipmap.icon_message_other
                    8 -> bean.icon = R.mipmap.icon_message_other
                    else -> bean.icon = R.mipmap.icon_message_other
                }
            }
            val list = response?.data?.data

            // A null or empty server list leaves only the local entry.
            if (!list.isNullOrEmpty()) {
                unreadMessage.addAll(list)
            }

            // The safe-call assignment runs only when response and its data are non-null;
            // otherwise nothing is written, the merged list including the local entry is dropped,
            // and response is returned as is, possibly null.
            response?.data?.data = unreadMessage

            response
        }
    }


    /**
     * Like the methods below it, this returns a new LiveData on each call that wraps one remote
     * request, with no local copy.
     */
    fun getStudyStatic(categoryId: String): LiveData<ResponseResult<ResponseData<StudyStaticEntity>>> {
        return resultLiveDataNoDb {
            myRemoteDataSource.geStudyStatic(categoryId)
        }
    }


    fun getActivityConfig(categoryId: String): LiveData<ResponseResult<List<ActivityConfig>>> {
        return resultLiveData(
            databaseQuery = {
                val cacheByKey = cacheDao.getCacheByKey(UrlHelper.INSTANCE.getCacheKey("upbase/app/activity/v1/getActivities", categoryId))
                cacheByKey.run {
                    val gson = GsonBuilder().create()
                    // reads the current cached value of the source rather than the mapped argument
                    Transformations.map<CacheEntity?, List<ActivityConfig>>(this) {
                        // When a cache row exists, its JSON text is parsed as an ActivityConfig
                        // array and turned into a list; when it is absent the mapped value is
                        // null.
                        this.value?.let { it1 -> gson.fromJson(it1.value, Array<ActivityConfig>::class.java).toList() }
                    }
                }
            },
            networkCall = {
                return@resultLiveData myRemoteDataSource.geActivityConfig(categoryId)
            },
            saveCallResult = {
                val key = UrlHelper.INSTANCE.getCacheKey("upbase/app/activity/v1/getActivities", categoryId)
                val json = Gson().toJson(it.data)
                cacheDao.insertCache(CacheEntity(key, json))
            })
    }


    fun getExamCountDown(categoryId: String): LiveData<ResponseResult<ResponseData<ExamCountDown>>> {
        return resultLiveDataNoDb {
            myRemoteDataSource.getExamCountDown(categoryId)
        }
    }

    fun getStudyStatus(categoryId: String): LiveData<ResponseResult<ResponseData<StudyStatusEntity>>> {
        return resultLiveDataNoDb {
            myRemoteDataSource.getStudyStatus(categoryId)
        }
    }


    fun getStudyReport(categoryId: String): LiveData<ResponseResult<ResponseData<StudyReportEntity>>> {
        return resultLiveDataNoDb {
            myRemoteDataSource.getStudyReport(categoryId)
        }
    }

    fun getMessageStaticsList(): LiveData<ResponseResult<ResponseData<List<MessageStaticsEntity>>>> {
        return resultLiveDataNoDb {
            myRemoteDataSource.getMessageStaticsList()
        }
    }


    /**
     * lastMsgTime and type pass through unchanged to the remote source, and the Boolean comes
     * straight from its response.
     */
    fun getAllMessageReaded(
        lastMsgTime: String,
        type: Int
    ): LiveData<ResponseResult<ResponseData<Boolean>>> {
        return resultLiveDataNoDb {
            myRemoteDataSource.getAllMessageReaded(lastMsgTime, type)
        }
    }

}
