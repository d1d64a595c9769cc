/*
 * Has the same fields as GoodsModuleListBean, but teachers holds TeachersBeanX, and mediaCount
 * comes after isNewMedia, so positional arguments and componentN order differ.
 */
package com.draremex.academy.course.vo

/**
 * With every property defaulted, it can be built with no arguments.
 */
data class GoodsModuleListBeanX(
    var advice: String? = null,
    var goodsModuleId: Long = 0,
    var goodsModuleName: String? = null,
    var isLastWatch: Boolean = false,
    var mediaType: Long = 0,
    var moduleProperty: String? = null,
    var isNewMedia: Boolean = false,
    var mediaCount: Long = 0,
    var isOverTime: Boolean = false,
    var planStartTime: Long = 0,
    var planStopTime: Long = 0,
    var progress: Long = 0,
    var suitableDate: String? = null,
    var isWatched: Boolean = false,
    var teachers: List<TeachersBeanX>? = null
)
