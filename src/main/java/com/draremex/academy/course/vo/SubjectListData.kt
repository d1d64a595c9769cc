/*
 * Bundles stage, course module and subject lists; userSubjectVos defaults to an empty list when
 * omitted.
 */
package com.draremex.academy.course.vo

data class SubjectListData(
    val stageList: ArrayList<Stage>,
    val goodsModuleList: ArrayList<CourseModule>,
    val goodsSubject: GoodsSubject,
    val userSubjectVos: ArrayList<Subject> = arrayListOf()
)
