/*
 * Holds the three lists behind a course tab; each may stay null.
 */
package com.draremex.academy.course.vo

data class CourseTabEntity(
    var stageList: List<StageListBean>? = null,
    var subjectGoodsModuleList: List<SubjectGoodsModuleListBeanX>? = null,
    var goodsList: List<GoodsListBean>? = null
)
