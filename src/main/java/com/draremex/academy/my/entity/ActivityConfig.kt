package com.draremex.academy.my.entity

/**
 * One activity entry of the "me" tab (ActivityConfigAdapter): icon url, title, subtitle and the
 * page opened on a tap.
 */
data class ActivityConfig(
        var icon: String?,//图标
        var title: String?,//标题
        var subTitle: String?,//副标题
        var url: String?//跳转地址
)
