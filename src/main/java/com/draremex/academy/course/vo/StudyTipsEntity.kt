package com.draremex.academy.course.vo

/**
 * Description：学习提示开关
 */
data class StudyTipsEntity constructor(
    var id: Int = 0,
    var userId: Long = 0,
    var categoryId: Long = 0,//默认为 0
    var subjectId: Long = 0,
    var stageId: Long = 0,
    var isOpen: Int = 0,
)
