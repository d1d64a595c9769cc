package com.draremex.academy.course.vo

/**
 * Description：
 * 科目和模块列表
 */
data class SubjectGoodsModuleListBean(
        var subjectId: Long = 0,
        var subjectName: String? = null,
        var suggest: String? = null,
        var goodsModuleList: List<GoodsModuleListBean>? = null) {
}
