package com.draremex.academy.my.entity

/**
 *加载头部静态数据实体类
 */
data class StudyStaticEntity(

        //已登录天数
        val loginDays: Int,

        //当天答题数
        val todayDoneQuestionCount: Int,

        //当天观看时长
        val todayWatchHour: Double
)
