package com.draremex.academy.my.entity

/**
 * Days left until the exam of the chosen category (the count-down row of the "me" tab).
 */
data class ExamCountDown(
        var examName: String?,//考试名称
        var examDate: String?,//考试日期
        var countDown: Int//剩余天数
)
