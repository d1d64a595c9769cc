/*
 * Fetches message and study data through MyService, running every call inside the inherited
 * getResult, so each method returns a ResponseResult wrapping a ResponseData rather than the raw
 * service response. Most methods hand their arguments straight to the service. getMessageList and
 * getAllMessageReaded first build a map, serialize it to JSON with a fresh Gson and send it as an
 * OkHttp request body. No state is kept between calls beyond the injected service and the
 * content-type string, so the methods need no particular call order.
 */
package com.draremex.academy.my.repository

import com.google.gson.Gson
import com.draremex.academy.base.api.BaseRemoteDataSource
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.my.api.MyService
import com.draremex.academy.my.entity.ActivityConfig
import com.draremex.academy.my.entity.ExamCountDown
import com.draremex.academy.my.entity.MessageCategoryEntity
import com.draremex.academy.my.entity.MessageStaticsEntity
import com.draremex.academy.my.entity.MessageWrapperEntity
import com.draremex.academy.my.entity.StudyReportEntity
import com.draremex.academy.my.entity.StudyStaticEntity
import com.draremex.academy.my.entity.StudyStatusEntity
import okhttp3.MediaType
import okhttp3.RequestBody

class MyRemoteDataSource(val messageService: MyService) : BaseRemoteDataSource() {
    /**
     * Shared by both JSON-body requests; the charset parameter makes OkHttp encode the JSON string
     * as UTF-8.
     */
    private val contentTypeJson = "application/json;charset=UTF-8"


    suspend fun getMessageList(typeId: Int, currentPage: Int, pageSize: Int): ResponseResult<ResponseData<MessageWrapperEntity>> {

        return getResult {
            // mapOf keeps insertion order, so for typeId 3, page 1 and size 20 Gson writes
            // {"pageNo":1,"pageSize":20,"includeTypeIdList":[3]}, with the single type wrapped in
            // a one-element list.
            val map = mapOf("pageNo" to currentPage, "pageSize" to pageSize, "includeTypeIdList" to listOf(typeId))
            val json = Gson().toJson(map)
            val body = RequestBody.create(MediaType.parse(contentTypeJson), json)
            messageService.getMessageList(body)
        }
    }

    suspend fun getMessageCategoryList(size: Int): ResponseResult<ResponseData<List<MessageCategoryEntity>>> {
        return getResult {
            messageService.getMessageCategoryList(size)
        }
    }

    /**
     * This and the following category lookups pass categoryId unchanged as the service argument.
     */
    suspend fun geStudyStatic(categoryId: String): ResponseResult<ResponseData<StudyStaticEntity>> {
        return getResult {
            messageService.geStudyStatic(categoryId)
        }
    }

    suspend fun geActivityConfig(categoryId: String): ResponseResult<ResponseData<List<ActivityConfig>>> {
        return getResult {
            messageService.geActivityConfig(categoryId)
        }
    }

    suspend fun getExamCountDown(categoryId: String): ResponseResult<ResponseData<ExamCountDown>> {
        return getResult {
            messageService.getExamCountDown(categoryId)
        }
    }

    suspend fun getStudyStatus(categoryId: String): ResponseResult<ResponseData<StudyStatusEntity>> {
        return getResult {
            messageService.getStudyStatus(categoryId)
        }
    }

    suspend fun getStudyReport(categoryId: String): ResponseResult<ResponseData<StudyReportEntity>> = getResult {
        messageService.getStudyReport(categoryId)
    }

    suspend fun getMessageStaticsList(): ResponseResult<ResponseData<List<MessageStaticsEntity>>> = getResult {
        messageService.getMessageStaticsList()
    }

    suspend fun getAllMessageReaded(lastMsgTime: String, type: Int): ResponseResult<ResponseData<Boolean>> {
        return getResult {
            // type 0 means all categories, so it is left out of the request
            val map = if (type == 0) {
                mapOf("lastMsgTime" to lastMsgTime)
            } else {
                // For type 2 this yields {"lastMsgTime":"<value>","type":2}; any nonzero type,
                // including a negative one, takes this branch.
                mapOf("lastMsgTime" to lastMsgTime, "type" to type)
            }
            val json = Gson().toJson(map)
            val body = RequestBody.create(MediaType.parse(contentTypeJson), json)
            messageService.getAllMessageReaded(body)
        }
    }
}
