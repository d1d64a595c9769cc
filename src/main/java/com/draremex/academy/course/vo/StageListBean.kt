package com.draremex.academy.course.vo

/**
 * Description：
 * 阶段列表
 */
data class StageListBean(
        var isChoose: Boolean = false,
        var endTime: Long = 0,
        var stageId: Long = 0,
        var stageName: String? = null,
        var startTime: Long = 0,
        var subjectGoodsModuleList: List<SubjectGoodsModuleListBean>? = null) {
}
