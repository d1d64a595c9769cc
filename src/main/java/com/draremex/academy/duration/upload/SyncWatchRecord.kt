/*
 * Sends stored watch-duration records to the server in batches and removes the local copies
 * afterwards. The public uploadRecord selects waiting and failed rows, deletes invalid ones, skips
 * excluded ids, suffixes rids and hands the batch to the private uploadRecord, which persists
 * those changes, serializes the list with Gson and sends it. On failure the rows are marked with
 * update2Failed; on success their look time is added to the clock-in table and they are deleted by
 * rid. The shared uploading flag is set before sending and cleared by the empty-batch, failure and
 * success paths, so a second batch cannot start meanwhile.
 */
package com.draremex.academy.duration.upload

import android.content.Context
import android.text.TextUtils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.draremex.academy.clockin.bean.ClockInDurationRecordBean
import com.draremex.academy.clockin.dao.ClockInDurationRecordDao
import com.draremex.academy.common.SharedConfig
import com.draremex.academy.common.SharedSession
import com.draremex.academy.duration.StatisticsHelper
import com.draremex.academy.duration.db.bean.DurationRecordBean
import com.draremex.academy.duration.db.bean.SyncRecordResponseBean
import com.draremex.academy.duration.requests.SyncWatchRecordRequest
import com.draremex.academy.duration.util.Ln
import com.draremex.academy.error.ErrorReport
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.utils.NetWorkUtils

import com.lzy.okgo.cache.CacheMode

class SyncWatchRecord {
    companion object {

        /**
         * @MAX_THRESHOLD 播放时长最大阈值设置为3秒
         */
        private var MAX_THRESHOLD = 3.0f

        /**
         * Set by the public uploadRecord once a non-empty batch is selected, and cleared by the
         * empty-batch check, both request callbacks and the catch block. While it is true, later
         * calls return at once.
         */
        private var uploading = false

        /**
         * 拿到未同步的播放数据
         * @param context
         * @return List<DurationRecordBean> 未同步的播放数据
         */
        private fun getAllNeedUploadRecord(context: Context): List<DurationRecordBean>? {
            val durationRecordDao = StatisticsHelper.getInstance()
                    .getDurationRecordDao(context)
            return durationRecordDao?.queryAllWaitAndFailedRecord()
        }


        /**
         *  上传播放数据
         * @param context
         * @param records   未同步的播放数据
         *
         *
         */
        private fun uploadRecord(context: Context, records: List<DurationRecordBean>?) {

            Ln.e("upload record start")

            Ln.e("upload record size is " + records?.size)
           if (records!=null){
               for (durationRecordBean in records) {
                   Ln.e("upload record data is $durationRecordBean")
               }
           }
            // The list can be empty here because the caller drops rids equal to "unknown" after
            // setting uploading. The flag is cleared so later calls are not blocked.
            if (records == null || records.isEmpty()) {
                uploading = false
                return
            }
            val sharedConfig = SharedConfig.getInstance()

            // For the channel flagged by isLuhaiMain with a stored luhaiRecordId other than -1,
            // each record's extra map gets recordId and channel 215. The map is created first if
            // missing, and this happens before the rows are persisted and serialized.
            if (sharedConfig.isLuhaiMain && sharedConfig.luhaiRecordId != -1) {
                //215 特殊渠道的标识
                for (watchRecordBean in records) {
                    if (watchRecordBean.extra == null) {
                        watchRecordBean.extra = HashMap()
                    }
                    watchRecordBean.extra?.put("recordId", sharedConfig.luhaiRecordId)
                    watchRecordBean.extra?.put("channel", 215)
                    Ln.e("extra put recordId:" + sharedConfig.luhaiRecordId)
                }
            }
            //更新数据库状态-正在同步
            val dao = StatisticsHelper.getInstance().getDurationRecordDao(context)
            // Writes the in-memory changes back before the request. These include the rids
            // suffixed by the caller and any extra entries, so the stored rows carry the same rids
            // that deleteByRidList later receives.
            dao?.update(records)
            // 将播放记录转换为json
            //使用GsonBuilder并设置addSerializationExclusionStrategy，序列化时跳过相应的字段
            //只序列化deserialize不为false的字段
            val gson = GsonBuilder().addSerializationExclusionStrategy(object : ExclusionStrategy {
                // A field is left out of the JSON only when it carries @Expose with deserialize =
                // false. Fields without @Expose, or with deserialize = true, are written whatever
                // their serialize flag says.
                override fun shouldSkipField(arg0: FieldAttributes): Boolean {
                    val expose = arg0.getAnnotation(Expose::class.java)
                    return if (expose != null) {
                        !expose.deserialize
                    } else false
                }

                override fun shouldSkipClass(arg0: Class<*>): Boolean {
                    return false
                }
            }).create()
            val json = gson.toJson(records)
            Ln.e("upload record json is $json")

            //发起网络请求
            RequestExcutor.execute(context.applicationContext, CacheMode.NO_CACHE, SyncWatchRecordRequest(json), object : HxJsonCallBack<SyncRecordResponseBean>(context.applicationContext) {
                override fun onFail(e: Throwable?) {
                    //更新数据库状态-失败
                    val durationRecordDao = StatisticsHelper.getInstance().getDurationRecordDao(context)
                    // The batch is not deleted on failure; update2Failed is applied to every
                    // record in it.
                    durationRecordDao?.update2Failed(records)

                    uploading = false

                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_VIDEO_TIME_STATISTICS, "RequestExcutor.execute onFail方法:"
                            + e?.message)
                }


                override fun onSuccess(data: LzyResponse<SyncRecordResponseBean>?) {
                    Ln.e("upload record success")

                    Ln.e("upload record success failureRids size is " + data?.data?.failureRids?.size)
                    Ln.e("upload record success successRids size is " + data?.data?.successRids?.size)

                    if(data?.data != null){
                        if (data.data!!.failureRids != null && data.data!!.failureRids!!.isNotEmpty()) {
                            for (id in data.data!!.failureRids!!) {
                                Ln.e("upload record success failureRids is:$id")
                            }
                        }
                    }
                    if(data?.data != null){
                        if (data.data!!.successRids != null && data.data!!.successRids!!.isNotEmpty()) {
                            for (id in data.data!!.successRids!!) {
                                Ln.e("upload record success successRids is:$id")
                            }
                        }
                    }
                    //当后台返回了failureRids属性时需要上传日志
                   if(data?.data != null){
                        // failureRids are only reported to ErrorReport. The deletion below still
                        // covers every record of the batch, including those the server listed as
                        // failed.
                        val failureRids = data.data!!.failureRids
                        if (failureRids != null && failureRids.isNotEmpty()) {
                            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_VIDEO_TIME_STATISTICS,
                                    failureRids.toString())
                        }
                   }

                    //将此次上传的记录从数据库中删除，并解除上传状态
                    val ridList = mutableListOf<String>()
                    for (durationRecordBean in records) {
                        // Collects the rids as sent, already carrying the _id suffix, so they
                        // match the rows written by dao.update.
                        ridList.add(durationRecordBean.rid!!)
                    }
                    // Times saveClockIn, which is given no rids and so folds every record of the
                    // batch into the clock-in totals before the rows are deleted.
                    val start0 = System.currentTimeMillis()
                    //同步打卡播放记录
                    saveClockIn(context, records)
                    Ln.e("upload saveClockIn time=" + (System.currentTimeMillis() - start0) + ",ctime=" + System.currentTimeMillis())
                    val dao = StatisticsHelper.getInstance().getDurationRecordDao(context)
                    dao?.deleteByRidList(ridList)
                    uploading = false

                }
            })
        }

        fun uploadRecord(context: Context, vararg excludeId: Int) {
            // Locks on the companion object, so the uploading check and batch selection run one
            // caller at a time. The callbacks that clear uploading run later, outside this lock.
            synchronized(this) {
                try {
                    Ln.e("upload record uploading is $uploading")

                    if (!NetWorkUtils.isNetworkConnected(context)) {
                        return
                    }

                    if (uploading) {
                        //同一时间， 只允许同步一次
                        return
                    }
                    // 剔除不合法的 并且将不合法的从数据库中删除
                    var records = clearBadRecord(context, getAllNeedUploadRecord(context), *excludeId)
                    // By now clearBadRecord has deleted the invalid rows. Rows whose id is in
                    // excludeId are only skipped and stay in the database.
                    if (records == null || records!!.isEmpty()) {
                        Ln.e("upload record 没有需要上传服务器的数据")
                        return
                    }
                    uploading = true
                    // Records whose rid is "unknown" are left out of this batch but not deleted.
                    // If that empties the list, the private uploadRecord resets uploading.
                    records = records!!.filter { it.rid != "unknown" }
                    //rid 不含下划线时在后面追加记录id
                    for (durationRecordBean in records) {
                        // Makes each rid unique per row: a rid of abc on row 12 becomes abc_12,
                        // while a rid that already contains an underscore is kept as is. The
                        // change is persisted by the dao.update call in the private uploadRecord.
                        if (durationRecordBean.rid != null && !durationRecordBean.rid!!.contains("_")) {
                            durationRecordBean.rid = durationRecordBean.rid!! + "_" + durationRecordBean.id
                        }
                    }
                    uploadRecord(context, records!!)
                } catch (e: Exception) {
                    // Any exception before the request is sent clears the flag so later calls can
                    // upload again. The exception goes to ErrorReport instead of being rethrown.
                    uploading = false
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_VIDEO_TIME_STATISTICS, "SyncWatchRecord.uploadRecord()方法:" + e.message)
                }

            }
        }


        /**
         * @description 清除不合法播放数据
         * @param context
         * @param records
         * @param excludeIds
         * @return List<DurationRecordBean> 合法的记录
         */
        private fun clearBadRecord(context: Context,
                                   records: List<DurationRecordBean>?,
                                   vararg excludeIds: Int): List<DurationRecordBean>? {
            //从数据库中删除非法的记录
            val invalidRecords = records?.filter { isInValidRecord(it) }
            // Invalid rows are removed from the database, not just from the batch, so they are
            // never uploaded. Excluded ids take no part in this deletion.
            if (invalidRecords != null && invalidRecords.isNotEmpty()) {
                val durationRecordDao = StatisticsHelper.getInstance()
                        .getDurationRecordDao(context)
                durationRecordDao?.delteRecordList(invalidRecords)
            }

            //返回合法的记录
            return records?.filter { !isInValidRecord(it) && !excludeIds.contains(it.id) }
        }


        /**
         * @param durationRecordBean 播放记录
         * @return boolean 是否不合法
         */
        private fun isInValidRecord(durationRecordBean: DurationRecordBean): Boolean {
            // A record is invalid when its ep is 0, when sp equals ep so no progress was made, or
            // when timeCheckOk fails.
            return durationRecordBean.ep == 0 || durationRecordBean.sp == durationRecordBean.ep || !timeCheckOk(durationRecordBean)

        }


        /**
         * 过去的总时长和当前时间相差的总时长 不能超过阈值，根据倍速动态调整时间
         * Math.abs(x.ep-x.sp)/x.sr表示根据当前播放器的倍速拿到的时间，Math.abs(x.et-x.st)/1000表示无倍速
         * 时间的偏移量，例如一倍速时，经过5s，x.et-x.st/1000为5s，如果调整到两倍速时，x.et-x.st/1000仍然为5s，但是Math.abs(x.ep-x.sp)/x.sr为2.5s
         * 这就模拟拿到了一倍速时过5s播放时长到以两倍速到方式去误差统计。
         * @param record 播放记录
         * @return boolean 时间是否合法
         */
        private fun timeCheckOk(record: DurationRecordBean): Boolean {
            // Compares playback progress scaled by the speed rate sr with the elapsed time et - st
            // in milliseconds. Example: ep - sp = 20 and sr = 2 give 10, et - st = 5000 gives 5,
            // and 10 - 5 = 5 exceeds MAX_THRESHOLD of 3, so the record is invalid; with et - st =
            // 8000 the difference is 2 and it passes. A negative difference, where progress lags
            // real time, always passes.
            return Math.abs(record.ep - record.sp) / record.sr - Math.abs(record.et - record.st) / 1000f <= MAX_THRESHOLD
        }

        /**
         * 同步打卡播放记录
         *
         * @param context
         * @param records 未同步的数据、
         * @param rids    已同步的数据id
         */
        private fun saveClockIn(context: Context, records: List<DurationRecordBean>, rids: List<String>? = null) {
            //clockInDurationRecord！=-1，并且 有ds数据
            val clockInDurationRecord = SharedConfig.getInstance().clockInDurationRecord
            // Skips all clock-in work when the configured clockInDurationRecord is -1 or the batch
            // is empty.
            if (clockInDurationRecord != -1 && records.isNotEmpty()) {
                val uid = SharedSession.getInstance().uid
                // One entry per mediaId, kept in first-seen order; each entry holds the latest
                // record's fields and the summed lookTime.
                val recordMap = LinkedHashMap<Number, ClockInDurationRecordBean>()
                // The only call shown passes no rids, so every record is used. With a list, only
                // records whose non-empty rid is in it are counted.
                val useAll = rids == null
                for (record in records) {
                    //rids 为null表示保存全部，否则只存已同步的
                    if (useAll) {
                        val clockInDurationRecordBean = ClockInDurationRecordBean()
                            clockInDurationRecordBean.id= record.id
                            clockInDurationRecordBean.uid = record.uid
                            clockInDurationRecordBean.clockInTaskId = clockInDurationRecord
                            clockInDurationRecordBean.mediaId = record.mediaId
                            clockInDurationRecordBean.tt = record.tt
                            clockInDurationRecordBean.lookTime = record.ep - record.sp
                        // There is one entry per mediaId. A later record in the same batch
                        // adds the earlier ones' look time to its own.
                        recordMap[clockInDurationRecordBean.mediaId]?.lookTime?.let { clockInDurationRecordBean.lookTime = clockInDurationRecordBean.lookTime?.plus(it) }
                        recordMap[clockInDurationRecordBean.mediaId] = clockInDurationRecordBean
                    } else {
                        val rid = record.rid
                        if (!TextUtils.isEmpty(rid) && rids != null && rids.contains(rid)) {
                            val clockInDurationRecordBean = ClockInDurationRecordBean()
                                clockInDurationRecordBean.id= record.id
                                clockInDurationRecordBean.uid= record.uid
                                clockInDurationRecordBean.clockInTaskId= clockInDurationRecord
                                clockInDurationRecordBean.mediaId= record.mediaId
                                clockInDurationRecordBean.tt= record.tt
                                clockInDurationRecordBean.lookTime= record.ep - record.sp
                            recordMap[clockInDurationRecordBean.mediaId]?.lookTime?.let { clockInDurationRecordBean.lookTime = clockInDurationRecordBean.lookTime?.plus(it) }
                            recordMap[clockInDurationRecordBean.mediaId] = clockInDurationRecordBean
                        }
                    }
                }
                if (recordMap.isNotEmpty()) {
                    // Merges each batch total with the stored row for the same task and mediaId.
                    // Example: two records for mediaId 7 with ep - sp of 30 and 20 give 50, and a
                    // stored lookTime of 100 makes the saved row 150. The old row is deleted
                    // before the new one is saved.
                    for((mediaId, record) in recordMap){

                        Ln.e("upload ClockInDurationRecordDao key=" + mediaId + ",value=" + record)
                        //有的话先拿出来累加ei-pi，再删除之后放进去，没有则直接放入
                        val oldClockInDurationRecord = ClockInDurationRecordDao.getInstance(context, uid)
                                ?.queryByMediaId(clockInDurationRecord, record.mediaId)
                        val oldLookTime = oldClockInDurationRecord?.lookTime
                        if (oldLookTime != null) {
                            record.lookTime=
                                    record.lookTime?.plus(oldLookTime)
                        }
                        ClockInDurationRecordDao.getInstance(context, uid)
                                ?.deleteRecordByMediaId(clockInDurationRecord, mediaId.toLong())
                        ClockInDurationRecordDao.getInstance(context, uid)?.saveRecord(record)
                        Ln.e("upload ClockInDurationRecordDao saveRecord key=" + mediaId + ",value=" + record)
                    }
                }
            }
        }
    }


}
