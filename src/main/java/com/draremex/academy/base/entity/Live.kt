/*
 * Holds one live session's schedule, status codes, viewing progress and teacher as a data class.
 * Only appointment is a var, so it alone can change after the object is built.
 */
package com.draremex.academy.base.entity

/**
 * liveWay defaults to 0, so callers may leave it out.
 */
data class Live(
    var appointment: Boolean,
    val duration: Int,
    val goodsModuleId: Int,
    val goodsModuleName: String,
    val interactive: Boolean,
    val lastWatchTime: Long,
    val lectureStatus: Int,//讲座状态--1即将开始  4结束  7回放
    val lectureUrl: Any,
    val liveEndTime: Long,
    val liveId: Long,
    val liveLabel: String,
    val liveName: String,
    val liveStartTime: Long,
    val playBackStatus: Int,//是否回放--2正在回放  3即将回放  4回放完成
    val progress: Int,
    val property: Int,//直播属性--1主播间,模拟直播  2自由空间,任意直播间
    val status: Int,//直播进行状态--1即将开始 3直播回放 5直播中
    val subjectId: Int,
    val subjectName: String,
    val teacherName: String,
    val watched: Boolean,
    val teacher: Teacher,//讲师信息
    val finish: Boolean,
    val liveWay:Int = 0//直播类型--0直播--1投屏--2连麦--3动画
)
