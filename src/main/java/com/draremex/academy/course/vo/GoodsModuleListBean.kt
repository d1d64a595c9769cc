/*
 * Mutable data class holding one module's fields; every property has a default, so an empty
 * instance can be built and then filled by assignment.
 */
package com.draremex.academy.course.vo

/**
 * Unset strings and the teachers list stay null, not empty.
 */
data class GoodsModuleListBean(
    var advice: String? = null,
    var goodsModuleId: Long = 0,
    var goodsModuleName: String? = null,
    var isLastWatch: Boolean = false,
    /**
     * 课程模块下面 视频总数
     */
    var mediaCount: Long = 0,
    var mediaType: Long = 0,
    var moduleProperty: String? = null,
    var isNewMedia: Boolean = false,
    var isOverTime: Boolean = false,
    var planStartTime: Long = 0,
    var planStopTime: Long = 0,
    var progress: Long = 0,
    var suitableDate: String? = null,
    var isWatched: Boolean = false,
    var teachers: List<TeachersBean>? = null
)
