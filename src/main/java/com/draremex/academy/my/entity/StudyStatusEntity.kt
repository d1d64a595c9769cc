package com.draremex.academy.my.entity

//负责学习状态的数据交付
data class StudyStatusEntity(
        //周期结束时间
        val endDate: String,
        //周期开始时间
        val startDate: String,
        //学习状态
        val status: Int
)
