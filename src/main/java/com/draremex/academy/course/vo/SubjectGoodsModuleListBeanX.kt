/*
 * Groups a subject's id and name with its goods modules; subjectId defaults to zero.
 */
package com.draremex.academy.course.vo

data class SubjectGoodsModuleListBeanX(
	var subjectId: Long = 0,
	var subjectName: String? = null,
	var goodsModuleList: List<GoodsModuleListBeanX>? = null
)
