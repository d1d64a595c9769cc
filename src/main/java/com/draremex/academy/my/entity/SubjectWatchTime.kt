/*
 * Per-subject totals of live and video time, keyed by subjectId and subjectName.
 */
package com.draremex.academy.my.entity

data class SubjectWatchTime(
        //	直播总时长
        val liveTime: Int,
        val subjectId: Int,
        //	科目名称
        val subjectName: String,
        //	视频总时长
        val videoTime: Int
)
