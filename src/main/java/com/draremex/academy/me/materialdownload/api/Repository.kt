/*
 * Wraps three server calls made through RequestExcutor. Each HxJsonCallBack outcome becomes a
 * plain Kotlin callback of (success, data). A failure yields (false, null), while a success passes
 * the payload, which may itself be null. noErrorToastOnFail returns true in both list calls, so
 * callers such as MaterialListDataSource report errors themselves. The download-record call passes
 * no callback, so its result never reaches the caller.
 */
package com.draremex.academy.me.materialdownload.api

import android.content.Context
import com.draremex.academy.me.materialdownload.api.request.MaterialDownloadListRequest
import com.draremex.academy.me.materialdownload.api.request.SaveDownloadRecordRequest
import com.draremex.academy.me.materialdownload.api.request.SubjectListRequest
import com.draremex.academy.me.materialdownload.vo.MaterialItemResponseVo
import com.draremex.academy.me.materialdownload.vo.SubjectVo
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.databean.MaterialItemVo

/**
 * The given context is passed both to every request and to every callback object.
 */
class Repository(private val context: Context) {


    fun getSubjectList(classId: Long, callBack: (Boolean, ArrayList<SubjectVo>?) -> Unit) {
        RequestExcutor.execute(context, SubjectListRequest(classId), object : HxJsonCallBack<ArrayList<SubjectVo>>(context, false, true) {
            override fun onFail(e: Throwable?) {
                callBack(false, null)
            }
            override fun onSuccess(response: LzyResponse<ArrayList<SubjectVo>>?) {
                callBack(true, response?.data)
            }
            override fun noErrorToastOnFail(): Boolean {
                return true
            }
        })
    }

    /**
     * The data source passes pageIndex 1 for the first page and then increments it by one for each
     * later page.
     */
    fun getMaterialList(categoryId: Long, pageIndex: Int, subjectId: Long = 0, callBack: (Boolean, List<MaterialItemVo>?) -> Unit) {
        RequestExcutor.execute(context, MaterialDownloadListRequest(categoryId, pageIndex, subjectId), object : HxJsonCallBack<MaterialItemResponseVo>(context, false, true) {
            override fun onFail(e: Throwable?) {
                callBack(false, null)
            }
            override fun onSuccess(response: LzyResponse<MaterialItemResponseVo>?) {
                //调用回调，把从网络请求拿到的（response?.data?.data） 作为参数传给回调
                val data: List<MaterialItemVo>? = response?.data?.data
                callBack(true, data)
            }
            override fun noErrorToastOnFail(): Boolean {
                return true
            }
        })
    }

    /** save download record which id is [materialId]*/
    fun saveDownloadRecord(materialId: Long) {
        // No callback is given, so neither success nor failure of saving the record reaches the
        // caller.
        RequestExcutor.execute(context, SaveDownloadRecordRequest(materialId), null)
    }
}
